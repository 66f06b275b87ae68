/*
 * Executes tasks of each kind through their operate screens: mobile and PC paid tasks, special,
 * refund and browse tasks. Each test opens the order's row in the 待操作 tab, reaches the execute
 * screen through the detail's 操作任务, and feeds it pasted links, typed answers and screenshots.
 * Every check mark is read back by its drawable resource. Submitting goes through the shop check
 * dialog, after which the order must move to is_status "2" and the stored fields must hold what
 * was entered. Some tests change order fields or backend.hits beforehand to choose which branch
 * the screen takes.
 */
package com.sr.strawberry.exec;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sr.strawberry.AppTestBase;
import com.sr.strawberry.MainActivity;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Already.*;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Carrying out tasks: 我的任务 → 未完成 list → detail → 操作任务 → the execute screen → proof submitted. */
public class ExecTest extends AppTestBase {
    /**
     * Gson's get returns null for a missing field, so asking for an absent field throws instead of
     * giving an empty string.
     */
    private String f(int id, String field) {
        return order(id).get(field).getAsString();
    }

    /** From login to the execute screen of the user's order id (a row of the 待操作 tab), loaded. */
    private <T extends Activity> T open(int id, Class<? extends Activity> detail, Class<T> type) {
        // The kind decides both the entry row on the main screen and the unfinished list class
        // opened.
        boolean pay = f(id, "kind").equals("pay");
        int row = 0;
        // The row index is the count of the user's pending (is_status "1") orders of the same kind
        // with a larger id. For example, two newer pending orders put this one at row 2.
        for (JsonObject o : backend.store.all("orders", "user_id", 10012))
            if (o.get("kind").equals(order(id).get("kind")) && "1".equals(o.get("is_status").getAsString())
                    && o.get("id").getAsInt() > id) row++;          // the list shows the newest first
        MainActivity main = login();
        main.findViewById(pay ? R.id.lin_paytask_unfinished : R.id.lin_flowtask_unfinished).performClick();
        Activity list = next(main, (Class<? extends Activity>) (pay ? PaytaskUnfinishedActivity.class : FlowtaskUnfinishedActivity.class));
        ListView lv = tab(list, 0).findViewById(R.id.listView);
        // A final copy of row is needed because the lambda cannot capture a variable that was
        // reassigned in the loop.
        int r = row;
        waitFor(() -> lv.getCount() > r);
        row(lv, row, true);
        Activity d = next(list, detail);
        // The merchant id appearing on the detail is the sign that the order has loaded before
        // 操作任务 is tapped.
        waitForText(d, f(id, "merchant_id"));
        d.findViewById(R.id.czrw).performClick();
        T x = next(d, type);
        // The execute screen is treated as loaded once the order's store_name2 is shown.
        waitForText(x, f(id, "store_name2"));
        return x;
    }

