/*
 * Shows how the user's accounts are bound (ID card, bank card, QQ, Taobao, JD). initData posts to
 * the AccountBinding endpoint and, on a successful reply, sets each tag's title and text colour
 * and fills in the bank name and account line. The Taobao row opens the Taobao binding screen, and
 * the JD row only shows a toast.
 */
package com.sr.strawberry.activitys.TaskHall;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.ZhbdRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

public class ZhbdActivity extends CommonActivity {


    /**
     * Clickable rows: layout_tb leads to Taobao binding, layout_jd only shows a toast.
     */
    private RelativeLayout layout_tb;
    private RelativeLayout layout_jd;




    /**
     * Status tags for ID card and bank card binding, filled from the server reply.
     */
    private TextView tv_idcardtag;
    private TextView tv_banktag;



    /**
     * Per-platform status texts; the JD one is always set to "未开放" whatever the server says.
     */
    private TextView tv_detail_tb;
    private TextView tv_detail_qq;
    private TextView tv_detail_jd;


    private TextView tv_bank_bankname;
    private TextView tv_bank_account;
    private RelativeLayout layout_qq;
    private RelativeLayout layout_bind_bank;


    @Override
    protected void initView() {
        tv_idcardtag = findViewById(R.id.tv_idcardtag);
        tv_banktag = findViewById(R.id.tv_banktag);

        tv_detail_qq = findViewById(R.id.tv_detail_qq);
        layout_qq = findViewById(R.id.layout_qq);
        layout_bind_bank = findViewById(R.id.layout_bind_bank);

        tv_detail_tb = findViewById(R.id.tv_detail_tb);
        tv_detail_jd = findViewById(R.id.tv_detail_jd);

        tv_bank_bankname = findViewById(R.id.tv_bank_bankname);
        tv_bank_account = findViewById(R.id.tv_bank_account);

        layout_tb = findViewById(R.id.layout_tb);
        layout_tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taobao binding is handled in BdtbActivity.
                startActivity(BdtbActivity.class);
            }
        });
        layout_jd = findViewById(R.id.layout_jd);
        layout_jd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // JD binding only shows a "feature not developed" toast.
                ToastUtils.show("功能暂未开发");
            }
        });
    }

    @Override
    protected void initData() {
        String url = Authority.URL + "m=User&c=NewbieTask&a=AccountBinding";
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
                        LogUtil.e("账号绑定--"+response.toString());
                        Gson gson = new Gson();
                        ZhbdRes res = gson.fromJson(response, ZhbdRes.class);
                        // Only a reply with both is_login and status equal to 1 updates the views;
                        // any other reply leaves the placeholders as they are and shows no
                        // message.
                        if (res.getIs_login()==1 && res.getStatus()==1){
                            tv_idcardtag.setText(res.getArr().getIdcard_type().getTitle());
                            // Color.parseColor throws IllegalArgumentException if the server
                            // colour string is not in a form it accepts, such as "#RRGGBB" or a
                            // known colour name.
                            tv_idcardtag.setTextColor(Color.parseColor(res.getArr().getIdcard_type().getColor()));
                            tv_banktag.setText(res.getArr().getBank_type().getTitle());
                            tv_banktag.setTextColor(Color.parseColor(res.getArr().getBank_type().getColor()));
                            tv_detail_qq.setText(res.getArr().getQq_type().getTitle());
                            tv_detail_qq.setTextColor(Color.parseColor(res.getArr().getQq_type().getColor()));
                            // The Taobao text gets no colour from the reply, so it keeps the
                            // colour set in the layout.
                            tv_detail_tb.setText(res.getArr().getTaobao_type().getTitle());
                            tv_detail_jd.setText("未开放");
                            // Only the colour of the JD status comes from the reply; its title is
                            // ignored.
                            tv_detail_jd.setTextColor(Color.parseColor(res.getArr().getJd_type().getColor()));
                            tv_bank_bankname.setText(res.getArr().getBank_type().getBank_name());
                            // The account line joins holder name and card number with one space,
                            // e.g. name "A" and card "6222" give "A 6222".
                            tv_bank_account.setText(res.getArr().getBank_type().getName()+" "+res.getArr().getBank_type().getCard());
                        }
                    }
                })
                .build()
                .post();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhbd;
    }

    @Override
    protected int getTitleBarId() {
        // The title bar id comes from the renwu layout naming, not yongjin as in the other two
        // screens.
        return R.id.renwu_title;
    }
}
