// Stand-in for OkGo 2.x (com.lzy.okgo), not served by any registry: only the members this app calls; real HTTP on okhttp3.
package com.lzy.okgo.callback;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertSuccess(Response response) throws Exception {
        try {
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
