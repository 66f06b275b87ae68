/*
 * Covers order taking: setting the receiving account and filters, starting and stopping the
 * dispatch wait, an order arriving from the task pool, a wait carried into a new screen, the
 * refusals, and the timeout. Tests either seed a receiving row for user 10012 or fill it in
 * through the settings screen. Instead of sleeping, they move the store's clock forward with
 * backend.store.offsetMs to end the dispatcher's wait. The visible iv_circle_roate image shows
 * that a wait is running, and a queue_time above 0 in the receiving row shows that the user is
 * queued.
 */
package com.sr.strawberry.taking;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sr.strawberry.AppTestBase;
import com.sr.strawberry.MainActivity;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Me.NewTb1Activity;
import com.sr.strawberry.activitys.TaskHall.JiedanActivity;
import com.sr.strawberry.activitys.TaskHall.SetTbActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;
import backend.TaskOrderApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTakingTest extends AppTestBase {
    /** Logs in with the newbie tasks done and opens 接单 from the home page's 派单 button. */
    private JiedanActivity openJiedan() {
        // Both newbie tasks must be done; otherwise the dispatch button only shows a toast, as the
        // refusal test checks.
        user().addProperty("newbie_examination", 1);
        user().addProperty("newbie_binding", 1);
        MainActivity main = login();
        // Each poll clicks again until an activity is started, so a click that is refused early
        // does not fail the test.
        waitFor(() -> {                                           // once the newbie state has loaded
            main.findViewById(R.id.btn_dispatch).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        JiedanActivity j = next(main, JiedanActivity.class);
        // Waiting for the ReceiveTasks/index reply means the account data is present before tests
        // read the screen.
        waitForReply("ReceiveTasks/index");
        return j;
    }

    /** The seeded user has set account 1 (all filters "any") as the order-taking account. */
    private JsonObject receiving() {
        // queue_time 0 means not queued; tests later read queue_time from this returned row to
        // follow the app's changes.
        return backend.store.insert("receiving", Backend.obj("user_id", "10012", "alipay_list_id", "1", "task_sort", "0",
                "facility_type", "0", "platform_type", "0", "task_type", "0", "payment_region1", "0",
                "payment_region2", "0", "queue_time", 0));
    }

    private void start(JiedanActivity j) {
        // Waits for the account name before starting; the rotating image appearing shows the wait
        // has begun.
        waitForText(j, "草莓买家01");
        j.findViewById(R.id.btn_dispatch).performClick();
        waitFor(() -> j.findViewById(R.id.iv_circle_roate).getVisibility() == View.VISIBLE);
    }

    @Test
    public void settingTheAccountAndFiltersShowsItOnTheTakingScreen() {
        JiedanActivity j = openJiedan();
        j.findViewById(R.id.fl_set_tb).performClick();
        SetTbActivity s = next(j, SetTbActivity.class);
        ListView list = s.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());           // only the approved account
        // The third child of the title bar is the save action, which is refused until an account
        // is chosen.
        View title = ((ViewGroup) s.findViewById(R.id.renwu_title)).getChildAt(2);
        title.performClick();
        waitForToast("请先设置账号");
        s.findViewById(R.id.newtb).performClick();                // 2 of 3 bound: may add
        waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        assertEquals(NewTb1Activity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        View bar = s.findViewById(R.id.seekbar);                  // dragging the right thumb to the end: the level's cap
        long t = SystemClock.uptimeMillis();
        // A down and an up at the bar's full width put the right thumb at the end, so the range
        // reads 0-1550.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth(), 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth(), 1, 0));
        assertEquals("0-1550", text(s, R.id.tv_moneyrange));
        // Choosing the row selects it; the row is then read back to confirm its name and the
        // visible check mark.
        list.performItemClick(list.getChildAt(0), 0, 0);
        View row = row(list, 0, false);
        assertEquals("草莓买家01", ((TextView) row.findViewById(R.id.h4_unit_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.h4_unit_check).getVisibility());
        s.findViewById(R.id.rb_pay_type_flow).performClick();      // no range for browse tasks ...
        s.findViewById(R.id.rb_pay_type_pay).performClick();
        assertEquals(View.VISIBLE, s.findViewById(R.id.fl_moneyrange).getVisibility());  // ... one again for advance tasks
        title.performClick();
        // Saving asks for confirmation showing the level's limit for advance tasks, and its
        // confirm button completes the save.
        waitForDialog("0级账号只可接垫付金额小于等于300元的任务，确认保存。").findViewById(R.id.tv_dialog_confirm).performClick();
        waitForToast("保存成功");
        waitFor(s::isFinishing);
        JsonObject rec = backend.store.find("receiving", "user_id", "10012");
        // The saved row holds account 1, task type 2 and the upper bound 1550, joined into one
        // string.
        assertEquals("1|2|1550", Store.s(rec, "alipay_list_id") + "|" + Store.s(rec, "task_type") + "|"
                + Store.s(rec, "payment_region2"));
        resume(j);
        waitForText(j, "草莓买家01");
        // After resuming, the taking screen shows today's taken counts and the user id.
        assertTrue(findText(j.getWindow().getDecorView(), "今日已接垫付0/5单,浏览0/10单") != null);
        assertTrue(findText(j.getWindow().getDecorView(), "ID:10012") != null);
        assertEquals(View.VISIBLE, j.findViewById(R.id.fl_set_tb_get).getVisibility());
        j.findViewById(R.id.fl_set_tb_get).performClick();         // reopened with the saved 垫付 type
        SetTbActivity again = next(j, SetTbActivity.class);
        assertEquals(R.id.rb_pay_type_pay, ((RadioGroup) again.findViewById(R.id.rg_pay_type)).getCheckedRadioButtonId());
    }

    @Test
    public void startingGetsAnOrderFromThePoolAndStoppingLeavesTheQueue() {
        JsonObject rec = receiving();
        JiedanActivity j = openJiedan();
        start(j);
        // Starting sets queue_time above 0; stopping resets it to 0 and hides the rotating image.
        assertTrue(Store.i(rec, "queue_time") > 0);
        j.findViewById(R.id.btn_close).performClick();             // stop
        waitForToast("已取消接单");
        assertEquals(0, Store.i(rec, "queue_time"));
        assertEquals(View.GONE, j.findViewById(R.id.iv_circle_roate).getVisibility());
        start(j);
        int before = backend.store.table("orders").size();
        Uri sound = Uri.parse("android.resource://" + j.getPackageName() + "/" + R.raw.notification);
        // Giving the sound a 500 ms length lets the shadow player prepare and start it, and the
        // create listener collects every player made.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(j, sound), new ShadowMediaPlayer.MediaInfo(500, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ((android.media.AudioManager) j.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(android.media.AudioManager.STREAM_RING, 5, 0);
        backend.store.offsetMs = 10_000;                           // the dispatcher's wait is over
        // When the dialog appears, the start button is enabled again and a notification titled
        // 接单成功 has been posted.
        waitForDialog("请在相应的时间内完成相应的操作!");
        assertTrue(findText(j.getWindow().getDecorView(), "开始接单").isEnabled());
        List<Notification> sent = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals("接单成功", sent.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());         // the sound plays
        assertEquals(DataSource.toDataSource(j, sound), players.get(0).getDataSource());
        JsonObject order = backend.store.table("orders").get(before);
        // The new order is the first row after the earlier count, with the account name, task type
        // 1 and the price checked together.
        assertEquals("草莓买家01|1|108.90", Store.s(order, "account_name") + "|" + Store.s(order, "task_type") + "|"
                + Store.s(order, "mat_price"));
        assertTrue(TaskOrderApi.mine(backend.store, user(), "pay", "1").contains(order));
        // Taking the order lowers the pool task's stock to 4 and takes the user out of the queue.
        assertEquals(4, Store.i(backend.store.byId("task_pool", 1), "stock"));
        assertEquals(0, Store.i(rec, "queue_time"));
    }

    @Test
    public void aWaitGoesOnWhenTheTakingScreenIsOpenedAgain() {
        receiving();
        JiedanActivity j = openJiedan();
        start(j);
        // Destroys the waiting screen and builds a fresh one; the new screen must still show the
        // wait and end it once the clock passes the dispatcher's wait.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(j);
        JiedanActivity k = Robolectric.buildActivity(JiedanActivity.class).setup().get();
        waitForText(k, "草莓买家01");
        assertEquals(View.VISIBLE, k.findViewById(R.id.iv_circle_roate).getVisibility());
        Uri sound = Uri.parse("android.resource://" + k.getPackageName() + "/" + R.raw.notification);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(k, sound), new ShadowMediaPlayer.MediaInfo(500, 0));
        backend.store.offsetMs = 10_000;                           // the dispatcher's wait is over
        waitFor(() -> k.findViewById(R.id.iv_circle_roate).getVisibility() == View.GONE);
        assertTrue(k.findViewById(R.id.btn_dispatch).isEnabled());
    }

    @Test
    public void takingIsRefusedBeforeNewbieTasksWithoutAccountAndWithTheSwitchOff() {
        MainActivity main = login();
        // Waiting for the NewbieTask/index reply makes sure the refusal comes from the loaded
        // newbie state.
        waitForReply("NewbieTask/index");
        main.findViewById(R.id.btn_dispatch).performClick();
        waitForToast("请先完成新手任务");
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
        // A screen built directly with no receiving row refuses to start until an account is set.
        JiedanActivity j = Robolectric.buildActivity(JiedanActivity.class).setup().get();
        waitForReply("ReceiveTasks/index");
        j.findViewById(R.id.btn_dispatch).performClick();
        waitForToast("请先设置账号");
        receiving();
        JiedanActivity k = Robolectric.buildActivity(JiedanActivity.class).setup().get();
        waitForText(k, "草莓买家01");
        ((android.widget.CompoundButton) k.findViewById(R.id.switch_tb)).setChecked(false);
        k.findViewById(R.id.btn_dispatch).performClick();
        waitForToast("请选择接单账号");
    }

    @Test
    public void waitingAnHourWithoutAMatchingTaskTimesOut() {
        JsonObject rec = receiving();
        // With the task pool empty nothing can match, so moving the clock an hour on ends the wait
        // with a timeout dialog and clears queue_time.
        backend.store.table("task_pool").clear();
        JiedanActivity j = openJiedan();
        start(j);
        backend.store.offsetMs = 3600_000;
        waitForDialog("派单超时,请重新接单!");
        assertEquals(0, Store.i(rec, "queue_time"));
        assertEquals(View.GONE, j.findViewById(R.id.iv_circle_roate).getVisibility());
    }
}
