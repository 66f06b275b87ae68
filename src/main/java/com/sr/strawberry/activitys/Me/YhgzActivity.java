/*
 * Shows the level rules table. It makes one request to the Integral endpoint. On a reply with
 * is_login and status both at 1, the list gets an adapter over the reply's rows, each showing a
 * level with its min and max values. There is no paging or refresh, and the parsed reply is held
 * only inside the callback.
 */
package com.sr.strawberry.activitys.Me;

import com.google.gson.Gson;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.wode.YhgzRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.commListview.WrapContentListView;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

public class YhgzActivity extends CommonActivity {
    /**
     * Filled only from the network callback; it has no adapter until a successful reply arrives.
     */
    private WrapContentListView listView;
    @Override
    protected void initData() {
        String url=Authority.URL+"m=User&c=UserInfo&a=Integral";
        // Sends only the four fields common to these screens, with no page or search value.
        RestClient.builder().url(url)
                .params("openid", 1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key",Authority.key())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.e("用户规则---"+response.toString());
                        Gson gson=new Gson();
                        YhgzRes res=gson.fromJson(response,YhgzRes.class);
                        // Any other flag pair leaves the list without an adapter, so the screen
                        // stays empty and shows no message.
                        if (res.getIs_login()==1&&res.getStatus()==1){
                            listView.setAdapter(new CommonAdapter<YhgzRes.ArrBean.ListBean>(BaseApplication.getContext(),res.getArr().getList(),R.layout.item_yhgz) {
                                @Override
                                public void convert(ViewHolder holder, YhgzRes.ArrBean.ListBean listBean) {
                                    holder.setText(R.id.dj,listBean.getLevel());
                                    holder.setText(R.id.min,listBean.getMin());
                                    holder.setText(R.id.max,listBean.getMax());
                                }
                            });
                        }
                    }
                }).build().post();
    }

    @Override
    protected void initView() {
        listView=findViewById(R.id.listView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yhgz;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.taskhall_title;
    }
}
