/*
 * Helpers that log in through AppTestBase and click through to each my-tasks list or detail, and
 * that check which screen a click starts, so the tests share one route into each screen.
 */
package com.sr.strawberry.tasks;

import android.app.Activity;
import android.content.Intent;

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

    protected void opens(Activity from, Class<?> type, String id, String tasktype) {
        // getNextStartedActivity removes the intent it returns, so each call checks one start;
        // when no start is left it gives null and the next line throws.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        assertEquals(id, i.getStringExtra("id"));
        // A null tasktype checks that the extra is absent, since getStringExtra gives null for a
        // missing key.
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
}
