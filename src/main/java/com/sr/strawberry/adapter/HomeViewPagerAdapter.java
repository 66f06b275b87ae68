/*
 * Creates the five home fragments once, in the constructor, and serves them by position from a
 * fixed array. getCount is the array length, so adding a page means adding it here in the menu's
 * order.
 */
package com.sr.strawberry.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import com.sr.strawberry.fragment.Already.AlreadyFragment;
import com.sr.strawberry.fragment.Me.FaqiSsFragment;
import com.sr.strawberry.fragment.Me.MeFragment;
import com.sr.strawberry.fragment.Me.XtxxFragment;
import com.sr.strawberry.fragment.TaskHall.TaskHallFragment;

/**
 * The five home pages, in the bottom menu's order. getItem hands back the instances held here, so
 * MainActivity can forward results to the live MeFragment.
 */
public class HomeViewPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] mFragments;

    public HomeViewPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
        // Position 4 is MeFragment; the order must match the bottom menu, which selects pages by
        // index.
        mFragments = new Fragment[]{TaskHallFragment.newInstance(), AlreadyFragment.newInstance(),
                new FaqiSsFragment(), new XtxxFragment(), MeFragment.newInstance()};
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }
}
