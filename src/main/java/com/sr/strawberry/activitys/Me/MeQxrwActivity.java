/*
 * Lets the user cancel a task by choosing one of five fixed reasons and posting it to the repeal
 * endpoint with the task id from the "id" extra. Tapping a row records the chosen text in xz_name
 * and moves the tick in SelectCancelAdapter. The cancel button refuses to send until a row has
 * been chosen. On a reply with is_login 1 and status 0, the server message is toasted and the
 * screen closes after one second.
 */
package com.sr.strawberry.activitys.Me;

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
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.CancelRes;
import com.sr.strawberry.bean.renwu.CancgRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.net.latte.Latte;
import com.sr.strawberry.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消任务
 */

public class MeQxrwActivity extends CommonActivity {
    private ListView listView;
    private SelectCancelAdapter adapter;
    private List<String> data;
    private Button cancel;
    private String xz_name;
    private String xz_id;
    private String id;
    private CancelRes res;
    private TextView zeren;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_qxrw;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }

    @Override
    protected void initView() {

        // The list order defines the row positions; the text sent to the server is the same string
        // shown in the row.
        data = new ArrayList<>();
        data.add( "拍错店铺或商品" );
        data.add( "串号" );
        data.add( "不想做了" );
        data.add( "问题任务" );
        data.add( "目标商品答案错误或找不到" );

        listView = (ListView) findViewById(R.id.listView);
        adapter = new SelectCancelAdapter(MeQxrwActivity.this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is told the new position, then every row is rebound so the old tick
                // disappears and only the tapped row shows one.
                adapter.setChecked(position);
                adapter.notifyDataSetInvalidated();
                xz_name = data.get( position );
            }
        });
        cancel = (Button) findViewById( R.id.cancel );
        cancel.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // xz_name is null until a row is tapped. Once chosen, a reason can be changed but
               // not cleared.
               if ( xz_name == null ){
                   ToastUtils.show( "请选择撤销理由" );
               }else {
                   final String url = Authority.URL + "m=User&c=Representations&a=Representations_repeal";
                   RestClient.builder()
                           .url(url)
                           .loader( MeQxrwActivity.this )
                           .params("openid",1)
                           .params("openid_type","android")
                           .params("moblie_edition",1.0)
                           .params("key",Authority.key())
                           .params("id",id)
                           .params("repeal_msg",xz_name)
                           .success( new ISuccess() {
                               @Override
                               public void onSuccess(String json) {
                                   LogUtil.e("取消任务---"+json.toString());
                                   CancgRes res = new Gson().fromJson(json, CancgRes.class);
                                   // For this endpoint, success is status 0, not the 1 checked by
                                   // the other requests in this package. Either way the server's
                                   // err text is toasted.
                                   if (res.getIs_login() == 1 && res.getStatus() == 0) {
                                       // Delaying finish by 1000 ms lets the toast appear before
                                       // the screen closes.
                                       Latte.getHandler().postDelayed(new Runnable() {
                                           @Override
                                           public void run() {
                                               finish();
                                           }
                                       },1000);
                                       ToastUtils.show(res.getErr());
                                   } else {
                                       ToastUtils.show(res.getErr());
                                   }
                               }
                           } )
                           .build()
                           .post();

               }
            }
        } );
        zeren = (TextView) findViewById( R.id.zeren );
    }

    @Override
    protected void initData() {
        // Read here but sent only when the cancel button is pressed.
        id = getIntent().getStringExtra("id");
    }

    class SelectCancelAdapter extends BaseAdapter {
        /**
         * -1 matches no position, so no row shows a tick until one is chosen.
         */
        private int checked = -1;
        private List<String> datas;
        private Context context;
        public SelectCancelAdapter(Context context, List<String> datas) {
            this.context = context;
            this.datas = datas;
        }
        /**
         * Only records the index; the caller must notify the adapter for the rows to redraw.
         */
        public void setChecked(int checked) {
            this.checked = checked;
        }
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse their holder through the view tag, so the views are looked up
            // only once per inflated row.
            MyViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_cancel, null);
                holder = new MyViewHolder();
                holder.liyou = (TextView) convertView.findViewById( R.id.liyou );
                holder.selected_img = (ImageView) convertView.findViewById(R.id.selected_img);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
             holder.liyou.setText( datas.get( position ) );
            // Visibility is set on both branches because a recycled row may still show the tick
            // from another position. INVISIBLE keeps the icon's space so the text does not shift.
            if (checked == position) {
                holder.selected_img.setVisibility(View.VISIBLE);
            } else {
                holder.selected_img.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
        class MyViewHolder {
            ImageView selected_img;
            TextView  liyou;
        }
    }
}
