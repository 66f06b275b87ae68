/*
 * Reply with three parts under arr: a LevelBean of four strings, one tb_order_receiving record and
 * an integer tb_type. Nested objects are null when their keys are absent, so each level needs a
 * check before use.
 */
package com.sr.strawberry.bean.renwu;

public class JieDanRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private LevelBean level;
        private TbOrderReceivingBean tb_order_receiving;
        /**
         * tb_type reads 0 when absent, the same as a 0 that was actually sent.
         */
        private int tb_type;
        public LevelBean getLevel() { return level; }
        public TbOrderReceivingBean getTb_order_receiving() { return tb_order_receiving; }
        public int getTb_type() { return tb_type; }
        /**
         * All four values are strings, including the *_num fields, so they need parsing before
         * numeric comparison.
         */
        public static class LevelBean {
            private String advance_task;
            private String advance_task_num;
            private String browse_task;
            private String browse_task_num;
            public String getAdvance_task() { return advance_task; }
            public String getAdvance_task_num() { return advance_task_num; }
            public String getBrowse_task() { return browse_task; }
            public String getBrowse_task_num() { return browse_task_num; }
        }
        /**
         * Every field is a String. user_id is text here but an int in CzrwRes and RwxqRes, so
         * matching a user across these replies needs a conversion.
         */
        public static class TbOrderReceivingBean {
            private String account;
            private String facility_type;
            private String id;
            private String platform_type;
            private String task_sort;
            private String task_type;
            private String user_id;
            public String getAccount() { return account; }
            public String getFacility_type() { return facility_type; }
            public String getId() { return id; }
            public String getPlatform_type() { return platform_type; }
            public String getTask_sort() { return task_sort; }
            public String getTask_type() { return task_type; }
            public String getUser_id() { return user_id; }
        }
    }
}
