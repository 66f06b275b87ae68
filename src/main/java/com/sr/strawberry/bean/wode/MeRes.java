/*
 * Carries one info record under arr with completion, id, level, my_img and username, all as
 * strings, beside the is_login and status ints.
 */
package com.sr.strawberry.bean.wode;

public class MeRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private InfoBean info;
        public InfoBean getInfo() { return info; }
        /**
         * level and completion stay text, so any numeric use must parse them and must handle null
         * when a key is missing.
         */
        public static class InfoBean {
            private String completion;
            private String id;
            private String level;
            private String my_img;
            private String username;
            public String getCompletion() { return completion; }
            public String getId() { return id; }
            public String getLevel() { return level; }
            public String getMy_img() { return my_img; }
            public String getUsername() { return username; }
        }
    }
}
