/*
 * Returns one info object that holds the newbie_binding and newbie_examination values as strings,
 * wrapped in arr beside the is_login and status ints.
 */
package com.sr.strawberry.bean.shouye;

public class XsreWcRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        /**
         * Callers should null-check both arr and info, because nothing here fills in defaults.
         */
        private InfoBean info;
        public InfoBean getInfo() { return info; }
        public static class InfoBean {
            private String newbie_binding;
            private String newbie_examination;
            public String getNewbie_binding() { return newbie_binding; }
            public String getNewbie_examination() { return newbie_examination; }
        }
    }
}
