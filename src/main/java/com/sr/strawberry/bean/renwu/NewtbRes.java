/*
 * Reply holding a list of accounts, each an id and an account string, plus a level string.
 * SelectDispatchUnitAdapter takes AlipayListBean lists directly and shows getAccount in each row.
 * Renaming these types or getters therefore means changing that adapter too.
 */
package com.sr.strawberry.bean.renwu;

import java.util.List;

public class NewtbRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private List<AlipayListBean> alipay_list;
        private LevelBean level;
        public List<AlipayListBean> getAlipay_list() { return alipay_list; }
        public LevelBean getLevel() { return level; }
        public static class AlipayListBean {
            private String id;
            private String account;
            public String getId() { return id; }
            public String getAccount() { return account; }
        }
        /**
         * Holds one string level and is a separate type from JieDanRes.LevelBean despite the
         * shared name.
         */
        public static class LevelBean {
            private String level;
            public String getLevel() { return level; }
        }
    }
}
