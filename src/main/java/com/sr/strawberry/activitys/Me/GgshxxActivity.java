/*
 * initView parses region.json into addressBeans and builds one AreaPickerView over that tree. The
 * picker callback fills shared state: the index path, the province, city and area ids, and the
 * label shown in xuanze. Submit reads those fields when clicked, so any step the user never picked
 * is sent as null. A reply with both is_login and status equal to 1 closes the screen; any other
 * reply only shows its err text.
 */
package com.sr.strawberry.activitys.Me;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.sr.strawberry.Add.AddressBean;
import com.sr.strawberry.Add.AreaPickerView;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.wode.GgshxxRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 更改收货信息 for the account record "id": sends the new receiver, phone, region and address
 * through tb_info save with area_type 2 (a change for review; area_type 1 revokes it).
 */
public class GgshxxActivity extends CommonActivity {
    private EditText name, phone, xxadd;
    private TextView xuanze;
    /**
     * Index path from the last pick, or null before any pick; it is fed back to setSelect so that
     * reopening highlights the previous choice.
     */
    private int[] i;
    /**
     * Values taken from the picked AddressBeans. areasId stays null when the chosen city has no
     * districts.
     */
    private String provincesId, cityId, areasId;
    private List<AddressBean> addressBeans;
    private AreaPickerView areaPickerView;

    @Override
    protected void initView() {
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        xxadd = findViewById(R.id.xxadd);
        xuanze = findViewById(R.id.xuanze);
        xuanze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With i still null, setSelect clears every level and the picker opens with
                // nothing selected.
                areaPickerView.setSelect(i);
                areaPickerView.show();
            }
        });
        // A failed read leaves the string empty; Gson then returns null, and the picker shows no
        // rows.
        addressBeans = new Gson().fromJson(getCityJson(), new TypeToken<List<AddressBean>>() {
        }.getType());
        areaPickerView = new AreaPickerView(this, R.style.Dialog, addressBeans);
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(int... i) {
                // The callback receives a fresh copy, so keeping it here is not affected by later
                // picks.
                GgshxxActivity.this.i = i;
                AddressBean p = addressBeans.get(i[0]);
                provincesId = p.getValue();
                cityId = p.getChildren().get(i[1]).getValue();
                // Labels are joined with no separator, province then city, and the district is
                // added below when one was picked.
                String add = p.getLabel() + p.getChildren().get(i[1]).getLabel();
                // Reset on every pick so that an earlier district id is not sent with a city that
                // has none.
                areasId = null;
                // Three entries arrive only when the pick ended at the district column.
                if (i.length == 3) {
                    areasId = p.getChildren().get(i[1]).getChildren().get(i[2]).getValue();
                    add += p.getChildren().get(i[1]).getChildren().get(i[2]).getLabel();
                }
                xuanze.setText(add);
                xuanze.setTextColor(Color.BLACK);
            }
        });
        findViewById(R.id.tj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RestClient.builder()
                        .url(Authority.URL + "m=User&c=NewbieTask&a=tb_info")
                        .loader(GgshxxActivity.this)
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .params("id", getIntent().getStringExtra("id"))
                        .params("post_type", "save")
                        .params("area_type", 2)
                        .params("addressee", name.getText().toString())
                        .params("phone", phone.getText().toString())
                        .params("provinces", provincesId)
                        .params("city", cityId)
                        .params("areas", areasId)
                        .params("detailed", xxadd.getText().toString())
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                GgshxxRes res = new Gson().fromJson(response, GgshxxRes.class);
                                ToastUtils.show(res.getErr());
                                // Both flags must be 1 to close. A failed check or an expired
                                // login leaves the form open with the server's message.
                                if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                    finish();
                                }
                            }
                        })
                        .build()
                        .post();
            }
        });
    }

    /** assets/region.json as one string, the same way NewTbActivity reads it. */
    private String getCityJson() {
        // Lines are joined without newlines. This keeps valid JSON intact, because JSON strings
        // cannot hold raw line breaks.
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(getAssets().open("region.json")));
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
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ggshxx;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.renwu_title;
    }
}
