/*
 * Forwards error messages to LogUtil and its single tag.
 */
package com.sr.strawberry.utils;

/** Second name of LogUtil. */
public class LUtil {

    public static void e(String msg) {
        LogUtil.e(msg);
    }
}
