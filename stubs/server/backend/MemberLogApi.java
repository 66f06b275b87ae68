// Part of the stand-in for the app's backend: m=User&c=MemberLog (wallet ledgers, withdrawals).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.TaskOrderApi.time;

/** Wallets: 1 = commission (user field yj_money), 2 = principal (bj_money). Ledger table "member_log"
 *  {user_id, wallet_type, name, num, money (balance after), time, sn, remark}; withdrawals table "withdrawal"
 *  {user_id, wallet_type, money, status, time}. The bound card is the user's bank_name/bank_card/real_name,
 *  the withdrawal password its pay_pwd. */
public class MemberLogApi implements Module {
    /** Amounts of Withdrawal1's money_list "1".."11". */
    static final int[] AMOUNTS = {10, 20, 30, 50, 100, 200, 300, 500, 1000, 2000, 5000};
    static final String[] BALANCE = {null, "yj_money", "bj_money"};

    @Override
    public void register(final Backend b) {
        final Store st = b.store;
        // Yongjin/BenjinActivity: wallet_type, page; newest first
        b.onUser("MemberLog/index", (r, u) -> Backend.page(r, newest(rows(st, "member_log", u, r.i("wallet_type", 0))), null));
        // XqActivity: id; money = the entry's amount, type = its name
        b.onUser("MemberLog/info", (r, u) -> {
            JsonObject e = st.byId("member_log", r.p("id"));
            if (e == null || !Store.s(e, "user_id").equals(Store.s(u, "id"))) return fail("记录不存在");
            return ok("", obj("info", obj("money", Store.s(e, "num"), "type", Store.s(e, "name"), "sn", Store.s(e, "sn"),
                    "time", Store.s(e, "time"), "remark", Store.s(e, "remark"))));
        });
        // TxmxActivity: wallet_type, page
        b.onUser("MemberLog/WithdrawalList", (r, u) -> Backend.page(r, newest(rows(st, "withdrawal", u, r.i("wallet_type", 0))), null));
        // YjtxActivity: load (this_type 1 when the smallest amount fits the balance); post_type=save + money_list_id + pwd
        b.onUser("MemberLog/Withdrawal1", (r, u) -> {
            if (!"save".equals(r.p("post_type"))) {
                JsonObject list = new JsonObject();
                for (int k = 0; k < AMOUNTS.length; k++) list.add(String.valueOf(k + 1), obj("text", AMOUNTS[k] + "金"));
                return ok("", obj("this_type", Store.d(u, "yj_money") >= AMOUNTS[0] ? 1 : 0, "money_list", list, "bank", bank(u)));
            }
            int k = r.i("money_list_id", 0);
            String err = refusal(u, r.p("pwd"));
            if (err == null && (k < 1 || k > AMOUNTS.length)) err = "请选择提现金额";
            if (err == null && AMOUNTS[k - 1] > Store.d(u, "yj_money")) err = "余额不足";
            return err != null ? fail(err) : withdraw(st, u, 1, AMOUNTS[k - 1]);
        });
        // BjtxActivity: load; post_type=sms_code sends a code; post_type=save + pwd + sms_code withdraws the whole principal
        b.onUser("MemberLog/Withdrawal2", (r, u) -> {
            if ("sms_code".equals(r.p("post_type"))) {
                String code = String.format("%06d", new Random().nextInt(1000000));
                u.addProperty("tx_sms_code", code);
                System.out.println("[backend sms] to " + Store.s(u, "phone") + ": 本金提现验证码 " + code);
                return ok("验证码已发送", null);
            }
            if (!"save".equals(r.p("post_type")))
                return ok("", obj("bank", bank(u), "tx_text", money(Store.d(u, "bj_money")) + "金"));
            String err = refusal(u, r.p("pwd"));
            String code = Store.s(u, "tx_sms_code");
            if (err == null && (code == null || !code.equals(r.p("sms_code")))) err = "验证码错误";
            if (err == null && Store.d(u, "bj_money") <= 0) err = "暂无可提现本金";
            if (err != null) return fail(err);
            u.remove("tx_sms_code");
            return withdraw(st, u, 2, Store.d(u, "bj_money"));
        });
    }

    static String refusal(JsonObject u, String pwd) {
        if (Store.s(u, "bank_card") == null || Store.s(u, "bank_card").isEmpty()) return "请先绑定银行卡";
        return pwd != null && pwd.equals(Store.s(u, "pay_pwd")) ? null : "提现密码错误";
    }

    static JsonObject withdraw(Store st, JsonObject u, int wallet, double amount) {
        log(st, u, wallet, wallet == 1 ? "佣金提现" : "本金提现", -amount, "提现到" + Store.s(u, "bank_name"));
        st.insert("withdrawal", obj("user_id", Store.s(u, "id"), "wallet_type", wallet, "money", money(amount),
                "status", "审核中", "time", time(st)));
        return ok("提现申请已提交", null);
    }

    static JsonObject bank(JsonObject u) {
        return obj("bank_name", Store.s(u, "bank_name"), "real_name", Store.s(u, "real_name"), "card", Store.s(u, "bank_card"));
    }

    /** Changes a wallet's balance by delta and records the ledger entry; for any module that pays or charges. */
    public static JsonObject log(Store st, JsonObject u, int wallet, String name, double delta, String remark) {
        double bal = Math.round((Store.d(u, BALANCE[wallet]) + delta) * 100) / 100.0;
        u.addProperty(BALANCE[wallet], bal);
        return st.insert("member_log", obj("user_id", Store.s(u, "id"), "wallet_type", wallet, "name", name,
                "num", (delta < 0 ? "-" : "+") + money(Math.abs(delta)), "money", money(bal), "time", time(st),
                "sn", "SN" + st.now(), "remark", remark));
    }

    static List<JsonObject> rows(Store st, String table, JsonObject u, int wallet) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : st.all(table, "user_id", Store.s(u, "id"))) if (Store.i(e, "wallet_type") == wallet) out.add(e);
        return out;
    }

    static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> l = Store.copy(rows);
        Collections.reverse(l);
        return l;
    }

    public static String money(double v) { return String.format("%.2f", v); }
}
