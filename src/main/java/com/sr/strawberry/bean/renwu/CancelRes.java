/*
 * Reply holding a list of entries, each an id and a name, plus a line of text to show with them.
 */
package com.sr.strawberry.bean.renwu;

import java.util.List;

public class CancelRes {
    private ArrBean arr;
    private String err;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public String getErr() { return err; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        /**
         * Null when the reply has no show_list. The ids are strings, so compare them with equals,
         * not numerically.
         */
        private List<ShowListBean> show_list;
        private String show_text;
        public List<ShowListBean> getShow_list() { return show_list; }
        public String getShow_text() { return show_text; }
        public static class ShowListBean {
            private String id;
            private String name;
            public String getId() { return id; }
            public String getName() { return name; }
        }
    }
}
