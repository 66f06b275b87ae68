// Stand-in for OkGo 2.x (com.lzy.okgo), not served by any registry: only the members this app calls; real HTTP on okhttp3.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected final Map<String, List<String>> params = new LinkedHashMap<>();
    private Object tag;

    BaseRequest(String url) { this.url = url; }

    public R params(String key, String value, boolean... isReplace) {
        if (value == null) return (R) this;
        List<String> values = params.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) params.put(key, values = new ArrayList<>());
        values.add(value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) { return params(key, String.valueOf(value), isReplace); }

    public R params(String key, double value, boolean... isReplace) { return params(key, String.valueOf(value), isReplace); }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    protected abstract RequestBody generateRequestBody();

    /** onBefore runs here on the caller's thread; the result callbacks run on the main thread. */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        // OkGo adds its global common headers and params to each request and applies a cache mode.
        // This stub sends only the URL, the body built from params, and the tag.
        Request request = new Request.Builder().url(url).post(generateRequestBody()).tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof SocketTimeoutException && retries++ < OkGo.getInstance().getRetryCount()) {
                    call.clone().enqueue(this);
                } else if (!call.isCanceled()) {
                    fail(call, null, e);
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (response.code() == 404 || response.code() >= 500) {
                    fail(call, response, new IOException("服务器数据异常!"));
                    return;
                }
                try {
                    final T data = callback.convertSuccess(response);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data, call, response);
                            callback.onAfter(data, null);
                        }
                    });
                } catch (Exception e) {
                    fail(call, response, e);
                }
            }

            private void fail(final Call call, final Response response, final Exception e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, response, e);
                        callback.onAfter(null, e);
                    }
                });
            }
        });
    }
}
