/*
 * Runs login, registration and the main screen against the test backend. Login and registration go
 * through real screen clicks and then follow the next started activity. A new account has to be
 * able to log in straight away. The main screen's bottom menu has to drive the pager, and a double
 * back press has to close the app.
 */
package com.sr.strawberry;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

public class LoginTest extends AppTestBase {
    @Test
    public void seededUserLogsInAndReachesMain() {
        MainActivity main = login();
        // The success alert is read from the latest dialog's decor view, because the text is in a
        // dialog and not in the activity's own layout.
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "登录成功"));
        // After login the key under "key" in the "login_key" preferences must be non-empty and
        // must differ from the literal checked on the next line.
        String key = BaseApplication.getContext().getSharedPreferences("login_key", Context.MODE_PRIVATE).getString("key", "");
        assertFalse(key.isEmpty());
        assertNotEquals("test-key-10012", key);
        ViewPager pager = main.findViewById(R.id.vp_home_pager);
        // Five pages, one for each of the five bottom-menu items used in the menu test below.
        assertEquals(5, pager.getAdapter().getCount());
    }

    @Test
    public void wrongPasswordShowsTheServersAlertAndStays() {
        LoginActivity a = tryLogin("13800000000", "bad");
        waitForDialog("账号或密码错误");
        assertFalse(a.isFinishing());
    }

    @Test
    public void newPhoneRegistersAndCanLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, R.id.phone, "13900000001");
        type(reg, R.id.pwd, "abc123");
        type(reg, R.id.repwd, "abc123");
        reg.findViewById(R.id.zc).performClick();
        // The registration screen finishing is the only sign of success that this test waits for
        // before logging in with the new phone.
        waitFor(reg::isFinishing);
        LoginActivity again = tryLogin("13900000001", "abc123");
        waitFor(again::isFinishing);
        next(again, MainActivity.class);
    }

    @Test
    public void bottomMenuSwitchesPagesAndBackTwiceLeaves() {
        MainActivity main = login();
        BottomNavigationView nav = main.findViewById(R.id.bv_home_navigation);
        ViewPager pager = main.findViewById(R.id.vp_home_pager);
        int[] items = {R.id.home_TaskHall, R.id.home_Already, R.id.home_ss, R.id.home_xx, R.id.home_me};
        // Walking from the last item to the first means each selection moves the pager away from
        // the page just checked, so index 0 is asserted only after the pager has left it.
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
