/*
 * Keeps only the is_login and status ints; any other keys in the reply are not bound.
 */
package com.sr.strawberry.bean.wode;

public class TxRes {
    private int is_login;
    private int status;
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
}
