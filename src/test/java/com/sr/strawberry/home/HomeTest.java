/*
 * Drives the home tab and the screens it opens through the AppTestBase helpers. Each test logs in
 * to reach MainActivity, clicks views, takes the screen started next with next, and waits for
 * text, toasts or dialogs filled from the test backend. Tests read user() and backend.store to
 * check what the app changed there. They also write to them to set up cases, such as a session key
 * replaced by another device.
 */
package com.sr.strawberry.home;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sr.strawberry.AppTestBase;
import com.sr.strawberry.LoginActivity;
import com.sr.strawberry.MainActivity;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.TaskHall.GgLbActivity;
import com.sr.strawberry.activitys.TaskHall.GgxqActivity;
import com.sr.strawberry.activitys.TaskHall.JlgzActivity;
import com.sr.strawberry.activitys.TaskHall.SigninActivity;
import com.sr.strawberry.fragment.TaskHall.TaskHallFragment;

import org.junit.Test;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class HomeTest extends AppTestBase {
    @Test
    public void homeShowsBalancesIncomesAndNoticeTicker() {
        MainActivity main = login();
        // The fields below are asserted without waiting, so this wait must come first; it returns
        // only once the income line is on screen.
        waitForText(main, "任务收入35.50金");
        assertEquals("12.50", text(main, R.id.tv_getmoney));
        assertEquals("100.00", text(main, R.id.tv_remoney));
        assertEquals("推广奖励2.00金", text(main, R.id.tv_report_master));
        assertNotNull(findText(main.findViewById(R.id.tv_banner), "端午节放假通知"));
    }

    @Test
    public void unknownKeyOnHomeLogsOutToLogin() {
        MainActivity main = login();
        waitForText(main, "任务收入35.50金");
        user().addProperty("key", "other-device"); // logged in elsewhere
        // Only TaskHallFragment is resumed, so the key check is triggered from the home tab alone
        // and no other fragment's reaction to the changed key takes part.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof TaskHallFragment) f.onResume();                 // back on the home tab only
        waitForDialog("您的账号在其他设备登录");
        waitFor(main::isFinishing);
        next(main, LoginActivity.class);
    }

    @Test
    public void tickerOpensPagedNoticesAndADetail() {
        MainActivity main = login();
        waitForText(main, "端午节放假通知");
        findText(main.findViewById(R.id.tv_banner), "端午节放假通知").performClick();
        GgLbActivity list = next(main, GgLbActivity.class);
        ListView lv = list.findViewById(R.id.listView);
        RefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // Paging traced: the first page brings 10 notices, one load-more adds 3 for 13, a further
        // load-more finds nothing new and toasts, and a refresh drops back to the first 10.
        waitFor(() -> lv.getCount() == 10);
        refresh.autoLoadMore();
        waitFor(() -> lv.getCount() == 13);
        refresh.autoLoadMore();
        waitForToast("数据全部加载完毕");
        refresh.autoRefresh();
        waitFor(() -> lv.getCount() == 10);
        // Passing true here is followed by next(list, GgxqActivity.class), so the detail checked
        // below is the one for this first, pinned row.
        View row = row(lv, 0, true);                            // the pinned one comes first
        assertEquals("置顶", ((TextView) row.findViewById(R.id.red)).getText().toString());
        GgxqActivity detail = next(list, GgxqActivity.class);
        waitForText(detail, "发布时间 :2024-05-02 09:00:00");
        assertEquals("关于提现到账时间的说明", text(detail, R.id.bt));
        assertNotNull(findText(detail.findViewById(R.id.jianjie), "各位用户：关于提现到账时间的说明"));
    }

    @Test
    public void dailySignInRecordsTheRewardAndRaisesTheTotals() {
        MainActivity main = login();
        main.findViewById(R.id.fanhui).performClick();
        SigninActivity s = next(main, SigninActivity.class);
        waitForText(s, "已累计签到2天，累计奖励0.20金");
        s.findViewById(R.id.tv_checkrule).performClick();
        next(s, JlgzActivity.class);
        s.findViewById(R.id.btn_todaycheck).performClick();
        waitForToast("签到成功，获得0.10金");
        // The user starts with 2 days and 0.20; one reward of 0.10 makes 3 days and 0.30.
        waitForText(s, "已累计签到3天，累计奖励0.30金");
        assertEquals("0.10", text(s, R.id.tv_todaymoney));
        assertEquals(View.VISIBLE, s.findViewById(R.id.lin_todayget).getVisibility());
        ListView ranking = s.findViewById(R.id.listView);
        // Position 3 of the ranking is built straight from the adapter with getView, so the check
        // does not depend on which rows the ListView has laid out.
        assertNotNull(findText(ranking.getAdapter().getView(3, null, ranking), "0.30金"));
        // The commission balance of 12.50 shown on home plus the 0.10 reward gives 12.6.
        assertEquals(12.6, Store.d(user(), "yj_money"), 1e-9);
        waitFor(s::isFinishing);
    }

    @Test
    public void secondSignInOfTheDayIsRefused() {
        MainActivity main = login();
        main.findViewById(R.id.fanhui).performClick();
        main.findViewById(R.id.fanhui).performClick();
        // Two clicks open two sign-in screens; waiting on the second makes sure both have loaded
        // before either button is pressed.
        SigninActivity first = next(main, SigninActivity.class), second = next(main, SigninActivity.class);
        waitForText(second, "已累计签到2天");
        first.findViewById(R.id.btn_todaycheck).performClick();
        waitForToast("签到成功，获得0.10金");
        second.findViewById(R.id.btn_todaycheck).performClick();
        waitForToast("今日已签到");
        // The user's 2 existing sign-ins plus the one accepted make 3 rows, so the refused second
        // click must have added none.
        assertEquals(3, backend.store.all("signin", "user_id", 10012).size());
    }
}
