/*
 * Returns one info record under arr holding eight string values: coin_log, invite_code, tg_url,
 * my_publish_num, my_publish_success_num, my_send_num, my_send_success_num and son_num.
 */
package com.sr.strawberry.bean.wode;

public class TgzjRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private InfoBean info;
        public InfoBean getInfo() { return info; }
        public static class InfoBean {
            /**
             * All eight stay strings, so arithmetic on the num fields needs parsing first, with a
             * guard for null when a key is missing and for text that is not a number.
             */
            private String coin_log;
            private String invite_code;
            private String my_publish_num;
            private String my_publish_success_num;
            private String my_send_num;
            private String my_send_success_num;
            private String son_num;
            private String tg_url;
            public String getCoin_log() { return coin_log; }
            public String getInvite_code() { return invite_code; }
            public String getMy_publish_num() { return my_publish_num; }
            public String getMy_publish_success_num() { return my_publish_success_num; }
            public String getMy_send_num() { return my_send_num; }
            public String getMy_send_success_num() { return my_send_success_num; }
            public String getSon_num() { return son_num; }
            public String getTg_url() { return tg_url; }
        }
    }
}
