/*
 * Shows a task example as rich text. initData posts the "data" extra as keywords to the TaskOrder
 * get_example endpoint, and the reply is parsed with Gson into CkslRes. Its content is rendered
 * into the jianjie TextView only after the reply arrives. RichText's cache directory is set up in
 * initView before any rendering, and the state bound to this activity is released in onDestroy.
 */
package com.sr.strawberry.activitys.Already;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.CkslRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.utils.LogUtil;
import com.zzhoujay.richtext.RichText;

import okhttp3.Call;
import okhttp3.Response;

public class CkslActivity extends CommonActivity {

    private TextView jianjie;

    @Override
    protected void initView() {
        RichText.initCacheDir(this);
        jianjie=(TextView)findViewById(R.id.jianjie);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The example to show is chosen by this extra alone; a missing extra is posted as a null
        // keyword.
        String id = intent.getStringExtra("data");
        String url= Authority.URL+"m=User&c=TaskOrder&a=get_example";
        OkGo.post(url)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition",1.0)
                .params("key",Authority.key())
                .params("keywords",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.e("查看示例----"+s.toString());
                        CkslRes res = new Gson().fromJson(s,CkslRes.class);
                        // Content is rendered only when is_login and status are both 1; any other
                        // reply is logged and then ignored, leaving the view empty.
                        if (res.getIs_login()==1){
                            if (res.getStatus()==1){
                                RichText.from(res.getArr().getContent())
                                        .bind(CkslActivity.this)
                                        .showBorder(true)
                                        .size(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                        .into(jianjie);
                            }
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so that RichText drops everything bound to this activity,
        // including a render still in progress.
        RichText.clear(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cksl;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }
}
