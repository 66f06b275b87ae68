/*
 * Lists the user's bound accounts from tb_list and lets the user add or edit one. initData runs
 * again on each onResume and posts tb_list through RestClient. On a reply with is_login and status
 * both 1, it builds a fresh CommonAdapter over the returned list and sets it on the ListView. The
 * add button posts the same tb_list action through OkGo and opens NewTb1Activity only while
 * level_num exceeds now_num. Each row's edit button opens NewTbActivity with that row's id and
 * address.
 */
package com.sr.strawberry.activitys.TaskHall;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Me.NewTb1Activity;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.TbzhRes;
import com.sr.strawberry.bean.shouye.NfxzRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

import okhttp3.Call;
import okhttp3.Response;

public class BdtbActivity extends CommonActivity {
    private ListView listView;
    private CommonAdapter adapter;
    /**
     * Replaced by every list reply, whatever its flags, before they are checked. The add button
     * parses its own reply and does not read this field.
     */
    private TbzhRes res;//数据
    private Button new_add;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bdtb;
    }

    @Override
    protected void initView() {
        new_add=(Button) findViewById(R.id.new_add);
        new_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //看看新增没有(能否增加新的绑定)
                String uploaded_URL= Authority.URL+"m=User&c=NewbieTask&a=tb_list";
                OkGo.post(uploaded_URL)
                        .params("openid",1)
                        .params("openid_type","android")
                        .params("moblie_edition",1.0)
                        .params("key", Authority.key())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String response, Call call, Response response1) {
                                LogUtil.e("能否新增------"+response.toString());
                                Gson gson=new Gson();
                                // This local res shadows the field, so the limit check never
                                // disturbs the cached list reply.
                                NfxzRes res=gson.fromJson(response,NfxzRes.class);
                                if(res.getIs_login()==1&&res.getStatus()==1){
                                    // The limit check is a strict comparison. With level_num 3 and
                                    // now_num 3 the limit toast appears, while with now_num 2 the
                                    // add screen opens. A reply whose flags are not both 1 does
                                    // nothing and shows no toast.
                                    if(res.getArr().getLevel_num()>res.getArr().getNow_num()){
                                        startActivity(NewTb1Activity.class);//进入新增绑定页面
                                    }else {
                                        ToastUtils.show("已达到绑定上限");
                                    }
                                }
                            }
                        });
            }
        });
        listView=(ListView) findViewById(R.id.listView);
    }

    @Override
    protected void initData() {
        //绑定淘宝账号列表
        String uploaded_URL= Authority.URL+"m=User&c=NewbieTask&a=tb_list";
        RestClient.builder()
                .url(uploaded_URL)
                .params("openid",1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key", Authority.key())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.e("淘宝账号列表---"+response.toString());
                        Gson gson=new Gson();
                        res=gson.fromJson(response,TbzhRes.class);
                        if(res.getIs_login()==1&&res.getStatus()==1){
                            // Each successful reply creates a new adapter instead of updating the
                            // old one, so every resume rebuilds the list from the server's data.
                            // The adapter is given the application context, not the activity.
                            adapter=new CommonAdapter<TbzhRes.ArrBean.ListBean>(BaseApplication.getContext(),res.getArr().getList(),R.layout.item_tb){

                                @Override
                                public void convert(ViewHolder holder, TbzhRes.ArrBean.ListBean item) {
                                    holder.setText(R.id.zh,item.getAccount());
                                    holder.setText(R.id.shtg,item.getStatus_text());
                                    holder.setText(R.id.shdz,"收货地址:"+item.getDetailed());
                                    holder.setText(R.id.phone,"手机:"+item.getPhone());
                                    holder.setText(R.id.lxr,"联系人:"+item.getAddressee());

                                    TextView wtgyy=(TextView) holder.getView(R.id.wtgyy);
                                    TextView zt=(TextView) holder.getView(R.id.zt);
                                    // A non-empty status_text2 is shown in red after the 未通过原因
                                    // label, and an empty one hides the line.
                                    if (item.getStatus_text2().isEmpty()){
                                        wtgyy.setVisibility(View.GONE);
                                    }else {
                                        wtgyy.setVisibility(View.VISIBLE);
                                        wtgyy.setText("未通过原因: "+item.getStatus_text2());
                                        wtgyy.setTextColor(Color.parseColor("#ffe51c23"));
                                    }
                                    // status is compared as the string "0". Only that value shows
                                    // the waiting notice. Both branches set visibility, so the
                                    // view's state depends only on the current item.
                                    if(item.getStatus().equals("0")){
                                        zt.setVisibility(View.VISIBLE);
                                        zt.setTextColor(Color.parseColor("#ffa46fc1"));
                                        zt.setText("为了提高审核工作效率，请耐心等待我们会按顺序尽快审核 ");
                                    }else {
                                        zt.setVisibility(View.GONE);
                                    }

                                    // The edit intent carries the row's id under "id" and its
                                    // detailed address under "add".
                                    holder.setOnClickListener(R.id.bianji, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //进入编辑界面
                                            Intent intent=new Intent(BdtbActivity.this,NewTbActivity.class);
                                            intent.putExtra("id",item.getId());
                                            intent.putExtra("add",item.getDetailed());
                                            startActivity(intent);
                                        }
                                    });
                                }
                            };
                            listView.setAdapter(adapter);
                        }
                    }
                })
                .build()
                .post();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.renwu_title;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //这个方法在初始化和重新回到前台时调用
        initData();
    }
}
