/*
 * Models a response whose arr holds a list of records, each made of eight strings, next to two int
 * flags at the top level. The list getter hands out the stored reference, so an absent list reads
 * as null rather than empty, and edits made through it change the bean.
 */
package com.sr.strawberry.bean.renwu;

import java.util.List;

public class TbzhRes {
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
            private String account;
            private String addressee;
            private String detailed;
            private String id;
            private String phone;
            /**
             * A String here, unlike the int status on the outer class, so the two cannot be
             * compared without converting one of them first.
             */
            private String status;
            private String status_text;
            private String status_text2;
            public String getAccount() { return account; }
            public String getAddressee() { return addressee; }
            public String getDetailed() { return detailed; }
            public String getId() { return id; }
            public String getPhone() { return phone; }
            public String getStatus() { return status; }
            public String getStatus_text() { return status_text; }
            public String getStatus_text2() { return status_text2; }
        }
    }
}
