/*
 * Shows a two-tab message screen. initView builds the two fragment pages and wires the
 * SegmentTabLayout so that tapping a tab moves the pager to the same index, then sets the tab
 * titles and the pager adapter. The adapter reads the shared mFragments and mTitles, so both must
 * hold entries at the same indexes in the same order. The layout, the title bar id and dark
 * status-bar text are handed to CommonActivity through the overridden getters.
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
import com.sr.strawberry.fragment.Me.XtxxFragment;
import com.sr.strawberry.fragment.Me.YhxxFragment;

import java.util.ArrayList;

public class MyMessageActivity extends CommonActivity {

    private NoScrollViewPager tab_viewpager;
    /**
     * Page list for the adapter. Index 0 and 1 line up with tab 0 and 1, so a page added here
     * needs a matching title.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private SegmentTabLayout stl;   // 头部和内容切换的控件
    /**
     * Fixed at two entries. getPageTitle indexes it directly, so a third fragment added without
     * growing this array would throw ArrayIndexOutOfBoundsException.
     */
    private String[] mTitles = new String[2];   // 切换的栏目名称


    @Override
    protected void initView() {
        mFragments.add(new XtxxFragment());
        mFragments.add(new YhxxFragment());


        stl = (SegmentTabLayout) findViewById(R.id.stl);
        tab_viewpager = (NoScrollViewPager) findViewById(R.id.tab_viewpager);

        stl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab index maps one-to-one onto the pager index.
                tab_viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mTitles[0] = "系统消息";
        mTitles[1] = "用户消息";
        stl.setTabData(mTitles);
        // The adapter is attached last, so getCount already sees both fragments, and getItem hands
        // back these same instances rather than creating new ones per call.
        tab_viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    protected void initData() {

    }

    /**
     * 自定义PagerAdapter
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_xq_title;
    }

    @Override
    public boolean statusBarDarkFont() {
        return true;
    }
}
