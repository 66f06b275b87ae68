/*
 * Reply whose only payload is one content string under arr; both arr and content may be null.
 */
package com.sr.strawberry.bean.renwu;

public class CkslRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private String content;
        public String getContent() { return content; }
    }
}
