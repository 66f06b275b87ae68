/*
 * Hosts two tabs of browse tasks, waiting-to-operate and waiting-to-confirm. Each tab is a
 * fragment shown through a ViewPager linked to a TabLayout. The fragments and titles are matched
 * by list position.
 */
package com.sr.strawberry.activitys.Already;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sr.strawberry.R;
import com.sr.strawberry.adapter.TabLayoutFragmentPagerAdapter;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.fragment.Already.FlowDczFragment;
import com.sr.strawberry.fragment.Already.FlowdqrFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览任务-待操作/待确认
 */
public class FlowtaskUnfinishedActivity extends CommonActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.tab_viewpager);

        // Fragment order must match titleArray: index 0 is 待操作, index 1 is 待确认.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new FlowDczFragment());
        fragmentList.add(new FlowdqrFragment());
        String[] titleArray = new String[]{"待操作","待确认"};
        TabLayoutFragmentPagerAdapter adapter = new TabLayoutFragmentPagerAdapter(getSupportFragmentManager(),fragmentList,titleArray);
        viewPager.setAdapter(adapter);
        //设置当前显示标签页为第一页
        viewPager.setCurrentItem(0);
        //关联ViewPager
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flowtask_unfinished;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }

    /**
     * Empty because each tab's fragment loads its own data.
     */
    @Override
    protected void initData() {

    }


}
