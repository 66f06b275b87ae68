/*
 * Flat response of three strings, including state, with no int flags, unlike its sibling
 * responses.
 */
package com.sr.strawberry.bean.renwu;

public class UploadRes {
    private String img_id;
    private String img_url;
    private String state;
    public String getImg_id() { return img_id; }
    public String getImg_url() { return img_url; }
    public String getState() { return state; }
}
