// Part of the stand-in for the app's backend: appeals (申诉) on task orders, their timelines and cancel requests.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.env;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.i;
import static backend.Store.s;
import static backend.TaskOrderApi.time;

/**
 * Table "appeals": {id (from 901, apart from order ids), order_id, user_id (the user concerned), raiser 1 user / 2 merchant
 * (allege_list type), type_id (table "appeal_type"), content, img [urls], add_time (epoch s), is_status "1" closed,
 * apply "1" platform asked in, is_repeal "1" cancel request pending, is_repeal_type 1 by the user / 0 by the merchant,
 * repeal_msg, msgs [{time, type (who), msg, img [urls]}]}. The order's is_allege is "1" while it has an open appeal.
 * Every call's id is an appeal id (MeSsrwActivity) or an order id (SsrwActivity: the order's open appeal).
 */
public class RepresentationsApi implements Module {
    static final long WAIT_SEC = 6 * 3600;

    @Override
    public void register(final Backend b) {
        final Store st = b.store;
        for (JsonObject a : st.table("appeals")) if (!closed(a)) st.byId("orders", s(a, "order_id")).addProperty("is_allege", "1");
        // SsrwActivity (order id): is_allege 0 → the form; both screens: the appeal with its timeline
        b.onUser("Representations/Representations", (r, u) -> {
            JsonObject a = appeal(st, u, r.p("id"));
            if (a != null) return show(st, a);
            return TaskOrderApi.order(st, u, r.p("id"), null) == null ? fail("申诉不存在") : ok("", obj("is_allege", 0));
        });
        b.onUser("Representations/sponsor_allege", (r, u) -> {
            JsonObject o = TaskOrderApi.order(st, u, r.p("id"), null), type = st.byId("appeal_type", r.p("type_id"));
            if (o == null) return fail("订单不存在");
            if (appeal(st, u, s(o, "id")) != null) return fail("该任务已在申诉中，请去申诉中心处理");
            if (type == null) return fail("请选择申诉理由");
            JsonArray img = new JsonArray();
            for (String id : r.list("img")) {
                JsonObject up = st.byId("uploads", id);
                if (up != null) img.add(s(up, "url"));
            }
            st.insert("appeals", obj("order_id", o.get("id"), "user_id", u.get("id"), "raiser", 1, "type_id", type.get("id"),
                    "content", r.p("content"), "img", img, "add_time", st.nowSec(), "is_status", "0", "apply", "0",
                    "is_repeal", "0", "is_repeal_type", 0, "msgs", new JsonArray()));
            o.addProperty("is_allege", "1");
            return ok("申诉提交成功，请等待商家处理", null);
        });
        // HhssActivity: msg + img (one upload id); SsrwActivity's 回话 sends neither
        b.onUser("Representations/Representations_msg", (r, u) -> {
            JsonObject a = open(st, u, r.p("id")), up = st.byId("uploads", r.p("img"));
            String msg = r.p("msg") == null ? "" : r.p("msg").trim();
            if (a == null) return fail("申诉不存在或已完结");
            if (msg.isEmpty() && up == null) return fail("请输入回复内容");
            say(st, a, "我", msg, up == null ? null : s(up, "url"));
            return ok("回复成功", null);
        });
        b.onUser("Representations/Representations_end", (r, u) -> {
            JsonObject a = open(st, u, r.p("id"));
            if (a == null) return fail("申诉不存在或已完结");
            close(st, a);
            say(st, a, "我", "用户已完结申诉", null);
            return ok("申诉已完结", null);
        });
        b.onUser("Representations/Representations_apply", (r, u) -> {
            JsonObject a = open(st, u, r.p("id"));
            if (a == null) return fail("申诉不存在或已完结");
            if ("1".equals(s(a, "apply"))) return fail("已申请平台介入，请耐心等待");
            if (st.nowSec() - i(a, "add_time") < WAIT_SEC) return fail("申诉时间未满6个小时，暂不能申请平台介入");
            a.addProperty("apply", "1");
            say(st, a, "平台", "平台已介入处理，客服将在24小时内联系双方", null);
            return ok("已申请平台介入", null);
        });
        // success is is_login 1 && status 0 here (as the app reads it), so a refusal answers status 1;
        // arr.type: 1 = the user's request is now pending, 0 = withdrawn
        b.onUser("Representations/Representations_repeal", (r, u) -> {
            JsonObject a = open(st, u, r.p("id"));
            String why = r.p("repeal_msg");
            if (a == null) return env(1, 1, "申诉不存在或已完结", null);
            boolean pending = "1".equals(s(a, "is_repeal"));
            if (pending && i(a, "is_repeal_type") == 0) return env(1, 1, "商家已申请取消任务，请在申诉详情中处理", null);
            if (pending && why != null) return env(1, 1, "已申请取消任务，请等待商家处理", null);
            a.addProperty("is_repeal", pending ? "0" : "1");
            a.addProperty("is_repeal_type", 1);
            if (!pending) a.addProperty("repeal_msg", why);
            say(st, a, "我", pending ? "撤回取消任务的申请" : "申请取消任务" + (why == null ? "" : "：" + why), null);
            return env(1, 0, pending ? "已撤回取消申请" : "已申请取消任务，等待商家处理", obj("type", pending ? 0 : 1));
        });
        b.onUser("Representations/Representations_repeal_ok", (r, u) -> {
            JsonObject a = open(st, u, r.p("id"));
            if (a == null) return fail("申诉不存在或已完结");
            if (!"1".equals(s(a, "is_repeal")) || i(a, "is_repeal_type") != 0) return fail("商家没有申请取消任务");
            TaskOrderApi.cancel(st, st.byId("orders", s(a, "order_id")), s(a, "repeal_msg"));
            a.addProperty("is_repeal", "0");
            close(st, a);
            say(st, a, "我", "同意商家申请，任务已取消", null);
            return ok("任务已取消", null);
        });
        // FaqiSsFragment type 1 (raised by the user), ShoudaoSsFragment type 2 (raised by a merchant); newest first
        b.onUser("Representations/allege_list", (r, u) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : st.all("appeals", "user_id", s(u, "id")))
                if (s(a, "raiser").equals(r.p("type")))
                    rows.add(0, obj("id", s(a, "id"), "add_time", time(i(a, "add_time")), "type", typeStr(st, a),
                            "status_str", closed(a) ? "已完结" : "1".equals(s(a, "apply")) ? "平台介入中" : "处理中",
                            "order_sn", s(st.byId("orders", s(a, "order_id")), "order_sn")));
            return Backend.page(r, rows, null);
        });
    }

    /** The user's appeal an id names: the appeal itself, else the open appeal of the user's order with that id. */
    static JsonObject appeal(Store st, JsonObject u, String id) {
        JsonObject a = st.byId("appeals", id);
        if (a != null && s(a, "user_id").equals(s(u, "id"))) return a;
        if (TaskOrderApi.order(st, u, id, null) == null) return null;
        for (JsonObject x : st.all("appeals", "order_id", id)) if (!closed(x)) return x;
        return null;
    }

    static JsonObject open(Store st, JsonObject u, String id) {
        JsonObject a = appeal(st, u, id);
        return a == null || closed(a) ? null : a;
    }

    static boolean closed(JsonObject a) { return "1".equals(s(a, "is_status")); }

    static void close(Store st, JsonObject a) {
        a.addProperty("is_status", "1");
        st.byId("orders", s(a, "order_id")).addProperty("is_allege", "0");
    }

    static void say(Store st, JsonObject a, String who, String msg, String img) {
        JsonArray imgs = new JsonArray();
        if (img != null) imgs.add(img);
        a.getAsJsonArray("msgs").add(obj("time", time(st.nowSec()), "type", who, "msg", msg, "img", imgs));
    }

    static String typeStr(Store st, JsonObject a) { return s(st.byId("appeal_type", s(a, "type_id")), "name"); }

    /** SsrwRes (is_allege, info) and MessrwRes (info, intervene, msg_list_arr) in one answer. */
    static JsonObject show(Store st, JsonObject a) {
        JsonObject o = st.byId("orders", s(a, "order_id")), m = st.byId("merchant", s(o, "merchant_id"));
        return ok("", obj("is_allege", 1,
                "info", obj("order_sn", s(o, "order_sn"), "qq", m == null ? "" : s(m, "qq"), "img", s(o, "shop_cover"),
                        "is_status", s(a, "is_status")),
                "intervene", obj("is_repeal", s(a, "is_repeal"), "is_repeal_type", i(a, "is_repeal_type"),
                        "img", a.get("img").deepCopy(), "add_time", time(i(a, "add_time")), "type_str", typeStr(st, a),
                        "msg", s(a, "content")),
                "msg_list_arr", a.get("msgs").deepCopy()));
    }
}
