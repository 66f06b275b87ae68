/*
 * Home screen with a five-page ViewPager tied to a bottom navigation bar, plus badges on three
 * tabs filled from two server count requests. initView creates the badge views and starts a task
 * that repeats both requests every 3 s while run is true. initData, onResume and that task all
 * call initNum and initNumMessage. Page changes and tab taps are kept in step by two matching
 * switch tables, and onDestroy clears run so the task stops queuing itself.
 */
package com.sr.strawberry;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.sr.strawberry.adapter.HomeViewPagerAdapter;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.baseActivity.OnClickUtils;
import com.sr.strawberry.bean.ZyxxRes;
import com.sr.strawberry.bean.yijierenwu.RenwRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.utils.LogUtil;

import okhttp3.Call;
import okhttp3.Response;

import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends CommonActivity implements ViewPager.OnPageChangeListener, Runnable, BottomNavigationView.OnNavigationItemSelectedListener {

    private ViewPager mViewPager;
    private BottomNavigationView mBottomNavigationView;
    private HomeViewPagerAdapter mAdapter;

    private final Handler handler = new Handler();
    /**
     * Gate for the polling task: set to true in initView and to false in onDestroy.
     */
    private boolean run = false;
    private int num;
    QBadgeView qBadgeView_rw;
    QBadgeView qBadgeView_ss;
    QBadgeView qBadgeView_xx;

    BottomNavigationItemView itemhome;
    BottomNavigationItemView itemxx;
    BottomNavigationItemView itemss;

    /**
     * Each run sends both requests and queues itself again 3000 ms later. After run turns false,
     * the call already queued still runs once, but it does nothing and is not queued again.
     */
    final Runnable task = new Runnable() {

        @Override
        public void run() {
            if (run) {
                initNumMessage();
                initNum();
                handler.postDelayed(this, 3000);
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initData() {
        // Uses the badge views and mViewPager, so initView must have run before initData.
        initNum();
        initNumMessage();
        mAdapter = new HomeViewPagerAdapter(this);
        mViewPager.setAdapter(mAdapter);
        // A limit equal to the page count keeps every page in memory, so switching tabs never
        // rebuilds a page.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount());
    }


    private void initNumMessage() {
        String SUMBIT_URL = Authority.URL + "m=User&c=UserInfo&a=MessagesNum";
        OkGo.post(SUMBIT_URL)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.e("主页消息数量--" + s.toString());
                        ZyxxRes res = new Gson().fromJson(s, ZyxxRes.class);
                        // Badges change only when both is_login and status are 1; otherwise they
                        // keep their last state.
                        if (res.getIs_login() == 1 && res.getStatus() == 1) {
                            int message_type_0 = res.getArr().getMessages_num();
                            int message_type_1 = res.getArr().getIntervene_course_num();
                            // For example, a messages_num of 3 binds the badge to the message tab
                            // and shows 3, and 0 hides it with an animation.
                            if (res.getArr().getMessages_num() > 0) {
                                qBadgeView_xx.bindTarget(itemxx);
                                qBadgeView_xx.setBadgeNumber(message_type_0);
                            } else {
                                qBadgeView_xx.hide(true);
                            }

                            // Same rule for the review tab, using intervene_course_num.
                            if (res.getArr().getIntervene_course_num() > 0) {
                                qBadgeView_ss.bindTarget(itemss);
                                qBadgeView_ss.setBadgeNumber(message_type_1);
                            } else {
                                qBadgeView_ss.hide(true);
                            }
                        }


                    }
                });
    }

    private void showBadgeView(int position, int num) {
        //需要获取到BottomNavigationMenuView的子节点才能继续操作
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) mBottomNavigationView.getChildAt(0);
        if (position < bottomNavigationMenuView.getChildCount()) {
            View bottomNavigationItemView = bottomNavigationMenuView.getChildAt(position);
            //获取图标宽度
            int iconWidth = bottomNavigationItemView.findViewById(R.id.icon).getWidth();
            int x = bottomNavigationItemView.getWidth() / 2 - iconWidth;
            QBadgeView badge = new QBadgeView(this);
            badge.bindTarget(bottomNavigationItemView).setGravityOffset(x, 3, false).setBadgeNumber(num);
        }
    }

    @Override
    protected void initView() {
        // Set before posting, so the first run of task, 3000 ms later, sees true.
        run = true;
        handler.postDelayed(task, 3000);
        qBadgeView_rw = new QBadgeView(this);
        qBadgeView_ss = new QBadgeView(this);
        qBadgeView_xx = new QBadgeView(this);
        mViewPager = findViewById(R.id.vp_home_pager);
        mBottomNavigationView = findViewById(R.id.bv_home_navigation);
        // itemhome is the home_Already tab, which carries the task-count badge set by initNum.
        itemhome = mBottomNavigationView.findViewById(R.id.home_Already);
        //消息
        itemxx = mBottomNavigationView.findViewById(R.id.home_xx);
        //审核
        itemss = mBottomNavigationView.findViewById(R.id.home_ss);

        mViewPager.addOnPageChangeListener(this);
        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);

        // 延迟获取 ViewPager 的高度并固定下来
        postDelayed(this, 1000);

    }


    @Override
    public void run() {
        // Runs once, about 1000 ms after initView, after layout has measured the pager. The cast
        // requires a LinearLayout parent, and setting weight to 0 makes the copied height the only
        // thing that sizes the pager.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        layoutParams.height = mViewPager.getHeight();
        layoutParams.weight = 0;
        mViewPager.setLayoutParams(layoutParams);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // Maps page index to tab: 0 task hall, 1 home_Already, 2 home_ss, 3 home_xx, 4 home_me.
        // onNavigationItemSelected holds the reverse map, so both tables must change together.
        switch (i) {
            case 0:
                mBottomNavigationView.setSelectedItemId(R.id.home_TaskHall);
                break;
            case 1:
                mBottomNavigationView.setSelectedItemId(R.id.home_Already);
                break;
            case 2:
                mBottomNavigationView.setSelectedItemId(R.id.home_ss);
                break;
            case 3:
                mBottomNavigationView.setSelectedItemId(R.id.home_xx);
                break;
            case 4:
                mBottomNavigationView.setSelectedItemId(R.id.home_me);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.home_Already:
                mViewPager.setCurrentItem(1);
                return true;
            case R.id.home_TaskHall:
                mViewPager.setCurrentItem(0);
                return true;
            case R.id.home_me:
                mViewPager.setCurrentItem(4);
                return true;
            case R.id.home_ss:
                mViewPager.setCurrentItem(2);
                return true;
            case R.id.home_xx:
                mViewPager.setCurrentItem(3);
                return true;
        }
        // Unknown ids return false, so that tab is not shown as selected.
        return false;
    }


    @Override
    public void onBackPressed() {
        // A single press only shows a toast. When OnClickUtils.isOnDoubleClick reports true, the
        // task moves to the back and the activity finishes 300 ms later.
        if (!OnClickUtils.isOnDoubleClick()) {
            ToastUtils.show("再按一次退出");
        } else {
            // 先将任务移到后台，再延迟结束界面
            moveTaskToBack(false);
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching the listeners and the adapter first stops callbacks into this activity while
        // it is torn down, and clearing run halts polling.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.setAdapter(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(null);
        run = false;
        super.onDestroy();
    }

    @Override
    public boolean isSupportSwipeBack() {

        // 不使用侧滑功能
        return !super.isSupportSwipeBack();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes both counts whenever the screen comes back to the front, on top of the 3 s
        // polling.
        initNum();
        initNumMessage();

    }

    private void initNum() {
        String SUMBIT_URL = Authority.URL + "m=User&c=TaskOrder&a=index";
        OkGo.post(SUMBIT_URL)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.e("红色数字---" + s.toString());
                        RenwRes res = new Gson().fromJson(s, RenwRes.class);
                        if (res.getIs_login() == 1 && res.getStatus() == 1) {

                            // count1 and count2 arrive as strings. For example, "2" and "3" give a
                            // badge of 5, and Integer.parseInt throws NumberFormatException if
                            // either one is not a plain integer.
                            int number = Integer.parseInt(res.getArr().getCount1()) + Integer.parseInt(res.getArr().getCount2());
                            if (number > 0) {
                                qBadgeView_rw.bindTarget(itemhome);
                                qBadgeView_rw.setBadgeNumber(number);

                            } else {
                                qBadgeView_rw.hide(true);

                            }
                        }


                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the fragment at page 4, the home_me page; the other pages never
        // receive them.
        mAdapter.getItem(4).onActivityResult(requestCode, resultCode, data);
    }
}
