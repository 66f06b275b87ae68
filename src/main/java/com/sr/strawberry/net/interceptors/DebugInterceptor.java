/*
 * Cuts matching requests short inside okhttp's interceptor chain with a canned 200 JSON response
 * read from a raw resource. All other requests pass through untouched.
 */
package com.sr.strawberry.net.interceptors;

import android.support.annotation.RawRes;

import com.sr.strawberry.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Answers a request whose URL contains debugUrl with the text of a raw resource. */
public class DebugInterceptor implements Interceptor {

    private final String debugUrl;
    private final int rawId;

    public DebugInterceptor(String debugUrl, @RawRes int rawId) {
        this.debugUrl = debugUrl;
        this.rawId = rawId;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A plain substring test on the whole URL, query string included.
        if (!chain.request().url().toString().contains(debugUrl)) return chain.proceed(chain.request());
        String json;
        try (InputStream in = BaseApplication.getContext().getResources().openRawResource(rawId);
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            json = s.hasNext() ? s.next() : "";
        }
        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
    }
}
