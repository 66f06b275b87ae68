package com.sr.strawberry;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** Runs the app under Robolectric against the backend replacement (stubs/server), one fresh backend a test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        // FileProvider keeps the storage roots of the first test that used it: each test has other folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Lets the main looper run until the condition holds (network replies arrive on other threads). */
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (condition.call()) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Waits until the backend has answered the route and the app has had time to handle the reply. */
    protected void waitForReply(String route) {
        waitFor(() -> backend.hits.contains(route));
        int[] ticks = {0};
        waitFor(() -> ++ticks[0] > 15);
    }

    /** Waits until some view of the activity shows the text. */
    protected void waitForText(Activity a, String text) {
        waitFor(() -> findText(a.getWindow().getDecorView(), text) != null);
    }

    protected static TextView findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits until the latest dialog shows the text, and returns that dialog. */
    protected android.app.Dialog waitForDialog(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until the latest toast says the text. */
    protected void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs the seeded user in through the launcher screen and returns the MainActivity it opens. */
    protected MainActivity login() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.phone)).setText("13800000000");
        ((TextView) a.findViewById(R.id.pwd)).setText("123456");
        a.findViewById(R.id.login).performClick();
        waitFor(a::isFinishing);
        return next(a, MainActivity.class);
    }

    /** The activity that the given one started next, built and resumed. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", i);
        if (!type.getName().equals(i.getComponent().getClassName())) fail("started " + i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }
}
