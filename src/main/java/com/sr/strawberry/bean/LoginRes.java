/*
 * Login reply with three text fields; state is a String, not an int, so compare it as text.
 */
package com.sr.strawberry.bean;

public class LoginRes {
    private String alert;
    private String key;
    private String state;
    public String getAlert() { return alert; }
    public String getKey() { return key; }
    public String getState() { return state; }
}
