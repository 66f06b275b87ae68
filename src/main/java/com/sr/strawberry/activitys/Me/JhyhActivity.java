/*
 * Two-page screen hosting YhyjdFragment and YhywcFragment under a segment tab bar. It uses the
 * same layout and flow as the other two-tab screen in this package. The tab titles embed the "jd"
 * and "wc" intent extras as counts. The "pos" extra (default 0) chooses the first page, and
 * tapping a segment switches the NoScrollViewPager to the matching page. The fragment list, the
 * title array and the tab data each hold two entries and must stay aligned.
 */
package com.sr.strawberry.activitys.Me;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.baseActivity.NoScrollViewPager;
import com.sr.strawberry.fragment.Me.YhyjdFragment;
import com.sr.strawberry.fragment.Me.YhywcFragment;

import java.util.ArrayList;

public class JhyhActivity extends CommonActivity {
    private SegmentTabLayout stl;
    private  int pos;
    private NoScrollViewPager tab_viewpager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String [] mTitles = new String [2];
    private String jd;
    private String wc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jhyh;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.taskhall_title;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Only 0 and 1 are valid, matching the two fragments added below.
        pos = intent.getIntExtra( "pos",0 );
         jd = intent.getStringExtra( "jd" );
         wc = intent.getStringExtra( "wc" );
        mFragments.add(new YhyjdFragment());
        mFragments.add(new YhywcFragment());
        tab_viewpager = (NoScrollViewPager) findViewById( R.id.tab_viewpager );
        stl = (SegmentTabLayout) findViewById(R.id.stl);
        stl.setOnTabSelectListener( new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tab_viewpager.setCurrentItem( position );
            }

            @Override
            public void onTabReselect(int position) {

            }
        } );
        //初始化tablayout数据
        mTitles[0] = "已接单人" + jd + "人";
        mTitles[1] = "已完成人" + wc + "人";
        // Titles are built by string concatenation, so "wc" = "12" yields "已完成人12人". An absent
        // extra appears as "null" in the text.
        stl.setTabData( mTitles );
        // Applied to both the tab bar and the pager so they start on the same page; onTabSelect
        // covers only later taps.
        stl.setCurrentTab( pos ); // 传递指定的


        tab_viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tab_viewpager.setCurrentItem( pos );
    }

    @Override
    protected void initData() {

    }


    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            // The page count follows mFragments, while getPageTitle indexes mTitles, so adding a
            // page means extending both.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the prebuilt fragment. The FragmentManager reuses pages it already holds
            // and calls this only for missing ones.
            return mFragments.get(position);
        }
    }
}
