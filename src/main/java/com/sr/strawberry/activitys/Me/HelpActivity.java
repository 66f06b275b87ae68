/*
 * Shows a help index of four topic cards, a question box and a customer-service link. initData
 * posts one request. When the parsed reply has is_login 1, status 1 and a non-empty list, it
 * copies names and descriptions from list positions 0 to 3 onto the cards. The parsed reply stays
 * in res, and each card's click listener reads it to send the matching entry's id to
 * HelpxqActivity. Until that reply arrives, hasItem makes those taps do nothing. The question
 * button forwards the typed text to TiwenActivity, and the service link opens a chat URI for the
 * QQ app.
 */
package com.sr.strawberry.activitys.Me;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.wode.HelpsyRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.utils.LogUtil;

import okhttp3.Call;
import okhttp3.Response;

public class HelpActivity extends CommonActivity {
    /**
     * Each card is a title TextView, a description TextView and a clickable LinearLayout; the cz,
     * fk, qt and gl triples differ only in which list position they show and send.
     */
    private TextView cz;
    private TextView czwt;
    private LinearLayout cz_dj;
    private TextView fk;
    private TextView fkwt;
    private LinearLayout fk_dj;
    private TextView qt;
    private TextView qtwt;
    private LinearLayout qt_dj;
    private TextView gl;
    private TextView glwt;
    private LinearLayout gl_dj;
    /**
     * Written in the network callback of initData and read by the card click listeners; it stays
     * null until the first reply is parsed.
     */
    private HelpsyRes res;
    private EditText wt;
    private TextView tw;
    private LinearLayout kf;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.taskhall_title;
    }

    /**
     * True only once a reply has been parsed and its list has more than position entries; e.g. a
     * 3-item list passes for position 2 (cz) but fails for 3, so a tap on the fk card then starts
     * nothing.
     */
    private boolean hasItem(int position) {
        return res != null && res.getArr() != null && res.getArr().getList() != null
                && res.getArr().getList().size() > position;
    }

    @Override
    protected void initView() {
        gl = findViewById(R.id.gl);
        glwt = findViewById(R.id.glwt);
        gl_dj = findViewById(R.id.gl_dj);
        gl_dj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelpActivity.this, HelpxqActivity.class);
                // Each card reads a fixed list position: gl 0, qt 1, cz 2, fk 3. The id sent to
                // HelpxqActivity must come from the same position whose name and desc initData puts on
                // that card.
                if (!hasItem(0)) return;
                intent.putExtra("id", res.getArr().getList().get(0).getId());
                startActivity(intent);
            }
        });

        cz = findViewById(R.id.cz);
        czwt = findViewById(R.id.czwt);
        cz_dj = findViewById(R.id.cz_dj);
        cz_dj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelpActivity.this, HelpxqActivity.class);
                if (!hasItem(2)) return;
                intent.putExtra("id", res.getArr().getList().get(2).getId());
                startActivity(intent);
            }
        });

        fk = findViewById(R.id.fk);
        fkwt = findViewById(R.id.fkwt);
        fk_dj = findViewById(R.id.fk_dj);
        fk_dj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelpActivity.this, HelpxqActivity.class);
                if (!hasItem(3)) return;
                intent.putExtra("id", res.getArr().getList().get(3).getId());
                startActivity(intent);
            }
        });

        qt = findViewById(R.id.qt);
        qtwt = findViewById(R.id.qtwt);
        qt_dj = findViewById(R.id.qt_dj);
        qt_dj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelpActivity.this, HelpxqActivity.class);
                if (!hasItem(1)) return;
                intent.putExtra("id", res.getArr().getList().get(1).getId());
                startActivity(intent);
            }
        });

        // wt is read only when tw is tapped, so TiwenActivity receives the field's text at that
        // moment under the key wenti; an empty field sends an empty string.
        wt = findViewById(R.id.wt);
        tw = findViewById(R.id.tw);
        tw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelpActivity.this, TiwenActivity.class);
                intent.putExtra("wenti", wt.getText().toString());
                startActivity(intent);
            }
        });
        kf = findViewById(R.id.kf);
        kf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first toast shows before the launch attempt. If no installed app handles the
                // mqqwpa scheme, startActivity throws ActivityNotFoundException, and the catch
                // answers it with a second toast asking the user to check the app is installed.
                try {
                    ToastUtils.show("请咨询此QQ客服");
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=800000000")));
                } catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.show("请检查是否安装QQ");
                }

            }
        });
    }

    @Override
    protected void initData() {
        // Posts the HelpIndex request with fixed client parameters and a fresh Authority.key()
        // value; the cards keep their layout text until onSuccess runs.
        OkGo.post(Authority.URL + "m=User&c=UserInfo&a=HelpIndex")
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.e("帮助首页--" + s.toString());
                        Gson gson = new Gson();
                        // The parsed object replaces res even when is_login or status is not 1, so
                        // from then on the click listeners read this reply's list.
                        res = gson.fromJson(s, HelpsyRes.class);
                        // The cards are filled only when is_login and status are both 1 and the
                        // list has at least one entry; in every other case the views keep the text
                        // they already had.
                        if (res.getIs_login() == 1){
                            if (res.getStatus() == 1){
                                if (!res.getArr().getList().isEmpty()){
                                    gl.setText(res.getArr().getList().get(0).getName());
                                    glwt.setText(res.getArr().getList().get(0).getDesc());
                                    cz.setText(res.getArr().getList().get(2).getName());
                                    czwt.setText(res.getArr().getList().get(2).getDesc());
                                    fk.setText(res.getArr().getList().get(3).getName());
                                    fkwt.setText(res.getArr().getList().get(3).getDesc());
                                    qt.setText(res.getArr().getList().get(1).getName());
                                    qtwt.setText(res.getArr().getList().get(1).getDesc());
                                }
                            }
                        }
                    }
                });
    }
}
