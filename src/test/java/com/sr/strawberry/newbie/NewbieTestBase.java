/*
 * Shared steps for the newbie-task tests: seeding an ID card and opening the two screens those
 * tests start from, with each opener waiting until its screen's data has loaded.
 */
package com.sr.strawberry.newbie;

import com.sr.strawberry.AppTestBase;
import com.sr.strawberry.MainActivity;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Me.MeZhbdActivity;
import com.sr.strawberry.activitys.TaskHall.XinsRenwActivity;

import backend.Backend;

/** Shared steps of the newbie-task tests. */
abstract class NewbieTestBase extends AppTestBase {
    /** An ID card on file, approved (1) or rejected (2), as NewbieTask/idcard_type's review leaves it. */
    void idCard(int status) {
        // Status 1 stores an 18-character number and no message; any other status stores a short
        // number and the rejection reason that the detail screen shows.
        backend.store.insert("idcards", Backend.obj("user_id", "10012", "name", "张小莓", "card",
                status == 1 ? "110101199001011234" : "12345678901", "img", "", "status", status, "msg", status == 1 ? "" : "身份证号码应为18位"));
    }

    /** 首页 新手任务 → XinsRenwActivity, loaded. */
    XinsRenwActivity progress(MainActivity main) {
        main.findViewById(R.id.xsrw).performClick();
        XinsRenwActivity xr = next(main, XinsRenwActivity.class);
        // Both 已完成 and 未完成 end in 完成, so this waits for the load and not for any particular state.
        waitFor(() -> text(xr, R.id.bd_wc).endsWith("完成"));
        return xr;
    }

    /** 我的 → 账号绑定, loaded. */
    MeZhbdActivity bindings(MainActivity main) {
        main.findViewById(R.id.rl_binding).performClick();
        MeZhbdActivity z = next(main, MeZhbdActivity.class);
        // tv_detail_jd reads 未开放 once the bindings have loaded.
        waitFor(() -> text(z, R.id.tv_detail_jd).equals("未开放"));
        return z;
    }
}
