// Part of the stand-in for the app's backend: the user's bound buyer (shopping) accounts, NewbieTask/tb_list and tb_info.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static backend.Backend.env;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.i;
import static backend.Store.s;

/**
 * Table "tb_accounts": {id, user_id, account, addressee, phone, province, city, district, detailed, sex, age,
 * birth_time, credit, account_code, account_category, img1..img3 (upload ids), status ("0" under review, "1" approved,
 * "2" rejected), error_msg, huabei_status ("0" none, "3" under review, "1" approved), huabei_img, address_status
 * ("1" = a shipping-address change is under review, kept in "new_address"), submit_time, huabei_time, address_time}.
 * Rules: a user binds at most BIND_LIMIT accounts; an account name is bound once. Whatever is submitted (account,
 * Huabei proof, address change) is reviewed REVIEW_SEC after submission (store clock): an account is rejected when
 * the age is under 18 or a screenshot is missing, else approved; Huabei proof is approved; an address change is applied.
 */
public class BuyerAccountApi implements Module {
    static final int BIND_LIMIT = 3;
    static final long REVIEW_SEC = 600;
    /** GwlmActivity's category tags: a category id is its position + 1. */
    static final String[] CATEGORIES = {"服装鞋包", "手机数码", "家用电器", "美妆饰品", "母婴用品", "家居建材",
            "百货食品", "运动户外", "文化娱乐", "生活服务", "汽摩配件", "游戏话费"};
    static final String[] STATUS_TEXT = {"审核中", "审核通过", "审核未通过"};

