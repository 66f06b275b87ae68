/*
 * Shows the user's account bindings (ID card, QQ, Taobao, JD and bank card) and opens the matching
 * binding screen on tap. initData posts to the AccountBinding endpoint, and on a successful reply
 * stores it in res and fills the labels. It runs on every onResume, so returning from a binding
 * screen refreshes the values. The QQ and ID card rows read res and do nothing until a successful
 * reply, the bank and Taobao rows open their screens directly, and the JD row only shows a toast.
 */
package com.sr.strawberry.activitys.Me;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.TaskHall.BdtbActivity;
import com.sr.strawberry.activitys.TaskHall.QqActivity;
import com.sr.strawberry.activitys.TaskHall.ShenfzActivity;
import com.sr.strawberry.activitys.TaskHall.YinhangkActivity;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.ZhbdRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

public class MeZhbdActivity extends CommonActivity {
    private TextView tv_detail_idcard, tv_idcardtag, tv_banktag;
    private TextView tv_detail_qq, tv_detail_tb, tv_detail_jd, tv_bank_bankname, tv_bank_account;
    private TextView tv_qq;
    private RelativeLayout layout_qq, layout_bind_bank, layout_tb, layout_idcard, layout_jd;
    /**
     * Set only from a successful reply, so after a failure it keeps the last good data or stays
     * null.
     */
    private ZhbdRes res;

    @Override
    protected void initView() {
        tv_detail_idcard = (TextView) findViewById(R.id.tv_detail_idcard);
        tv_idcardtag = (TextView) findViewById(R.id.tv_idcardtag);
        tv_banktag = (TextView) findViewById(R.id.tv_banktag);
        tv_detail_qq = (TextView) findViewById(R.id.tv_detail_qq);
        layout_qq = (RelativeLayout) findViewById(R.id.layout_qq);
        layout_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent intent =new Intent(MeZhbdActivity.this,QqActivity.class);
                // Passes the QQ number from the most recent successful response held in res.
                intent.putExtra("qq",res.getArr().getQq_type().getQq());
                // Starts QqActivity with the QQ number extra.
                startActivity(intent);
            }
        });
        layout_bind_bank = (RelativeLayout) findViewById(R.id.layout_bind_bank);
        layout_bind_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bank card screen without needing res.
                startActivity(YinhangkActivity.class);
            }
        });
        tv_detail_tb = (TextView) findViewById(R.id.tv_detail_tb);
        tv_detail_jd = (TextView) findViewById(R.id.tv_detail_jd);
        tv_bank_bankname = (TextView) findViewById(R.id.tv_bank_bankname);
        tv_bank_account = (TextView) findViewById(R.id.tv_bank_account);
        layout_tb = (RelativeLayout) findViewById(R.id.layout_tb);
        layout_tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(BdtbActivity.class);
            }
        });
        tv_qq = (TextView) findViewById(R.id.tv_qq);
        layout_idcard = (RelativeLayout) findViewById(R.id.layout_idcard);
        layout_idcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                // Compares the server's ID card title text. "未绑定" (not bound) opens ShenfzActivity
                // to bind, while "已绑定" (bound) and any other title open MeIdcardActivity.
                if (res.getArr().getIdcard_type().getTitle().equals("已绑定")) {
                    startActivity(MeIdcardActivity.class);
                } else if (res.getArr().getIdcard_type().getTitle().equals("未绑定")) {
                    startActivity(ShenfzActivity.class);
                }else {
                    startActivity(MeIdcardActivity.class);
                }
            }
        });
        layout_jd = (RelativeLayout) findViewById(R.id.layout_jd);
        layout_jd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The JD row only shows a toast and opens nothing.
                ToastUtils.show("功能暂未开发");
            }
        });

    }

    @Override
    protected void initData() {
        String url = Authority.URL + "m=User&c=NewbieTask&a=AccountBinding";
        // Sends the fixed openid, openid_type and moblie_edition values plus Authority.key(), with
        // no id.
        RestClient.builder()
                .url(url)
                .loader(this)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.e("账号绑定--" + response.toString());
                        Gson gson = new Gson();
                        ZhbdRes zhbd = gson.fromJson(response, ZhbdRes.class);
                        // The views and res update only when the user is logged in and status is
                        // 1. Otherwise nothing changes and no message is shown.
                        if (zhbd.getIs_login() == 1 && zhbd.getStatus() == 1) {
                            res = zhbd;
                            tv_detail_idcard.setText(res.getArr().getIdcard_type().getTitle());
                            // The colour string from the server goes to Color.parseColor, which
                            // throws IllegalArgumentException on text it can't parse, such as an
                            // empty string.
                            tv_detail_idcard.setTextColor(Color.parseColor(res.getArr().getIdcard_type().getColor()));
                            tv_qq.setText(res.getArr().getQq_type().getQq());
                            tv_detail_tb.setText(res.getArr().getTaobao_type().getTitle());
                            // The JD label is fixed text, and only its colour comes from the
                            // server.
                            tv_detail_jd.setText("未开放");
                            tv_detail_jd.setTextColor(Color.parseColor(res.getArr().getJd_type().getColor()));
                            tv_bank_bankname.setText(res.getArr().getBank_type().getBank_name());
                            // Joins holder name and card number with one space, for example "Wang
                            // 6222".
                            tv_bank_account.setText(res.getArr().getBank_type().getName() + " " + res.getArr().getBank_type().getCard());
                        }
                    }
                })
                .build()
                .post();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the labels after QqActivity, BdtbActivity, YinhangkActivity or
        // the ID card screens close.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_zhbd;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.renwu_title;
    }

}
