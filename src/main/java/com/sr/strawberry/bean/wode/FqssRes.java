/*
 * Describes a list reply whose rows carry add_time, id, order_sn, status_str and type as strings,
 * under arr beside is_login and status.
 */
package com.sr.strawberry.bean.wode;

import java.util.List;

public class FqssRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        /**
         * A row's status_str is its own text and is unrelated to the envelope's int status; each
         * field is null when its key is absent.
         */
        public static class ListBean {
            private String add_time;
            private String id;
            private String order_sn;
            private String status_str;
            private String type;
            public String getAdd_time() { return add_time; }
            public String getId() { return id; }
            public String getOrder_sn() { return order_sn; }
            public String getStatus_str() { return status_str; }
            public String getType() { return type; }
        }
    }
}
