/*
 * Models a response whose arr wraps one info record of about twenty strings, an image list and a
 * nested body_content object. body_content splits into content and keywords, and each of those
 * holds two strings. A full read therefore runs getArr, getInfo, getBody_content, then getContent
 * or getKeywords. Every link in that chain is a plain reference that stays null when nothing was
 * written, and no class offers setters.
 */
package com.sr.strawberry.bean.renwu;

import java.util.List;

public class TkCzrwRes {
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
            /**
             * The deepest branch of the tree. Its content and keywords children may each be null
             * on their own, so check each one before reading its strings.
             */
            private BodyContentBean body_content;
            private String command;
            private String coupon_num;
            private String coupon_type;
            private String coupon_url;
            private String each_order_num;
            private String is_chat;
            private String is_coupon;
            private String is_money_off;
            private String make_price;
            private String mat_price;
            /**
             * A pair of fields sharing a stem; each is read on its own, and nothing here ties the
             * two values together.
             */
            private String remain_limit_option;
            private String remain_limit_option2;
            private String remain_limit_type;
            private String remark;
            /**
             * Returned as the stored reference, so a null list and an empty list are distinct
             * outcomes for callers, and changes through the result reach this bean.
             */
            private List<String> remark_img;
            private String shop_cover;
            private String shop_price;
            private String shop_title2;
            private String store_ali_name2;
            private String store_name2;
            public String getAccount() { return account; }
            public BodyContentBean getBody_content() { return body_content; }
            public String getCommand() { return command; }
            public String getCoupon_num() { return coupon_num; }
            public String getCoupon_type() { return coupon_type; }
            public String getCoupon_url() { return coupon_url; }
            public String getEach_order_num() { return each_order_num; }
            public String getIs_chat() { return is_chat; }
            public String getIs_coupon() { return is_coupon; }
            public String getIs_money_off() { return is_money_off; }
            public String getMake_price() { return make_price; }
            public String getMat_price() { return mat_price; }
            public String getRemain_limit_option() { return remain_limit_option; }
            public String getRemain_limit_option2() { return remain_limit_option2; }
            public String getRemain_limit_type() { return remain_limit_type; }
            public String getRemark() { return remark; }
            public List<String> getRemark_img() { return remark_img; }
            public String getShop_cover() { return shop_cover; }
            public String getShop_price() { return shop_price; }
            public String getShop_title2() { return shop_title2; }
            public String getStore_ali_name2() { return store_ali_name2; }
            public String getStore_name2() { return store_name2; }
            /**
             * Declared static, so it can be created without an enclosing InfoBean and holds no
             * link back to one.
             */
            public static class BodyContentBean {
                private ContentBean content;
                private KeywordsBean keywords;
                public ContentBean getContent() { return content; }
                public KeywordsBean getKeywords() { return keywords; }
                public static class ContentBean {
                    /**
                     * These are two numbered fields rather than a list, so the count is fixed at
                     * two; a third entry would need a new field and getter.
                     */
                    private String content_1;
                    private String content_2;
                    public String getContent_1() { return content_1; }
                    public String getContent_2() { return content_2; }
                }
                public static class KeywordsBean {
                    /**
                     * The two keyword strings are independent, so either may be null while the
                     * other is set.
                     */
                    private String compare;
                    private String pay;
                    public String getCompare() { return compare; }
                    public String getPay() { return pay; }
                }
            }
        }
    }
}