    /** Puts the text on the clipboard and taps the paste button. */
    private void paste(Activity a, int button, String text) {
        ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("l", text));
        // The paste buttons read the clipboard, so the clip must be set before the click.
        a.findViewById(button).performClick();
    }

    /** Waits until the check mark shows gou or cuo. */
    private void mark(Activity a, int img, int res) {
        ImageView v = a.findViewById(img);
        // Compares the resource the drawable was created from, so gou and cuo are told apart
        // without comparing bitmaps.
        waitFor(() -> v.getDrawable() != null && shadowOf(v.getDrawable()).getCreatedFromResId() == res);
    }

    /** 提交 → the shop check dialog → 确定提交; waits for the order to leave 待操作 and returns the next screen. */
    private <T extends Activity> T submit(Activity x, int id, Class<T> next) {
        x.findViewById(R.id.tjrw).performClick();
        Dialog d = waitForDialog("请核对你浏览/下单的店铺是否正确");
        // The check dialog must show the order's store_name2 and store_ali_name2, the same fields
        // the execute screen loads.
        assertNotNull(findText(d.getWindow().getDecorView(), "店铺名:" + f(id, "store_name2")));
        assertNotNull(findText(d.getWindow().getDecorView(), "掌柜名:" + f(id, "store_ali_name2")));
        d.findViewById(R.id.tv_dialog_confirm).performClick();
        waitFor(x::isFinishing);
        // Leaving 待操作 means is_status "2" in the stored order.
        assertEquals("2", f(id, "is_status"));
        return next(x, next);
    }

    private static String link(int id) {
        // An arbitrary item link keyed by the given number. It is unrelated to any order's
        // goods_id and is used for comparison and shop links.
        return "https://item.taobao.com/item.htm?id=" + id;
    }

    private String goods(int id) {
        // The extra spm parameter before id still has to be accepted as the order's goods link.
        return "https://item.taobao.com/item.htm?spm=a1z10&id=" + f(id, "goods_id");
    }

    @Test
    public void mobileTaskInTextMode() throws Exception {
        // With is_coupon "1" the coupon check is shown, labelled 我下单前已领取.
        order(6).addProperty("is_coupon", "1");
        CzrwActivity x = open(6, RenwxqActivity.class, CzrwActivity.class);
        paste(x, R.id.gjc_zt, goods(6));
        mark(x, R.id.gjc_img, R.mipmap.gou);
        int[][] links = {{R.id.hb_zt, R.id.hb_img}, {R.id.hb2_zt, R.id.hb2_img}, {R.id.dp_zt, R.id.dp_img}, {R.id.dp2_zt, R.id.dp2_img}};
        // The four link slots take link(0) to link(3). The stored compare_goods_1 is link(0) and
        // shop_goods_2 is link(3).
        for (int k = 0; k < 4; k++) {
            paste(x, links[k][0], link(k));
            mark(x, links[k][1], R.mipmap.gou);
        }
        type(x, R.id.daan, "红色");
        x.findViewById(R.id.yz).performClick();
        mark(x, R.id.yz_img, R.mipmap.gou);
        type(x, R.id.fj_daan, "围巾");
        x.findViewById(R.id.fj_yz).performClick();
        mark(x, R.id.fj_yz_img, R.mipmap.gou);
        type(x, R.id.wwqc, "阿云");
        x.findViewById(R.id.ww_yz).performClick();
        mark(x, R.id.ww_yz_img, R.mipmap.gou);
        assertEquals("我下单前已领取", ((TextView) x.findViewById(R.id.yhq_yz)).getText().toString());
        x.findViewById(R.id.yhq_yz).performClick();
        mark(x, R.id.yhq_yz_img, R.mipmap.gou);
        type(x, R.id.zfje, "108.90");
        type(x, R.id.ddbh, "3012345678901");
        shot(x, R.id.zfbjt, false);
        submit(x, 6, PaytaskUnfinishedActivity.class);
        assertEquals("3012345678901 108.90 红色 阿云 围巾 " + link(0) + " " + link(3) + " " + goods(6),
                String.join(" ", f(6, "taobao_sn"), f(6, "user_pay_number"), f(6, "store_answer"), f(6, "chat_name"),
                        f(6, "added_goods_str1"), f(6, "compare_goods_1"), f(6, "shop_goods_2"), f(6, "store_key")));
        assertTrue(order(6).getAsJsonArray("pay_img").get(0).getAsString().startsWith("http://api.example/uploads/"));
    }

    @Test
    public void firstOrderInScreenshotModeWithGalleryAndCamera() throws Exception {
        Czrw1Activity x = open(2, Renwxq1Activity.class, Czrw1Activity.class);
        paste(x, R.id.gjc_zt, goods(2));
        mark(x, R.id.gjc_img, R.mipmap.gou);
        paste(x, R.id.hedui_zt, "【淘宝】草莓夹心饼干 " + goods(2));
        mark(x, R.id.hedui_img, R.mipmap.gou);
        shot(x, R.id.rk, false);
        shot(x, R.id.mbsp, true);
        shot(x, R.id.zfbjt, false);
        type(x, R.id.wwqc, "小美");
        type(x, R.id.zfje, "39.90");
        type(x, R.id.ddbh, "3099");
        submit(x, 2, PaytaskUnfinishedActivity.class);
        // Uploads are numbered in the order they are made: rk gives 1.jpg (store_goods_img1), mbsp
        // gives 2.jpg (store_goods_img2) and zfbjt gives 3.jpg (pay_img).
        assertEquals("http://api.example/uploads/1.jpg http://api.example/uploads/2.jpg 3099 " + goods(2),
                String.join(" ", f(2, "store_goods_img1"), f(2, "store_goods_img2"), f(2, "taobao_sn"), f(2, "keyword_links")));
        assertTrue(f(2, "goods_sharing").endsWith(goods(2)));
        assertEquals("http://api.example/uploads/3.jpg", order(2).getAsJsonArray("pay_img").get(0).getAsString());
    }

    @Test
    public void mobileTaskChecks() {
        CzrwActivity x = open(1, RenwxqActivity.class, CzrwActivity.class);
        x.findViewById(R.id.ww_yz).performClick();
        waitForToast("请填写聊天客服的旺旺全称");
        x.findViewById(R.id.yz).performClick();
        waitForToast("请填写答案");
        type(x, R.id.daan, "蓝色");
        x.findViewById(R.id.yz).performClick();
        // A wrong answer gives cuo together with an alert dialog. The same pattern repeats for the
        // links below.
        mark(x, R.id.yz_img, R.mipmap.cuo);
        waitForDialog("请填写正确的答案");
        paste(x, R.id.gjc_zt, link(1));
        mark(x, R.id.gjc_img, R.mipmap.cuo);
        waitForDialog("请提交正确的商品链接，如无不按要求做任务平台将会做出相应惩罚哦!");
        paste(x, R.id.hedui_zt, goods(2));                      // another order's goods
        mark(x, R.id.hedui_img, R.mipmap.cuo);
        waitForDialog("请使用正确的链接");
        paste(x, R.id.hb_zt, link(7));
        mark(x, R.id.hb_img, R.mipmap.gou);
        // The clipboard still holds link(7), so tapping the second slot pastes the same link.
        x.findViewById(R.id.hb2_zt).performClick();               // the same link again
        mark(x, R.id.hb2_img, R.mipmap.cuo);
        waitForDialog("链接重复");
    }

    @Test
    public void proofRefusedWithoutOrderNumberOrOnceSubmitted() {
        CzrwActivity x = open(1, RenwxqActivity.class, CzrwActivity.class);
        x.findViewById(R.id.tjrw).performClick();
        // The check dialog comes before validation, so the missing order number is reported only
        // after confirming.
        waitForDialog("请核对").findViewById(R.id.tv_dialog_confirm).performClick();
        waitForToast("请输入订单号");
        // The order is marked submitted behind the screen's back, so the backend refuses and
        // taobao_sn stays empty.
        order(1).addProperty("is_status", "2");
        type(x, R.id.ddbh, "3012");
        x.findViewById(R.id.tjrw).performClick();
        waitForDialog("请核对").findViewById(R.id.tv_dialog_confirm).performClick();
        waitForToast("该任务已提交，请勿重复提交");
        assertEquals("", f(1, "taobao_sn"));
        assertTrue(!x.isFinishing());
    }

    @Test
    public void pcTaskWithSearchResultScreenshot() throws Exception {
        DnCzrwActivity x = open(3, DnRenwxqActivity.class, DnCzrwActivity.class);
        paste(x, R.id.hedui_zt, goods(3));
        mark(x, R.id.hedui_img, R.mipmap.gou);
        shot(x, R.id.ssjg, false);
        shot(x, R.id.zfbjt, false);
        type(x, R.id.wwqc, "小杰");
        type(x, R.id.ddbh, "3033");
        submit(x, 3, PaytaskUnfinishedActivity.class);
        // backend.hits records the paths called, so a PC task must be submitted through
        // TaskOrder2/ok_info1.
        assertTrue(backend.hits.contains("TaskOrder2/ok_info1"));
        assertEquals("http://api.example/uploads/1.jpg 3033 小杰", f(3, "search_entry") + " " + f(3, "taobao_sn") + " " + f(3, "chat_name"));
    }

    @Test
    public void specialTaskOnTheOperateScreen() {
        CzrwActivity x = open(4, TebRwActivity.class, CzrwActivity.class);
        // The special task's execute screen loads its order through TaskOrder3/info1.
        assertTrue(backend.hits.contains("TaskOrder3/info1"));
        type(x, R.id.daan, "红色");
        type(x, R.id.ddbh, "3044");
        submit(x, 4, PaytaskUnfinishedActivity.class);
        assertEquals("红色 3044", f(4, "store_answer") + " " + f(4, "taobao_sn"));
    }

    @Test
    public void refundTaskOpensTaobaoAndIsSubmitted() throws Exception {
        order(5).addProperty("remain_limit_type", "2");
        TkCzrwActivity x = open(5, TuikRwActivity.class, TkCzrwActivity.class);
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(x.getPackageManager()).installPackage(taobao);
        x.findViewById(R.id.open).performClick();
        assertEquals(f(5, "command"), clip());
        assertEquals("taobao://taobao.com", shadowOf(x).getNextStartedActivity().getDataString());
        type(x, R.id.daan, "红色");
        x.findViewById(R.id.yz).performClick();
        mark(x, R.id.yz_img, R.mipmap.gou);
        type(x, R.id.wwqc, "小婷");
        type(x, R.id.zfje, "45.90");
        type(x, R.id.ddbh, "3055");
        shot(x, R.id.zfb_img, false);
        submit(x, 5, PaytaskUnfinishedActivity.class);
        assertTrue(backend.hits.contains("TaskOrder4/ok_info1"));
        assertEquals("红色 45.90 3055 小婷", String.join(" ", f(5, "store_answer"), f(5, "user_pay_number"), f(5, "taobao_sn"), f(5, "chat_name")));
        assertEquals("http://api.example/uploads/1.jpg", order(5).getAsJsonArray("pay_img").get(0).getAsString());
    }

    @Test
    public void pcBrowseTaskMovesToConfirm() throws Exception {
        DnLlCzrwActivity x = open(42, DnLlrwxqActivity.class, DnLlCzrwActivity.class);
        assertEquals(View.GONE, x.findViewById(R.id.ll_dp).getVisibility());   // is_collect_shop "0"
        paste(x, R.id.gjc_zt_img, goods(42));
        mark(x, R.id.gjc_img_img, R.mipmap.gou);
        paste(x, R.id.ztmbsp, goods(42));
        mark(x, R.id.hd_img, R.mipmap.gou);
        shot(x, R.id.ssjg_img, false);
        shot(x, R.id.sc_img, false);
        shot(x, R.id.gwc_img, false);
        // Browse tasks submit without the shop check dialog and return to the flow task list.
        x.findViewById(R.id.tjrw).performClick();
        waitFor(x::isFinishing);
        next(x, FlowtaskUnfinishedActivity.class);
        assertEquals("2", f(42, "is_status"));
        assertEquals("http://api.example/uploads/1.jpg http://api.example/uploads/2.jpg http://api.example/uploads/3.jpg " + goods(42),
                String.join(" ", f(42, "search_entry"), f(42, "collection_img1"), f(42, "collection_img2"), f(42, "goods_sharing")));
        assertEquals(goods(42), f(42, "keyword_links"));
    }

    @Test
    public void mobileBrowseTaskNeedsItsCollectScreenshots() throws Exception {
        DnLlCzrwActivity x = open(41, LlrwxqActivity.class, DnLlCzrwActivity.class);
        x.findViewById(R.id.tjrw).performClick();
        // The checks run in order: the collect screenshot first, then the cart screenshot. The
        // order stays at "1" while either is missing.
        waitForToast("请上传收藏商品截图");
        shot(x, R.id.sc_img, false);
        x.findViewById(R.id.tjrw).performClick();
        waitForToast("请上传加购物车截图");
        assertEquals("1", f(41, "is_status"));
    }

    @Test
    public void examplesOpenFromTheOperateScreen() {
        CzrwActivity x = open(1, RenwxqActivity.class, CzrwActivity.class);
        x.findViewById(R.id.ll_compare).performClick();
        waitForText(next(x, CkslActivity.class), "货比示例");
        x.findViewById(R.id.ll_daan).performClick();
        // Both example buttons open CkslActivity, told apart only by the title text shown.
        waitForText(next(x, CkslActivity.class), "找答案示例");
    }
}
