/*
 * Models a response whose arr holds a list of entries, each with an id, a title and its own list
 * of name and answer pairs. Reading takes two nested loops, the outer one over getList and the
 * inner one over getQuestion. Either list may be null, and both are returned by reference.
 */
package com.sr.strawberry.bean.renwu;

import java.util.List;

public class XsksRes {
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
            private List<QuestionBean> question;
            private String title;
            public String getId() { return id; }
            public List<QuestionBean> getQuestion() { return question; }
            public String getTitle() { return title; }
            public static class QuestionBean {
                private String answer;
                private String name;
                public String getAnswer() { return answer; }
                public String getName() { return name; }
            }
        }
    }
}
