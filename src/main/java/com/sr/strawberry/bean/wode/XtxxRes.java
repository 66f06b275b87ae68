/*
 * Binds arr.list into rows of content and create_time strings, next to is_login and status.
 */
package com.sr.strawberry.bean.wode;

import java.util.List;

public class XtxxRes {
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
         * create_time stays text, so sorting or date arithmetic needs parsing first.
         */
        public static class ListBean {
            private String content;
            private String create_time;
            public String getContent() { return content; }
            public String getCreate_time() { return create_time; }
        }
    }
}
