/*
 * Fetches one item from the a=NoticeInfo endpoint using the id extra. It shows the title in bt and
 * the time, with a prefix, in time, and renders the content into jianjie through RichText. The
 * RichText cache directory is set in initView and released for this activity in onDestroy.
 */
package com.sr.strawberry.activitys.TaskHall;

import android.widget.TextView;

import com.google.gson.Gson;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.shouye.GgxqRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;
import com.zzhoujay.richtext.RichText;

public class GgxqActivity extends CommonActivity {
    private TextView bt,time,jianjie;
    @Override
    protected void initView() {
        RichText.initCacheDir(this);
        bt=(TextView)findViewById(R.id.bt);
        time=(TextView)findViewById(R.id.time);
        jianjie=(TextView)findViewById(R.id.jianjie);

    }

    @Override
    protected void initData() {
        // The id is read as a String extra and sent together with a fixed page of 1.
        String id=getIntent().getStringExtra("id");
        String url= Authority.URL+"m=User&c=Index&a=NoticeInfo";
        RestClient.builder()
                .url(url)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("page", 1)
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.e("公告详情---"+response.toString());
                        Gson gson=new Gson();
                        GgxqRes res=gson.fromJson(response,GgxqRes.class);
                        // The views are filled only when is_login and status are both 1.
                        if (res.getIs_login()==1&&res.getStatus()==1){
                            bt.setText(res.getArr().getInfo().getTitle());
                            time.setText("发布时间 :"+res.getArr().getInfo().getTime());
                            // The content is rendered through RichText bound to this activity,
                            // with borders shown and Integer.MIN_VALUE passed for both size
                            // dimensions.
                            RichText.from(res.getArr().getInfo().getContent()).bind(GgxqActivity.this)
                                    .showBorder(true)
                                    .size(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                    .into(jianjie);
                        }
                    }
                }).build().post();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what RichText holds for this activity, matching the bind call in initData.
        RichText.clear(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ggxq;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.taskhall_title;
    }
}
