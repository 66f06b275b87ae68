/*
 * Posts three requests to one endpoint (a=Withdrawal2) and tells them apart by post_type. initData
 * posts with no post_type and fills yh, name, kh and bj from the parsed BjtxRes. The send button
 * posts post_type sms_code. The queren button posts post_type save with the typed pwd and
 * sms_code. Every request carries the same openid, openid_type, moblie_edition and key parameters,
 * and the ck text opens TxmxActivity.
 */
package com.sr.strawberry.activitys.TaskHall;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.shouye.BjtxRes;
import com.sr.strawberry.bean.shouye.QrRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.net.latte.Latte;
import com.sr.strawberry.utils.CountdownView;
import com.sr.strawberry.utils.LogUtil;

import okhttp3.Call;
import okhttp3.Response;

public class BjtxActivity extends CommonActivity {
    private TextView yh,name,kh,bj,ck;
    private Button queren;
    private EditText pwd,et_verify;
    private CountdownView btn_mobile_send;
    /**
     * Holds the last parsed detail reply from initData; the two button callbacks parse into their
     * own local QrRes and leave this field alone.
     */
    private BjtxRes res;
    @Override
    protected void initView() {
        yh=(TextView)findViewById(R.id.yh);
        name=(TextView)findViewById(R.id.name);
        kh=(TextView)findViewById(R.id.kh);
        bj=(TextView)findViewById(R.id.bj);
        pwd=(EditText)findViewById(R.id.pwd);
        et_verify=(EditText)findViewById(R.id.et_verify);

        queren=(Button)findViewById(R.id.queren);
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm request: post_type save is what separates it from the SMS request below,
                // which goes to the same URL. pwd and sms_code are read when the button is
                // pressed, so whatever is typed at that moment is sent.
                String url= Authority.URL+"m=User&c=MemberLog&a=Withdrawal2";
                RestClient.builder()
                        .url(url)
                        .loader(BjtxActivity.this)
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .params("post_type", "save")
                        .params("pwd", pwd.getText().toString())
                        .params("sms_code", et_verify.getText().toString())
                        .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.e("确认---"+response.toString());
                        Gson gson=new Gson();
                        QrRes res=gson.fromJson(response,QrRes.class);
                        // Both branches show the server's err text. Only a reply with is_login 1
                        // and status 1 also schedules finish through Latte's handler 1000 ms
                        // later, so the screen stays open for a second after the message.
                        if (res.getIs_login()==1&&res.getStatus()==1){
                            Latte.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                        finish();
                                }
                            }, 1000);
                            ToastUtils.show(res.getErr());
                        }else{

                            ToastUtils.show(res.getErr());
                        }
                    }
                }).build().post();
            }
        });

        ck=(TextView)findViewById(R.id.ck);
        ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(BjtxActivity.this,TxmxActivity.class);
                // The extra type=2 is the only data the opened screen gets from here.
                intent.putExtra("type",2);
                startActivity(intent);
            }
        });

        btn_mobile_send=(CountdownView)findViewById(R.id.btn_mobile_send);
        btn_mobile_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same URL and common parameters as the confirm call, but with post_type
                // sms_code and without the pwd and sms_code fields.
                String url= Authority.URL+"m=User&c=MemberLog&a=Withdrawal2";
                RestClient.builder()
                        .url(url)
                        .loader(BjtxActivity.this)
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .params("post_type", "sms_code")
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtil.e("验证码---"+response.toString());
                                Gson gson=new Gson();
                                QrRes res=gson.fromJson(response,QrRes.class);
                                // The message is shown whatever the outcome; this branch changes
                                // nothing else.
                                if (res.getIs_login()==1&&res.getStatus()==1){
                                    ToastUtils.show(res.getErr());
                                }else{

                                    ToastUtils.show(res.getErr());
                                }
                            }
                        }).build().post();
            }
        });
    }

    @Override
    protected void initData() {

        // Sent straight through OkGo instead of RestClient, so no loader is attached. Leaving out
        // post_type is what sets it apart from the two button requests.
        OkGo.<String>post( Authority.URL+"m=User&c=MemberLog&a=Withdrawal2")
                .params("openid",1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key",Authority.key())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        LogUtil.e("本金提现---"+response.toString());
                        Gson gson=new Gson();
                        res=gson.fromJson(response,BjtxRes.class);
                        // The four views are filled only when is_login and status are both 1;
                        // otherwise they keep their layout text. They are bound in initView, which
                        // must have run before this callback fires.
                        if (res.getIs_login()==1&&res.getStatus()==1){
                            yh.setText(res.getArr().getBank().getBank_name());
                            name.setText(res.getArr().getBank().getReal_name());
                            kh.setText(res.getArr().getBank().getCard());
                            bj.setText(res.getArr().getTx_text());
                        }
                    }
                });
    }




    @Override
    protected int getLayoutId() {
        return R.layout.activity_bjtx;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.yongjin_title;
    }
}
