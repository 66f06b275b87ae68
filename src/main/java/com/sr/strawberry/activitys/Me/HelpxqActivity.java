/*
 * Shows the detail entries for one help topic whose id arrives as the String extra id. initData
 * posts that id with the fixed client parameters. When the parsed reply has is_login 1 and status
 * 1, its list goes into a CommonAdapter on the ListView. Each row shows the entry name as plain
 * text and its content rendered by RichText. RichText's cache directory is set in initView, and
 * what is bound to this activity is cleared in onDestroy.
 */
package com.sr.strawberry.activitys.Me;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.wode.BzxqRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LUtil;
import com.sr.strawberry.utils.LogUtil;
import com.zzhoujay.richtext.RichText;

public class HelpxqActivity extends CommonActivity {


    private ListView listView;
    private CommonAdapter adapter;
    private BzxqRes res;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helpxq;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.taskhall_title;
    }

    @Override
    protected void initView() {
        // Set up here because rows are only rendered later, after the network reply, so the cache
        // directory is ready before any RichText call.
        RichText.initCacheDir(this);
        listView = findViewById(R.id.listView);
    }

    @Override
    protected void initData() {
        // Null if the launching intent carried no String under id; the request below is still sent
        // with that value.
        String stringExtra = getIntent().getStringExtra("id");
        LogUtil.e("详情ID---" + stringExtra);
        final String s = Authority.URL + "m=User&c=UserInfo&a=HelpInfo";
        RestClient.builder()
                .url(s)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("id", stringExtra)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LUtil.e("帮助详情---" + response.toString());
                        Gson gson = new Gson();
                        res = gson.fromJson(response, BzxqRes.class);
                        if (res.getIs_login() == 1) {
                            if (res.getStatus() == 1) {
                                // A new adapter is built for each successful reply and replaces
                                // any earlier one on the ListView; rows use the item_tiwen layout.
                                adapter = new CommonAdapter<BzxqRes.ArrBean.ListBean>(BaseApplication.getContext(), res.getArr().getList(), R.layout.item_tiwen) {
                                    @Override
                                    public void convert(ViewHolder holder, BzxqRes.ArrBean.ListBean listBean) {
                                        holder.setText(R.id.name, listBean.getName());
                                        String text = listBean.getContent();
                                        TextView view = (TextView) holder.getView(R.id.jianjie);
                                        // bind ties this rendering to the activity, which is what
                                        // lets RichText.clear(this) in onDestroy release it.
                                        RichText.from(text).bind(HelpxqActivity.this).showBorder(true).size(Integer.MIN_VALUE, Integer.MIN_VALUE).into(view);
                                    }
                                };
                                listView.setAdapter(adapter);
                            }
                        }
                    }
                })
                .build()
                .post();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so every row's RichText work bound to this activity is
        // released together.
        RichText.clear(this);
    }
}
