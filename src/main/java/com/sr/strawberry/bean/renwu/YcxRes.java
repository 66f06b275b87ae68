/*
 * Models a response whose arr carries a list of flat records of seven strings, alongside two int
 * flags. Every record field is a String, so any ordering or time handling is left to callers. The
 * list getter returns the stored reference, which is null when nothing was written and shares any
 * edits made through it.
 */
package com.sr.strawberry.bean.renwu;

import java.util.List;

public class YcxRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public static class ListBean {
            private String add_time;
            private String merchant_id;
            private String order_sn;
            private String repeal_msg;
            private String repeal_time;
            private String shop_cover;
            private String shop_title;
            public String getAdd_time() { return add_time; }
            public String getMerchant_id() { return merchant_id; }
            public String getOrder_sn() { return order_sn; }
            public String getRepeal_msg() { return repeal_msg; }
            public String getRepeal_time() { return repeal_time; }
            public String getShop_cover() { return shop_cover; }
            public String getShop_title() { return shop_title; }
        }
    }
}
