/*
 * Models a response with the same layout as TbrwRes: a top-level err and two int flags, arr
 * wrapping one info record, and info holding strings, an image list and two ints. It carries
 * refund_order_img, refund_order_time and store_demand instead of that class's appraise and
 * refund_bank group. Because of this, the two classes cannot stand in for each other even where
 * field names match. No class here has setters, so unwritten fields stay null or zero.
 */
package com.sr.strawberry.bean.renwu;

import java.util.List;

public class TkrwRes {
    private ArrBean arr;
    /**
     * Null unless written, so callers should check it before using it as text.
     */
    private String err;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public String getErr() { return err; }
    public int getIs_login() { return is_login; }
    /**
     * A primitive int, so a missing status and a status written as 0 both read 0.
     */
    public int getStatus() { return status; }
    public static class ArrBean {
        private InfoBean info;
        public InfoBean getInfo() { return info; }
        public static class InfoBean {
            private String alipay_account;
            private String commission_time;
            private String create_time;
            private String each_order_num;
            /**
             * One of the two int fields in the record, with user_id the other, so it reads 0 when
             * absent instead of null.
             */
            private int expire_time;
            private String id;
            private String is_allege;
            private String is_status;
            private String make_price;
            private String merchant_id;
            private String order_ok_type_text;
            private String order_pay_type_text;
            private String order_sn;
            private String order_type_text;
            /**
             * A list here, while refund_order_img further down is a single String, so code reading
             * both has to handle them in different ways.
             */
            private List<String> pay_img;
            private String pay_time;
            private String prompt_return_type;
            private String prompt_return_type2;
            private String refund_order_img;
            private String refund_order_time;
            private String shop_cover;
            private String status_str;
            private String store_demand;
            private String store_ok_type_text;
            private String take_over;
            private String taobao_sn;
            private String task_sn;
            private String user_brokerage;
            private int user_id;
            private String user_pay_number;
            public String getAlipay_account() { return alipay_account; }
            public String getCommission_time() { return commission_time; }
            public String getCreate_time() { return create_time; }
            public String getEach_order_num() { return each_order_num; }
            public int getExpire_time() { return expire_time; }
            public String getId() { return id; }
            public String getIs_allege() { return is_allege; }
            public String getIs_status() { return is_status; }
            public String getMake_price() { return make_price; }
            public String getMerchant_id() { return merchant_id; }
            public String getOrder_ok_type_text() { return order_ok_type_text; }
            public String getOrder_pay_type_text() { return order_pay_type_text; }
            public String getOrder_sn() { return order_sn; }
            public String getOrder_type_text() { return order_type_text; }
            /**
             * Hands back the stored list, not a copy, so changes made through the result alter
             * this bean.
             */
            public List<String> getPay_img() { return pay_img; }
            public String getPay_time() { return pay_time; }
            public String getPrompt_return_type() { return prompt_return_type; }
            public String getPrompt_return_type2() { return prompt_return_type2; }
            public String getRefund_order_img() { return refund_order_img; }
            public String getRefund_order_time() { return refund_order_time; }
            public String getShop_cover() { return shop_cover; }
            public String getStatus_str() { return status_str; }
            public String getStore_demand() { return store_demand; }
            public String getStore_ok_type_text() { return store_ok_type_text; }
            public String getTake_over() { return take_over; }
            public String getTaobao_sn() { return taobao_sn; }
            public String getTask_sn() { return task_sn; }
            public String getUser_brokerage() { return user_brokerage; }
            public int getUser_id() { return user_id; }
            public String getUser_pay_number() { return user_pay_number; }
        }
    }
}
