/*
 * Reply with two integer counts under arr, plus integer is_login and status. An absent count reads
 * as 0, and an absent arr reads as null.
 */
package com.sr.strawberry.bean;

public class ZyxxRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private int intervene_course_num;
        private int messages_num;
        public int getIntervene_course_num() { return intervene_course_num; }
        public int getMessages_num() { return messages_num; }
    }
}
