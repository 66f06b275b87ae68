/*
 * Returns arr.list as rows of level, min and max, all strings, beside is_login and status.
 */
package com.sr.strawberry.bean.wode;

import java.util.List;

public class YhgzRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        /**
         * min and max are text, so checking a value against the range needs numeric parsing;
         * compared as strings, "10" would sort before "9".
         */
        public static class ListBean {
            private String level;
            private String max;
            private String min;
            public String getLevel() { return level; }
            public String getMax() { return max; }
            public String getMin() { return min; }
        }
    }
}
