// Stand-in for OkGo 2.x (com.lzy.okgo), not served by any registry: only the members this app calls; real HTTP on okhttp3.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private final OkHttpClient client = new OkHttpClient();
    private int retryCount = 3;

    public static OkGo getInstance() { return INSTANCE; }

    /** The stand-in needs no application context. */
    public static void init(Application app) {}

    public static PostRequest post(String url) { return new PostRequest(url); }

    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() { return retryCount; }

    public OkHttpClient getOkHttpClient() { return client; }

    public void cancelTag(Object tag) {
        for (Call c : client.dispatcher().queuedCalls()) if (tag.equals(c.request().tag())) c.cancel();
        for (Call c : client.dispatcher().runningCalls()) if (tag.equals(c.request().tag())) c.cancel();
    }
}
