// Part of the stand-in for the app's backend: m=User&c=Public (login, register).
package backend;

import com.google.gson.JsonObject;

import java.util.UUID;

import static backend.Backend.env;
import static backend.Backend.obj;

public class PublicApi implements Module {
    @Override
    public void register(final Backend b) {
        final Store st = b.store;
        // LoginActivity: username, password (+ openid, phone_code, facility); reads state, alert, key
        b.on("Public/login", r -> {
            JsonObject u = account(st, r.p("username"));
            if (u == null || !String.valueOf(r.p("password")).equals(Store.s(u, "password")))
                return obj("state", "fail", "alert", "账号或密码错误");
            String key = UUID.randomUUID().toString().replace("-", "");
            u.addProperty("key", key);                      // one session per user: an older key stops working
            return obj("state", "succ", "alert", "登录成功", "key", key);
        });
        // RegisterActivity: username (the phone), password, repassword; common envelope, status 1 = done
        b.on("Public/register", r -> {
            String name = r.p("username"), pwd = r.p("password");
            if (name == null || name.trim().isEmpty() || pwd == null || pwd.isEmpty())
                return env(0, 0, "请输入手机号和密码", null);
            if (!pwd.equals(r.p("repassword"))) return env(0, 0, "两次密码不一致", null);
            if (account(st, name.trim()) != null) return env(0, 0, "该手机号已注册", null);
            // a new user starts as the seed table "user_new"'s template row
            JsonObject u = st.table("user_new").isEmpty() ? new JsonObject() : st.table("user_new").get(0).deepCopy();
            u.addProperty("username", name.trim());
            u.addProperty("phone", name.trim());
            u.addProperty("password", pwd);
            st.insert("user", u);
            return env(0, 1, "注册成功", null);
        });
    }

    static JsonObject account(Store st, String name) {
        if (name == null || name.isEmpty()) return null;
        JsonObject u = st.find("user", "username", name);
        return u != null ? u : st.find("user", "phone", name);
    }
}
