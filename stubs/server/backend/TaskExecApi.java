// Part of the stand-in for the app's backend: carrying out a task (operate forms, pasted-link checks, proof submits).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.s;
import static backend.UploadApi.url;

/** Works on TaskOrderApi's "orders" (see /work/tools/ORDERS.md): a proof moves an order from 待操作 ("1") to "2". */
public class TaskExecApi implements Module {
    /** Proof params → order fields ("param" or "param:field"); the screens name the same proof differently. */
    static final String TEXTS = "store_key goods_ratio1:compare_goods_1 goods_ratio2:compare_goods_2 store_goods1:shop_goods_1"
            + " store_goods2:shop_goods_2 store_answer remain_limit_option:store_answer store_money:user_pay_number"
            + " pay_money:user_pay_number store_sn:taobao_sn alipay_sn:taobao_sn chat_name goods_sharing added_goods_str1 added_goods_str2";
    /** Upload ids, stored as the uploaded image's url. */
    static final String IMAGES = "store_goods_img1 store_goods_img2 shop_img_1 shop_img_2 compare_img_1 compare_img_2 search_entry"
            + " search_entry_img:search_entry added_goods_img1 added_goods_img1_2 added_goods_img2 added_goods_img2_2"
            + " collection_img1 collection_img2 collection_img3";
    /** Browse tasks: the screenshot each required step (order flag) needs. */
    static final String[][] STEPS = {{"is_collect", "collection_img1", "请上传收藏商品截图"},
            {"is_car", "collection_img2", "请上传加购物车截图"}, {"is_collect_shop", "collection_img3", "请上传收藏店铺截图"}};

    @Override
    public void register(final Backend b) {
        final Store st = b.store;
        // the operate forms: the order as the detail shows it, success 0/0 as the app reads it
        b.onUser("TaskOrder*/info1", (r, u) -> TaskOrderApi.detail(st, TaskOrderApi.order(st, u, r.p("id"), "pay")));
        b.onUser("BrowseTask/info1", (r, u) -> TaskOrderApi.detail(st, TaskOrderApi.order(st, u, r.p("id"), "browse")));
        // pasted links pass when they name the order's goods id; a passed keyword link is kept (keyword_links)
        b.onUser("TaskOrder/OrderTasklistKeywords", (r, u) -> check(st, u, r, "keywords", true));
        b.onUser("TaskOrder/TaobaoUrlGoodsIdUrl", (r, u) -> check(st, u, r, "goods_sharing", false));
        b.onUser("TaskOrder*/ok_info1", (r, u) -> submit(st, r, TaskOrderApi.order(st, u, r.p("id"), "pay")));
        b.onUser("BrowseTask/ok_info1", (r, u) -> submit(st, r, TaskOrderApi.order(st, u, r.p("id"), "browse")));
    }

    static Object check(Store st, JsonObject u, Req r, String param, boolean keep) {
        JsonObject o = TaskOrderApi.order(st, u, r.p("id"), null);
        String link = r.p(param);
        if (o == null) return fail("订单不存在");
        if (link == null || !Pattern.compile("(^|\\D)" + Pattern.quote(s(o, "goods_id")) + "(\\D|$)").matcher(link).find())
            return fail("链接与任务商品不符");
        if (keep && "1".equals(s(o, "is_status"))) o.addProperty("keyword_links", link.trim());
        return ok("链接正确", null);
    }

    static Object submit(Store st, Req r, JsonObject o) {
        if (o == null) return fail("订单不存在");
        if (!"1".equals(s(o, "is_status"))) return fail("该任务已提交，请勿重复提交");
        boolean pay = "pay".equals(s(o, "kind"));
        String sn = r.p(r.p("alipay_sn") != null ? "alipay_sn" : "store_sn");
        if (pay && (sn == null || sn.trim().isEmpty())) return fail("请输入订单号");
        if (!pay) for (String[] step : STEPS)
            if ("1".equals(s(o, step[0])) && url(st, r.p(step[1])).isEmpty()) return fail(step[2]);
        for (String m : TEXTS.split(" ")) {
            String[] pf = (m + ":" + m).split(":");
            if (r.p(pf[0]) != null) o.addProperty(pf[1], r.p(pf[0]).trim());
        }
        for (String m : IMAGES.split(" ")) {
            String[] pf = (m + ":" + m).split(":");
            if (r.p(pf[0]) != null) o.addProperty(pf[1], url(st, r.p(pf[0])));
        }
        if (r.p("pay_img") != null) {
            JsonArray a = new JsonArray();
            a.add(url(st, r.p("pay_img")));
            o.add("pay_img", a);
        }
        if (pay) o.addProperty("pay_time", TaskOrderApi.time(st));
        o.addProperty("store_ok_type_text", "已提交任务");
        o.addProperty("order_ok_type_text", pay ? "已下单" : "已提交");
        TaskOrderApi.move(st, o, "2");
        return ok("提交成功", null);
    }
}
