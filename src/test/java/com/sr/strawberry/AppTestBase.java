/*
 * Base for Robolectric tests that drive the real activities against a fresh backend in each test.
 * Network replies come back on other threads, so the helpers pump the main looper until a
 * condition holds. They then settle until neither OkGo's client nor RestClient's shared client has
 * calls in flight. On top of that sit helpers to log in, follow started activities, find views by
 * text, read lists and tabs, and answer picker, camera and crop activities with files the test
 * writes.
 */
package com.sr.strawberry;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.sr.strawberry.net.RestClient;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** Runs the app under Robolectric against the backend replacement (stubs/server), one fresh backend a test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * startBackend replaces it in every test; its store also serves as the lock around every
     * condition check.
     */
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
        // The 20 s deadline is wall-clock time, while each round moves the main looper's clock
        // ahead by 100 ms. The 20 ms sleep gives the backend and okhttp threads time to run.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                synchronized (backend.store) {             // the backend's threads change it under this lock
                    if (condition.call()) return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition, or an interrupt, fails the test at once instead of
            // being retried.
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Waits until the backend has answered the route and the app has handled the reply. */
    protected void waitForReply(String route) {
        // Returns once hits contains the route; settle then drains any calls still running, so the
        // app has handled the reply.
        waitFor(() -> backend.hits.contains(route));
        settle();
    }

    /** Waits until some view of the activity shows the text, and the replies still on their way are handled. */
    protected void waitForText(Activity a, String text) {
        waitFor(() -> findText(a.getWindow().getDecorView(), text) != null);
        settle();
    }

    /** Waits until no request of the app is in flight and their replies are handled (a late reply would undo what a test does next). */
    protected void settle() {
        // Repeats because handling a reply on the main looper can start further requests. It ends
        // only when idling leaves nothing in flight.
        do {
            waitFor(() -> inFlight() == 0);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        } while (inFlight() > 0);
    }

    /**
     * Counts running and queued calls on both clients. RestClient's field is read by name, so
     * renaming sClient breaks every wait. The field is null until the first RestClient request and
     * is then skipped.
     */
    private static int inFlight() {
        try {
            Field rest = RestClient.class.getDeclaredField("sClient");
            rest.setAccessible(true);
            int n = 0;
            for (OkHttpClient c : new OkHttpClient[] {OkGo.getInstance().getOkHttpClient(), (OkHttpClient) rest.get(null)})
                if (c != null) n += c.dispatcher().runningCallsCount() + c.dispatcher().queuedCallsCount();
            return n;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A depth-first search for the first TextView whose text contains the given text. Buttons are
     * TextViews, so it finds them too.
     */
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
        // Only the latest dialog is checked, so an older dialog that is still open never matches.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until the latest toast says the text. */
    protected void waitForToast(String text) {
        // Needs an exact match with the latest toast, unlike the substring test findText uses.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A fresh launcher screen with the phone and password typed in and 登录 tapped. */
    protected LoginActivity tryLogin(String phone, String pwd) {
        // Returns without waiting for the login reply; callers wait for whatever outcome they
        // expect.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.phone, phone);
        type(a, R.id.pwd, pwd);
        a.findViewById(R.id.login).performClick();
        return a;
    }

    /** Logs the seeded user in through the launcher screen and returns the MainActivity it opens. */
    protected MainActivity login() {
        LoginActivity a = tryLogin("13800000000", "123456");
        // A login counts as successful once the login screen finishes; next then checks that it
        // started MainActivity.
        waitFor(a::isFinishing);
        return next(a, MainActivity.class);
    }

    /** The activity that the given one started next, built and resumed. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the oldest started intent not yet consumed, so each started activity is fetched
        // once. Any other target class fails the test.
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", i);
        if (!type.getName().equals(i.getComponent().getClassName())) fail("started " + i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** The seeded user's row and an order's row in the backend. */
    protected JsonObject user() { return backend.store.byId("user", 10012); }

    protected JsonObject order(int id) { return backend.store.byId("orders", id); }

    protected static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    protected static void type(Activity a, int id, String text) { ((TextView) a.findViewById(id)).setText(text); }

    protected static void resume(Activity a) {
        // Calls onResume through the instrumentation without a pause first, so the code in
        // onResume runs again.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
    }

    protected static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Fails with NullPointerException when nothing has been copied, because then there is no
        // primary clip.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Page k of a tabbed screen, shown. */
    protected View tab(Activity a, int k) {
        ViewPager p = a.findViewById(R.id.tab_viewpager);
        p.setCurrentItem(k);
        // Idling lets the pager attach the page's fragment. The returned view is non-null only if
        // getItem(k) gives back that attached fragment.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) p.getAdapter()).getItem(k).getView();
    }

    /** The list of a screen or a tab page once it holds n rows. */
    protected ListView rows(View in, int n) {
        ListView lv = in.findViewById(R.id.listView);
        // Waits for the exact count, so a list that grows past n times out.
        waitFor(() -> lv.getCount() == n);
        return lv;
    }

    /** Row i's views, with its 详情 clicked when asked. */
    protected static View row(ListView lv, int i, boolean open) {
        // Builds a fresh row view with no convertView instead of using the one on screen. Its
        // listeners are the ones convert set for row i.
        View v = lv.getAdapter().getView(i, null, lv);
        if (open) v.findViewById(R.id.xq).performClick();
        return v;
    }

    /** Picks region 1/0/2 (广东省 广州市 天河区) in the AreaPickerView the view opens. */
    protected static void pickRegion(View opener) {
        opener.performClick();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Depends on the picker dialog's layout: the content view's first child holds, at index 1,
        // a group whose first three children are the three level lists.
        ViewGroup cols = (ViewGroup) ((ViewGroup) ((ViewGroup) root.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // performItemClick with a null view only passes the position to each list's item listener.
        for (int level = 0, pick[] = {1, 0, 2}; level < 3; level++) ((ListView) cols.getChildAt(level)).performItemClick(null, pick[level], 0);
    }

    /** Taps an image slot, answers the photo_choose_dialog's gallery or camera with a written image; waits for its upload. */
    protected void shot(Activity a, int slot, boolean camera) throws Exception {
        a.findViewById(slot).performClick();
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.photo_camre : R.id.image_depot).performClick();
        ShadowActivity sa = Shadows.shadowOf(a);
        Intent i = sa.getNextStartedActivityForResult().intent;
        // The count is taken before the result is delivered, so the wait below needs exactly one
        // new upload row.
        int n = backend.store.table("uploads").size() + 1;
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        if (camera) {
            Uri out = i.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);    // a FileProvider name in external storage
            // Written under the external storage root with the Uri's last segment as its name,
            // before the result is delivered, so the file exists when the activity handles it.
            Files.write(new File(android.os.Environment.getExternalStorageDirectory(), out.getLastPathSegment()).toPath(), jpeg);
            sa.receiveResult(i, Activity.RESULT_OK, null);
        } else {
            File f = File.createTempFile("shot", ".jpg", a.getCacheDir());
            Files.write(f.toPath(), jpeg);
            sa.receiveResult(i, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        }
        waitFor(() -> backend.store.table("uploads").size() == n);
        settle();
    }

    /** Answers the gallery the activity opened with a written picture and hands back uCrop's crop of it. */
    protected void pickAndCrop(Activity a) throws Exception {
        File f = new File(a.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A real 40×40 PNG, so the crop screen can decode it.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity s = Shadows.shadowOf(a);
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Handling the gallery result starts uCrop. Its intent is taken here and run as a real
        // activity.
        Intent crop = s.getNextStartedActivity();
        UCropActivity c = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The finish control is found by its visible text 完成. The crop's result code and intent
        // are then fed back to the activity.
        findText(c.getWindow().getDecorView(), "完成").performClick();
        s.receiveResult(crop, Shadows.shadowOf(c).getResultCode(), Shadows.shadowOf(c).getResultIntent());
    }
}
