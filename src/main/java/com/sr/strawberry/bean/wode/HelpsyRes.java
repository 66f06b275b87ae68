/*
 * Binds arr.list into rows of id, name and desc strings, with is_login and status alongside.
 */
package com.sr.strawberry.bean.wode;

import java.util.List;

public class HelpsyRes {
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
         * id stays a string, so comparing ids needs equals rather than ==.
         */
        public static class ListBean {
            private String desc;
            private String id;
            private String name;
            public String getDesc() { return desc; }
            public String getId() { return id; }
            public String getName() { return name; }
        }
    }
}
