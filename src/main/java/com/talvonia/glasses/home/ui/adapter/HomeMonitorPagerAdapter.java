/*
 * Feeds a FragmentPagerAdapter from a list of ranking fragments that the caller supplies. The page
 * count is the list's size, and page n is the list's element n.
 */
package com.talvonia.glasses.home.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvonia.glasses.home.ui.fragment.HomeRankingFragment;

import java.util.List;

/**
 * Pages of the ranking pager: one HomeRankingFragment per ranking.
 */
public class HomeMonitorPagerAdapter extends FragmentPagerAdapter {
    private final List<HomeRankingFragment> fragments;

    public HomeMonitorPagerAdapter(FragmentManager fm, List<HomeRankingFragment> fragments) {
        super(fm);
        // The caller's list reference is kept as it is, so the pager shows whatever that list
        // holds when it asks for a page or for the count.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
