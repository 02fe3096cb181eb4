// Stand-in for FragmentNavigator written for this project: shows one of the adapter's fragments
// at a time in a container, adding each on first show and hiding the others. Fragments are found
// again by their tags, so ones the FragmentManager restores are reused.
package com.aspsine.fragmentnavigator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentNavigator {

    private final FragmentManager fragmentManager;
    private final FragmentNavigatorAdapter adapter;
    private final int containerViewId;
    private int defaultPosition;
    private int currentPosition;

    public FragmentNavigator(FragmentManager fragmentManager, FragmentNavigatorAdapter adapter, int containerViewId) {
        this.fragmentManager = fragmentManager;
        this.adapter = adapter;
        this.containerViewId = containerViewId;
    }

    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

    /** Starts at the default position. */
    public void onCreate(Bundle savedInstanceState) {
        currentPosition = defaultPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** The fragment the FragmentManager holds for the current position. */
    public Fragment getCurrentFragment() {
        return fragmentManager.findFragmentByTag(adapter.getTag(currentPosition));
    }

    public void showFragment(int position) {
        currentPosition = position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(adapter.getTag(i));
            if (i == position) {
                if (fragment == null) {
                    transaction.add(containerViewId, adapter.onCreateFragment(i), adapter.getTag(i));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // At once, so the caller can reach the shown fragment right after.
        transaction.commitNowAllowingStateLoss();
    }
}
