/*
 * Lets the user cancel a task order by picking one reason from a list the server sends. initData
 * posts the intent's "id" to the OrderDel endpoint, keeps the CancelRes, shows its text and builds
 * the adapter from show_list. Tapping a row marks it in the adapter and stores that row's id in
 * xz_id. The cancel button does nothing but warn until xz_id is set, then posts it with post_type
 * "save" through RestClient. On success the screen closes and MainActivity opens one second later.
 */
package com.sr.strawberry.activitys.Already;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.sr.strawberry.MainActivity;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.CancelRes;
import com.sr.strawberry.bean.renwu.CancgRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.net.latte.Latte;
import com.sr.strawberry.utils.LogUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class QxrwActivity extends CommonActivity {

    /**
     * Kept as a field because the item click listener reads show_list from it to map a tapped
     * position to a reason id.
     */
    private CancelRes res;

    private TextView zeren;
    private ListView listView;
    private Button cancel;

    protected int getLayoutId() {
        return R.layout.activity_qxrw;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }

    /**
     * Built again on each successful load, from the same list that res holds.
     */
    private SelectCancelAdapter adapter;
    /**
     * Null until a row is tapped; the cancel button checks it before sending anything.
     */
    private String xz_id;

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listView);
        cancel = (Button) findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null means no reason has been tapped yet, so only a prompt is shown and no
                // request is sent.
                if (xz_id==null){
                    ToastUtils.show("请选择撤销理由");
                }else {
                    String url = Authority.URL + "m=User&c=TaskOrder&a=OrderDel";
                    // Sent through RestClient with this activity passed as loader, unlike the OkGo
                    // load in initData.
                    RestClient.builder()
                            .url(url)
                            .loader(QxrwActivity.this)
                            .params("openid", 1)
                            .params("openid_type", "android")
                            .params("moblie_edition", 1.0)
                            .params("key",Authority.key())
                            .params("order_type",1)
                            .params("post_type","save")
                            .params("list_id",xz_id)
                            .success(new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    LogUtil.e("取消任务---"+response.toString());
                                    Gson gson = new Gson();
                                    CancgRes cancgRes = gson.fromJson(response, CancgRes.class);
                                    if (cancgRes.getIs_login() == 1 && cancgRes.getStatus() == 1) {
                                        // After 1000 ms this screen closes and MainActivity is
                                        // started; the toast below is posted first, so it shows
                                        // right away.
                                        Latte.getHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                                startActivity(MainActivity.class);
                                            }
                                        }, 1000);
                                        ToastUtils.show(cancgRes.getErr());
                                    } else {
                                        ToastUtils.show(cancgRes.getErr());
                                    }
                                }
                            })
                            .build()
                            .post();
                }
            }
        });
        zeren = (TextView) findViewById(R.id.zeren);
    }

    @Override
    protected void initData() {
        // Kept local because only this load request uses the order id.
        String id = getIntent().getStringExtra("id");
        // Same OrderDel endpoint as the cancel request but without post_type; the reply holds the
        // explanation text and the list of reasons.
        OkGo.<String>post(Authority.URL + "m=User&c=TaskOrder&a=OrderDel")
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key",Authority.key())
                .params("order_type",1)
                .params("id",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.e("取消任务---"+s.toString());
                        Gson gson = new Gson();
                        // The field is assigned before the flags are checked, so it holds the
                        // reply even when the load failed.
                        res = gson.fromJson(s, CancelRes.class);
                        if (res.getIs_login() == 1 && res.getStatus() == 1) {
                            zeren.setText(res.getArr().getShow_text());
                            adapter = new SelectCancelAdapter(QxrwActivity.this, res.getArr().getShow_list());
                            listView.setAdapter(adapter);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // setChecked followed by notifyDataSetInvalidated redraws
                                    // every row. For example, tapping row 2 after row 0 hides row
                                    // 0's mark and shows row 2's.
                                    adapter.setChecked(position);
                                    adapter.notifyDataSetInvalidated();
                                    // The adapter was built from this same show_list, so the
                                    // tapped position indexes the reason that row displays.
                                    xz_id = res.getArr().getShow_list().get(position).getId();
                                }
                            });
                        } else {
                            ToastUtils.show(res.getErr());
                        }
                    }
                });
    }

    //listView适配器
    class SelectCancelAdapter extends BaseAdapter {
        private Context context;
        /**
         * The reply's own list is used directly; getCount and getItem read it live.
         */
        private List<CancelRes.ArrBean.ShowListBean> datas;

        public SelectCancelAdapter(Context context, List<CancelRes.ArrBean.ShowListBean> datas) {
            this.context = context;
            this.datas = datas;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }

        /**
         * -1 matches no position, so no row shows the selection image until one is tapped.
         */
        private int checked = -1;

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no ids of their own, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder;
            //判断一下convertView是不是空，空的话新建view否则可以复用
            if (convertView == null) {
                // Inflated without a parent; the ListView supplies the layout params when it adds
                // the row.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_cancel, null);
                //为了减少findViewById次数，需要将控件放到Holder中去
                holder = new MyViewHolder();
                //实例控件
                holder.liyou = (TextView) convertView.findViewById(R.id.liyou);
                holder.selected_img = (ImageView) convertView.findViewById(R.id.selected_img);

                //给convertview设置holder对象
                convertView.setTag(holder);
            } else {
                //复用的话就不用new了，同时把控件取出来
                holder = (MyViewHolder) convertView.getTag();
            }

            //给控件赋值
            holder.liyou.setText(datas.get(position).getName());
            // Only the row whose position equals checked shows the image; INVISIBLE rather than
            // GONE keeps its space, so the row layout does not shift.
            if (checked == position) {
                holder.selected_img.setVisibility(View.VISIBLE);
            } else {
                holder.selected_img.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        //类似viewHolder
        class MyViewHolder {
            /**
             * Both views are looked up once per inflated row and then reused through the tag.
             */
            TextView liyou;
            ImageView selected_img;
        }
    }
}
