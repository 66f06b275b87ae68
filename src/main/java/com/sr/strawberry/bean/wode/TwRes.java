/*
 * Holds arr.list as rows of name and content strings, together with is_login and status.
 */
package com.sr.strawberry.bean.wode;

import java.util.List;

public class TwRes {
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
         * Has the same row shape as BzxqRes but is a separate type, so a change to one does not
         * reach the other.
         */
        public static class ListBean {
            private String content;
            private String name;
            public String getContent() { return content; }
            public String getName() { return name; }
        }
    }
}
