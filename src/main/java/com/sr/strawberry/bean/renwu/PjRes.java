/*
 * Reply whose arr.info holds appraise text and a single appraise_img string. The image is one
 * string, not a list, unlike pay_img in RwxqRes.
 */
package com.sr.strawberry.bean.renwu;

public class PjRes {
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
            private String appraise;
            private String appraise_img;
            public String getAppraise() { return appraise; }
            public String getAppraise_img() { return appraise_img; }
        }
    }
}
