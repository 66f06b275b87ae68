/*
 * Models a response whose arr holds two ints, level_num and now_num. Both read 0 when unwritten,
 * so a missing value and a zero look the same.
 */
package com.sr.strawberry.bean.shouye;

public class NfxzRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private int level_num;
        private int now_num;
        public int getLevel_num() { return level_num; }
        public int getNow_num() { return now_num; }
    }
}
