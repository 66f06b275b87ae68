/*
 * Reply holding a list of titled entries, each with an integer status. Only ListBean implements
 * Serializable. Single entries can therefore travel as Intent or Bundle extras, while the wrapper
 * types cannot be Java-serialized.
 */
package com.sr.strawberry.bean.renwu;

import java.util.List;
import java.io.Serializable;

public class DntjRes {
    private ArrBean arr;
    private String err;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public String getErr() { return err; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        /**
         * Null when the key is missing, so check before iterating.
         */
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public static class ListBean implements Serializable {
            private int status;
            private String title;
            public int getStatus() { return status; }
            public String getTitle() { return title; }
        }
    }
}
