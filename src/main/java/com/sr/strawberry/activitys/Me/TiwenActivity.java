/*
 * Shows help entries that match the question text passed in the intent's wenti extra. initData
 * posts that text as search_key to HelpSearchInfo. On a reply with both flags at 1, it hides the
 * list when the result is empty and otherwise fills it with a new adapter. Each entry's content is
 * rendered as rich text into its jianjie TextView. RichText's cache is set up with this activity
 * in initView and cleared for it in onDestroy, the same object passed to bind in the adapter.
 */
package com.sr.strawberry.activitys.Me;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.wode.TwRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LUtil;
import com.zzhoujay.richtext.RichText;

public class TiwenActivity extends CommonActivity {
    private ListView listView;
    private CommonAdapter adapter;
    private TwRes res;
    @Override
    protected void initData() {
        Intent intent=getIntent();
        // getStringExtra yields null when the caller set no wenti extra; the value is sent
        // unchanged either way.
        String wenti=intent.getStringExtra("wenti");
        String url=Authority.URL+"m=User&c=UserInfo&a=HelpSearchInfo";
        RestClient.builder().url(url)
                .params("openid", 1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key",Authority.key())
                .params("search_key",wenti)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LUtil.e("检索问题--"+response.toString());
                        Gson gson=new Gson();
                        res=gson.fromJson(response,TwRes.class);
                        if (res.getIs_login()==1&&res.getStatus()==1){
                            // An empty result hides the list view instead of showing an empty
                            // adapter; nothing in this screen makes it visible again.
                            if (res.getArr().getList().isEmpty()){
                                ToastUtils.show("暂无内容");
                                listView.setVisibility(View.GONE);
                            }else {
                                // A new adapter is made for each reply over the reply's own list,
                                // unlike the paged screens, which append to one list.
                                adapter=new CommonAdapter<TwRes.ArrBean.ListBean>(BaseApplication.getContext(),res.getArr().getList(),R.layout.item_tiwen) {
                                    @Override
                                    public void convert(ViewHolder holder, TwRes.ArrBean.ListBean listBean) {
                                        holder.setText(R.id.name,listBean.getName());
                                        String content=listBean.getContent();
                                        TextView textView = (TextView) holder.getView(R.id.jianjie);
                                        // bind links this render to the activity, the same object
                                        // later passed to RichText.clear in onDestroy.
                                        RichText.from(content)
                                                .bind(TiwenActivity.this)
                                                .showBorder(true)
                                                .size(Integer.MIN_VALUE,Integer.MIN_VALUE)
                                                .into(textView);
                                    }
                                };
                                listView.setAdapter(adapter);
                            }
                        }
                    }
                }).build().post();
    }

    @Override
    protected void initView() {
        RichText.initCacheDir(this);
        listView=findViewById(R.id.listView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiwen;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.taskhall_title;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.clear(TiwenActivity.this);
    }
}
