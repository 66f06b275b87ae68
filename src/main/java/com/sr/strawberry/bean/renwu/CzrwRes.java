/*
 * Reply holding one detailed record under arr.info: account, price and count fields, flag fields,
 * free-text remarks, nested body content and a list of appended items. Reading deep values means
 * walking getArr, getInfo, then getBody_content and so on. Each step returns null when its key is
 * missing. Almost every leaf is a String, even counts and prices, so callers must parse them and
 * cope with null or non-numeric text.
 */
package com.sr.strawberry.bean.renwu;

import java.util.List;

public class CzrwRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private InfoBean info;
        public InfoBean getInfo() { return info; }
        public static class InfoBean {
            private String account;
            private String appraise_type;
            private BodyContentBean body_content;
            /**
             * buy_num, coupon_num, each_order_num and receive_num are text. Parse them before
             * doing arithmetic, and expect NumberFormatException on blank or null-derived input.
             */
            private String buy_num;
            private String coupon_num;
            private String coupon_type;
            private String coupon_url;
            private String each_order_num;
            /**
             * The is_* fields are strings, not booleans, so testing them means comparing text;
             * null means the key was absent.
             */
            private String is_car;
            private String is_chat;
            private String is_collect;
            private String is_collect_shop;
            private String is_coupon;
            private String is_money_off;
            /**
             * A plain keywords string, distinct from body_content's keywords, which is a
             * KeywordsBean object; the two must not be confused.
             */
            private String keywords;
            /**
             * make_price and mat_price differ by one letter and hold separate values; swapping
             * them still compiles, so no error would flag the mix-up.
             */
            private String make_price;
            private String mat_price;
            private String merchant_id;
            private String order_remark;
            private String receive_num;
            /**
             * remain_limit_option and remain_limit_option2 are two independent strings stored next
             * to remain_limit_type; neither is derived from the other here.
             */
            private String remain_limit_option;
            private String remain_limit_option2;
            private String remain_limit_type;
            private String remark;
            private String shop_address;
            private String shop_cover;
            /**
             * shop_price and shop_price_section are separate strings; neither is computed from the
             * other.
             */
            private String shop_price;
            private String shop_price_section;
            private String shop_sort_type;
            private String shop_title2;
            private String size_remark;
            private String store_ali_name2;
            private String store_name2;
            private List<TaskAppendBean> task_append;
            private String task_type_text;
            /**
             * user_id is the only int in InfoBean; an absent key reads as 0.
             */
            private int user_id;
            public String getAccount() { return account; }
            public String getAppraise_type() { return appraise_type; }
            public BodyContentBean getBody_content() { return body_content; }
            public String getBuy_num() { return buy_num; }
            public String getCoupon_num() { return coupon_num; }
            public String getCoupon_type() { return coupon_type; }
            public String getCoupon_url() { return coupon_url; }
            public String getEach_order_num() { return each_order_num; }
            public String getIs_car() { return is_car; }
            public String getIs_chat() { return is_chat; }
            public String getIs_collect() { return is_collect; }
            public String getIs_collect_shop() { return is_collect_shop; }
            public String getIs_coupon() { return is_coupon; }
            public String getIs_money_off() { return is_money_off; }
            public String getKeywords() { return keywords; }
            public String getMake_price() { return make_price; }
            public String getMat_price() { return mat_price; }
            public String getMerchant_id() { return merchant_id; }
            public String getOrder_remark() { return order_remark; }
            public String getReceive_num() { return receive_num; }
            public String getRemain_limit_option() { return remain_limit_option; }
            public String getRemain_limit_option2() { return remain_limit_option2; }
            public String getRemain_limit_type() { return remain_limit_type; }
            public String getRemark() { return remark; }
            public String getShop_address() { return shop_address; }
            public String getShop_cover() { return shop_cover; }
            public String getShop_price() { return shop_price; }
            public String getShop_price_section() { return shop_price_section; }
            public String getShop_sort_type() { return shop_sort_type; }
            public String getShop_title2() { return shop_title2; }
            public String getSize_remark() { return size_remark; }
            public String getStore_ali_name2() { return store_ali_name2; }
            public String getStore_name2() { return store_name2; }
            public List<TaskAppendBean> getTask_append() { return task_append; }
            public String getTask_type_text() { return task_type_text; }
            public int getUser_id() { return user_id; }
            /**
             * Groups a ContentBean with fixed slots and a KeywordsBean; either may be null.
             */
            public static class BodyContentBean {
                private ContentBean content;
                private KeywordsBean keywords;
                public ContentBean getContent() { return content; }
                public KeywordsBean getKeywords() { return keywords; }
                /**
                 * Four named slots rather than a list, so adding a fifth means a new field and
                 * getter; unused slots stay null.
                 */
                public static class ContentBean {
                    private String content_1;
                    private String content_2;
                    private String content_3;
                    private String content_4;
                    public String getContent_1() { return content_1; }
                    public String getContent_2() { return content_2; }
                    public String getContent_3() { return content_3; }
                    public String getContent_4() { return content_4; }
                }
                /**
                 * browse and compare are two separate strings, not a list.
                 */
                public static class KeywordsBean {
                    private String browse;
                    private String compare;
                    public String getBrowse() { return browse; }
                    public String getCompare() { return compare; }
                }
            }
            /**
             * Separate from RwxqRes's TaskAppendBean, which lacks short_str and short_str2, so
             * neither type can be passed in place of the other.
             */
            public static class TaskAppendBean {
                private String img;
                private String num;
                private String price;
                /**
                 * short_str and short_str2 are independent strings; either may be null.
                 */
                private String short_str;
                private String short_str2;
                public String getImg() { return img; }
                public String getNum() { return num; }
                public String getPrice() { return price; }
                public String getShort_str() { return short_str; }
                public String getShort_str2() { return short_str2; }
            }
        }
    }
}
