// Stand-in for FragmentNavigator written for this project: makes and names the fragment of each position.
package com.aspsine.fragmentnavigator;

import android.support.v4.app.Fragment;

public interface FragmentNavigatorAdapter {

    Fragment onCreateFragment(int position);

    /** The FragmentManager tag of the position's fragment; one tag per position. */
    String getTag(int position);

    int getCount();
}
