/*
 * Reply describing four account kinds, each as a color, an integer status and a title, plus an
 * integer reward_type. The four nested classes have identical fields but are separate types with
 * no common supertype. Code that treats them alike must repeat itself or copy the values out. Each
 * of the four objects is null when its key is missing, so check before reading.
 */
package com.sr.strawberry.bean.renwu;

public class BdRwRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    /**
     * Null when the reply has no arr, which leaves only the top-level is_login and status to act
     * on.
     */
    public static class ArrBean {
        private AliAccountTypeBean ali_account_type;
        private BankTypeBean bank_type;
        private IdcardTypeBean idcard_type;
        private QqTypeBean qq_type;
        /**
         * An absent reward_type reads as 0, the same as a 0 that was actually sent.
         */
        private int reward_type;
        public AliAccountTypeBean getAli_account_type() { return ali_account_type; }
        public BankTypeBean getBank_type() { return bank_type; }
        public IdcardTypeBean getIdcard_type() { return idcard_type; }
        public QqTypeBean getQq_type() { return qq_type; }
        public int getReward_type() { return reward_type; }
        public static class AliAccountTypeBean {
            /**
             * color is raw text; any code that parses it must handle null or an unexpected format.
             */
            private String color;
            private int status;
            private String title;
            public String getColor() { return color; }
            public int getStatus() { return status; }
            public String getTitle() { return title; }
        }
        public static class BankTypeBean {
            private String color;
            private int status;
            private String title;
            public String getColor() { return color; }
            public int getStatus() { return status; }
            public String getTitle() { return title; }
        }
        public static class IdcardTypeBean {
            private String color;
            private int status;
            private String title;
            public String getColor() { return color; }
            public int getStatus() { return status; }
            public String getTitle() { return title; }
        }
        public static class QqTypeBean {
            private String color;
            private int status;
            private String title;
            public String getColor() { return color; }
            public int getStatus() { return status; }
            public String getTitle() { return title; }
        }
    }
}
