/*
 * Wraps a list reply in which arr.list carries entries whose money, status and time all stay
 * strings, so any numeric or date handling is left to the caller.
 */
package com.sr.strawberry.bean.shouye;

import java.util.List;

public class TxmxRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        /**
         * Null when the reply has no list key, so callers must check it before iterating.
         */
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public static class ListBean {
            private String money;
            private String status;
            private String time;
            public String getMoney() { return money; }
            public String getStatus() { return status; }
            public String getTime() { return time; }
        }
    }
}
