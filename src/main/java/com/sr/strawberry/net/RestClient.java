/*
 * Builds a form-encoded POST from the Builder's parameters, sends it asynchronously on one shared
 * OkHttpClient, and posts the outcome back to the main thread through Latte's handler. When the
 * loader is a live Activity, a progress dialog is shown for the call and closed after Latte's
 * loaderDelayed. A readable body goes to ISuccess. Failures and unreadable bodies are only logged,
 * so the callback never runs for them.
 */
package com.sr.strawberry.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.net.latte.Latte;
import com.sr.strawberry.utils.LogUtil;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Form POST over okhttp; the reply body goes to ISuccess on the main thread. */
public class RestClient {

    /**
     * client() creates this lazily and every request shares it. AppTestBase reads it by this field
     * name to count calls in flight.
     */
    private static OkHttpClient sClient;

    private final String url;
    private final Map<String, Object> params;
    private final Context loader;
    private final ISuccess success;

    private RestClient(Builder b) {
        url = b.url;
        params = b.params;
        loader = b.loader;
        success = b.success;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The interceptors are copied in only when the client is first built, so withInterceptor calls
     * made after the first post have no effect.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            OkHttpClient.Builder b = new OkHttpClient.Builder();
            for (Interceptor i : Latte.getConfigurator().interceptors) b.addInterceptor(i);
            sClient = b.build();
        }
        return sClient;
    }

    public void post() {
        FormBody.Builder form = new FormBody.Builder();
        // Parameters go out in the order they were added, because the Builder uses a
        // LinkedHashMap. Values that are not a List, null included, are sent as String.valueOf
        // text.
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() instanceof List) {
                // A List goes PHP style: one name[] field per element.
                for (Object o : (List<?>) e.getValue()) form.add(e.getKey() + "[]", String.valueOf(o));
            } else {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        // Only an Activity that is not finishing gets a dialog. With any other context, or with
        // none, dialog is null and done skips the dismissal.
        final ProgressDialog dialog = loader instanceof Activity && !((Activity) loader).isFinishing()
                ? ProgressDialog.show(loader, null, "加载中...") : null;
        client().newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("请求失败 " + url + " " + e);
                done(dialog, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body stays null when reading fails, and done treats that like a network failure.
                String body = null;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    LogUtil.e("请求失败 " + url + " " + e);
                }
                done(dialog, body);
            }
        });
    }

    private void done(final ProgressDialog dialog, final String body) {
        Latte.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The dismissal waits loaderDelayed and is skipped if the activity was destroyed
                // in the meantime. The cast holds because a dialog exists only when the loader is
                // an Activity.
                if (dialog != null) Latte.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog.isShowing() && !((Activity) loader).isDestroyed()) dialog.dismiss();
                    }
                }, Latte.getConfigurator().loaderDelayed);
                if (body != null && success != null) success.onSuccess(body);
            }
        });
    }

    public static class Builder {
        private String url;
        private final Map<String, Object> params = new LinkedHashMap<>();
        private Context loader;
        private ISuccess success;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder loader(Context context) {
            loader = context;
            return this;
        }

        public Builder success(ISuccess success) {
            this.success = success;
            return this;
        }

        public RestClient build() {
            return new RestClient(this);
        }
    }
}
