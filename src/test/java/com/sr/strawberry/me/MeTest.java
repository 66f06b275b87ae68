/*
 * Covers the 我的 tab and the screens it leads to: profile, avatar upload, logout, password and
 * user-name changes, level log and version. A few screens are instead built directly with
 * Robolectric. Most tests start from me(), which waits for the level text so profile data is
 * present, then follow screens with next and check toasts, dialogs and the values the backend
 * stored. Codes sent by SMS are read back from the backend's sms_code table by code(purpose).
 * backend.hits records which request paths reached the backend, which is how tests prove a request
 * was or was not made.
 */
package com.sr.strawberry.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sr.strawberry.AppTestBase;
import com.sr.strawberry.ForgetActivity;
import com.sr.strawberry.LoginActivity;
import com.sr.strawberry.MainActivity;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Me.DonerateActivity;
import com.sr.strawberry.activitys.Me.NewYhmActivity;
import com.sr.strawberry.activitys.Me.PwdxgActivity;
import com.sr.strawberry.activitys.Me.SettingActivity;
import com.sr.strawberry.activitys.Me.VersionActivity;
import com.sr.strawberry.activitys.Me.YhdjActivity;
import com.sr.strawberry.activitys.Me.YhgzActivity;
import com.sr.strawberry.activitys.Me.YhmXgActivity;
import com.sr.strawberry.bean.wode.YhdjRes;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTestBase {
    /** Logs in and opens the 我的 page once the profile has loaded. */
    private MainActivity me() {
        MainActivity main = login();
        ((BottomNavigationView) main.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.home_me);
        // Profile fields are asserted right after this returns, so waiting for the level text
        // makes sure the profile has loaded first.
        waitForText(main, "L2会员");
        return main;
    }

    private String code(String purpose) {
        // Returns the code of the first sms_code row whose purpose matches, or null when none
        // exists yet, so callers can poll it with waitFor until a send has been handled.
        for (JsonObject c : backend.store.table("sms_code")) if (purpose.equals(Store.s(c, "purpose"))) return Store.s(c, "code");
        return null;
    }

    @Test
    public void profileShowsTheUserAndStoresTheRate() {
        MainActivity main = me();
        assertEquals("13800000000", text(main, R.id.tv_username));
        assertEquals("ID:10012", text(main, R.id.tv_userid));
        assertEquals("96%", text(main, R.id.tv_donerate));
        // The rate is also written to the cdy_wcl preferences under wcl, and
        // completionRateScreenShowsTheStoredRate expects the same 96% on its own screen.
        assertEquals("96%", main.getSharedPreferences("cdy_wcl", Context.MODE_PRIVATE).getString("wcl", ""));
    }

    @Test
    public void unknownKeyOnTheProfileLogsOut() {
        MainActivity main = login();
        // The key is changed before the tab is selected, so the profile request is the one that
        // meets the foreign session.
        user().addProperty("key", "signed-in-elsewhere");
        ((BottomNavigationView) main.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.home_me);
        waitForDialog("您的账号在其他设备登录");
        waitFor(main::isFinishing);
        next(main, LoginActivity.class);
    }

    @Test
    public void avatarFromTheGalleryIsCroppedUploadedAndSaved() throws Exception {
        MainActivity main = me();
        ImageView avatar = main.findViewById(R.id.iv_avatar);
        // The drawable object is kept so a new preview can be detected by identity, before any
        // upload has finished.
        Object before = avatar.getDrawable();
        avatar.performClick();
        Dialog d = waitForDialog("从相册选择");
        d.findViewById(R.id.xiangce).performClick();
        // Choosing the album must start a for-result request whose action is ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, shadowOf(main).peekNextStartedActivityForResult().intent.getAction());
        pickAndCrop(main);
        waitFor(() -> avatar.getDrawable() != before);                    // the preview at once
        // The wait ends only once the stored avatar is non-empty, that is after the save request
        // has been handled.
        waitFor(() -> !Store.s(user(), "avatar").isEmpty());
        String url = Store.s(user(), "avatar");
        assertTrue(url, backend.hits.contains("UserInfo/SaveMyImg"));
        waitFor(() -> backend.hits.contains(url.substring("http://api.example".length()))); // profile loads it
    }

    @Test
    public void failedCropFromTheCameraSaysSo() {
        MainActivity main = me();
        main.findViewById(R.id.iv_avatar).performClick();
        waitForDialog("拍照").findViewById(R.id.photo).performClick();
        ShadowActivity sa = shadowOf(main);
        Intent camera = sa.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Null data means no photo reaches the crop step; the crop intent started next is run in a
        // real UCropActivity, and whatever result it sets is fed back to main.
        sa.receiveResult(camera, Activity.RESULT_OK, null);               // the camera wrote no photo
        Intent crop = sa.getNextStartedActivity();
        UCropActivity c = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        sa.receiveResult(crop, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        waitForToast("图片剪裁失败");
        // No upload request reached the backend after the failed crop.
        assertFalse(backend.hits.contains("/api/upload.php"));
    }

    @Test
    public void avatarDialogShowsAgainWhenTheScreenIsRecreated() {
        login();
        // recreate needs an ActivityController, so a second MainActivity is built through one; the
        // activity from login() is not used further.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) c.get().findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.home_me);
        waitForText(c.get(), "L2会员");
        c.get().findViewById(R.id.iv_avatar).performClick();
        Dialog before = waitForDialog("从相册选择");
        c.recreate();                                                // e.g. the phone is turned
        // Waiting for a different latest dialog proves a new dialog was built after recreation,
        // rather than the old one still being reported.
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        waitForDialog("从相册选择");
    }

    @Test
    public void logoutReturnsToLogin() {
        MainActivity main = me();
        main.findViewById(R.id.rl_tc).performClick();
        // Logout is checked without waiting, because the toast and finish must already have
        // happened within the click.
        assertEquals("已安全退出", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        next(main, LoginActivity.class);
    }

    private PwdxgActivity pwdScreen() {
        MainActivity main = me();
        main.findViewById(R.id.rl_setting).performClick();
        SettingActivity set = next(main, SettingActivity.class);
        set.findViewById(R.id.rl_changepwd).performClick();
        return next(set, PwdxgActivity.class);
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() {
        PwdxgActivity p = pwdScreen();
        type(p, R.id.oldpwd, "123456");
        type(p, R.id.newpwd, "654321");
        type(p, R.id.qr_newpwd, "654321");
        p.findViewById(R.id.baocun).performClick();
        waitForToast("修改成功");
        waitFor(p::isFinishing);
        // Both logins run after the password screen closes: the old password must now be refused
        // and the new one must finish the login screen.
        tryLogin("13800000000", "123456");
        waitForDialog("账号或密码错误");
        LoginActivity a = tryLogin("13800000000", "654321");
        waitFor(a::isFinishing);
    }

    @Test
    public void wrongOldPasswordOrUnequalNewOnesAreRefused() {
        PwdxgActivity p = pwdScreen();
        type(p, R.id.oldpwd, "000000");
        type(p, R.id.newpwd, "654321");
        type(p, R.id.qr_newpwd, "654321");
        p.findViewById(R.id.baocun).performClick();
        waitForToast("原密码错误");
        type(p, R.id.oldpwd, "123456");
        // Only the old password and the confirmation are retyped; newpwd still holds 654321, so
        // 654322 makes the two new entries differ.
        type(p, R.id.qr_newpwd, "654322");
        p.findViewById(R.id.baocun).performClick();
        waitForToast("两次输入的新密码不一致");
        assertFalse(p.isFinishing());
        // Neither refused attempt changed the stored password.
        assertEquals("123456", Store.s(user(), "password"));
    }

    @Test
    public void userNameChangesWithCodesAndTheNewNameLogsIn() {
        MainActivity main = me();
        main.findViewById(R.id.tv_username).performClick();
        YhmXgActivity y = next(main, YhmXgActivity.class);
        assertEquals("13800000000", text(y, R.id.phone));
        TextView send = y.findViewById(R.id.btn_mobile_send);
        send.performClick();
        // The countdown text is set within the click itself, before the request's toast arrives.
        assertEquals("60秒", send.getText().toString());
        waitForToast("验证码已发送");
        // Advancing the main looper 61 seconds runs the 60-second countdown out, so the button
        // must be back to its label and enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());
        // Prefixing the real code for the old number with a letter makes a code that must be
        // refused.
        type(y, R.id.yzm, "x" + code("old"));
        y.findViewById(R.id.xyb).performClick();
        waitForToast("验证码错误");
        type(y, R.id.yzm, code("old"));
        y.findViewById(R.id.xyb).performClick();
        waitFor(y::isFinishing);
        NewYhmActivity n = next(y, NewYhmActivity.class);
        type(n, R.id.new_phone, "13900000002");
        n.findViewById(R.id.btn_mobile_send).performClick();
        // This code is polled because code returns null until the send for the new number has been
        // handled.
        waitFor(() -> code("new") != null);
        type(n, R.id.yzm, code("new"));
        type(n, R.id.pwd, "123456");
        n.findViewById(R.id.tj).performClick();
        waitFor(n::isFinishing);
        assertEquals("13900000002", Store.s(user(), "username"));
        LoginActivity a = tryLogin("13900000002", "123456");
        waitFor(a::isFinishing);
    }

    @Test
    public void levelPointsLogPagesAndRulesShow() {
        MainActivity main = me();
        main.findViewById(R.id.rl_userlevel).performClick();
        YhdjActivity d = next(main, YhdjActivity.class);
        assertEquals("用户等级：L2会员", text(d, R.id.yhdj));
        assertEquals("用户ID：10012", text(d, R.id.yhid));
        ListView log = d.findViewById(R.id.listView);
        // The level log pages like the notices: 10 entries on the first page, then load-more adds
        // 2 for 12, so index 11 is the last entry.
        waitFor(() -> log.getAdapter().getCount() == 10);
        ((RefreshLayout) d.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> log.getAdapter().getCount() == 12);
        assertEquals("完成新手任务", ((YhdjRes.ArrBean.ListBean) log.getAdapter().getItem(11)).getMsg());
        d.findViewById(R.id.guize).performClick();
        YhgzActivity g = next(d, YhgzActivity.class);
        ListView rules = g.findViewById(R.id.listView);
        // The adapter can still be unset before the rules load, so it is null-checked before its 4
        // rows are counted.
        waitFor(() -> rules.getAdapter() != null && rules.getAdapter().getCount() == 4);
    }

    @Test
    public void completionRateScreenShowsTheStoredRate() {
        MainActivity main = me();
        main.findViewById(R.id.rl_donerate).performClick();
        assertEquals("96%", text(next(main, DonerateActivity.class), R.id.tv_donerate));
    }

    @Test
    public void forgottenPasswordCodeCountsDown() {
        // The login screen is built alone, with no login, because the forgotten-password screen is
        // reached before signing in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget).performClick();
        ForgetActivity f = next(login, ForgetActivity.class);
        type(f, R.id.et_mobile, "13800000000");
        TextView send = f.findViewById(R.id.btn_mobile_send);
        send.performClick();
        assertEquals("获取验证码", ShadowToast.getTextOfLatestToast());
        assertEquals("60秒", send.getText().toString());
        // The button is disabled as soon as counting starts.
        assertFalse(send.isEnabled());
    }

    @Test
    public void versionScreenShowsTheVersion() {
        MainActivity main = me();
        main.findViewById(R.id.rl_version).performClick();
        assertEquals("当前版本：1.0", text(next(main, VersionActivity.class), R.id.tv_version_now));
    }

    @Test
    public void emptyFieldsAreRefusedOnTheScreen() {
        // The three screens are built directly, with no login, and each is given one missing
        // field: the confirmation, the new user name and the phone number.
        PwdxgActivity p = Robolectric.buildActivity(PwdxgActivity.class).setup().get();
        type(p, R.id.oldpwd, "123456");
        type(p, R.id.newpwd, "654321");
        p.findViewById(R.id.baocun).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        NewYhmActivity n = Robolectric.buildActivity(NewYhmActivity.class).setup().get();
        TextView send = n.findViewById(R.id.btn_mobile_send);
        send.performClick();
        assertEquals("请输入新的用户名", ShadowToast.getTextOfLatestToast());
        // The send button keeps its label, so no countdown was started.
        assertEquals("获取验证码", send.getText().toString());
        ForgetActivity f = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        send = f.findViewById(R.id.btn_mobile_send);
        send.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());
        // hits is still empty, so none of the three refusals sent a request.
        assertTrue(backend.hits.isEmpty());
    }
}
