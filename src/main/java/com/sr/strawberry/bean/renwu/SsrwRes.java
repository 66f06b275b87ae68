/*
 * Holds a response with two int flags and an arr object that wraps one info record of three
 * strings plus an int. Every class has getters only, so values arrive solely through direct writes
 * to the private fields.
 */
package com.sr.strawberry.bean.renwu;

public class SsrwRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private InfoBean info;
        private int is_allege;
        public InfoBean getInfo() { return info; }
        public int getIs_allege() { return is_allege; }
        public static class InfoBean {
            private String img;
            private String order_sn;
            private String qq;
            public String getImg() { return img; }
            public String getOrder_sn() { return order_sn; }
            public String getQq() { return qq; }
        }
    }
}
