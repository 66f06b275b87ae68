/*
 * Models a reply whose arr bundles three parts: an info header, an intervene block and
 * msg_list_arr, a list of messages that each carry text, time, type and a list of image strings.
 * err, is_login and status sit beside arr. Each part is null when its key is absent, so callers
 * must check arr and then each part before reading.
 */
package com.sr.strawberry.bean.wode;

import java.util.List;

public class MessrwRes {
    private ArrBean arr;
    private String err;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public String getErr() { return err; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private InfoBean info;
        private InterveneBean intervene;
        private List<MsgListArrBean> msg_list_arr;
        public InfoBean getInfo() { return info; }
        public InterveneBean getIntervene() { return intervene; }
        public List<MsgListArrBean> getMsg_list_arr() { return msg_list_arr; }
        public static class InfoBean {
            private String img;
            private String is_status;
            private String order_sn;
            private String qq;
            public String getImg() { return img; }
            public String getIs_status() { return is_status; }
            public String getOrder_sn() { return order_sn; }
            public String getQq() { return qq; }
        }
        /**
         * Binds is_repeal as text and is_repeal_type as an int, each from its own key; img is a
         * list of strings and is null if its key is absent.
         */
        public static class InterveneBean {
            private String add_time;
            private List<String> img;
            private String is_repeal;
            private int is_repeal_type;
            private String msg;
            private String type_str;
            public String getAdd_time() { return add_time; }
            public List<String> getImg() { return img; }
            public String getIs_repeal() { return is_repeal; }
            public int getIs_repeal_type() { return is_repeal_type; }
            public String getMsg() { return msg; }
            public String getType_str() { return type_str; }
        }
        /**
         * Each message keeps its own img list, so one message can carry several images while
         * another carries none.
         */
        public static class MsgListArrBean {
            private List<String> img;
            private String msg;
            private String time;
            private String type;
            public List<String> getImg() { return img; }
            public String getMsg() { return msg; }
            public String getTime() { return time; }
            public String getType() { return type; }
        }
    }
}
