/*
 * Drives the buyer (淘宝号) account screens end to end against the in-memory backend store. The tests
 * list, add, edit, change address and submit huabei proof, then check both the UI and the stored
 * tb_accounts rows. Reviews are simulated by pushing store.offsetMs forward and resuming the
 * screen, after which the backend's review outcome shows up. Screens started for a result are
 * completed through returnFrom, which passes the child's result back to its caller by hand.
 */
package com.sr.strawberry.accounts;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sr.strawberry.AppTestBase;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Me.DdhActivity;
import com.sr.strawberry.activitys.Me.GgshxxActivity;
import com.sr.strawberry.activitys.Me.HbyqActivity;
import com.sr.strawberry.activitys.Me.HuabeiActivity;
import com.sr.strawberry.activitys.Me.MeZhbdActivity;
import com.sr.strawberry.activitys.Me.NewTb1Activity;
import com.sr.strawberry.activitys.TaskHall.BdtbActivity;
import com.sr.strawberry.activitys.TaskHall.GwlmActivity;
import com.sr.strawberry.activitys.TaskHall.NewTbActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BuyerAccountsTest extends AppTestBase {
    private JsonObject account(Object id) { return backend.store.byId("tb_accounts", id); }

    /** 我的 → 账号绑定 → 淘宝号: the buyer account list. */
    private BdtbActivity openList() {
        com.sr.strawberry.MainActivity main = login();
        main.findViewById(R.id.rl_binding).performClick();
        MeZhbdActivity binding = next(main, MeZhbdActivity.class);
        binding.findViewById(R.id.layout_tb).performClick();
        BdtbActivity list = next(binding, BdtbActivity.class);
        // Waiting for the second seeded account's name ensures both rows are loaded before tests
        // index into the list.
        waitForText(list, "草莓买家02");
        return list;
    }

    private NewTbActivity edit(BdtbActivity list, int row) {
        ((ListView) list.findViewById(R.id.listView)).getChildAt(row).findViewById(R.id.bianji).performClick();
        NewTbActivity a = next(list, NewTbActivity.class);
        // An empty tbh field means the record has not loaded yet, so filled text is the load
        // marker.
        waitFor(() -> ((TextView) a.findViewById(R.id.tbh)).length() > 0);
        return a;
    }

    /** Opens the screen the activity starts for a result, lets `fill` act on it and hands its result back. */
    private <T extends Activity> void returnFrom(Activity a, Class<T> type, java.util.function.Consumer<T> fill) {
        // The request is peeked before next(...) runs, so the original started intent is still
        // held when the result is delivered below.
        ShadowActivity.IntentForResult started = shadowOf(a).peekNextStartedActivityForResult();
        T child = next(a, type);
        fill.accept(child);
        // receiveResult feeds the child's result code and data into the caller's onActivityResult,
        // matched by the request in started.intent.
        shadowOf(a).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void listShowsAccountsWithReviewStateAndRejectionReason() {
        BdtbActivity list = openList();
        View root = list.getWindow().getDecorView();
        assertTrue(findText(root, "审核通过") != null && findText(root, "审核中") != null);
        assertTrue(findText(root, "收货地址:天河路100号") != null && findText(root, "联系人:王小莓") != null);
        assertTrue(findText(root, "为了提高审核工作效率") != null);
        backend.store.offsetMs = 601_000;                     // the review is due: account 2 lacks screenshots
        // The review outcome only shows up once the list is resumed and reloads from the backend.
        resume(list);
        waitForText(list, "未通过原因: 截图不全");
    }

    @Test
    public void addingAnAccountSubmitsItForReview() throws Exception {
        BdtbActivity list = openList();
        list.findViewById(R.id.new_add).performClick();
        // The add button's screen is started only after a later step, since at the bind limit it
        // shows a toast instead (see addingAtTheBindLimitIsRefused), so the test waits for the
        // start.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        NewTb1Activity a = next(list, NewTb1Activity.class);
        type(a, R.id.tbh, "新买号");
        type(a, R.id.name, "李四");
        type(a, R.id.phone, "13900000009");
        type(a, R.id.xxadd, "中山路1号");
        pickRegion(a.findViewById(R.id.xuanze));
        assertEquals("广东省广州市天河区", text(a, R.id.xuanze));
        a.findViewById(R.id.ll_nl).performClick();
        Dialog date = waitForDialog("请选择出生日期");
        ((DatePicker) date.findViewById(R.id.dp_dialog_date)).updateDate(1990, 0, 1);
        date.findViewById(R.id.tv_dialog_confirm).performClick();
        // The age is computed from the current date, so only its form is checked.
        assertTrue(text(a, R.id.nl).matches("\\d+周岁"));
        a.findViewById(R.id.ll_ddh).performClick();
        returnFrom(a, DdhActivity.class, d -> {
            type(d, R.id.ddh, "88886666");
            d.findViewById(R.id.tj).performClick();
        });
        a.findViewById(R.id.xzlm).performClick();
        returnFrom(a, GwlmActivity.class, g -> {
            ViewGroup tags = g.findViewById(R.id.mFlowLayout);
            for (int t : new int[] {0, 1, 2, 3}) tags.getChildAt(t).performClick();    // the 4th is refused
            ((ViewGroup) g.findViewById(R.id.renwu_title)).getChildAt(2).performClick();
        });
        // Four taps left three tags, stored as the ids "1,2,3" and shown by name.
        assertEquals("服装鞋包,手机数码,家用电器", text(a, R.id.gwlm));
        for (int slot : new int[] {R.id.xydj, R.id.smrz, R.id.hb}) shot(a, slot, false);
        a.findViewById(R.id.tj).performClick();
        waitFor(a::isFinishing);
        JsonObject row = backend.store.find("tb_accounts", "account", "新买号");
        assertEquals("0", Store.s(row, "status"));
        // 440106 is the district stored for the region picked by pickRegion, and account_code is
        // the order number returned from DdhActivity.
        assertEquals("88886666|1,2,3|440106|1990-1-1", Store.s(row, "account_code") + "|" + Store.s(row, "account_category")
                + "|" + Store.s(row, "district") + "|" + Store.s(row, "birth_time"));
        resume(list);
        ListView rows = list.findViewById(R.id.listView);
        // Three rows are the two seeded accounts plus the new one.
        waitFor(() -> rows.getAdapter().getCount() == 3);
        // The adapter's view is built directly because the third row may not be laid out as a list
        // child.
        View row3 = rows.getAdapter().getView(2, null, rows);
        assertTrue(findText(row3, "新买号") != null && findText(row3, "审核中") != null);
        backend.store.offsetMs = 601_000;
        resume(list);
        waitFor(() -> "1".equals(Store.s(row, "status")));   // complete and adult: approved
    }

    @Test
    public void addingWithoutBirthDateIsRefused() {
        NewTb1Activity a = Robolectric.buildActivity(NewTb1Activity.class).setup().get();
        type(a, R.id.tbh, "新买号");
        a.findViewById(R.id.tj).performClick();
        waitForToast("请选择年龄");
        // The table still holds only the two seeded rows, so the refusal happens before anything
        // reaches the backend.
        assertEquals(2, backend.store.table("tb_accounts").size());
    }

    @Test
    public void addingAtTheBindLimitIsRefused() {
        BdtbActivity list = openList();
        // The list on screen is not refreshed, so the limit is found by the check that runs on
        // tapping add, not by counting rows.
        backend.store.insert("tb_accounts", Backend.obj("user_id", "10012", "account", "第三个", "status", "1"));
        list.findViewById(R.id.new_add).performClick();
        waitForToast("已达到绑定上限");
    }

    @Test
    public void editingLoadsTheRecordAndSavesIt() {
        BdtbActivity list = openList();
        backend.store.offsetMs = 601_000;
        account(2).addProperty("account_category", "2,3");       // GwlmActivity lets one to three be picked
        NewTbActivity a = edit(list, 1);
        assertEquals("草莓买家02", text(a, R.id.tbh));
        assertEquals("浙江省杭州市西湖区", text(a, R.id.xuanze));
        assertEquals("手机数码,家用电器", text(a, R.id.gwlm));
        // Both the huabei state and the rejection reason show only because the offset set above
        // makes the review due before the record is loaded.
        assertEquals("未审核", text(a, R.id.huabei));
        assertEquals("审核未通过原因: 截图不全", text(a, R.id.wtgyy));
        type(a, R.id.phone, "13700000000");
        a.findViewById(R.id.tj).performClick();
        waitFor(a::isFinishing);
        // Saving edits puts the account back to status "0", which is review, and keeps its
        // district 330106.
        assertEquals("13700000000|0|330106", Store.s(account(2), "phone") + "|" + Store.s(account(2), "status")
                + "|" + Store.s(account(2), "district"));
    }

    @Test
    public void changingTheAddressGoesToReviewAndCanBeRevoked() {
        BdtbActivity list = openList();
        NewTbActivity a = edit(list, 0);
        a.findViewById(R.id.ghshxx).performClick();
        waitForDialog("修改收货信息需要进行人工审核").findViewById(R.id.tv_dialog_confirm).performClick();
        GgshxxActivity g = next(a, GgshxxActivity.class);
        type(g, R.id.name, "赵六");
        type(g, R.id.phone, "13600000000");
        type(g, R.id.xxadd, "新港路2号");
        pickRegion(g.findViewById(R.id.xuanze));
        g.findViewById(R.id.tj).performClick();
        waitFor(g::isFinishing);
        // A pending change sets address_status to "1" and keeps the new address in new_address,
        // while the account's own addressee stays unchanged until review.
        assertEquals("1", Store.s(account(1), "address_status"));
        assertEquals("赵六", Store.s(account(1).getAsJsonObject("new_address"), "addressee"));
        NewTbActivity again = edit(list, 0);
        // While a change is pending, the same button offers to revoke it. Revoking restores
        // address_status "0" and leaves the old addressee in place.
        assertEquals("撤销更改", text(again, R.id.ghshxx));
        again.findViewById(R.id.ghshxx).performClick();
        waitForToast("已撤销更改");
        assertEquals("0", Store.s(account(1), "address_status"));
        assertEquals("王小莓", Store.s(account(1), "addressee"));
    }

    @Test
    public void huabeiProofIsSubmittedForReview() throws Exception {
        BdtbActivity list = openList();
        NewTbActivity a = edit(list, 0);
        a.findViewById(R.id.ll_hb).performClick();
        HuabeiActivity h = next(a, HuabeiActivity.class);
        h.findViewById(R.id.ck).performClick();
        // The example screen opened by ck is consumed here so that the next started activity
        // checked later is not this one.
        next(h, HbyqActivity.class);
        shot(h, R.id.hb, false);
        h.findViewById(R.id.tj).performClick();
        waitForToast("提交成功，请等待审核");
        // Submitting proof sets huabei_status to "3". After the clock offset, reloading the edit
        // screen shows it as approved.
        assertEquals("3", Store.s(account(1), "huabei_status"));
        backend.store.offsetMs = 601_000;
        NewTbActivity again = edit(list, 0);
        assertEquals("审核通过", text(again, R.id.huabei));
    }
}
