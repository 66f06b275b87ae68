// Part of the stand-in for the app's backend: promotion (EarningMoney, sonlist, ActivateUser, ActivateStore).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.page;

/** Invited users are rows of "user" with pid = the inviter, kind "buyer"/"seller", reg_time, and once active
 *  jd_time (first order taken / published), wc_time (first order completed) and tc (the inviter's commission). */
public class PromoteApi implements Module {
    @Override
    public void register(final Backend b) {
        final Store st = b.store;
        // PromoteActivity: arr.info {son_num, my_send_num, my_send_success_num, my_publish_num,
        // my_publish_success_num, coin_log, invite_code, tg_url}, all text
        b.onUser("UserInfo/EarningMoney", (r, u) -> {
            List<JsonObject> sons = st.all("user", "pid", Store.s(u, "id"));
            double coin = 0;
            for (JsonObject s : sons) coin += Store.d(s, "tc");
            String code = Store.s(u, "id");
            return ok("", obj("info", obj("son_num", String.valueOf(sons.size()),
                    "my_send_num", n(sons, "buyer", "jd_time"), "my_send_success_num", n(sons, "buyer", "wc_time"),
                    "my_publish_num", n(sons, "seller", "jd_time"), "my_publish_success_num", n(sons, "seller", "wc_time"),
                    "coin_log", String.format("%.2f", coin), "invite_code", code,
                    "tg_url", "http://api.example/reg.html?invite_code=" + code)));
        });
        // TgyhActivity: page; arr.list[] {id, time, status}, newest first
        b.onUser("UserInfo/sonlist", (r, u) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : st.all("user", "pid", Store.s(u, "id")))
                rows.add(obj("id", Store.s(s, "id"), "time", Store.s(s, "reg_time"),
                        "status", s.has("jd_time") ? "已激活" : "未激活"));
            return page(r, newest(rows), null);
        });
        // Yhyjd/Yhywc (buyers), Sjyjd/Sjywc (sellers): page, user_type 1 (taken) / 2 (completed, with money)
        b.onUser("UserInfo/ActivateUser", (r, u) -> activity(r, st.all("user", "pid", Store.s(u, "id")), "buyer"));
        b.onUser("UserInfo/ActivateStore", (r, u) -> activity(r, st.all("user", "pid", Store.s(u, "id")), "seller"));
    }

    static String n(List<JsonObject> sons, String kind, String field) {
        int n = 0;
        for (JsonObject s : sons) if (kind.equals(Store.s(s, "kind")) && s.has(field)) n++;
        return String.valueOf(n);
    }

    static JsonObject activity(Req r, List<JsonObject> sons, String kind) {
        boolean done = "2".equals(r.p("user_type"));
        String field = done ? "wc_time" : "jd_time";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : sons)
            if (kind.equals(Store.s(s, "kind")) && s.has(field))
                rows.add(obj("id", Store.s(s, "id"), "time", Store.s(s, field), "money", done ? Store.s(s, "tc") : null));
        return page(r, newest(rows), null);
    }

    static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort((x, y) -> Store.s(y, "time").compareTo(Store.s(x, "time")));
        return rows;
    }
}
