/*
 * Reply with error text, status fields and one integer time under arr. time reads 0 both when
 * absent and when sent as 0, and arr itself may be null.
 */
package com.sr.strawberry.bean.renwu;

public class BtnJdRes {
    private ArrBean arr;
    private String err;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public String getErr() { return err; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private int time;
        public int getTime() { return time; }
    }
}
