/*
 * Form for saving a bank card. The bank name comes from a spinner, the province and city from an
 * area picker fed by the region.json asset, and the card number and branch name are typed in. On
 * open, initData fetches any saved card through OkGo and pre-fills the fields and selectType. The
 * submit button posts the form through RestClient to the same NewbieTask bank endpoint with
 * post_type "save". selectType is written by the spinner and the prefill, selectedIndexes by the
 * picker callback, and submit reads both.
 */
package com.sr.strawberry.activitys.TaskHall;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.sr.strawberry.Add.AddressBean;
import com.sr.strawberry.Add.AreaPickerView;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.BankRes;
import com.sr.strawberry.bean.renwu.NameRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.net.latte.Latte;
import com.sr.strawberry.utils.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;

public class YinhangkActivity extends CommonActivity {

    private NiceSpinner spinner;
    /**
     * dataset and arr hold the same banks in the same order, so a spinner position indexes arr
     * directly; both must change together when a bank is added.
     */
    private List<String> dataset;
    private String[] arr;
    /**
     * Bank name sent on submit. It starts as arr[0] and is overwritten by the spinner or by the
     * saved card loaded in initData.
     */
    private String selectType;
    private TextView name;
    private AreaPickerView areaPickerView;
    /**
     * Province tree parsed from region.json; each entry's children are cities, and their children
     * are districts.
     */
    private List<AddressBean> addressBeans;
    private String add_two, add_three;
    private Button tj;
    private TextView xuanze;
    private EditText khmc, kahao ;
    /**
     * Indexes from the last picker callback, two or three long; null until the user picks an area.
     */
    private int[] selectedIndexes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yinhangk;
    }

    @Override
    protected void initView() {
        spinner = (NiceSpinner) findViewById(R.id.spinner);
        dataset = new LinkedList<>(Arrays.asList("中国工商银行", "中国农业银行", "中国建设银行",
                "中国银行", "交通银行", "招商银行", "平安银行", "中信银行", "兴业银行", "中国民生银行", "中国光大银行"));
        arr = new String[]{"中国工商银行", "中国农业银行", "中国建设银行",
                "中国银行", "交通银行", "招商银行", "平安银行", "中信银行", "兴业银行", "中国民生银行", "中国光大银行"};
        selectType = arr[0];
        spinner.attachDataSource(dataset);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into arr because both lists share their order; for
                // example, position 5 gives arr[5].
                selectType = arr[position];
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectType = arr[0];
            }
        });

        xuanze = (TextView) findViewById(R.id.xuanze);
        xuanze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the picker at the previously chosen indexes.
                areaPickerView.setSelect(selectedIndexes);
                areaPickerView.show();
            }
        });
        Gson gson = new Gson();
        // The TypeToken carries the generic List<AddressBean> type so Gson can build a list of
        // beans rather than raw maps.
        addressBeans = gson.fromJson(getCityJson(), new TypeToken<List<AddressBean>>() {
        }.getType());

        areaPickerView = new AreaPickerView(this, R.style.Dialog, addressBeans);
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(int... params) {
                selectedIndexes = params;
                if (params.length == 3) {
                    // Three indexes give the province, city and district labels joined with no
                    // separator. For example, {2,0,5} joins province 2, its city 0 and that city's
                    // district 5. Two indexes give province and city only.
                    add_three = addressBeans.get(params[0]).getLabel() + addressBeans.get(params[0]).getChildren().get(params[1]).getLabel() + addressBeans.get(params[0]).getChildren().get(params[1]).getChildren().get(params[2]).getLabel();
                    xuanze.setText(add_three);
                } else {
                    add_two = addressBeans.get(params[0]).getLabel() + addressBeans.get(params[0]).getChildren().get(params[1]).getLabel();
                    xuanze.setText(add_two);
                }
                xuanze.setTextColor(Color.BLACK);

            }
        });


        name = findViewById(R.id.name);
        kahao = findViewById(R.id.kahao);
        khmc = findViewById(R.id.khmc);

        tj = findViewById(R.id.tj);
        tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("银行卡"+selectType);
                // The submit reads selectedIndexes, so a city must have been picked in this session
                // (the saved city that initData shows sets no indexes).
                if (selectedIndexes == null){
                    ToastUtils.show("请选择开户行所在城市");
                }else {
                    // Only province and city are posted, taken from selectedIndexes[0] and [1]; a
                    // third, district index appears in the shown text but is not sent.
                    String url = Authority.URL+"m=User&c=NewbieTask&a=bank";
                    RestClient.builder()
                            .url(url)
                            .params("openid", 1)
                            .params("openid_type","android")
                            .params("moblie_edition",1.0)
                            .params("key", Authority.key())
                            .params("post_type","save")
                            .params("bank_name",selectType)
                            .params("province",addressBeans.get(selectedIndexes[0]).getLabel())
                            .params("city",addressBeans.get(selectedIndexes[0]).getChildren().get(selectedIndexes[1]).getLabel())
                            .params("card",kahao.getText().toString())
                            .params("bank_branch_name",khmc.getText().toString())
                            .loader(YinhangkActivity.this)
                            .success(new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    LogUtil.e("省份---"+addressBeans.get(selectedIndexes[0]).getLabel()+"--城市"+addressBeans.get(selectedIndexes[0]).getChildren().get(selectedIndexes[1]).getLabel());
                                    LogUtil.e("银行卡绑定--"+response.toString());
                                    Gson gson = new Gson();
                                    BankRes res  = gson.fromJson(response,BankRes.class);
                                    if (res.getIs_login()==1&&res.getStatus()==1){
                                        // On success the server's err text is toasted and the
                                        // screen closes 1000 ms later, so the toast appears before
                                        // the screen goes. On failure the text is toasted and the
                                        // form stays open.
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
                            }).build().post();
                }

            }
        });

    }

    @Override
    protected void initData() {
        String url = Authority.URL+"m=User&c=NewbieTask&a=bank";
        // The prefill uses OkGo directly rather than RestClient, tagged with this activity, and
        // sends no post_type, unlike the save request.
        OkGo.post(url).tag(this)
                .params("openid", 1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key", Authority.key())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.e("绑定银行卡（显示）"+s.toString());
                        Gson gson = new Gson();
                        NameRes res = gson.fromJson(s,NameRes.class);
                        if (res.getIs_login()==1&&res.getStatus()==1){
                            name.setText(res.getArr().getName());
                            xuanze.setText(res.getArr().getInfo().getProvince()+res.getArr().getInfo().getCity());
                            kahao.setText(res.getArr().getInfo().getCard());
                            khmc.setText(res.getArr().getInfo().getBank_branch_name());
                            // The spinner text and selectType both take the saved bank name, so
                            // submitting without touching the spinner sends that bank again.
                            spinner.setTextInternal(res.getArr().getInfo().getBank_name());
                            selectType = res.getArr().getInfo().getBank_name();
                        }else {
                            ToastUtils.show(res.getErr());
                        }
                    }
                });
    }
    /**
     * Reads the asset line by line and joins the lines without separators, which JSON parsing
     * tolerates. On an IOException the trace is printed and whatever was read so far is returned.
     */
    private String getCityJson() {

        StringBuilder sb = new StringBuilder();
        AssetManager assetManager = this.getAssets();
        BufferedReader bf;
        try {
            bf = new BufferedReader(new InputStreamReader(assetManager.open("region.json")));

            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();

    }

    @Override
    protected int getTitleBarId() {
        return R.id.renwu_title;
    }


}
