/*
 * Drives the task detail screens under Robolectric against the backend inherited from TasksBase.
 * It checks what each detail shows, which buttons are enabled, and what their clicks write into
 * the orders held in backend.store. Each test reaches a detail either through inProgress, or by
 * opening a list, picking a tab and row, and taking the started activity with next. settle,
 * waitFor and waitForText let asynchronous replies land before anything is asserted. Two tests
 * stop or block the backend to check that a detail whose reply failed, or came after it closed,
 * starts nothing when its buttons are clicked.
 */
package com.sr.strawberry.tasks;

import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sr.strawberry.MainActivity;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Already.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaskDetailsTest extends TasksBase {
    /**
     * Reads one view's enabled flag; several of these are joined into a single assertTrue, so a
     * failure does not say which button was wrong.
     */
    private static boolean on(android.app.Activity a, int id) { return a.findViewById(id).isEnabled(); }

    @Test
    public void mobileTaskDetail() {
        // The numbers 0, 6, 0 match the tab, row count and row index that the failed-load test
        // below walks by hand to reach the same RenwxqActivity.
        RenwxqActivity d = inProgress(0, 6, 0, RenwxqActivity.class, "任务状态:待操作");
        waitForText(d, "商家ID ：20032");
        assertNotNull(findText(d.getWindow().getDecorView(), "需支付89.00 元"));
        assertNotNull(findText(d.getWindow().getDecorView(), "返款方式:平台返款"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_wenzi).getVisibility());
        // For a task still waiting to be operated, the operate and search buttons are on and the
        // review button is off.
        assertTrue(on(d, R.id.czrw) && on(d, R.id.ssrw) && !on(d, R.id.haop));
    }

    @Test
    public void tapsOnADetailWhoseLoadFailedDoNothing() {
        PaytaskUnfinishedActivity a = open(R.id.lin_paytask_unfinished, PaytaskUnfinishedActivity.class);
        row(rows(tab(a, 0), 6), 0, true);
        backend.stop();                                              // the detail's request fails
        RenwxqActivity d = next(a, RenwxqActivity.class);
        settle();
        // All five action buttons are clicked although the detail never got its data; none of them
        // may start another activity.
        for (int id : new int[] {R.id.lxdj, R.id.haop, R.id.copy, R.id.czrw, R.id.ssrw}) d.findViewById(id).performClick();
        assertNull(shadowOf(d).getNextStartedActivity());
        // Restores a running backend in the shared field for later tests; this line is not reached
        // if an assertion above fails.
        backend = Backend.start();
    }

    @Test
    public void aPcDetailClosedBeforeItsReplyOrWhoseReplyFailedStaysQuiet() {
        PaytaskUnfinishedActivity a = open(R.id.lin_paytask_unfinished, PaytaskUnfinishedActivity.class);
        // Tab 2 of the unfinished paid tasks is expected to fill to two rows.
        ListView shipping = rows(tab(a, 2), 2);
        row(shipping, 1, true);
        synchronized (backend.store) {                               // holds the detail's reply until the screen is closed
            // The detail is built from the intent the row click started, then set up and destroyed
            // while the store lock is held, so its reply can only come back after the screen is
            // gone.
            Robolectric.buildActivity(DnRenwxqActivity.class, shadowOf(a).getNextStartedActivity()).setup().destroy();
        }
        // Releasing the lock and settling delivers the held reply to the destroyed screen.
        settle();
        order(10).addProperty("user_id", "10099");                   // the detail now answers 订单不存在
        // The same row is opened a second time, now with a detail whose request is answered with
        // an error.
        row(shipping, 1, true);
        DnRenwxqActivity d = next(a, DnRenwxqActivity.class);
        settle();
        // As with the failed load, clicking every action button on the errored detail must start
        // nothing.
        for (int id : new int[] {R.id.lxdj, R.id.copy, R.id.czrw, R.id.ssrw, R.id.haop}) d.findViewById(id).performClick();
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // MediaStore.insertImage decodes the saved file
    public void firstOrderConfirmedDetailAndReviewWithImage() {
        Renwxq1QrActivity d = inProgress(3, 5, 3, Renwxq1QrActivity.class, "任务状态:待确认收货");
        waitForText(d, "1987654321012345678");
        // On this screen haop first asks to confirm receipt in a dialog, and confirming opens the
        // review screen.
        d.findViewById(R.id.haop).performClick();
        waitForDialog("您确定该订单的快递已签收吗？").findViewById(R.id.tv_dialog_confirm).performClick();
        PjActivity pj = next(d, PjActivity.class);
        // The image block must be visible before the review text is long-pressed.
        waitFor(() -> pj.findViewById(R.id.ll_img).getVisibility() == View.VISIBLE);
        pj.findViewById(R.id.wenzi).performLongClick();
        // A long press on the review text puts it on the clipboard, which clip reads back.
        assertEquals("宝贝收到了，质量很好，和描述的一样，物流也很快！", clip());
        waitFor(() -> ((ImageView) pj.findViewById(R.id.img)).getDrawable() != null);
        pj.findViewById(R.id.baocun).performClick();
        waitForToast("保存成功");
        // Saving adds one file to the pineapple folder on external storage, so the count of 1
        // holds only if that folder starts empty.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "pineapple").list().length);
        type(pj, R.id.nr, "很好");
        pj.findViewById(R.id.tj).performClick();
        waitFor(pj::isFinishing);
        // Submitting the review sets order 13 to status 7 and stores the typed text as its review
        // content.
        assertEquals("7", Store.s(order(13), "is_status"));
        assertEquals("很好", Store.s(order(13), "appraise_content"));
    }

    @Test
    public void pcTaskDetailAndUrgingTheRefund() {
        DnRenwxqActivity d = inProgress(2, 2, 1, DnRenwxqActivity.class, "任务状态:发货中");
        waitForText(d, "1987654321012345678");
        // While shipping, the urge-refund button is on and operate is off.
        assertTrue(on(d, R.id.cfk) && !on(d, R.id.czrw));
        d.findViewById(R.id.cfk).performClick();
        waitForToast("已提醒商家尽快返款");
        // After the toast the urge button turns off and order 10 records prompt_return_type 1.
        waitFor(() -> !on(d, R.id.cfk));
        assertEquals("1", Store.s(order(10), "prompt_return_type"));
    }

    @Test
    public void specialTaskDetailShowsTheMerchantsRefundCard() {
        TebRwActivity d = inProgress(2, 2, 0, TebRwActivity.class, "任务状态:发货中");
        // The bank name only appears once the merchant's refund card has loaded.
        waitForText(d, "中国工商银行");
        d.findViewById(R.id.pl).performClick();
        // The pl button opens the review screen, which then fills with the review text.
        waitForText(next(d, PjActivity.class), "宝贝收到了");
    }

    @Test
    public void mobileConfirmedDetailAndConfirmingReceipt() {
        // Waits on the refund account line rather than on the task status.
        RenwxqQrActivity d = inProgress(3, 5, 4, RenwxqQrActivity.class, "返款账号:小草莓本金账户");
        d.findViewById(R.id.haop).performClick();
        waitForDialog("您确定该订单的快递已签收吗？").findViewById(R.id.tv_dialog_confirm).performClick();
        Pj1Activity pj = next(d, Pj1Activity.class);
        waitForText(pj, "宝贝收到了");
        pj.findViewById(R.id.tj).performClick();
        waitFor(pj::isFinishing);
        // Confirming receipt and submitting moves order 12 to status 7.
        assertEquals("7", Store.s(order(12), "is_status"));
    }

    @Test
    public void refundTaskDetailOpensTheRefundScreenshot() {
        PaytaskDoneActivity a = open(R.id.lin_paytask_done, PaytaskDoneActivity.class);
        // The done list is waited on until its first page holds ten rows; row 0 opens a refund
        // task detail.
        row(rows(a.getWindow().getDecorView(), 10), 0, true);
        TuikRwActivity d = next(a, TuikRwActivity.class);
        waitForText(d, "任务状态:已完成");
        d.findViewById(R.id.tk).performClick();
        RenwxqFkActivity fk = next(d, RenwxqFkActivity.class);
        // The detail passes tasktype "4" to the refund screenshot screen.
        assertEquals("4", fk.getIntent().getStringExtra("tasktype"));
        waitForText(fk, "居家日用百货店");
    }

    @Test
    public void copyTaskNumberAndChatWithTheMerchant() {
        RenwxqActivity d = inProgress(0, 6, 0, RenwxqActivity.class, "任务状态:待操作");
        d.findViewById(R.id.copy).performClick();
        waitForToast("复制成功");
        // Copy puts the task number on the clipboard.
        assertEquals("RW2405100006", clip());
        d.findViewById(R.id.lxdj).performClick();
        ChatActivity chat = next(d, ChatActivity.class);
        String url = shadowOf((WebView) chat.findViewById(R.id.webview)).getLastLoadedUrl();
        // The chat page URL carries the merchant ID 20032 as to_id and user 10012 as from_id; the
        // URL is the assertion message so a failure shows it.
        assertTrue(url, url.contains("to_id=20032&from_id=10012"));
    }

    @Test
    public void changingTheOrderNumberShowsTheNewOne() {
        Renwxq1Activity d = inProgress(1, 3, 1, Renwxq1Activity.class, "1987654321012345678");
        d.findViewById(R.id.xg).performClick();
        android.app.Dialog in = waitForDialog("修改订单号");
        ((TextView) in.findViewById(R.id.et_dialog_input)).setText("3344556677889900");
        in.findViewById(R.id.tv_dialog_confirm).performClick();
        waitForText(d, "3344556677889900");
        // Besides the screen, order 8 in the store now holds the new taobao_sn.
        assertEquals("3344556677889900", Store.s(order(8), "taobao_sn"));
    }

    @Test
    public void browseTaskDetails() {
        FlowtaskUnfinishedActivity a = open(R.id.lin_flowtask_unfinished, FlowtaskUnfinishedActivity.class);
        // Tab 0 fills to three rows and its row 1 opens DnLlrwxqActivity; tab 1's row 1 opens
        // LlrwxqActivity.
        row(rows(tab(a, 0), 3), 1, true);
        waitForText(next(a, DnLlrwxqActivity.class), "商家ID ：20037");
        row(rows(tab(a, 1), 2), 1, true);
        LlrwxqActivity l = next(a, LlrwxqActivity.class);
        waitForText(l, "商品搜索价格29.90 元");
        // This browse detail shows operate turned off.
        assertFalse(on(l, R.id.czrw));
    }

    @Test
    public void cancellingABrowseTaskMovesItToCancelled() {
        FlowtaskUnfinishedActivity a = open(R.id.lin_flowtask_unfinished, FlowtaskUnfinishedActivity.class);
        row(rows(tab(a, 0), 3), 2, true);
        LlrwxqActivity d = next(a, LlrwxqActivity.class);
        waitForText(d, "任务状态:待操作");
        d.findViewById(R.id.qxrw).performClick();
        QxrwActivity q = next(d, QxrwActivity.class);
        // The cancel screen lists four reasons; pressing cancel before one is picked only shows a
        // toast asking for one.
        ListView reasons = rows(q.getWindow().getDecorView(), 4);
        q.findViewById(R.id.cancel).performClick();
        waitForToast("请选择撤销理由");
        // Picks reason 2 by passing performItemClick a view the adapter builds for that position.
        reasons.performItemClick(reasons.getAdapter().getView(2, null, reasons), 2, 2);
        q.findViewById(R.id.cancel).performClick();
        waitFor(q::isFinishing);
        // Once the cancel screen finishes, the main screen is started.
        next(q, MainActivity.class);
        // Order 41 becomes status 9 and keeps the chosen reason text.
        assertEquals("9", Store.s(order(41), "is_status"));
        assertEquals("临时有事，无法完成", Store.s(order(41), "repeal_msg"));
    }

    @Test
    public void aSubmittedTaskCannotBeCancelled() {
        // This task is already at the waiting-for-refund status.
        RenwxqActivity d = inProgress(1, 3, 2, RenwxqActivity.class, "任务状态:待返款");
        d.findViewById(R.id.qxrw).performClick();
        next(d, QxrwActivity.class);
        waitForToast("该任务已提交，不能撤销");
        // Refusing the cancel leaves order 7 at status 2.
        assertEquals("2", Store.s(order(7), "is_status"));
    }
}
