/*
 * Shows one teaching article as rich text. initView sets RichText's cache directory and finds the
 * target TextView. initData reads the "id" extra, posts it to the NoviceTeachingInfo endpoint and,
 * on a logged-in, successful reply, renders the returned content into that TextView bound to this
 * activity. onDestroy calls RichText.clear for the same activity, pairing with the bind call.
 */
package com.sr.strawberry.activitys.Me;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.wode.NewTeaXqRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;
import com.zzhoujay.richtext.RichText;

public class NewTeachXqActivity extends CommonActivity {

    private TextView jianjie;

    @Override
    protected void initView() {
        // The cache directory is set here, before initData can start any rendering.
        RichText.initCacheDir(this);
        jianjie = (TextView) findViewById(R.id.jianjie);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Sent as-is; getStringExtra returns null when no String extra named id was put.
        String id = intent.getStringExtra("id");
        String url1 = Authority.URL + "m=User&c=UserInfo&a=NoviceTeachingInfo";
        RestClient.builder()
                .url(url1)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.e("新手教学详情---" + response.toString());
                        Gson gson = new Gson();
                        NewTeaXqRes res = gson.fromJson(response, NewTeaXqRes.class);
                        // Nothing is rendered for other replies, so the view keeps its layout
                        // content.
                        if (res.getIs_login() == 1 && res.getStatus() == 1) {
                            RichText.from(res.getArr().getInfo().getContent())
                                    .bind(NewTeachXqActivity.this)
                                    .showBorder(false)
                                    .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                                    .into(jianjie);

                        }
                    }
                }).build().post();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the RichText work tied to this activity by the bind call in initData.
        RichText.clear(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_teach_xq;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.taskhall_title;
    }
}
