/*
 * Exercises the newbie binding checklist and the account-binding screens against the store. It
 * covers the ID card form with a photo that is taken and cropped, the view of a rejected card, the
 * bank card and QQ forms, and the reward paid once every binding is done. Tests seed state
 * straight into backend.store or the user object with idCard() and user().addProperty. They then
 * resume an already open activity so it reloads and shows the change. Each result is checked both
 * on screen and in the stored rows.
 */
package com.sr.strawberry.newbie;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sr.strawberry.MainActivity;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Me.MeIdcardActivity;
import com.sr.strawberry.activitys.Me.MeZhbdActivity;
import com.sr.strawberry.activitys.Me.NewTeachXqActivity;
import com.sr.strawberry.activitys.TaskHall.BangdRenwuActivity;
import com.sr.strawberry.activitys.TaskHall.QqActivity;
import com.sr.strawberry.activitys.TaskHall.ShenfzActivity;
import com.sr.strawberry.activitys.TaskHall.YinhangkActivity;
import com.sr.strawberry.activitys.TaskHall.ZhbdActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class NewbieBindingTest extends NewbieTestBase {
    /**
     * Puts an approved ID card on file, opens the bank form from the bindings screen and waits
     * until the seeded card number fills the field, so later edits start from the saved data.
     */
    private YinhangkActivity bankForm() {
        idCard(1);
        MeZhbdActivity z = bindings(login());
        z.findViewById(R.id.layout_bind_bank).performClick();
        YinhangkActivity y = next(z, YinhangkActivity.class);
        waitFor(() -> text(y, R.id.kahao).equals("6222020000001234"));
        return y;
    }

    @Test
    public void checklistWaitsForTheIdCardAndPaysTheRewardOnce() {
        com.sr.strawberry.activitys.TaskHall.XinsRenwActivity xr = progress(login());
        xr.findViewById(R.id.xsbd).performClick();
        BangdRenwuActivity c = next(xr, BangdRenwuActivity.class);
        // The ID card row reads 未绑定 because no card is on file yet.
        waitFor(() -> text(c, R.id.sfz).equals("未绑定"));
        assertEquals("已绑定", text(c, R.id.yhk));          // the seeded card
        assertEquals("未绑定", text(c, R.id.qqh));
        // The reward button stays disabled while any binding is missing.
        assertFalse(c.findViewById(R.id.lqjl).isEnabled());
        c.findViewById(R.id.ll_qqh).performClick();
        // QQ binding is refused before the ID card is approved, so a toast appears instead of a
        // form.
        waitForToast("请先完成身份证审核");
        idCard(1);
        user().addProperty("qq", "12345678");
        // Resuming makes the checklist reload and pick up the approved card and the QQ number
        // added directly to the user.
        resume(c);
        waitFor(() -> c.findViewById(R.id.lqjl).isEnabled());
        assertEquals("已绑定", text(c, R.id.sfz));
        c.findViewById(R.id.lqjl).performClick();
        waitForToast("领取成功，5.00元已存入佣金");
        // The reward adds 5.00 to the commission, so 17.5 after the claim means 12.5 before it.
        assertEquals(17.5, Store.d(user(), "yj_money"), 0.001);
        // Once claimed, the button turns grey and newbie_binding is set to 1.
        assertEquals(0xffcbcccf, ((TextView) c.findViewById(R.id.lqjl)).getCurrentTextColor());
        assertEquals(1, Store.i(user(), "newbie_binding"));
        // A second click is rejected, so the reward is paid only once.
        c.findViewById(R.id.lqjl).performClick();
        waitForToast("您已领取过新手奖励");
    }

    @Test
    public void idCardWithCroppedPhotoIsSavedAndApproved() throws Exception {
        MeZhbdActivity z = bindings(login());
        z.findViewById(R.id.layout_idcard).performClick();
        ShenfzActivity s = next(z, ShenfzActivity.class);
        s.findViewById(R.id.ck).performClick();             // the tutorial on ID photos
        Intent teach = shadowOf(s).getNextStartedActivity();
        // Joining the class name and the id extra into one string checks that the tutorial opens
        // with id 1 in a single assertion.
        assertEquals(NewTeachXqActivity.class.getName() + " 1", teach.getComponent().getClassName() + " " + teach.getStringExtra("id"));
        s.findViewById(R.id.img).performClick();
        ShadowActivity sh = shadowOf(s);
        // Answering the camera request with OK makes the form start the uCrop crop activity, which
        // is the next result request.
        sh.receiveResult(sh.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);   // the camera took it
        Intent crop = sh.getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        Uri out = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");         // uCrop writes the cropped photo
        // Writes a small file at the crop output path so the upload that follows has something to
        // send.
        Files.write(new File(out.getPath()).toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // Returning the crop result with the output URI starts the upload.
        sh.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", out));
        waitForToast("上传成功");
        type(s, R.id.name, "张小莓");
        type(s, R.id.number, "11010119900101123X");
        s.findViewById(R.id.baocun).performClick();
        waitFor(s::isFinishing);
        waitForToast("提交成功，身份证审核通过");
        JsonObject card = backend.store.find("idcards", "user_id", "10012");
        assertEquals(1, Store.i(card, "status"));
        // The card's img must equal the url of the first uploaded file, which ties the saved card
        // to the photo just sent.
        assertEquals(Store.s(backend.store.table("uploads").get(0), "url"), Store.s(card, "img"));
        assertEquals("张小莓", Store.s(user(), "real_name"));
        // Resuming the bindings screen reloads it, so its ID card row changes to bound.
        resume(z);
        waitFor(() -> text(z, R.id.tv_detail_idcard).equals("已绑定"));
    }

    @Test
    public void rejectedIdCardShowsTheReasonAndReuploadReopensTheForm() {
        // Status 2 stores a rejected card with a reason, and the detail screen shows that reason
        // after its label.
        idCard(2);
        MeZhbdActivity z = bindings(login());
        assertEquals("审核未通过", text(z, R.id.tv_detail_idcard));
        z.findViewById(R.id.layout_idcard).performClick();
        MeIdcardActivity m = next(z, MeIdcardActivity.class);
        waitForText(m, "审核未通过原因: 身份证号码应为18位");
        assertEquals("审核未通过", text(m, R.id.shzt));
        assertEquals("张小莓", text(m, R.id.name));
        // The re-upload button leads back to the ID card form.
        m.findViewById(R.id.cxsr).performClick();
        next(m, ShenfzActivity.class);
    }

    @Test
    public void bankCardBindsWithThePickedBankAndCity() {
        YinhangkActivity y = bankForm();
        assertEquals("张小莓", text(y, R.id.name));
        y.findViewById(R.id.spinner).performClick();
        // Picks index 5, the sixth entry of the bank popup; the final assertion expects it to be
        // saved as bank_name.
        shadowOf(y.getApplication()).getLatestListPopupWindow().performItemClick(5);
        // The picked region fills one text field, while the province and the city are stored in
        // separate fields.
        pickRegion(y.findViewById(R.id.xuanze));
        assertEquals("广东省广州市天河区", text(y, R.id.xuanze));
        type(y, R.id.kahao, "6214830000111122");
        type(y, R.id.khmc, "天河支行");
        y.findViewById(R.id.tj).performClick();
        waitForToast("银行卡绑定成功");
        waitFor(y::isFinishing);
        JsonObject u = user();
        // Joining the five stored fields checks bank, card, province, city and branch in one
        // assertion.
        assertEquals("招商银行 6214830000111122 广东省 广州市 天河支行", Store.s(u, "bank_name") + " " + Store.s(u, "bank_card")
                + " " + Store.s(u, "bank_province") + " " + Store.s(u, "bank_city") + " " + Store.s(u, "bank_branch"));
    }

    @Test
    public void bankCardWithoutACityPickedAsksForOneAndKeepsTheSavedBank() {
        user().addProperty("bank_name", "中国建设银行");
        YinhangkActivity y = bankForm();
        assertEquals("北京市北京市", text(y, R.id.xuanze));   // the saved city sets no picker indexes
        type(y, R.id.kahao, "6214830000111122");
        y.findViewById(R.id.tj).performClick();
        // Submitting with no picker choice is refused: the form stays open and the stored card
        // number is unchanged.
        waitForToast("请选择开户行所在城市");
        assertFalse(y.isFinishing());
        assertEquals("6222020000001234", Store.s(user(), "bank_card"));
        // Once a region is picked the submit succeeds, and the bank name set before the form
        // opened is kept.
        pickRegion(y.findViewById(R.id.xuanze));
        y.findViewById(R.id.tj).performClick();
        waitFor(y::isFinishing);
        assertEquals("中国建设银行 6214830000111122", Store.s(user(), "bank_name") + " " + Store.s(user(), "bank_card"));
    }

    @Test
    public void qqBindsOnceTheNumberIsValid() {
        idCard(1);
        MeZhbdActivity z = bindings(login());
        z.findViewById(R.id.layout_qq).performClick();
        QqActivity q = next(z, QqActivity.class);
        // A number containing letters is rejected with a toast; the digits-only number then binds.
        type(q, R.id.qqhao, "12ab");
        q.findViewById(R.id.tj).performClick();
        waitForToast("请输入正确的QQ号");
        type(q, R.id.qqhao, "12345678");
        q.findViewById(R.id.tj).performClick();
        waitForToast("QQ绑定成功");
        waitFor(q::isFinishing);
        assertEquals("12345678", Store.s(user(), "qq"));
    }

    @Test
    public void everyBindingShowsOnBothOverviews() {
        idCard(1);
        user().addProperty("qq", "12345678");
        // Clearing tb_accounts leaves that binding unbound, while the ID card, bank card and QQ
        // all show as bound.
        backend.store.table("tb_accounts").clear();
        MainActivity main = login();
        com.sr.strawberry.activitys.TaskHall.XinsRenwActivity xr = progress(main);
        xr.findViewById(R.id.xsbd).performClick();
        BangdRenwuActivity c = next(xr, BangdRenwuActivity.class);
        waitFor(() -> text(c, R.id.zhbd).equals("未绑定"));
        c.findViewById(R.id.ll_zhbd).performClick();
        ZhbdActivity z = next(c, ZhbdActivity.class);
        waitFor(() -> text(z, R.id.tv_detail_jd).equals("未开放"));
        // One joined string checks the four binding states, then the bank name, the holder and the
        // card number, in that order.
        assertEquals("已绑定 已绑定 已绑定 未绑定 中国工商银行 张小莓 6222020000001234", text(z, R.id.tv_idcardtag) + " "
                + text(z, R.id.tv_banktag) + " " + text(z, R.id.tv_detail_qq) + " " + text(z, R.id.tv_detail_tb) + " "
                + text(z, R.id.tv_bank_bankname) + " " + text(z, R.id.tv_bank_account));
        z.findViewById(R.id.layout_jd).performClick();
        // The layout_jd row only shows a not-yet-developed toast.
        waitForToast("功能暂未开发");
        MeZhbdActivity me = bindings(main);
        assertEquals("已绑定 12345678", text(me, R.id.tv_detail_idcard) + " " + text(me, R.id.tv_qq));
        me.findViewById(R.id.layout_qq).performClick();
        // The QQ row passes the bound number to the next screen as the qq extra.
        assertEquals("12345678", shadowOf(me).getNextStartedActivity().getStringExtra("qq"));
        me.findViewById(R.id.layout_idcard).performClick();
        // With a card on file, the ID card row opens the card detail screen rather than the form.
        next(me, MeIdcardActivity.class);
    }
}
