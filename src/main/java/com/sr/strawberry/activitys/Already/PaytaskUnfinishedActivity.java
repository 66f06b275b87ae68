/*
 * Hosts four order-status fragments in a ViewPager kept in step with a CommonTabLayout, with tab
 * titles and pages matched by index. Choosing a tab moves the pager, and swiping the pager moves
 * the tab. The screen opens on the second page, and initData loads nothing itself.
 */
package com.sr.strawberry.activitys.Already;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.fragment.Already.PayDczFragment;
import com.sr.strawberry.fragment.Already.PayDfkFragment;
import com.sr.strawberry.fragment.Already.PaydqrFragment;
import com.sr.strawberry.fragment.Already.PayfhzFragment;
import com.sr.strawberry.utils.TabEntity;

import java.util.ArrayList;

/**
 * 未完成
 */
public class PaytaskUnfinishedActivity extends CommonActivity {

    private ViewPager mViewPager;
    private CommonTabLayout mTabLayout_2;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles; their order must match the order fragments are added in initView, because the
     * same index selects both the tab and the page.
     */
    private String[] mTitles = {"待操作", "待返款", "发货中", "待确认"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    @Override
    protected void initView() {

        for (int i = 0; i < mTitles.length; i++) {
            // Each tab gets a title and 0 for both icon arguments.
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        mViewPager = (ViewPager) findViewById(R.id.tab_viewpager);
        mTabLayout_2 = (CommonTabLayout) findViewById(R.id.tl_2);

        // Order of these adds fixes each fragment's page index 0 to 3.
        fragments.add(new PayDczFragment());
        fragments.add(new PayDfkFragment());
        fragments.add(new PayfhzFragment());
        fragments.add(new PaydqrFragment());

        mTabLayout_2.setTabData(mTabEntities);
        // This listener and the page-change listener below keep tab and page in sync in both
        // directions.
        mTabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }


            @Override
            public void onTabReselect(int position) {
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabLayout_2.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Opens on index 1, the "待返款" page, rather than the first tab.
        mViewPager.setCurrentItem(1);
    }


    /**
     * Serves the pre-built fragment instances from fragments, so the page count is that list's
     * size, 4.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_paytask_unfinished;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.wwc_title;
    }

    /**
     * Nothing to load here; each fragment fetches its own content.
     */
    @Override
    protected void initData() {

    }



}
