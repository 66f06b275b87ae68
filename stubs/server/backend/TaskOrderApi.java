// Part of the stand-in for the app's backend: the user's task orders (my-tasks lists, task details, cancel, review).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static backend.Backend.env;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.s;

/**
 * Table "orders" (both kinds; see /work/tools/ORDERS.md), templates in "order_tpl", reasons in "cancel_reason",
 * the order a user's last OrderDel load named in "order_del" {user_id, order_id}, example pages in "example".
 * is_status: advance 1 待操作, 2 待返款, 3 发货中, 6 待确认收货, 7 已完成, 9 已撤销; browse 1 待操作, 2 待确认, 7, 9.
 */
public class TaskOrderApi implements Module {
    /** TaskOrder/list order_type 1..4 and BrowseTask/list order_type 1..2 → is_status. */
    static final String[] PAY_TABS = {"1", "2", "3", "6"}, BROWSE_TABS = {"1", "2"};

    @Override
    public void register(final Backend b) {
        final Store st = b.store;
        List<JsonObject> t = st.table("orders");
        for (int k = 0; k < t.size(); k++) t.set(k, fill(st, expand(st, t.get(k))));

        // AlreadyFragment / MainActivity badges: "1" when the user has advance (count1) / browse (count2) orders to operate
        b.onUser("TaskOrder/index", (r, u) -> ok("", obj("count1", mine(st, u, "pay", "1").isEmpty() ? "0" : "1",
                "count2", mine(st, u, "browse", "1").isEmpty() ? "0" : "1")));
        b.onUser("TaskOrder/list", (r, u) -> list(r, st, u, "pay", tab(PAY_TABS, r)));
        b.onUser("TaskOrder/ok_list", (r, u) -> list(r, st, u, "pay", "7"));
        b.onUser("TaskOrder/end_list", (r, u) -> list(r, st, u, "pay", "9"));
        b.onUser("BrowseTask/list", (r, u) -> list(r, st, u, "browse", tab(BROWSE_TABS, r)));
        b.onUser("BrowseTask/ok_list", (r, u) -> list(r, st, u, "browse", "7"));
        b.onUser("BrowseTask/end_list", (r, u) -> list(r, st, u, "browse", "9"));

        // detail screens: success is 0/0 (as the app reads it); TaskOrder/info also serves type 4 (RenwxqFkActivity)
        b.onUser("TaskOrder*/info", (r, u) -> detail(st, order(st, u, r.p("id"), "pay")));
        b.onUser("BrowseTask/info", (r, u) -> detail(st, order(st, u, r.p("id"), "browse")));
        b.onUser("TaskOrder/SaveAlipaySn", (r, u) -> {
            JsonObject o = order(st, u, r.p("id"), "pay");
            String sn = r.p("store_sn");
            if (o == null) return fail("订单不存在");
            if (ended(o)) return fail("订单已结束，不能修改订单号");
            if (sn == null || sn.trim().isEmpty()) return fail("请输入订单号");
            o.addProperty("taobao_sn", sn.trim());
            return ok("修改成功", null);
        });
        b.onUser("TaskOrder/PromptReturnChat", (r, u) -> {
            JsonObject o = order(st, u, r.p("id"), "pay");
            if (o == null) return fail("订单不存在");
            if (!"0".equals(s(o, "prompt_return_type"))) return fail("已提醒过商家返款，请耐心等待");
            if ("1".equals(s(o, "is_status")) || ended(o)) return fail("当前订单无需催返款");
            o.addProperty("prompt_return_type", "1");
            return ok("已提醒商家尽快返款", null);
        });
        // QxrwActivity: the load names the order (remembered per user), the save sends only the reason (list_id)
        b.onUser("TaskOrder/OrderDel", (r, u) -> {
            JsonObject del = st.find("order_del", "user_id", s(u, "id"));
            if (!"save".equals(r.p("post_type"))) {
                JsonObject o = order(st, u, r.p("id"), null);
                if (o == null) return fail("订单不存在");
                if (!"1".equals(s(o, "is_status"))) return fail("该任务已提交，不能撤销");
                if (del == null) del = st.insert("order_del", obj("user_id", u.get("id")));
                del.addProperty("order_id", s(o, "id"));
                return ok("", obj("show_text", "撤销任务会扣除信誉分，请如实选择撤销理由",
                        "show_list", Backend.arr(st.table("cancel_reason"))));
            }
            JsonObject why = st.byId("cancel_reason", r.p("list_id"));
            JsonObject o = del == null ? null : order(st, u, s(del, "order_id"), null);
            if (why == null) return fail("请选择撤销理由");
            if (o == null || !"1".equals(s(o, "is_status"))) return fail("请先选择要撤销的任务");
            cancel(st, o, s(why, "name"));
            st.table("order_del").remove(del);
            return ok("撤销成功", null);
        });
        // PjActivity (TaskOrder) / Pj1Activity (TaskOrder1..3): the required review; the save confirms receipt
        b.onUser("TaskOrder*/info6", (r, u) -> {
            JsonObject o = order(st, u, r.p("id"), "pay");
            if (o == null) return fail("订单不存在");
            if (!"save".equals(r.p("post_type")))
                return ok("", obj("info", obj("appraise", s(o, "appraise"), "appraise_img", s(o, "appraise_img"))));
            if (!"6".equals(s(o, "is_status"))) return fail("当前订单不能确认收货");
            o.addProperty("appraise_content", String.valueOf(r.p("appraise_content")));
            o.addProperty("appraise_type_text", "已评价");
            o.addProperty("appraise_type_status_text", "已完成评价");
            o.addProperty("appraise_time", time(st));
            move(st, o, "7");
            return ok("评价成功", null);
        });
        b.onUser("TaskOrder/get_example", (r, u) -> {
            JsonObject e = st.find("example", "keywords", r.p("keywords"));
            return e == null ? fail("暂无示例") : ok("", obj("content", s(e, "content")));
        });
    }