    @Override
    public void register(final Backend b) {
        final Store st = b.store;
        // BdtbActivity: the list (TbzhRes) and its 新增 check (NfxzRes level_num/now_num) read the same answer
        b.onUser("NewbieTask/tb_list", (r, u) -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : accounts(st, s(u, "id")))
                list.add(obj("id", s(a, "id"), "account", s(a, "account"), "status", s(a, "status"),
                        "status_text", STATUS_TEXT[i(a, "status")], "status_text2", s(a, "error_msg"),
                        "detailed", s(a, "detailed"), "phone", s(a, "phone"), "addressee", s(a, "addressee")));
            JsonObject arr = limits(st, u);
            arr.add("list", list);
            return ok("", arr);
        });
        b.onUser("NewbieTask/tb_info", (r, u) -> {
            String uid = s(u, "id");
            JsonObject a = null;
            for (JsonObject o : accounts(st, uid)) if (s(o, "id").equals(r.p("id"))) a = o;
            if (!"save".equals(r.p("post_type"))) {       // load: success is 1/0 here (XgtbRes, XztbRes)
                if (r.p("id") == null) return env(1, 0, "请如实填写买号信息，提交后等待审核", obj("info", null));
                return a == null ? env(1, 0, "买号不存在", obj("info", null)) : env(1, 0, "", obj("info", info(st, a)));
            }
            if (r.p("huabei_type") != null) {                // HuabeiActivity
                if (a == null) return fail("买号不存在");
                if (blank(r.p("img3"))) return fail("请上传花呗截图");
                set(a, "huabei_status", "3", "huabei_img", r.p("img3"), "huabei_time", st.nowSec());
                return ok("提交成功，请等待审核", null);
            }
            if (r.p("area_type") != null) {                 // 1 revokes the pending address change, 2 submits one
                if (a == null) return fail("买号不存在");
                if ("1".equals(r.p("area_type"))) {
                    if (!"1".equals(s(a, "address_status"))) return fail("没有待审核的收货信息");
                    a.remove("new_address");
                    a.addProperty("address_status", "0");
                    return ok("已撤销更改", null);
                }
                if ("1".equals(s(a, "address_status"))) return fail("收货信息更改正在审核中");
                String refused = checkAddress(r);
                if (refused != null) return fail(refused);
                JsonObject n = new JsonObject();
                copyAddress(r, n);
                a.add("new_address", n);
                set(a, "address_status", "1", "address_time", st.nowSec());
                return ok("提交成功，请等待审核", null);
            }
            if (blank(r.p("account"))) return fail("请输入淘宝账号");
            String refused = checkAddress(r);
            if (refused != null) return fail(refused);
            for (JsonObject o : st.table("tb_accounts"))
                if (o != a && r.p("account").trim().equals(s(o, "account"))) return fail("该淘宝账号已被绑定");
            if (a == null) {
                if (r.p("id") != null && !r.p("id").isEmpty()) return fail("买号不存在");
                if (accounts(st, uid).size() >= BIND_LIMIT) return fail("已达到绑定上限");
                a = st.insert("tb_accounts", obj("user_id", uid, "huabei_status", "0", "address_status", "0"));
            }
            copyAddress(r, a);
            for (String f : new String[] {"sex", "age", "birth_time", "credit", "account_code", "account_category",
                    "img1", "img2", "img3"}) a.addProperty(f, r.p(f) == null ? "" : r.p(f));
            set(a, "account", r.p("account").trim(), "status", "0", "error_msg", "", "submit_time", st.nowSec());
            return ok("提交成功，请等待审核", null);
        });
    }

    /** The user's accounts, after the reviews that are due. */
    public static List<JsonObject> accounts(Store st, Object userId) {
        List<JsonObject> rows = st.all("tb_accounts", "user_id", userId);
        long now = st.nowSec();
        for (JsonObject a : rows) {
            if (!a.has("submit_time")) a.addProperty("submit_time", now);   // a seeded account waits from first sight
            if ("0".equals(s(a, "status")) && now - i(a, "submit_time") >= REVIEW_SEC) {
                String why = i(a, "age") < 18 ? "未满18周岁" : blank(s(a, "img1")) || blank(s(a, "img2"))
                        || blank(s(a, "img3")) ? "截图不全" : "";
                set(a, "status", why.isEmpty() ? "1" : "2", "error_msg", why);
            }
            if ("3".equals(s(a, "huabei_status")) && now - i(a, "huabei_time") >= REVIEW_SEC)
                a.addProperty("huabei_status", "1");
            if ("1".equals(s(a, "address_status")) && now - i(a, "address_time") >= REVIEW_SEC) {
                for (java.util.Map.Entry<String, JsonElement> e : a.getAsJsonObject("new_address").entrySet())
                    a.add(e.getKey(), e.getValue());
                a.remove("new_address");
                a.addProperty("address_status", "0");
            }
        }
        return rows;
    }

    /** The user's approved accounts (the ones that may take orders). */
    public static List<JsonObject> approved(Store st, Object userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : accounts(st, userId)) if ("1".equals(s(a, "status"))) out.add(a);
        return out;
    }

    /** NfxzRes's arr: how many accounts the user may bind and has bound. */
    static JsonObject limits(Store st, JsonObject u) {
        return obj("level_num", BIND_LIMIT, "now_num", accounts(st, s(u, "id")).size());
    }

    /** XgtbRes's arr.info for one account. */
    static JsonObject info(Store st, JsonObject a) {
        JsonObject in = obj("account", s(a, "account"), "addressee", s(a, "addressee"), "phone", s(a, "phone"),
                "detailed", s(a, "detailed"), "province", s(a, "province"), "city", s(a, "city"),
                "district", s(a, "district"), "age", s(a, "age"), "birth_time", s(a, "birth_time"),
                "account_code", s(a, "account_code"), "account_category", s(a, "account_category"),
                "huabei_status", s(a, "huabei_status"), "error_msg", s(a, "error_msg"));
        for (int n = 1; n <= 3; n++) {
            in.addProperty("img_" + n + "_", s(a, "img" + n));
            in.addProperty("img_" + n, UploadApi.url(st, s(a, "img" + n)));
        }
        JsonArray names = new JsonArray(), picked = new JsonArray();
        for (String c : CATEGORIES) names.add(obj("name", c));
        for (String c : String.valueOf(s(a, "account_category")).split(","))
            if (c.trim().matches("\\d+")) picked.add(Integer.parseInt(c.trim()));
        return obj("info", in, "sex", obj("name", i(a, "sex") == 1 ? "男" : "女", "type", i(a, "sex")),
                "tb_info", obj("s_s_x", region(s(a, "province"), s(a, "city"), s(a, "district")),
                        "address_status", s(a, "address_status")),
                "account_category_arr", names, "info_account_category_arr", picked);
    }

    /** The labels of the region ids, from the app's own region table (assets/region.json). */
    static String region(String... ids) {
        StringBuilder out = new StringBuilder();
        try (InputStreamReader in = new InputStreamReader(new FileInputStream("src/main/assets/region.json"),
                StandardCharsets.UTF_8)) {
            JsonArray level = new JsonParser().parse(in).getAsJsonArray();
            for (String id : ids) {
                JsonObject hit = null;
                for (JsonElement e : level == null ? new JsonArray() : level)
                    if (e.getAsJsonObject().get("value").getAsString().equals(id)) hit = e.getAsJsonObject();
                if (hit == null) break;
                out.append(hit.get("label").getAsString());
                level = hit.has("children") ? hit.getAsJsonArray("children") : null;
            }
        } catch (Exception e) {
            // no region table: the text stays as far as it got
        }
        return out.toString();
    }

    static String checkAddress(Req r) {
        if (blank(r.p("addressee")) || blank(r.p("phone")) || blank(r.p("detailed"))) return "请填写完整的收货信息";
        return blank(r.p("provinces")) || blank(r.p("city")) ? "请选择所在地区" : null;
    }

    static void copyAddress(Req r, JsonObject to) {
        set(to, "addressee", r.p("addressee"), "phone", r.p("phone"), "detailed", r.p("detailed"),
                "province", r.p("provinces"), "city", r.p("city"), "district", r.p("areas") == null ? "" : r.p("areas"));
    }

    static void set(JsonObject o, Object... kv) {
        for (int n = 0; n < kv.length; n += 2) o.add((String) kv[n], Backend.json(kv[n + 1]));
    }

    static boolean blank(String v) { return v == null || v.trim().isEmpty() || "null".equals(v); }
}
