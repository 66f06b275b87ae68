// Stand-in for OkGo 2.x (com.lzy.okgo), not served by any registry: only the members this app calls; real HTTP on okhttp3.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {
    public void onBefore(BaseRequest request) {}

    /** Runs on the network thread; a thrown exception is reported through onError. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {}

    public void onAfter(T t, Exception e) {}
}
