/*
 * Segment tabs drive a NoScrollViewPager that holds two fragments created with the activity.
 * Selecting a tab sets the current page, and the adapter returns the fragments from the fixed
 * array. Tab labels, array order and page positions must stay aligned.
 */
package com.sr.strawberry.activitys.Me;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.baseActivity.NoScrollViewPager;
import com.sr.strawberry.fragment.Me.FaqiSsFragment;
import com.sr.strawberry.fragment.Me.ShoudaoSsFragment;

/**
 * 申诉中心: appeals raised (allege_list type 1) and received (type 2), switched by the tabs.
 */
public class AppealActivity extends CommonActivity {

    /**
     * A FragmentPagerAdapter asks getItem only for pages its fragment manager does not already
     * hold, so these instances are used when a page first appears.
     */
    private final Fragment[] mFragments = {new FaqiSsFragment(), new ShoudaoSsFragment()};

    @Override
    protected void initView() {
        SegmentTabLayout stl = findViewById(R.id.stl);
        final NoScrollViewPager tab_viewpager = findViewById(R.id.tab_viewpager);
        stl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab position 0 is raised appeals and 1 is received, the same indexes as
                // mFragments.
                tab_viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Labels are in mFragments order: raised first, then received.
        stl.setTabData(new String[]{"我发起的", "我收到的"});
        tab_viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appeal;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_xq_title;
    }
}
