/*
 * Reply pairing a name with one InfoBean of bank details: bank name, branch, card, province and
 * city. Either arr or info may be null.
 */
package com.sr.strawberry.bean.renwu;

public class NameRes {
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
        private String name;
        public InfoBean getInfo() { return info; }
        public String getName() { return name; }
        public static class InfoBean {
            private String bank_branch_name;
            private String bank_name;
            /**
             * card is kept as a String, which preserves leading zeros and numbers longer than an
             * int or long can hold.
             */
            private String card;
            private String city;
            private String province;
            public String getBank_branch_name() { return bank_branch_name; }
            public String getBank_name() { return bank_name; }
            public String getCard() { return card; }
            public String getCity() { return city; }
            public String getProvince() { return province; }
        }
    }
}
