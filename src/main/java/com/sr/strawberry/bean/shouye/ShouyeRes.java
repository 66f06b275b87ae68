/*
 * Models a response whose arr holds array, an object of four strings whose names end in _money,
 * and news_list, a list of single-title records. The amounts are Strings, so any sum or comparison
 * needs parsing first. news_list may be null rather than empty and is returned by reference.
 */
package com.sr.strawberry.bean.shouye;

import java.util.List;

public class ShouyeRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        /**
         * Named array, but it holds a single object, not a list, so it is read with getters rather
         * than iteration.
         */
        private ArrayBean array;
        private List<NewsListBean> news_list;
        public ArrayBean getArray() { return array; }
        public List<NewsListBean> getNews_list() { return news_list; }
        public static class ArrayBean {
            private String bj_money;
            private String rw_money;
            private String tg_money;
            private String yj_money;
            public String getBj_money() { return bj_money; }
            public String getRw_money() { return rw_money; }
            public String getTg_money() { return tg_money; }
            public String getYj_money() { return yj_money; }
        }
        public static class NewsListBean {
            private String title;
            public String getTitle() { return title; }
        }
    }
}
