/*
 * Fetches the NewbieTask index status and shows the newbie_examination and newbie_binding flags in
 * the ks_wc and bd_wc labels. The response is kept in res, which both row click handlers read: a
 * flag of "1" shows a toast, and any other value opens XsksActivity or BangdRenwuActivity.
 * initData runs again on every onResume, so the labels and res pick up changes made in those
 * screens once the user returns.
 */
package com.sr.strawberry.activitys.TaskHall;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.shouye.XsreWcRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

public class XinsRenwActivity extends CommonActivity {

    private LinearLayout xsks, xsbd;
    private TextView ks_wc, bd_wc;
    /**
     * Latest parsed status response; null until the first request succeeds.
     */
    private XsreWcRes res;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xins_renw;
    }

    @Override
    protected void initView() {
        xsks = findViewById(R.id.xsks);
        xsks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before any response has arrived are ignored.
                if (res == null) {
                    return;
                }
                // Only the exact string "1" counts as done; any other value, including "0", opens
                // the exam screen.
                if (res.getArr().getInfo().getNewbie_examination().equals("1")){
                    ToastUtils.show("您已完成新手考试任务");
                }else {
                    startActivity(XsksActivity.class);
                }
            }
        });
        xsbd = findViewById(R.id.xsbd);
        xsbd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                // Same rule as the exam row, with newbie_binding deciding between the toast and
                // the binding screen.
                if (res.getArr().getInfo().getNewbie_binding().equals("1")){
                    ToastUtils.show("您已完成新手绑定任务");
                }else {
                    startActivity(BangdRenwuActivity.class);
                }
            }
        });
        ks_wc = findViewById(R.id.ks_wc);
        bd_wc = findViewById(R.id.bd_wc);
    }

    @Override
    protected void initData() {
        String url = Authority.URL + "m=User&c=NewbieTask&a=index";
        RestClient.builder()
                .url(url)
                .params("openid", 1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key",Authority.key())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.e("新手任务完成----"+response.toString());
                        Gson gson = new Gson();
                        res = gson.fromJson(response, XsreWcRes.class);
                        if (res.getIs_login()==1&&res.getStatus()==1){
                            // A label changes only for "1" or "0"; any other flag value leaves it
                            // as it was. Done and pending use different text colours.
                            if (res.getArr().getInfo().getNewbie_examination().equals("1")){
                                ks_wc.setText("已完成");
                                ks_wc.setTextColor(Color.parseColor("#ff686868"));
                            }else if (res.getArr().getInfo().getNewbie_examination().equals("0")){
                                ks_wc.setText("未完成");
                                ks_wc.setTextColor(Color.parseColor("#ffa46fc1"));
                            }
                            if (res.getArr().getInfo().getNewbie_binding().equals("1")){
                                bd_wc.setText("已完成");
                                bd_wc.setTextColor(Color.parseColor("#ff686868"));
                            }else if (res.getArr().getInfo().getNewbie_binding().equals("0")){
                                bd_wc.setText("未完成");
                                bd_wc.setTextColor(Color.parseColor("#ffa46fc1"));
                            }
                        }
                    }
                }).build().post();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.renwu_title;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on resume updates the labels after the user comes back from a task screen.
        initData();
    }
}
