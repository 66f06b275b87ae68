// Part of the stand-in for the app's backend: order taking (ReceiveTasks: settings, queue, dispatch from a task pool).
package backend;

import com.google.gson.JsonObject;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.s;

/**
 * Table "receiving": one row a user {id, user_id, alipay_list_id (an approved buyer account), task_sort, facility_type,
 * platform_type, task_type, payment_region1, payment_region2, queue_time (s; 0 = not taking orders)}.
 * Table "task_pool": published tasks {id, tpl (order template of TaskOrderApi), kind "pay"/"browse", task_sort
 * (1 normal, 2 special), facility_type (1 phone, 2 PC), platform_type (1 淘宝, 2 天猫), price, stock}.
 * Rules: the user's level caps the advance (垫付) amount (level "0" 300, "1" 500, else 1550 yuan); a day allows
 * ADVANCE_DAY advance and BROWSE_DAY browse orders; the newbie tasks must be done; a queued account gets, once it has
 * waited DISPATCH_SEC, the first pool task with stock that matches its filters (0 = any; an account whose address
 * change is under review only gets browse tasks); a wait of TIMEOUT_SEC without one ends as a timeout.
 */
public class ReceiveTasksApi implements Module {
    static final int ADVANCE_DAY = 5, BROWSE_DAY = 10;
    static final long DISPATCH_SEC = 10, TIMEOUT_SEC = 3600;

    @Override
    public void register(final Backend b) {
        final Store st = b.store;
        // JiedanActivity summary (JieDanRes)
        b.onUser("ReceiveTasks/index", (r, u) -> {
            JsonObject rec = st.find("receiving", "user_id", s(u, "id")), acc = rec == null ? null : account(st, rec);
            return ok("", obj("tb_type", rec == null ? 0 : 1, "tb_order_receiving", rec == null ? null : obj(
                    "id", s(rec, "id"), "account", acc == null ? "" : s(acc, "account"), "user_id", s(u, "id"),
                    "task_sort", s(rec, "task_sort"), "facility_type", s(rec, "facility_type"),
                    "platform_type", s(rec, "platform_type"), "task_type", s(rec, "task_type")),
                    "level", obj("advance_task_num", today(st, u, "pay"), "advance_task", ADVANCE_DAY,
                            "browse_task_num", today(st, u, "browse"), "browse_task", BROWSE_DAY)));
        });
        // SetTbActivity: load and 新增 (NewtbRes + NfxzRes read the same answer), save with post_type=save (TjJdRes)
        b.onUser("ReceiveTasks/alipay_save", (r, u) -> {
            String uid = s(u, "id"), level = UserInfoApi.level(st, u);
            if (!"save".equals(r.p("post_type"))) {
                JsonObject arr = BuyerAccountApi.limits(st, u);
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                for (JsonObject a : BuyerAccountApi.approved(st, uid)) list.add(obj("id", s(a, "id"), "account", s(a, "account")));
                arr.add("alipay_list", list);
                arr.add("level", obj("level", level));
                return ok("", arr);
            }
            JsonObject acc = null;
            for (JsonObject a : BuyerAccountApi.approved(st, uid)) if (s(a, "id").equals(r.p("alipay_list_id"))) acc = a;
            if (acc == null) return fail("请先设置账号");
            int from = r.i("payment_region1", 0), to = r.i("payment_region2", 0);
            if (to > cap(level)) return fail(level + "级账号只可接垫付金额小于等于" + cap(level) + "元的任务");
            if (from > to) return fail("垫付金额区间有误");
            JsonObject rec = st.find("receiving", "user_id", uid);
            if (rec == null) rec = st.insert("receiving", obj("user_id", uid, "queue_time", 0));
            for (String f : new String[] {"alipay_list_id", "task_sort", "facility_type", "platform_type", "task_type",
                    "payment_region1", "payment_region2"}) rec.addProperty(f, r.i(f, 0) + "");
            return ok("保存成功", null);
        });
        // JiedanActivity 开始接单 (BtnJdRes)
        b.onUser("ReceiveTasks/task_begin", (r, u) -> {
            JsonObject rec = mine(st, u, r.p("id"));
            if (rec == null) return fail("请先设置账号");
            if (i(u, "newbie_examination") == 0 || i(u, "newbie_binding") == 0) return fail("请先完成新手任务");
            JsonObject acc = account(st, rec);
            if (acc == null || !"1".equals(s(acc, "status"))) return fail("接单账号未通过审核，请重新设置");
            if (i(rec, "queue_time") == 0) rec.addProperty("queue_time", st.nowSec());
            return ok("开始接单，正在为您匹配任务", null);
        });
        // the 2 s poll (BtnJdRes): 1/1 = an order was assigned; else arr.time = seconds waited (>= 3600 ends it)
        b.onUser("ReceiveTasks/task_sms", (r, u) -> {
            JsonObject rec = mine(st, u, r.p("id"));
            if (rec == null || i(rec, "queue_time") == 0) return Backend.env(1, 0, "未在接单中", obj("time", 0));
            long waited = st.nowSec() - i(rec, "queue_time");
            JsonObject order = waited >= DISPATCH_SEC ? dispatch(st, u, rec) : null;
            if (order != null || waited >= TIMEOUT_SEC) rec.addProperty("queue_time", 0);
            if (order != null) return ok("接单成功", obj("time", waited, "order_id", s(order, "id")));
            return Backend.env(1, 0, waited >= TIMEOUT_SEC ? "接单超时" : "正在为您匹配任务", obj("time", waited));
        });
        // JiedanActivity 取消接单 (QxjdRes)
        b.onUser("ReceiveTasks/task_end", (r, u) -> {
            JsonObject rec = mine(st, u, r.p("id"));
            if (rec == null) return fail("请先设置账号");
            rec.addProperty("queue_time", 0);
            return ok("已取消接单", null);
        });
    }

