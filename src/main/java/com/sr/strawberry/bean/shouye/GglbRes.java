/*
 * Models a response whose arr holds a list of four-string records with id, title, stick_title and
 * time, next to two int flags. The list is returned by reference and may be null. Because time is
 * kept as text, sorting on it compares characters unless the value is parsed first.
 */
package com.sr.strawberry.bean.shouye;

import java.util.List;

public class GglbRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public static class ListBean {
            private String id;
            private String stick_title;
            private String time;
            private String title;
            public String getId() { return id; }
            public String getStick_title() { return stick_title; }
            public String getTime() { return time; }
            public String getTitle() { return title; }
        }
    }
}
