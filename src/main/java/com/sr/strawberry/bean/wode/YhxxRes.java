/*
 * Uses a different envelope from its siblings: a string code and a response object whose data list
 * holds rows of avatar, finally_content, finally_time, from_id and to_id.
 */
package com.sr.strawberry.bean.wode;

import java.util.List;

public class YhxxRes {
    private String code;
    private ResponseBean response;
    public String getCode() { return code; }
    public ResponseBean getResponse() { return response; }
    public static class ResponseBean {
        private List<DataBean> data;
        public List<DataBean> getData() { return data; }
        public static class DataBean {
            private String avatar;
            private String finally_content;
            private String finally_time;
            /**
             * from_id binds as an int and is 0 if absent, while to_id stays a string, so comparing
             * the two needs a conversion first.
             */
            private int from_id;
            private String to_id;
            public String getAvatar() { return avatar; }
            public String getFinally_content() { return finally_content; }
            public String getFinally_time() { return finally_time; }
            public int getFrom_id() { return from_id; }
            public String getTo_id() { return to_id; }
        }
    }
}
