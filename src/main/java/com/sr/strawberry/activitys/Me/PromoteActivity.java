/*
 * Shows the referral earnings page and copies the invite code or link. initView finds the views
 * and registers click handlers. initData posts to the EarningMoney endpoint and stores the parsed
 * reply in res. When both flags are 1, it fills in the invite count, the four buyer and seller
 * order counts, the reward amount and the invite code. The buyer buttons open JhyhActivity and the
 * seller buttons open JhsjActivity, each passing a pos of 0 or 1 and the matching pair of counts.
 * Every handler except the total-invite row first checks hasInfo.
 */
package com.sr.strawberry.activitys.Me;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.wode.TgzjRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

public class PromoteActivity extends CommonActivity {

    private TextView tv_totalinvite, tv_rewordmoney, tv_invite_code;
    private RadioGroup rg_buyer, rg_seller;
    private RadioButton rb_buyer_rb1, rb_buyer_rb3;
    private RadioButton rb_seller_rb1, rb_seller_rb3;
    private Button btn_invite;
    private RelativeLayout layout_totalinvite;
    /**
     * Set only in initData's onSuccess. Every click handler below reads it, so they do nothing
     * until the EarningMoney response has been parsed.
     */
    private TgzjRes res;

    /**
     * True only when res and its nested arr and info are all non-null. This guards against clicks
     * that come before the reply arrives or after a reply without those parts.
     */
    private boolean hasInfo() {
        return res != null && res.getArr() != null && res.getArr().getInfo() != null;
    }

    @Override
    protected void initView() {
        tv_totalinvite = (TextView) findViewById(R.id.tv_totalinvite);

        rg_buyer = (RadioGroup) findViewById(R.id.rg_buyer);
        rb_buyer_rb1 = (RadioButton) findViewById(R.id.rb_buyer_rb1);
        rb_buyer_rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasInfo()) return;
                Intent intent = new Intent(PromoteActivity.this, JhyhActivity.class);
                // rb1 sends pos 0 and rb3 sends pos 1. Both buyer buttons send the same jd and wc
                // values, the send and send-success counts.
                intent.putExtra("pos", 0);
                intent.putExtra("jd", res.getArr().getInfo().getMy_send_num());
                intent.putExtra("wc", res.getArr().getInfo().getMy_send_success_num());
                startActivity(intent);

            }
        });
        rb_buyer_rb3 = (RadioButton) findViewById(R.id.rb_buyer_rb3);
        rb_buyer_rb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasInfo()) return;
                Intent intent = new Intent(PromoteActivity.this, JhyhActivity.class);
                intent.putExtra("pos", 1);
                intent.putExtra("jd", res.getArr().getInfo().getMy_send_num());
                intent.putExtra("wc", res.getArr().getInfo().getMy_send_success_num());
                startActivity(intent);
            }
        });

        rb_seller_rb1 = (RadioButton) findViewById(R.id.rb_seller_rb1);
        rb_seller_rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasInfo()) return;
                // The seller buttons mirror the buyer ones but use the publish counts and open
                // JhsjActivity.
                Intent intent = new Intent(PromoteActivity.this, JhsjActivity.class);
                intent.putExtra("pos", 0);
                intent.putExtra("jd", res.getArr().getInfo().getMy_publish_num());
                intent.putExtra("wc", res.getArr().getInfo().getMy_publish_success_num());
                startActivity(intent);
            }
        });
        rb_seller_rb3 = (RadioButton) findViewById(R.id.rb_seller_rb3);
        rb_seller_rb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasInfo()) return;
                Intent intent = new Intent(PromoteActivity.this, JhsjActivity.class);
                intent.putExtra("pos", 1);
                intent.putExtra("jd", res.getArr().getInfo().getMy_publish_num());
                intent.putExtra("wc", res.getArr().getInfo().getMy_publish_success_num());
                startActivity(intent);
            }
        });

        tv_rewordmoney = (TextView) findViewById(R.id.tv_rewordmoney);
        tv_invite_code = (TextView) findViewById(R.id.tv_invite_code);
        // Selectable, so the user can also pick out the text by hand.
        tv_invite_code.setTextIsSelectable(true);
        tv_invite_code.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long click unconsumed, so the TextView's own
                // selection handling can still run; the same holds for the return after copying.
                if (!hasInfo()) return false;
                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
                // Copies only the invite code, without the 我的邀请码 prefix shown in the view.
                cmb.setText(res.getArr().getInfo().getInvite_code());
                ToastUtils.show("复制成功");
                return false;
            }
        });

        btn_invite = (Button) findViewById(R.id.btn_invite);
        btn_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasInfo()) return;
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", res.getArr().getInfo().getTg_url());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.show("推广链接已复制，可以分享给微信、QQ和微博好友哦");
            }
        });

        layout_totalinvite = (RelativeLayout) findViewById(R.id.layout_totalinvite);
        layout_totalinvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not guarded by hasInfo, so it opens TgyhActivity whether or not the data has
                // loaded.
                startActivity(TgyhActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        String url1 = Authority.URL + "m=User&c=UserInfo&a=EarningMoney";
        RestClient.builder()
                .url(url1)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.e("推广赚金---" + response.toString());
                        Gson gson = new Gson();
                        // res is assigned before the flag check, so hasInfo can be true for a
                        // reply whose is_login or status is not 1, and the click handlers will
                        // then use that reply.
                        res = gson.fromJson(response, TgzjRes.class);
                        if (res.getIs_login() == 1 && res.getStatus() == 1) {
                            tv_totalinvite.setText(res.getArr().getInfo().getSon_num());
                            // Counts are built into labels; for example, a my_send_num of 3 shows
                            // 已接单3人.
                            rb_buyer_rb1.setText("已接单" + res.getArr().getInfo().getMy_send_num() + "人");
                            rb_buyer_rb3.setText("已完成" + res.getArr().getInfo().getMy_send_success_num() + "人");
                            rb_seller_rb1.setText("已接单" + res.getArr().getInfo().getMy_publish_num() + "人");
                            rb_seller_rb3.setText("已完成" + res.getArr().getInfo().getMy_publish_success_num() + "人");
                            // Concatenating with an empty string turns the coin_log value into
                            // text before setText.
                            tv_rewordmoney.setText(res.getArr().getInfo().getCoin_log() + "");
                            tv_invite_code.setText("我的邀请码" + res.getArr().getInfo().getInvite_code());
                        }
                    }
                }).build().post();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promote;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.taskhall_title;
    }
}
