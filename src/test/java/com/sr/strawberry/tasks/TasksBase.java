package com.sr.strawberry.tasks;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.sr.strawberry.AppTestBase;
import com.sr.strawberry.MainActivity;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Already.PaytaskUnfinishedActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Ways through the my-tasks tab shared by its tests. */
abstract class TasksBase extends AppTestBase {
    /** 我的任务 page → one of its six entries. */
    protected <T extends Activity> T open(int entry, Class<T> type) {
        MainActivity main = login();
        main.findViewById(entry).performClick();
        return next(main, type);
    }

    /** The list of a screen or a tab page once it holds n rows. */
    protected ListView rows(View in, int n) {
        ListView lv = in.findViewById(R.id.listView);
        waitFor(() -> lv.getCount() == n);
        return lv;
    }

    /** Row i's views, with its 详情 clicked when asked. */
    protected View row(ListView lv, int i, boolean open) {
        View v = lv.getAdapter().getView(i, null, lv);
        if (open) v.findViewById(R.id.xq).performClick();
        return v;
    }

    /** Page k of a tabbed screen, shown. */
    protected View tab(Activity a, int k) {
        ViewPager p = a.findViewById(R.id.tab_viewpager);
        p.setCurrentItem(k);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) p.getAdapter()).getItem(k).getView();
    }

    protected void opens(Activity from, Class<?> type, String id, String tasktype) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        assertEquals(id, i.getStringExtra("id"));
        assertEquals(tasktype, i.getStringExtra("tasktype"));
    }

    /** 垫付任务 未完成 → tab k (n rows) → row i's detail screen, loaded (showing text). */
    protected <T extends Activity> T inProgress(int k, int n, int i, Class<T> type, String text) {
        PaytaskUnfinishedActivity a = open(R.id.lin_paytask_unfinished, PaytaskUnfinishedActivity.class);
        row(rows(tab(a, k), n), i, true);
        T d = next(a, type);
        waitForText(d, text);
        return d;
    }

    protected JsonObject order(int id) { return backend.store.byId("orders", id); }
}
