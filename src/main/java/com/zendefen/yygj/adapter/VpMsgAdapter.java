/*
 * Feeds a ViewPager from a list of fragments that the caller supplies. getItem returns the
 * fragment at the page index and getCount reports the list size, so page order matches list order.
 */
package com.zendefen.yygj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, in list order.
 */
public class VpMsgAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public VpMsgAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of a NullPointerException.
        return fragments == null ? 0 : fragments.size();
    }
}
