// Part of the stand-in for the app's backend: the newbie tasks (exam, ID card, bank card, QQ, binding overview, reward).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.Backend.env;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.s;

/**
 * State on the user row: newbie_examination / newbie_binding (1 = done; missing = 0), qq, the bank card
 * (bank_name, bank_card, bank_province, bank_city, bank_branch; bound = bank_card not empty) and real_name.
 * Table "newbie_questions" {id, title, question [{name, answer}], right}; table "idcards", one row a submission
 * {user_id, name, card, img, status 1 approved / 2 rejected, msg}, the newest is the user's ID card.
 * Rules: the exam passes with PASS of 12 right and every question answered; an ID card is reviewed when saved:
 * an 18-character number (17 digits + digit or X) is approved, else rejected; bank card and QQ need an approved
 * ID card; the reward (REWARD into the commission wallet) is paid once, when ID card, bank card, QQ and an
 * approved buyer account (BuyerAccountApi) are all bound, and claiming it completes the binding task.
 */
public class NewbieTaskApi implements Module {
    static final int PASS = 10;
    static final double REWARD = 5;
    static final String DONE = "#ff686868", TODO = "#ffa46fc1", BAD = "#ffe51c23";

    @Override
    public void register(final Backend b) {
        final Store st = b.store;
        // XinsRenwActivity, TaskHallFragment: "1" done / "0" not, as Strings
        b.onUser("NewbieTask/index", (r, u) -> ok("", obj("info", obj(
                "newbie_examination", String.valueOf(Store.i(u, "newbie_examination")),
                "newbie_binding", String.valueOf(Store.i(u, "newbie_binding"))))));
        // KsdtActivity: the questions, without their right answers
        b.onUser("NewbieTask/examination", (r, u) -> {
            List<JsonObject> qs = Store.copy(st.table("newbie_questions"));
            for (JsonObject q : qs) q.remove("right");
            return ok("", obj("list", Backend.arr(qs)));
        });
        // KsdtActivity 提交: id, answer = 12 comma-joined values ("null" = unanswered)
        b.onUser("NewbieTask/answer", (r, u) -> {
            String[] ids = String.valueOf(r.p("id")).split(","), ans = String.valueOf(r.p("answer")).split(",", -1);
            if (ans.length < 12 || java.util.Arrays.asList(ans).contains("null")) return fail("请答完全部题目再提交");
            JsonArray list = new JsonArray();
            int right = 0;
            for (int k = 0; k < 12; k++) {
                JsonObject q = k < ids.length ? st.byId("newbie_questions", ids[k]) : null;
                boolean ok = q != null && ans[k].equals(s(q, "right"));
                if (ok) right++;
                list.add(obj("title", q == null ? "第" + (k + 1) + "题" : s(q, "title"), "status", ok ? 1 : 0));
            }
            if (right < PASS) return fail("考试未通过：答对" + right + "题，需答对" + PASS + "题");
            u.addProperty("newbie_examination", 1);
            return ok("考试通过", obj("list", list));
        });
        // BangdRenwuActivity: the checklist; reward_type 1 = the reward can be claimed
        b.onUser("NewbieTask/binding_index", (r, u) -> ok("", obj("idcard_type", item(idState(st, u)),
                "bank_type", item(bank(u) ? 1 : 0), "qq_type", item(qq(u) ? 1 : 0), "ali_account_type", item(buyer(st, u) ? 1 : 0),
                "reward_type", allBound(st, u) && Store.i(u, "newbie_binding") != 1 ? 1 : 0)));
        // BangdRenwuActivity 领取奖励
        b.onUser("NewbieTask/reward", (r, u) -> {
            if (Store.i(u, "newbie_binding") == 1) return fail("您已领取过新手奖励");
            if (!allBound(st, u)) return fail("请先完成全部绑定任务");
            MemberLogApi.log(st, u, 1, "新手奖励", REWARD, "完成新手绑定任务");
            u.addProperty("newbie_binding", 1);
            return ok("领取成功，" + MemberLogApi.money(REWARD) + "元已存入佣金", null);
        });
        // MeIdcardActivity load (1/1); ShenfzActivity post_type=save name, card, img1: success is status 0 here
        b.onUser("NewbieTask/idcard_type", (r, u) -> {
            JsonObject id = idcard(st, u);
            if (!"save".equals(r.p("post_type"))) {
                JsonArray failed = new JsonArray();
                for (JsonObject o : st.all("idcards", "user_id", s(u, "id")))
                    if (Store.i(o, "status") == 2) failed.add(obj("msg", s(o, "msg")));
                return ok("", obj("info", id == null ? null : obj("is_status_text", Store.i(id, "status") == 1 ? "审核通过"
                        : "审核未通过", "name", s(id, "name"), "fornt_img", s(id, "img")), "failed_msg", failed));
            }
            String name = trim(r.p("name")), card = trim(r.p("card"));
            JsonObject img = r.p("img1") == null ? null : st.byId("uploads", r.p("img1"));
            String refused = id != null && Store.i(id, "status") == 1 ? "您已完成身份绑定" : name.isEmpty() ? "请输入真实姓名"
                    : card.isEmpty() ? "请输入身份证号码" : img == null ? "请上传身份证照片" : null;
            if (refused != null) return env(1, 1, refused, null);
            boolean approved = card.matches("\\d{17}[\\dXx]");
            st.insert("idcards", obj("user_id", s(u, "id"), "name", name, "card", card, "img", s(img, "url"),
                    "status", approved ? 1 : 2, "msg", approved ? "" : "身份证号码应为18位"));
            if (approved) u.addProperty("real_name", name);
            return env(1, 0, approved ? "提交成功，身份证审核通过" : "提交成功，身份证审核未通过", null);
        });
        // YinhangkActivity load; post_type=save bank_name, province, city, card, bank_branch_name
        b.onUser("NewbieTask/bank", (r, u) -> {
            if (!"save".equals(r.p("post_type"))) {
                if (!bank(u)) return fail("您还未绑定银行卡");
                return ok("", obj("name", s(u, "real_name"), "info", obj("bank_name", s(u, "bank_name"),
                        "province", s(u, "bank_province"), "city", s(u, "bank_city"), "card", s(u, "bank_card"),
                        "bank_branch_name", s(u, "bank_branch"))));
            }
            String card = trim(r.p("card")), branch = trim(r.p("bank_branch_name"));
            String refused = !idApproved(st, u) ? "请先完成身份证审核" : !card.matches("\\d{16,19}") ? "请输入正确的银行卡号"
                    : branch.isEmpty() ? "请输入开户支行名称" : trim(r.p("city")).isEmpty() ? "请选择开户行所在城市" : null;
            if (refused != null) return fail(refused);
            String[] f = {"bank_name", "bank_name", "bank_card", "card", "bank_province", "province", "bank_city", "city"};
            for (int k = 0; k < f.length; k += 2) u.addProperty(f[k], trim(r.p(f[k + 1])));
            u.addProperty("bank_branch", branch);
            return ok("银行卡绑定成功", null);
        });
        // QqActivity: qq
        b.onUser("NewbieTask/qq", (r, u) -> {
            String qq = trim(r.p("qq"));
            if (!idApproved(st, u)) return fail("请先完成身份证审核");
            if (!qq.matches("[1-9]\\d{4,10}")) return fail("请输入正确的QQ号");
            u.addProperty("qq", qq);
            return ok("QQ绑定成功", null);
        });
        // ZhbdActivity, MeZhbdActivity
        b.onUser("NewbieTask/AccountBinding", (r, u) -> {
            JsonObject bk = item(bank(u) ? 1 : 0), q = item(qq(u) ? 1 : 0), tb = item(buyer(st, u) ? 1 : 0);
            bk.addProperty("bank_name", trim(s(u, "bank_name")));
            bk.addProperty("name", trim(s(u, "real_name")));
            bk.addProperty("card", trim(s(u, "bank_card")));
            q.addProperty("qq", trim(s(u, "qq")));
            if (!buyer(st, u) && !BuyerAccountApi.accounts(st, s(u, "id")).isEmpty()) tb.addProperty("title", "审核中");
            return ok("", obj("idcard_type", item(idState(st, u)), "bank_type", bk,
                    "qq_type", q, "taobao_type", tb, "jd_type", obj("color", "#ff999999")));
        });
    }

    /** A checklist item of state 0 not bound, 1 bound, 2 (ID card) failed review. */
    static JsonObject item(int state) {
        return obj("title", new String[] {"未绑定", "已绑定", "审核未通过"}[state], "color", new String[] {TODO, DONE, BAD}[state],
                "status", state == 1 ? 1 : 0);
    }

    static JsonObject idcard(Store st, JsonObject u) {
        List<JsonObject> l = st.all("idcards", "user_id", s(u, "id"));
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    static int idState(Store st, JsonObject u) {
        JsonObject id = idcard(st, u);
        return id == null ? 0 : Store.i(id, "status");
    }

    static boolean idApproved(Store st, JsonObject u) { return idState(st, u) == 1; }

    static boolean bank(JsonObject u) { return !trim(s(u, "bank_card")).isEmpty(); }

    static boolean qq(JsonObject u) { return !trim(s(u, "qq")).isEmpty(); }

    static boolean buyer(Store st, JsonObject u) { return !BuyerAccountApi.approved(st, s(u, "id")).isEmpty(); }

    static boolean allBound(Store st, JsonObject u) { return idApproved(st, u) && bank(u) && qq(u) && buyer(st, u); }

    static String trim(String v) { return v == null ? "" : v.trim(); }
}
