/*
 * Carries only the err text plus the is_login and status ints of a reply.
 */
package com.sr.strawberry.bean.wode;

public class XgmmRes {
    private String err;
    private int is_login;
    private int status;
    public String getErr() { return err; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
}
