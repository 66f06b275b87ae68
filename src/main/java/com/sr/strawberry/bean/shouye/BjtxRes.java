/*
 * Models a response with two int flags and an arr object holding a tx_text string and a nested
 * bank object of three strings. getBank can return null regardless of whether tx_text is set, so
 * callers that read both must check the bank object separately.
 */
package com.sr.strawberry.bean.shouye;

public class BjtxRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private BankBean bank;
        private String tx_text;
        public BankBean getBank() { return bank; }
        public String getTx_text() { return tx_text; }
        public static class BankBean {
            private String bank_name;
            private String card;
            private String real_name;
            public String getBank_name() { return bank_name; }
            public String getCard() { return card; }
            public String getReal_name() { return real_name; }
        }
    }
}
