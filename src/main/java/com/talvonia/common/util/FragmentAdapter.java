/*
 * Feeds a FragmentNavigator from the map given to setFragments, which must be called before the
 * navigator asks. Positions are map keys and getCount is the map size, so keys are expected to run
 * from 0 to size minus one.
 */
package com.talvonia.common.util;

import android.support.v4.app.Fragment;

import com.aspsine.fragmentnavigator.FragmentNavigatorAdapter;
import com.talvonia.common.base.BaseFragment;

import java.util.Map;

/**
 * FragmentNavigator 的适配器：position -> fragment, tagged "tag + position"
 */
public class FragmentAdapter implements FragmentNavigatorAdapter {
    private Map<Integer, BaseFragment> fragments;
    private String tag;

    public void setFragments(Map<Integer, BaseFragment> fragments, String tag) {
        this.fragments = fragments;
        this.tag = tag;
    }

    @Override
    public Fragment onCreateFragment(int position) {
        // Returns the stored instance rather than a new one; a missing key gives null.
        return fragments.get(position);
    }

    @Override
    public String getTag(int position) {
        return tag + position;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
