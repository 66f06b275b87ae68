/*
 * Covers appeals from both sides against the in-memory backend: raising one from a task's detail,
 * browsing the appeal centre and an appeal's detail and timeline, replying, closing, asking for
 * platform intervention and cancel requests. Each test reaches screens by clicking through from
 * login and picks up each started activity. It then checks both the screen and the stored appeals
 * and orders rows. Detail screens are kept as ActivityControllers so a test can pause and resume
 * them to force a reload after a child screen has changed the backend.
 */
package com.sr.strawberry.appeals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sr.strawberry.AppTestBase;
import com.sr.strawberry.MainActivity;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Already.PaytaskUnfinishedActivity;
import com.sr.strawberry.activitys.Already.RenwxqActivity;
import com.sr.strawberry.activitys.Already.SsrwActivity;
import com.sr.strawberry.activitys.Already.TebRwActivity;
import com.sr.strawberry.activitys.Me.AppealActivity;
import com.sr.strawberry.activitys.Me.HhssActivity;
import com.sr.strawberry.activitys.Me.MeQxrwActivity;
import com.sr.strawberry.activitys.Me.MeSsrwActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static backend.Store.i;
import static backend.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AppealsTest extends AppTestBase {
    /**
     * Looks up an appeals row by id in the backend store. Tests read it after the app has acted,
     * so it reflects the stored state.
     */
    private JsonObject appeal(int id) { return backend.store.byId("appeals", id); }

    /** 我的 → 申诉中心. */
    private AppealActivity centre(MainActivity main) {
        main.findViewById(R.id.rl_appeal).performClick();
        return next(main, AppealActivity.class);
    }

    /** Tab k's row i → the appeal's detail, loaded (showing its order number). */
    private ActivityController<MeSsrwActivity> detail(AppealActivity a, int k, int i, String sn) {
        row(rows(tab(a, k), 2), i, true);
        // The detail is built from the intent the centre started, through a controller, so callers
        // can later pause and resume the same instance.
        ActivityController<MeSsrwActivity> c = Robolectric.buildActivity(MeSsrwActivity.class,
                shadowOf(a).getNextStartedActivity()).setup();
        waitForText(c.get(), sn);
        return c;
    }

    /**
     * Appeal 902 is the first row of the raised tab, the one with order number 2405100011, which
     * is why later tests pair open902 with appeal(902).
     */
    private MeSsrwActivity open902() { return detail(centre(login()), 0, 0, "2405100011").get(); }

    /** The slot's 从相册选择 with a written picture, cropped; waits until the slot shows the upload. */
    private void image(Activity a, int slot) throws Exception {
        ImageView v = a.findViewById(slot);
        // The drawable before the click is kept so the wait below ends only when the slot shows a
        // different drawable object.
        Object before = v.getDrawable();
        v.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_depot).performClick();
        pickAndCrop(a);
        waitFor(() -> v.getDrawable() != before);
    }

    @Test
    public void raisingAnAppealStoresItListsItAndLocksTheTasksAppeal() throws Exception {
        MainActivity main = login();
        main.findViewById(R.id.lin_paytask_unfinished).performClick();
        PaytaskUnfinishedActivity tasks = next(main, PaytaskUnfinishedActivity.class);
        row(rows(tab(tasks, 1), 3), 2, true);
        RenwxqActivity d = next(tasks, RenwxqActivity.class);
        waitForText(d, "任务状态:待返款");
        d.findViewById(R.id.ssrw).performClick();
        SsrwActivity s = next(d, SsrwActivity.class);
        image(s, R.id.ss_img);
        image(s, R.id.ss_img2);
        image(s, R.id.ss_img2);                                     // picked again: replaces the slot's first
        s.findViewById(R.id.spinner).performClick();
        shadowOf(s.getApplication()).getLatestListPopupWindow().performItemClick(2);
        ((TextView) s.findViewById(R.id.zfje)).setText("已收货一周仍未返款");
        s.findViewById(R.id.tj).performClick();
        waitFor(s::isFinishing);
        JsonObject a = appeal(905);
        // order_id is 7 and only two images are stored, because picking the second slot again
        // replaced its image instead of adding one.
        assertEquals("7 7 已收货一周仍未返款 2", s(a, "order_id") + " " + s(a, "type_id") + " " + s(a, "content") + " "
                + a.getAsJsonArray("img").size());
        // Raising the appeal marks order 7 with is_allege "1", which locks a second appeal on the
        // task.
        assertEquals("1", s(order(7), "is_allege"));
        d.findViewById(R.id.ssrw).performClick();                   // the detail opened before: the appeal is shown
        waitForText(next(d, SsrwActivity.class), "800020032");
        // A fresh detail built from the same intent reloads the order, and the appeal button must
        // then come up disabled.
        RenwxqActivity again = Robolectric.buildActivity(RenwxqActivity.class, d.getIntent()).setup().get();
        waitFor(() -> !again.findViewById(R.id.ssrw).isEnabled());
        // The new appeal is first in the centre's raised tab, showing order number 2405100007.
        assertNotNull(findText(row(rows(tab(centre(main), 0), 3), 0, false), "2405100007"));
    }

    @Test
    public void aTaskUnderAppealSendsTheUserToTheAppealCentre() {
        MainActivity main = login();
        main.findViewById(R.id.lin_paytask_unfinished).performClick();
        PaytaskUnfinishedActivity tasks = next(main, PaytaskUnfinishedActivity.class);
        row(rows(tab(tasks, 2), 2), 0, true);
        TebRwActivity d = next(tasks, TebRwActivity.class);
        waitForText(d, "任务状态:发货中");
        // performClick runs the click listener even on a disabled view, which is how the toast
        // pointing to the appeal centre is reached.
        assertFalse(d.findViewById(R.id.ssrw).isEnabled());
        d.findViewById(R.id.ssrw).performClick();
        waitForToast("请去申诉中心处理~");
    }

    @Test
    public void appealCentreListsRaisedAndReceivedAppeals() {
        MainActivity main = login();
        AppealActivity a = centre(main);
        ListView raised = rows(tab(a, 0), 2);
        assertNotNull(findText(row(raised, 0, false), "返款问题"));
        assertNotNull(findText(row(raised, 0, false), "(处理中)"));
        assertNotNull(findText(row(raised, 1, false), "(已完结)"));
        assertNotNull(findText(row(rows(tab(a, 1), 2), 1, false), "2405100009"));
        // The bottom menu's third pager fragment is fetched through the adapter, and its list must
        // load the same two appeals.
        ListView home = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.vp_home_pager)).getAdapter())
                .getItem(2).getView().findViewById(R.id.listView);               // the bottom menu's 申诉 page
        waitFor(() -> home.getCount() == 2);
    }

    @Test
    public void appealDetailShowsTheCaseAndItsTimelineAndAClosedOneIsLocked() {
        AppealActivity centre = centre(login());
        MeSsrwActivity d = detail(centre, 0, 0, "2405100011").get();
        assertNotNull(findText(d.getWindow().getDecorView(), "800020034"));
        assertNotNull(findText(d.getWindow().getDecorView(), "类型: [返款问题]    原因:商品已签收三天，商家仍未返款"));
        ListView timeline = d.findViewById(R.id.listView);
        View withImage = row(timeline, 1, false);
        assertNotNull(findText(withImage, "我  好的，请尽快"));
        // The timeline image loads asynchronously, so the test waits for a drawable instead of
        // reading it at once.
        waitFor(() -> ((ImageView) withImage.findViewById(R.id.xs_img)).getDrawable() != null);
        // Passing the image row as convertView checks that the adapter clears a recycled image
        // when the new row has none.
        View reused = timeline.getAdapter().getView(0, withImage, timeline);    // the merchant's row has no image
        assertNull(((ImageView) reused.findViewById(R.id.xs_img)).getDrawable());
        d.findViewById(R.id.copy).performClick();
        waitForToast("复制成功");
        assertEquals("2405100011", ((ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        MeSsrwActivity closed = detail(centre, 0, 1, "2405100017").get();
        // 2405100017 is the closed appeal in row 1. Once loaded, reply, cancel and intervention
        // are all disabled.
        waitFor(() -> !closed.findViewById(R.id.hhss).isEnabled());
        assertFalse(closed.findViewById(R.id.btn_signup).isEnabled() || closed.findViewById(R.id.sqpt).isEnabled());
    }

    @Test
    public void replyWithAnImageJoinsTheTimeline() throws Exception {
        ActivityController<MeSsrwActivity> c = detail(centre(login()), 0, 0, "2405100011");
        c.get().findViewById(R.id.hhss).performClick();
        HhssActivity h = next(c.get(), HhssActivity.class);
        image(h, R.id.ss_img);
        ((TextView) h.findViewById(R.id.hhmr)).setText("已收到，谢谢");
        h.findViewById(R.id.tj).performClick();
        waitFor(h::isFinishing);
        // Pausing and resuming makes the detail reload, so the reply posted from HhssActivity
        // joins the timeline.
        c.pause().resume();
        ListView timeline = c.get().findViewById(R.id.listView);
        waitFor(() -> timeline.getCount() == 3);
        assertNotNull(findText(row(timeline, 2, false), "我  已收到，谢谢"));
        // msgs[2] is the new reply, and it carries the one uploaded image.
        assertEquals(1, appeal(902).getAsJsonArray("msgs").get(2).getAsJsonObject().getAsJsonArray("img").size());
    }

    @Test
    public void closingAnAppealFreesTheTask() {
        MeSsrwActivity d = open902();
        d.findViewById(R.id.wjss).performClick();
        waitFor(d::isFinishing);
        assertEquals("1", s(appeal(902), "is_status"));
        // Closing the appeal sets is_status "1" and clears is_allege on order 11, so the task can
        // be appealed again.
        assertEquals("0", s(order(11), "is_allege"));
    }

    @Test
    public void platformInterventionIsRefusedBeforeSixHoursThenAccepted() {
        // add_time is in seconds. Setting the offset to (add_time + 3600) * 1000 minus the real
        // time puts the backend clock one hour after the appeal was raised, which is under the six
        // hours required.
        backend.store.offsetMs = (i(appeal(902), "add_time") + 3600) * 1000L - System.currentTimeMillis();
        MeSsrwActivity d = open902();
        d.findViewById(R.id.sqpt).performClick();
        waitForDialog("申诉时间满6个小时后可申请平台介入处理，确定要申请平台介入吗？").findViewById(R.id.tv_dialog_confirm).performClick();
        waitForToast("申诉时间未满6个小时，暂不能申请平台介入");
        assertEquals("0", s(appeal(902), "apply"));
        // Adding six hours moves the clock to seven hours after the appeal, so the same request is
        // accepted.
        backend.store.offsetMs += 6 * 3600 * 1000L;
        d.findViewById(R.id.sqpt).performClick();
        waitForDialog("确定要申请平台介入吗？").findViewById(R.id.tv_dialog_confirm).performClick();
        waitFor(d::isFinishing);
        assertEquals("1", s(appeal(902), "apply"));
    }

    @Test
    public void askingToCancelTheTaskNeedsAReasonAndCanBeWithdrawn() {
        ActivityController<MeSsrwActivity> c = detail(centre(login()), 0, 0, "2405100011");
        Button b = c.get().findViewById(R.id.btn_signup);
        assertEquals("我不想做了，申请取消这个任务", b.getText().toString());
        b.performClick();
        MeQxrwActivity q = next(c.get(), MeQxrwActivity.class);
        q.findViewById(R.id.cancel).performClick();
        waitForToast("请选择撤销理由");
        ListView reasons = q.findViewById(R.id.listView);
        // Picks the third reason by position and id 2. Its text "不想做了" becomes repeal_msg.
        reasons.performItemClick(row(reasons, 2, false), 2, 2);
        q.findViewById(R.id.cancel).performClick();
        waitFor(q::isFinishing);
        assertEquals("1 不想做了", s(appeal(902), "is_repeal") + " " + s(appeal(902), "repeal_msg"));
        c.pause().resume();
        // The button label flips only after the resume reloads the appeal with is_repeal "1".
        // Tapping again withdraws it back to "0".
        waitFor(() -> b.getText().toString().equals("我点错了,取消申请,继续完成任务"));
        b.performClick();
        waitFor(() -> b.getText().toString().equals("我不想做了，申请取消这个任务"));
        assertEquals("0", s(appeal(902), "is_repeal"));
    }

    @Test
    public void acceptingTheMerchantsCancelRequestCancelsTheTaskAndClosesTheAppeal() {
        // Row 1 of the received tab is appeal 903, the merchant's cancel request for order 9.
        MeSsrwActivity d = detail(centre(login()), 1, 1, "2405100009").get();
        Button b = d.findViewById(R.id.btn_signup);
        assertEquals("同意商家申请,取消这个任务", b.getText().toString());
        b.performClick();
        waitFor(() -> !b.isEnabled());
        // Accepting sets order 9 to is_status "9" with the merchant's reason, and closes appeal
        // 903.
        assertEquals("9 收货地址有误，无法发货", s(order(9), "is_status") + " " + s(order(9), "repeal_msg"));
        assertEquals("1", s(appeal(903), "is_status"));
    }
}
