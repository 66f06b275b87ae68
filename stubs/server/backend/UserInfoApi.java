// Part of the stand-in for the app's backend: m=User&c=UserInfo profile and account (index, SaveMyImg, SaveMyName, SavePwd, IntegralLog, Integral).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static backend.Backend.arr;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.page;

public class UserInfoApi implements Module {
    private final Random random = new Random();

    @Override
    public void register(final Backend b) {
        final Store st = b.store;
        // MeFragment: arr.info {id, username, level, completion, my_img}, all Strings
        b.onUser("UserInfo/index", (r, u) -> ok("", obj("info", obj("id", Store.s(u, "id"),
                "username", Store.s(u, "username"), "level", level(st, u),
                "completion", Store.s(u, "completion"), "my_img", text(u, "avatar")))));
        // img = an upload id: its url becomes the avatar
        b.onUser("UserInfo/SaveMyImg", (r, u) -> {
            JsonObject img = st.byId("uploads", r.p("img"));
            if (img == null) return fail("图片不存在，请重新上传");
            u.addProperty("avatar", Store.s(img, "url"));
            return ok("修改成功", null);
        });
        // pwd (old), password, password2
        b.onUser("UserInfo/SavePwd", (r, u) -> {
            String pwd = r.p("password");
            if (text(r.p("pwd")).isEmpty() || text(pwd).isEmpty()) return fail("密码不能为空");
            if (!r.p("pwd").equals(Store.s(u, "password"))) return fail("原密码错误");
            if (!pwd.equals(r.p("password2"))) return fail("两次输入的新密码不一致");
            u.addProperty("password", pwd);
            return ok("修改成功", null);
        });
        // post_type: old_code (code to the current phone), old_code_verification + code,
        // new_code + phone (the new name), ok_this + phone + code + pwd (the login password).
        // Codes are rows of "sms_code" {user_id, purpose, phone, code, verified}; no SMS goes out, they are logged.
        b.onUser("UserInfo/SaveMyName", (r, u) -> {
            String type = text(r.p("post_type")), phone = text(r.p("phone")).trim();
            JsonObject old = code(st, u, "old");
            boolean verified = old != null && old.get("verified").getAsBoolean();
            if (type.equals("old_code")) return send(st, u, "old", Store.s(u, "phone"));
            if (type.equals("old_code_verification")) {
                if (old == null || !Store.s(old, "code").equals(r.p("code"))) return fail("验证码错误");
                old.addProperty("verified", true);
                return ok("验证成功", null);
            }
            if (!type.equals("new_code") && !type.equals("ok_this")) return fail("参数错误");
            if (!verified) return fail("请先验证原手机号");
            if (phone.isEmpty()) return fail("请输入新的用户名");
            JsonObject other = PublicApi.account(st, phone);
            if (other != null && other != u) return fail("该用户名已被使用");
            if (type.equals("new_code")) return send(st, u, "new", phone);
            JsonObject sent = code(st, u, "new");
            if (sent == null || !phone.equals(Store.s(sent, "phone")) || !Store.s(sent, "code").equals(r.p("code")))
                return fail("验证码错误");
            if (!text(r.p("pwd")).equals(Store.s(u, "password"))) return fail("密码错误");
            u.addProperty("username", phone);
            u.addProperty("phone", phone);
            st.table("sms_code").removeAll(st.all("sms_code", "user_id", Store.s(u, "id")));
            return ok("修改成功", null);
        });
        // YhdjActivity: the user's points log, newest first: {num, msg, time} Strings
        b.onUser("UserInfo/IntegralLog", (r, u) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : st.all("integral_log", "user_id", Store.s(u, "id")))
                rows.add(0, obj("num", Store.s(l, "num"), "msg", Store.s(l, "msg"), "time",
                        TaskOrderApi.time(Store.i(l, "time")).substring(0, 16)));
            return page(r, rows, null);
        });
        // YhgzActivity: the level table {level, min, max}
        b.onUser("UserInfo/Integral", (r, u) -> ok("", obj("list", arr(Store.copy(st.table("integral_rule"))))));
    }

    /** The level whose [min, max] holds the sum of the user's points ("max" empty = no upper bound). */
    static String level(Store st, JsonObject u) {
        int points = 0;
        for (JsonObject l : st.all("integral_log", "user_id", Store.s(u, "id"))) points += Store.i(l, "num");
        String level = "1";
        for (JsonObject g : st.table("integral_rule"))
            if (points >= Store.i(g, "min") && (text(g, "max").isEmpty() || points <= Store.i(g, "max"))) level = Store.s(g, "level");
        return level;
    }

    /** The user's latest code for that purpose, or null. */
    private static JsonObject code(Store st, JsonObject u, String purpose) {
        JsonObject last = null;
        for (JsonObject c : st.all("sms_code", "user_id", Store.s(u, "id"))) if (purpose.equals(Store.s(c, "purpose"))) last = c;
        return last;
    }

    private JsonObject send(Store st, JsonObject u, String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        st.insert("sms_code", obj("user_id", Store.s(u, "id"), "purpose", purpose, "phone", phone, "code", code, "verified", false));
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    private static String text(JsonObject o, String f) { return text(Store.s(o, f)); }

    private static String text(String s) { return s == null ? "" : s; }
}
