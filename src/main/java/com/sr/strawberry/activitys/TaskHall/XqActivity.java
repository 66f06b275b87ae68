/*
 * Shows the details of one MemberLog entry. initData posts the intent's "id" extra to the info
 * endpoint and copies money, type, sn, time and remark from the reply into five text views.
 * Nothing is shown or reported when is_login or status is not 1.
 */
package com.sr.strawberry.activitys.TaskHall;

import android.widget.TextView;

import com.google.gson.Gson;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.shouye.XqRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

public class XqActivity extends CommonActivity {

    private TextView jyje, jylx,jybh,jysj,bzsm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xq;
    }

    @Override
    protected void initView() {
        jyje = (TextView) findViewById(R.id.jyje);
        jylx = (TextView) findViewById(R.id.jylx);
        jybh = (TextView) findViewById(R.id.jybh);
        jysj = (TextView) findViewById(R.id.jysj);
        bzsm = (TextView) findViewById(R.id.bzsm);
    }

    @Override
    protected void initData() {
        // The entry id arrives as a string extra from the launching screen and is sent unchanged.
        String id = getIntent().getStringExtra("id");
        String url = Authority.URL+"m=User&c=MemberLog&a=info";
        RestClient.builder()
                .url(url)
                .params("openid", 1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key", Authority.key())
                .params("id",id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.e("详情---"+response.toString());
                        Gson gson = new Gson();
                        XqRes res =  gson.fromJson(response,XqRes.class);
                        if (res.getIs_login()==1&&res.getStatus()==1){
                            // Values are set exactly as returned, so their formatting comes from
                            // the server response.
                            jyje.setText(res.getArr().getInfo().getMoney());
                            jylx.setText(res.getArr().getInfo().getType());
                            jybh.setText(res.getArr().getInfo().getSn());
                            jysj.setText(res.getArr().getInfo().getTime());
                            bzsm.setText(res.getArr().getInfo().getRemark());
                        }
                    }
                }).build().post();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.renwu_title;
    }
}
