/*
 * Reply holding one detailed record under arr.info: identifiers, timestamps, amounts, images,
 * refund details, text labels and a list of appended items. Reaching a value means walking getArr,
 * then getInfo, and either returns null when its key is missing. Nearly all fields are strings.
 * Only expire_time and user_id are int, and pay_img and task_append are lists.
 */
package com.sr.strawberry.bean.renwu;

import java.util.List;

public class RwxqRes {
    private ArrBean arr;
    private String err;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public String getErr() { return err; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private InfoBean info;
        public InfoBean getInfo() { return info; }
        public static class InfoBean {
            private String alipay_account;
            /**
             * The *_time fields other than expire_time are strings and keep whatever format the
             * reply sends; parse them before comparing or sorting.
             */
            private String appraise_time;
            private String appraise_type_status_text;
            private String appraise_type_text;
            private String chat_name;
            /**
             * collection_img1 to collection_img3 are three fixed slots, not a list. Missing ones
             * are null, so image loading must skip nulls.
             */
            private String collection_img1;
            private String collection_img2;
            private String collection_img3;
            private String commission_time;
            /**
             * The goods and image pairs, such as compare_goods_1 with compare_img_1 and
             * shop_goods_2 with shop_img_2, are linked only by their numeric suffix; keep the
             * suffixes aligned when reading them.
             */
            private String compare_goods_1;
            private String compare_goods_2;
            private String compare_img_1;
            private String compare_img_2;
            private String create_time;
            private String each_order_num;
            /**
             * An int, unlike the other time fields. An absent key reads as 0, which cannot be told
             * apart from a 0 that was actually sent.
             */
            private int expire_time;
            /**
             * id, order_sn, task_sn and taobao_sn are strings, so compare them with equals.
             */
            private String id;
            /**
             * is_allege and is_status are text, not booleans. Test them by string comparison and
             * treat null as absent.
             */
            private String is_allege;
            private String is_status;
            private String keyword_links;
            private String keywords;
            /**
             * make_price and user_brokerage are text amounts; parse them before arithmetic and
             * allow for null.
             */
            private String make_price;
            private String merchant_id;
            private String order_ok_type_text;
            private String order_pay_type_text;
            private String order_sn;
            private String order_type_text;
            /**
             * A list of image strings that may be null or empty, unlike the fixed collection_img
             * slots.
             */
            private List<String> pay_img;
            private String pay_time;
            /**
             * prompt_return_type and prompt_return_type2 are independent strings.
             */
            private String prompt_return_type;
            private String prompt_return_type2;
            /**
             * refund_bank, refund_card, refund_number, refund_time and refund_type are separate
             * strings. refund_card stays text, which keeps leading zeros.
             */
            private String refund_bank;
            private String refund_card;
            private String refund_number;
            private String refund_time;
            private String refund_type;
            private String remain_limit_type;
            private String remark;
            private String rw_text;
            private String search_entry;
            private String shop_cover;
            private String shop_goods_1;
            private String shop_goods_2;
            private String shop_img_1;
            private String shop_img_2;
            private String shop_title2;
            /**
             * status_str and the *_text fields are display strings; code that branches on state
             * should not parse them.
             */
            private String status_str;
            private String store_ali_name2;
            private String store_answer;
            private String store_demand;
            private String store_goods_img1;
            private String store_goods_img2;
            private String store_name2;
            private String store_ok_type_text;
            private String take_over;
            private String taobao_sn;
            /**
             * May be null. Its elements are this file's TaskAppendBean, not the one in CzrwRes.
             */
            private List<TaskAppendBean> task_append;
            private String task_sn;
            private String user_brokerage;
            /**
             * user_id is an int here but a String in JieDanRes.TbOrderReceivingBean.
             */
            private int user_id;
            private String user_pay_number;
            public String getAlipay_account() { return alipay_account; }
            public String getAppraise_time() { return appraise_time; }
            public String getAppraise_type_status_text() { return appraise_type_status_text; }
            public String getAppraise_type_text() { return appraise_type_text; }
            public String getChat_name() { return chat_name; }
            public String getCollection_img1() { return collection_img1; }
            public String getCollection_img2() { return collection_img2; }
            public String getCollection_img3() { return collection_img3; }
            public String getCommission_time() { return commission_time; }
            public String getCompare_goods_1() { return compare_goods_1; }
            public String getCompare_goods_2() { return compare_goods_2; }
            public String getCompare_img_1() { return compare_img_1; }
            public String getCompare_img_2() { return compare_img_2; }
            public String getCreate_time() { return create_time; }
            public String getEach_order_num() { return each_order_num; }
            public int getExpire_time() { return expire_time; }
            public String getId() { return id; }
            public String getIs_allege() { return is_allege; }
            public String getIs_status() { return is_status; }
            public String getKeyword_links() { return keyword_links; }
            public String getKeywords() { return keywords; }
            public String getMake_price() { return make_price; }
            public String getMerchant_id() { return merchant_id; }
            public String getOrder_ok_type_text() { return order_ok_type_text; }
            public String getOrder_pay_type_text() { return order_pay_type_text; }
            public String getOrder_sn() { return order_sn; }
            public String getOrder_type_text() { return order_type_text; }
            public List<String> getPay_img() { return pay_img; }
            public String getPay_time() { return pay_time; }
            public String getPrompt_return_type() { return prompt_return_type; }
            public String getPrompt_return_type2() { return prompt_return_type2; }
            public String getRefund_bank() { return refund_bank; }
            public String getRefund_card() { return refund_card; }
            public String getRefund_number() { return refund_number; }
            public String getRefund_time() { return refund_time; }
            public String getRefund_type() { return refund_type; }
            public String getRemain_limit_type() { return remain_limit_type; }
            public String getRemark() { return remark; }
            public String getRw_text() { return rw_text; }
            public String getSearch_entry() { return search_entry; }
            public String getShop_cover() { return shop_cover; }
            public String getShop_goods_1() { return shop_goods_1; }
            public String getShop_goods_2() { return shop_goods_2; }
            public String getShop_img_1() { return shop_img_1; }
            public String getShop_img_2() { return shop_img_2; }
            public String getShop_title2() { return shop_title2; }
            public String getStatus_str() { return status_str; }
            public String getStore_ali_name2() { return store_ali_name2; }
            public String getStore_answer() { return store_answer; }
            public String getStore_demand() { return store_demand; }
            public String getStore_goods_img1() { return store_goods_img1; }
            public String getStore_goods_img2() { return store_goods_img2; }
            public String getStore_name2() { return store_name2; }
            public String getStore_ok_type_text() { return store_ok_type_text; }
            public String getTake_over() { return take_over; }
            public String getTaobao_sn() { return taobao_sn; }
            public List<TaskAppendBean> getTask_append() { return task_append; }
            public String getTask_sn() { return task_sn; }
            public String getUser_brokerage() { return user_brokerage; }
            public int getUser_id() { return user_id; }
            public String getUser_pay_number() { return user_pay_number; }
            /**
             * Holds img, num and price as strings; num and price need parsing before use as
             * numbers.
             */
            public static class TaskAppendBean {
                private String img;
                private String num;
                private String price;
                public String getImg() { return img; }
                public String getNum() { return num; }
                public String getPrice() { return price; }
            }
        }
    }
}
