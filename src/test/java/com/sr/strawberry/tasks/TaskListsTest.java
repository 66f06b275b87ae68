/*
 * Checks the task list screens: the red-dot counters on the main screen, the tabs of unfinished
 * paid and browse tasks, paging of completed paid tasks, and the cancelled lists with their detail
 * screen. Most tests open a list from the main page with open, wait with rows until a list reaches
 * a given row count, and click a row with row. Then opens or next checks which detail activity
 * that click started. The data comes from orders in backend.store; one test edits those orders
 * directly to change what the counters show.
 */
package com.sr.strawberry.tasks;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sr.strawberry.MainActivity;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Already.*;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class TaskListsTest extends TasksBase {
    @Test
    public void overviewShowsTheRedDotsOfTasksToOperate() {
        MainActivity main = login();
        TextView pay = main.findViewById(R.id.iv_point_pay), flow = main.findViewById(R.id.iv_point_flow);
        // Waits until both dots are showing before the paid count is read.
        waitFor(() -> pay.getVisibility() == View.VISIBLE && flow.getVisibility() == View.VISIBLE);
        assertEquals("1", pay.getText().toString());
        // Pending requests finish before the browse orders are changed.
        settle();
        // Setting every browse order to status 7 leaves no browse task to operate.
        for (JsonObject o : backend.store.all("orders", "kind", "browse")) o.addProperty("is_status", "7");
        ((BottomNavigationView) main.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.home_Already);
        waitFor(() -> flow.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, pay.getVisibility());
    }

    @Test
    public void advanceTasksInProgressByTab() {
        PaytaskUnfinishedActivity a = open(R.id.lin_paytask_unfinished, PaytaskUnfinishedActivity.class);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.tab_viewpager)).getCurrentItem());   // opens on 待返款
        settle();                                                    // the pages that opened with it have loaded
        // Tab 0 is expected to fill to six rows.
        ListView todo = rows(tab(a, 0), 6);
        View r = row(todo, 0, true);
        assertNotNull(findText(r, "垫付108.90元"));
        assertNotNull(findText(r, "¥8.50"));
        assertNotNull(findText(r, "待操作"));
        // Only the 0:59: prefix is matched, since the countdown's seconds keep changing.
        waitFor(() -> findText(r, "提交倒计时: 0:59:") != null);
        // Each opens call names the detail class and two strings for the row just clicked;
        // Renwxq1Activity and the browse details pass null as the second.
        opens(a, RenwxqActivity.class, "6", "1");
        row(todo, 4, true);
        opens(a, Renwxq1Activity.class, "2", null);
        row(rows(tab(a, 1), 3), 0, true);
        opens(a, TuikRwActivity.class, "9", "4");
        row(rows(tab(a, 2), 2), 0, true);
        opens(a, TebRwActivity.class, "11", "3");
        ListView confirm = rows(tab(a, 3), 5);
        assertNotNull(findText(row(confirm, 2, true), "待确认收货"));
        opens(a, DnRenwxqQrActivity.class, "14", "2");
    }

    @Test
    public void completedAdvanceTasksPageToTheEnd() {
        PaytaskDoneActivity a = open(R.id.lin_paytask_done, PaytaskDoneActivity.class);
        // The first page of completed paid tasks is expected to hold ten rows.
        ListView lv = rows(a.getWindow().getDecorView(), 10);
        assertNotNull(findText(row(lv, 0, true), "垫资45.90元"));
        opens(a, TuikRwActivity.class, "28", "4");
        row(lv, 3, true);
        opens(a, Renwxq1QrActivity.class, "25", null);
        RefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // The first load-more brings the list to twelve rows; the second finds nothing more, shows
        // the all-loaded toast, and leaves twelve.
        refresh.autoLoadMore();
        rows(a.getWindow().getDecorView(), 12);
        refresh.autoLoadMore();
        waitForToast("数据全部加载完毕");
        assertEquals(12, lv.getCount());
    }

    @Test
    public void cancelledAdvanceTaskShowsItsDetail() {
        PaytaskCancelActivity a = open(R.id.lin_paytask_cancel, PaytaskCancelActivity.class);
        View r = row(rows(a.getWindow().getDecorView(), 2), 0, true);
        // The row labels use two spaces before their values, and the match must include them.
        assertNotNull(findText(r, "订单编号  2405100030"));
        assertNotNull(findText(r, "撤销理由  临时有事，无法完成"));
        CancelxqActivity x = next(a, CancelxqActivity.class);
        assertNotNull(findText(x.getWindow().getDecorView(), "商家ID：20033"));
        assertNotNull(findText(x.getWindow().getDecorView(), "撤销时间：2024-05-09 12:30:00"));
    }

    @Test
    public void browseTasksInProgressByTab() {
        FlowtaskUnfinishedActivity a = open(R.id.lin_flowtask_unfinished, FlowtaskUnfinishedActivity.class);
        ListView todo = rows(tab(a, 0), 3);
        assertNotNull(findText(row(todo, 1, true), "¥1.50"));
        opens(a, DnLlrwxqActivity.class, "42", null);
        row(rows(tab(a, 1), 2), 1, true);
        opens(a, LlrwxqActivity.class, "44", null);
    }

    @Test
    public void completedBrowseTasks() {
        FlowDoneActivity a = open(R.id.lin_flowtask_done, FlowDoneActivity.class);
        row(rows(a.getWindow().getDecorView(), 2), 1, true);
        opens(a, LlrwxqActivity.class, "46", null);
    }

    @Test
    public void cancelledBrowseTasks() {
        FlowCancelActivity a = open(R.id.lin_flowtask_cancel, FlowCancelActivity.class);
        assertNotNull(findText(row(rows(a.getWindow().getDecorView(), 2), 0, true), "撤销理由  店铺链接打不开"));
        // The cancelled-task detail shows the product title of the row that was clicked.
        assertNotNull(findText(next(a, CancelxqActivity.class).getWindow().getDecorView(), "实木落地书架置物架"));
    }
}
