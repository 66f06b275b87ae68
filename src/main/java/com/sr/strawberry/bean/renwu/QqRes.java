/*
 * Reply holding err text plus integer is_login and status, with no other data.
 */
package com.sr.strawberry.bean.renwu;

public class QqRes {
    private String err;
    private int is_login;
    private int status;
    public String getErr() { return err; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
}
