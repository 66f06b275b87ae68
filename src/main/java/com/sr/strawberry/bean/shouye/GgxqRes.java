/*
 * Models a response whose arr wraps one info record of content, time and title strings. The record
 * is reached through getArr and then getInfo, and either call can return null.
 */
package com.sr.strawberry.bean.shouye;

public class GgxqRes {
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
            private String content;
            private String time;
            private String title;
            public String getContent() { return content; }
            public String getTime() { return time; }
            public String getTitle() { return title; }
        }
    }
}
