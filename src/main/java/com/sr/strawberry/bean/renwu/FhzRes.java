/*
 * Reply listing records, each with an id, an account name, a time, a cover, amounts and a
 * ready-made status string. All nine fields are strings, so ids, amounts and add_time arrive as
 * text and need parsing before sorting or summing.
 */
package com.sr.strawberry.bean.renwu;

import java.util.List;

public class FhzRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        /**
         * Null when the reply has no list; check before handing it to an adapter.
         */
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public static class ListBean {
            private String account_name;
            private String add_time;
            private String id;
            /**
             * mat_price and user_brokerage are text amounts; parse them, allowing for null or
             * blank values.
             */
            private String mat_price;
            private String refund_type;
            private String shop_cover;
            /**
             * status_str is a display string; code that branches on a record's state should not
             * parse it.
             */
            private String status_str;
            private String task_type;
            private String user_brokerage;
            public String getAccount_name() { return account_name; }
            public String getAdd_time() { return add_time; }
            public String getId() { return id; }
            public String getMat_price() { return mat_price; }
            public String getRefund_type() { return refund_type; }
            public String getShop_cover() { return shop_cover; }
            public String getStatus_str() { return status_str; }
            public String getTask_type() { return task_type; }
            public String getUser_brokerage() { return user_brokerage; }
        }
    }
}
