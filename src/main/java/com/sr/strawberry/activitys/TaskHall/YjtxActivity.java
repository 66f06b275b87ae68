/*
 * Shows the commission withdrawal form and submits a withdrawal. initData posts to the Withdrawal1
 * endpoint without post_type and stores the TxRes reply in res. From that reply it toggles the
 * form, fills the spinner with eleven amount options and shows the bound bank card. The confirm
 * button posts to the same endpoint with post_type "save", the chosen option as money_list_id and
 * the typed password, then closes the screen one second after a successful reply. The spinner
 * listener keeps selectType, which the confirm handler reads when it builds its request.
 */
package com.sr.strawberry.activitys.TaskHall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.shouye.QrRes;
import com.sr.strawberry.bean.shouye.TxRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.net.latte.Latte;
import com.sr.strawberry.utils.LogUtil;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;

public class YjtxActivity extends CommonActivity {


    private TextView name;
    private TextView kh;
    private TextView yh;
    private Button queren;
    private TextView yuebuzu;
    private List<String> dataset;
    /**
     * Last reply from initData; the confirm handler declares its own local res of type QrRes,
     * which hides this field inside that callback.
     */
    private TxRes res;
    private TextView ck;
    private NiceSpinner spinner;
    /**
     * Zero-based spinner position, 0 by default, so the first option is used if the user never
     * touches the spinner.
     */
    private int selectType;
    private EditText pwd;


    @Override
    protected void initView() {
        yh = findViewById(R.id.yh);
        name = findViewById(R.id.name);
        kh = findViewById(R.id.kh);
        yuebuzu = findViewById(R.id.yuebuzu);
        spinner = findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected the position falls back to 0, which is sent as
                // money_list_id 1.
                selectType = 0;
            }
        });
        pwd = findViewById(R.id.pwd);
        queren = findViewById(R.id.queren);
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same endpoint as initData; the post_type "save" parameter below makes this call
                // a submission rather than a fetch.
                String url= Authority.URL+"m=User&c=MemberLog&a=Withdrawal1";
                RestClient.builder()
                        .url(url)
                        .loader(YjtxActivity.this)
                        //登录的参数
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        //提现
                        .params("post_type","save")
                        .params("money_list_id",selectType+1)
                        .params("pwd",pwd.getText().toString())
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtil.e("确认---"+response.toString());
                                Gson gson = new Gson();
                                QrRes res = gson.fromJson(response, QrRes.class);
                                // Both is_login and status must equal 1 to count as success; any
                                // other reply only shows the server's err message.
                                if (res.getIs_login()==1 && res.getStatus()==1){
                                    // The toast below is shown at once while finish is held back
                                    // 1000 ms, so the message appears before the screen closes.
                                    Latte.getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    },1000);
                                    ToastUtils.show(res.getErr());
                                }else {
                                    ToastUtils.show(res.getErr());
                                }

                            }
                        })
                        .build()
                        .post();

            }
        });

        ck = findViewById(R.id.ck);
        ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YjtxActivity.this, TxmxActivity.class);
                // The extra type=1 is passed to TxmxActivity.
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        String url= Authority.URL+"m=User&c=MemberLog&a=Withdrawal1";
        // Initial load uses OkGo directly, with no loader, and omits post_type so the server
        // returns the form data instead of saving.
        OkGo.post(url)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        LogUtil.e("佣金提现---"+response.toString());
                        Gson gson = new Gson();
                        // Kept in the field so the reply stays available after the callback
                        // returns.
                        res = gson.fromJson(response, TxRes.class);
                        if (res.getIs_login()==1 && res.getStatus()==1){
                            // this_type 0 hides the spinner, password and confirm button and shows
                            // yuebuzu; 1 does the reverse; any other value leaves the current
                            // visibility unchanged.
                            if (res.getArr().getThis_type()==0){
                                yuebuzu.setVisibility(View.VISIBLE);
                                spinner.setVisibility(View.GONE);
                                pwd.setVisibility(View.GONE);
                                queren.setVisibility(View.GONE);
                            }else if (res.getArr().getThis_type()==1){
                                yuebuzu.setVisibility(View.GONE);
                                spinner.setVisibility(View.VISIBLE);
                                pwd.setVisibility(View.VISIBLE);
                                queren.setVisibility(View.VISIBLE);
                            }
                            // Eleven options come from fixed getters _$1 to _$11, so spinner
                            // position n holds item _$(n+1), the same id the confirm request
                            // sends.
                            String[] arr = {res.getArr().getMoney_list().get_$1().getText(),
                                    res.getArr().getMoney_list().get_$2().getText(),
                                    res.getArr().getMoney_list().get_$3().getText(),
                                    res.getArr().getMoney_list().get_$4().getText(),
                                    res.getArr().getMoney_list().get_$5().getText(),
                                    res.getArr().getMoney_list().get_$6().getText(),
                                    res.getArr().getMoney_list().get_$7().getText(),
                                    res.getArr().getMoney_list().get_$8().getText(),
                                    res.getArr().getMoney_list().get_$9().getText(),
                                    res.getArr().getMoney_list().get_$10().getText(),
                                    res.getArr().getMoney_list().get_$11().getText()
                            };
                            // Copies the fixed-size Arrays.asList view into a LinkedList held in
                            // dataset before handing it to the spinner.
                            dataset = new LinkedList<>(Arrays.asList(arr));
                            spinner.attachDataSource(dataset);
                            // Bank name, holder name and card number come from the same reply's
                            // bank object.
                            yh.setText(res.getArr().getBank().getBank_name());
                            name.setText(res.getArr().getBank().getReal_name());
                            kh.setText(res.getArr().getBank().getCard());
                        }else {
                            ToastUtils.show(res.getErr());
                        }
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_yjtx;
    }

    @Override
    protected int getTitleBarId() {
        // Uses the same title bar id as YongjinActivity.
        return R.id.yongjin_title;
    }
}
