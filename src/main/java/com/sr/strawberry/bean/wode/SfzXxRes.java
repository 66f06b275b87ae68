/*
 * Holds an info record with fornt_img, is_status_text and name, plus a failed_msg list of message
 * rows, both under arr beside is_login and status.
 */
package com.sr.strawberry.bean.wode;

import java.util.List;

public class SfzXxRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        /**
         * Each FailedMsgBean carries one msg string; the list is null when its key is absent and
         * empty for an empty array.
         */
        private List<FailedMsgBean> failed_msg;
        private InfoBean info;
        public List<FailedMsgBean> getFailed_msg() { return failed_msg; }
        public InfoBean getInfo() { return info; }
        public static class FailedMsgBean {
            private String msg;
            public String getMsg() { return msg; }
        }
        public static class InfoBean {
            /**
             * fornt_img binds by this exact name, so renaming the field stops it filling unless a
             * serialized name is added.
             */
            private String fornt_img;
            private String is_status_text;
            private String name;
            public String getFornt_img() { return fornt_img; }
            public String getIs_status_text() { return is_status_text; }
            public String getName() { return name; }
        }
    }
}
