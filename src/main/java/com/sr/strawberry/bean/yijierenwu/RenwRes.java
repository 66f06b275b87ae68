/*
 * Holds two string values, count1 and count2, directly in arr with no list, beside the is_login
 * and status ints; each is null if absent.
 */
package com.sr.strawberry.bean.yijierenwu;

public class RenwRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private String count1;
        private String count2;
        public String getCount1() { return count1; }
        public String getCount2() { return count2; }
    }
}
