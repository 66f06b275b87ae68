/*
 * Carries a single info record under arr with money, remark, sn, time and type, all kept as text,
 * plus the is_login and status ints.
 */
package com.sr.strawberry.bean.shouye;

public class XqRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        /**
         * Null when arr has no info key; each string inside stays null for a missing key rather
         * than becoming empty.
         */
        private InfoBean info;
        public InfoBean getInfo() { return info; }
        public static class InfoBean {
            private String money;
            private String remark;
            private String sn;
            private String time;
            private String type;
            public String getMoney() { return money; }
            public String getRemark() { return remark; }
            public String getSn() { return sn; }
            public String getTime() { return time; }
            public String getType() { return type; }
        }
    }
}
