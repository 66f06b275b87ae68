package com.sr.strawberry.newbie;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sr.strawberry.AppTestBase;
import com.sr.strawberry.MainActivity;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Me.MeZhbdActivity;
import com.sr.strawberry.activitys.TaskHall.XinsRenwActivity;

import backend.Backend;

/** Shared steps of the newbie-task tests. */
abstract class NewbieTestBase extends AppTestBase {
    JsonObject user() { return backend.store.byId("user", 10012); }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static void resume(Activity a) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
    }

    /** An approved ID card on file (as NewbieTask/idcard_type's review leaves it). */
    void approvedIdCard() {
        backend.store.insert("idcards", Backend.obj("user_id", "10012", "name", "张小莓", "card", "110101199001011234",
                "img", "", "status", 1, "msg", ""));
    }

    /** 首页 新手任务 → XinsRenwActivity, loaded. */
    XinsRenwActivity progress(MainActivity main) {
        main.findViewById(R.id.xsrw).performClick();
        XinsRenwActivity xr = next(main, XinsRenwActivity.class);
        waitFor(() -> text(xr, R.id.bd_wc).endsWith("完成"));
        return xr;
    }

    /** 我的 → 账号绑定, loaded. */
    MeZhbdActivity bindings(MainActivity main) {
        main.findViewById(R.id.rl_binding).performClick();
        MeZhbdActivity z = next(main, MeZhbdActivity.class);
        waitFor(() -> text(z, R.id.tv_detail_jd).equals("未开放"));
        return z;
    }
}
