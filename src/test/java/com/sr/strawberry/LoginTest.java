package com.sr.strawberry;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestBase {
    @Test
    public void applicationStartsWithItsConfiguration() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertEquals(RuntimeEnvironment.getApplication(), BaseApplication.getContext());
    }

    @Test
    public void seededUserLogsInAndReachesMain() {
        MainActivity main = login();
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "登录成功"));
        String key = BaseApplication.getContext().getSharedPreferences("login_key", Context.MODE_PRIVATE).getString("key", "");
        assertFalse(key.isEmpty());
        assertNotEquals("test-key-10012", key);
        ViewPager pager = main.findViewById(R.id.vp_home_pager);
        assertEquals(5, pager.getAdapter().getCount());
    }

    @Test
    public void wrongPasswordShowsTheServersAlertAndStays() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.phone)).setText("13800000000");
        ((TextView) a.findViewById(R.id.pwd)).setText("bad");
        a.findViewById(R.id.login).performClick();
        waitForDialog("账号或密码错误");
        assertFalse(a.isFinishing());
    }

    @Test
    public void newPhoneRegistersAndCanLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        RegisterActivity reg = next(login, RegisterActivity.class);
        ((TextView) reg.findViewById(R.id.phone)).setText("13900000001");
        ((TextView) reg.findViewById(R.id.pwd)).setText("abc123");
        ((TextView) reg.findViewById(R.id.repwd)).setText("abc123");
        reg.findViewById(R.id.zc).performClick();
        waitFor(reg::isFinishing);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) again.findViewById(R.id.phone)).setText("13900000001");
        ((TextView) again.findViewById(R.id.pwd)).setText("abc123");
        again.findViewById(R.id.login).performClick();
        waitFor(again::isFinishing);
        next(again, MainActivity.class);
    }

    @Test
    public void bottomMenuSwitchesPagesAndBackTwiceLeaves() {
        MainActivity main = login();
        BottomNavigationView nav = main.findViewById(R.id.bv_home_navigation);
        ViewPager pager = main.findViewById(R.id.vp_home_pager);
        int[] items = {R.id.home_TaskHall, R.id.home_Already, R.id.home_ss, R.id.home_xx, R.id.home_me};
        for (int i = items.length - 1; i >= 0; i--) {
            nav.setSelectedItemId(items[i]);
            assertEquals(i, pager.getCurrentItem());
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // the clock of a fresh JVM starts near 0
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        waitFor(main::isFinishing);
    }
}
