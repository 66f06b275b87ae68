// Part of the stand-in for the app's backend: m=User&c=Index (home summary, notices, daily sign-in).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.arr;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.MemberLogApi.money;

/** Notices: table "notice" {title, stick_title, time, content}; pinned ones (stick_title set) first, then newest.
 *  Sign-ins: table "signin" {user_id, day (China-time day number), streak, award}; the award is 0.10 a day of
 *  the unbroken streak (up to 1.00) and is paid into the commission wallet. */
public class IndexApi implements Module {
    static final String[] PRIZES = {"一等奖", "二等奖", "三等奖"};

    @Override
    public void register(final Backend b) {
        final Store st = b.store;
        // TaskHallFragment: balances and the ticker's titles
        b.onUser("Index/index", (r, u) -> {
            JsonArray news = new JsonArray();
            for (JsonObject n : notices(st)) if (news.size() < 5) news.add(obj("title", Store.s(n, "title")));
            return ok("", obj("array", obj("yj_money", money(Store.d(u, "yj_money")), "bj_money", money(Store.d(u, "bj_money")),
                    "rw_money", money(Store.d(u, "rw_money")), "tg_money", money(Store.d(u, "tg_money"))), "news_list", news));
        });
        // GgLbActivity: page
        b.onUser("Index/Notice", (r, u) -> Backend.page(r, Store.copy(notices(st)), null));
        // GgxqActivity: id
        b.onUser("Index/NoticeInfo", (r, u) -> {
            JsonObject n = st.byId("notice", r.p("id"));
            return n == null ? fail("公告不存在") : ok("", obj("info", n.deepCopy()));
        });
        // SigninActivity: load; post_type=save signs today in (once a day)
        b.onUser("Index/SignIn", (r, u) -> {
            String id = Store.s(u, "id");
            long day = (st.nowSec() + 8 * 3600) / 86400;
            JsonObject today = null, yesterday = null;
            for (JsonObject s : st.all("signin", "user_id", id)) {
                if (Store.i(s, "day") == day) today = s;
                if (Store.i(s, "day") == day - 1) yesterday = s;
            }
            if ("save".equals(r.p("post_type"))) {
                if (today != null) return fail("今日已签到");
                int streak = yesterday == null ? 1 : Store.i(yesterday, "streak") + 1;
                double award = Math.min(streak, 10) / 10.0;
                st.insert("signin", obj("user_id", id, "day", day, "streak", streak, "award", money(award)));
                MemberLogApi.log(st, u, 1, "签到奖励", award, "连续签到" + streak + "天");
                return ok("签到成功，获得" + money(award) + "金", null);
            }
            double total = 0;
            for (JsonObject s : st.all("signin", "user_id", id)) total += Store.d(s, "award");
            // the three biggest single awards
            List<JsonObject> all = new ArrayList<>(st.table("signin"));
            all.sort((x, y) -> Double.compare(Store.d(y, "award"), Store.d(x, "award")));
            JsonArray prix = new JsonArray();
            for (int k = 0; k < 3; k++) prix.add(obj("name", PRIZES[k], "money", k < all.size() ? Store.s(all.get(k), "award") : "0.00",
                    "user_id", k < all.size() ? Store.s(all.get(k), "user_id") : null));
            // the ten biggest totals
            Map<String, Double> sums = new HashMap<>();
            for (JsonObject s : all) sums.merge(Store.s(s, "user_id"), Store.d(s, "award"), Double::sum);
            List<Map.Entry<String, Double>> top = new ArrayList<>(sums.entrySet());
            top.sort((x, y) -> Double.compare(y.getValue(), x.getValue()));
            List<JsonObject> acc = new ArrayList<>();
            for (Map.Entry<String, Double> e : top.subList(0, Math.min(10, top.size())))
                acc.add(obj("num", money(e.getValue()), "user_id", e.getKey()));
            return ok("", obj("res_info", today == null ? null : obj("award", Store.s(today, "award")),
                    "lj_qd_ts", String.valueOf(st.all("signin", "user_id", id).size()), "lj_qd_jl", money(total),
                    "grand_prix_ranking", prix, "res_type", today == null ? 0 : 1, "accumulated_award_ranking", arr(acc)));
        });
    }

    static List<JsonObject> notices(Store st) {
        List<JsonObject> l = new ArrayList<>(st.table("notice"));
        l.sort((x, y) -> {
            boolean sx = pinned(x), sy = pinned(y);
            return sx != sy ? (sx ? -1 : 1) : Store.i(y, "id") - Store.i(x, "id");
        });
        return l;
    }

    static boolean pinned(JsonObject n) {
        String s = Store.s(n, "stick_title");
        return s != null && !s.isEmpty();
    }
}