    static String tab(String[] tabs, Req r) {
        int k = r.i("order_type", 1);
        return k >= 1 && k <= tabs.length ? tabs[k - 1] : null;
    }

    static Object list(Req r, Store st, JsonObject u, String kind, String status) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : mine(st, u, kind, status)) rows.add(0, view(st, o));   // newest first
        return Backend.page(r, rows, null);
    }

    static Object detail(Store st, JsonObject o) {
        return o == null ? fail("订单不存在") : env(0, 0, "", obj("info", view(st, o)));
    }

    static boolean ended(JsonObject o) { return "7".equals(s(o, "is_status")) || "9".equals(s(o, "is_status")); }

    // ---- helpers other modules may call (see /work/tools/ORDERS.md) ----

    /** The user's orders of a kind ("pay"/"browse") in a state (is_status), oldest first. */
    public static List<JsonObject> mine(Store st, JsonObject u, String kind, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.all("orders", "user_id", s(u, "id")))
            if (kind.equals(s(o, "kind")) && status != null && status.equals(s(o, "is_status"))) out.add(o);
        return out;
    }

    /** The user's order with this id (of the kind, or any kind when null), or null. */
    public static JsonObject order(Store st, JsonObject u, String id, String kind) {
        JsonObject o = st.byId("orders", id);
        return o == null || !s(u, "id").equals(s(o, "user_id")) || kind != null && !kind.equals(s(o, "kind")) ? null : o;
    }

    /** A copy with the texts that follow from the state: status_str, order_pay_type_text, rw_text, expire_time (s left). */
    public static JsonObject view(Store st, JsonObject o) {
        JsonObject v = o.deepCopy();
        String k = s(o, "is_status");
        boolean pay = "pay".equals(s(o, "kind"));
        String text = "1".equals(k) ? "待操作" : "2".equals(k) ? (pay ? "待返款" : "待确认") : "3".equals(k) ? "发货中"
                : "6".equals(k) ? "待确认收货" : "7".equals(k) ? "已完成" : "9".equals(k) ? "已撤销" : "";
        v.addProperty("status_str", text);
        v.addProperty("order_pay_type_text", text);
        v.addProperty("rw_text", "1".equals(k) ? "未提交" : "已提交");
        v.addProperty("expire_time", "1".equals(k) ? Math.max(0, Store.i(o, "expire_at") - st.nowSec()) : 0);
        return v;
    }

    /** Moves an order to another state (is_status); 1 restarts its time limit, 7 stamps completion, 9 the cancel time. */
    public static void move(Store st, JsonObject o, String status) {
        o.addProperty("is_status", status);
        if ("1".equals(status)) o.addProperty("expire_at", st.nowSec() + Store.i(o, "expire_in"));
        if ("7".equals(status)) {
            o.addProperty("commission_time", time(st));
            o.addProperty("order_ok_type_text", "已完成");
        }
        if ("9".equals(status)) o.addProperty("repeal_time", time(st));
    }

    /** Cancels an order with the reason shown in the cancelled lists (repeal_msg). */
    public static void cancel(Store st, JsonObject o, String reason) {
        o.addProperty("repeal_msg", reason);
        move(st, o, "9");
    }

    /** A new order (is_status 1) for the user from templates of "order_tpl", e.g. "t1" or "b2"; returns the row. */
    public static JsonObject add(Store st, Object userId, String... tpl) {
        JsonObject row = obj("user_id", userId, "is_status", "1", "add_time", time(st), "create_time", time(st),
                "tpl", new JsonArray());
        for (String n : tpl) row.getAsJsonArray("tpl").add(n);
        JsonObject o = expand(st, row);
        o.addProperty("user_id", Store.i(row, "user_id"));
        st.insert("orders", o);
        return fill(st, o);
    }

    /** now as the app shows times: "yyyy-MM-dd HH:mm:ss" (Beijing time). */
    public static String time(Store st) { return time(st.nowSec()); }

    /** Epoch seconds as the app shows times. */
    public static String time(long sec) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(sec * 1000));
    }

    /** The row with its templates ("tpl": name or list of names) merged in, the row's own fields winning. */
    static JsonObject expand(Store st, JsonObject row) {
        JsonObject o = new JsonObject();
        JsonElement t = row.get("tpl");
        JsonArray names = new JsonArray();
        if (t != null && t.isJsonArray()) names = t.getAsJsonArray(); else if (t != null) names.add(t);
        for (JsonElement n : names)
            for (Map.Entry<String, JsonElement> e : expand(st, st.find("order_tpl", "name", n.getAsString())).entrySet())
                o.add(e.getKey(), e.getValue());
        for (Map.Entry<String, JsonElement> e : row.entrySet())
            if (!e.getKey().equals("tpl") && !e.getKey().equals("name")) o.add(e.getKey(), e.getValue().deepCopy());
        return o;
    }

    /** Fields that follow from the id and the clock when missing: numbers, times, the time limit, the amount paid. */
    static JsonObject fill(Store st, JsonObject o) {
        int id = Store.i(o, "id");
        String sn = String.valueOf(2405100000L + id);
        if (!o.has("order_sn")) o.addProperty("order_sn", sn);
        if (!o.has("task_sn")) o.addProperty("task_sn", "RW" + sn);
        String at = String.format("2024-05-%02d %02d:%02d:18", 1 + id % 28, 9 + id % 12, id % 60);
        if (!o.has("add_time")) o.addProperty("add_time", at);
        if (!o.has("create_time")) o.addProperty("create_time", s(o, "add_time"));
        String tb = s(o, "taobao_sn");
        if (!o.has("user_pay_number")) o.addProperty("user_pay_number", tb == null || tb.isEmpty() ? "" : s(o, "mat_price"));
        if (!o.has("expire_at")) o.addProperty("expire_at", st.nowSec() + Store.i(o, "expire_in"));
        return o;
    }
}