    static int cap(String level) { return "0".equals(level) ? 300 : "1".equals(level) ? 500 : 1550; }

    static JsonObject mine(Store st, JsonObject u, String id) {
        JsonObject rec = st.byId("receiving", id);
        return rec == null || !s(u, "id").equals(s(rec, "user_id")) ? null : rec;
    }

    static JsonObject account(Store st, JsonObject rec) {
        for (JsonObject a : BuyerAccountApi.accounts(st, s(rec, "user_id")))
            if (s(a, "id").equals(s(rec, "alipay_list_id"))) return a;
        return null;
    }

    /** The user's orders of a kind taken today. */
    static int today(Store st, JsonObject u, String kind) {
        String day = TaskOrderApi.time(st).substring(0, 10);
        int n = 0;
        for (JsonObject o : st.all("orders", "user_id", s(u, "id")))
            if (kind.equals(s(o, "kind")) && String.valueOf(s(o, "add_time")).startsWith(day)) n++;
        return n;
    }

    /** Takes the first matching pool task with stock into a new order for the queued account, or null. */
    static JsonObject dispatch(Store st, JsonObject u, JsonObject rec) {
        JsonObject acc = account(st, rec);
        if (acc == null || !"1".equals(s(acc, "status"))) return null;
        int from = i(rec, "payment_region1"), to = i(rec, "payment_region2");
        if (to == 0) to = cap(UserInfoApi.level(st, u));                 // 0-0 is "不限制": up to the level's cap
        for (JsonObject t : st.table("task_pool")) {
            boolean pay = "pay".equals(s(t, "kind"));
            if (i(t, "stock") <= 0 || !any(rec, t, "task_sort") || !any(rec, t, "facility_type")
                    || !any(rec, t, "platform_type") || i(rec, "task_type") != 0 && i(rec, "task_type") != (pay ? 2 : 1)
                    || pay && (d(t, "price") < from || d(t, "price") > to || "1".equals(s(acc, "address_status")))
                    || today(st, u, s(t, "kind")) >= (pay ? ADVANCE_DAY : BROWSE_DAY)) continue;
            t.addProperty("stock", i(t, "stock") - 1);
            JsonObject o = TaskOrderApi.add(st, i(u, "id"), s(t, "tpl"));
            String a = s(acc, "account");
            o.addProperty("account_name", a);
            o.addProperty("account", a);
            o.addProperty("take_over", s(acc, "addressee") + " " + s(acc, "phone") + " "
                    + BuyerAccountApi.region(s(acc, "province"), s(acc, "city"), s(acc, "district")) + s(acc, "detailed"));
            return o;
        }
        return null;
    }

    /** The saved filter is 0 (any) or equals the task's. */
    static boolean any(JsonObject rec, JsonObject t, String f) { return i(rec, f) == 0 || i(rec, f) == i(t, f); }
}
