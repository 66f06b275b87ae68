/*
 * Edits which accepting account and which task filters apply to an entry. initView wires four
 * radio groups, a money range bar, the title bar and an add tile; initData preselects the groups
 * from string extras and fetches the account list and level from the alipay_save action. The
 * fields check_sx, check_sb, check_pt, check_lx, left, right, xz_id and id hold the current
 * choices, and save() posts them all with post_type "save". The right title button reaches save()
 * only after the list has loaded, a row is tapped and the confirm dialog is accepted. The add tile
 * queries the same action and opens NewTb1Activity while the bound count is under the level's
 * limit.
 */
package com.sr.strawberry.activitys.TaskHall;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.sr.strawberry.Dialog.MessageDialog;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Me.NewTb1Activity;
import com.sr.strawberry.adapter.SelectDispatchUnitAdapter;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.NewtbRes;
import com.sr.strawberry.bean.renwu.TjJdRes;
import com.sr.strawberry.bean.shouye.NfxzRes;
import com.sr.strawberry.commListview.WrapContentListView;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.net.latte.Latte;
import com.sr.strawberry.utils.LogUtil;
import com.sr.strawberry.widget.OnRangeChangedListener;
import com.sr.strawberry.widget.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @ Describe 淘宝号管理界面
 */
public class SetTbActivity extends CommonActivity {
    private TitleBar renwu_title;
    private RangeSeekBar seekbar;
    private RadioGroup rg_task, rg_device_type, rg_tb_plat, rg_pay_type;
    /**
     * Bounds sent as payment_region1 and payment_region2. They are set to the level's full range
     * when the list loads and replaced by the bar's values when a drag ends.
     */
    private int left, right;
    private TextView tv_moneyrange, zh;
    private FlexboxLayout fl_moneyrange, newtb, fl_plat_tb, fl_tbplattype;//可点击的新增
    private ImageView img;//淘宝头像
    private WrapContentListView listView;
    private SelectDispatchUnitAdapter adapter;
    private List<NewtbRes.ArrBean.AlipayListBean> datas = new ArrayList<>();
    /**
     * Last parsed account-list reply; it stays null until initData's request returns, which the
     * right-button check relies on.
     */
    private NewtbRes res;

    /**
     * Id of the tapped account row; it stays null until a row is tapped, and while null, saving is
     * blocked.
     */
    private String xz_id;
    private int check_sx;//0:全部,1:普通,2:特殊(属性)
    private int check_sb;//0：兼容,1:手机,2:PC(设备)
    private int check_pt;//0:全部，1：淘宝，2：天猫(平台)
    private int check_lx;//0:全部，1：流量，2：垫付(任务类型)
    /**
     * Entry id from the "id" extra, or "" when the extra is absent; save() posts it unchanged.
     */
    private String id;

    @Override
    protected void initView() {
        fl_plat_tb = (FlexboxLayout) findViewById(R.id.fl_plat_tb);
        fl_tbplattype = (FlexboxLayout) findViewById(R.id.fl_tbplattype);
        fl_moneyrange = (FlexboxLayout) findViewById(R.id.fl_moneyrange);
        tv_moneyrange = (TextView) findViewById(R.id.tv_moneyrange);
        tv_moneyrange.setText("不限制");
        seekbar = (RangeSeekBar) findViewById(R.id.seekbar);
        seekbar.setValue(0);
        seekbar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar seekBar, float leftValue, float rightValue, boolean isFromUser) {
                // Updates only the label while dragging; left and right change only when the touch
                // ends.
                tv_moneyrange.setText((int) leftValue + "-" + (int) rightValue);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                left = (int) leftValue;
                right = (int) rightValue;

                // Both ends at 0 means no bound and is shown as 不限制; a drag ending at 0-0 still
                // sends 0 and 0.
                if(left==0&&right==0)
                {
                    tv_moneyrange.setText("不限制");
                }

            }
        });
        renwu_title = (TitleBar) findViewById(R.id.renwu_title);
        renwu_title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Checked in this order so res is never dereferenced before the list request
                // returns; an empty list and an unselected row give the same prompt.
                if (res == null || res.getArr().getAlipay_list().isEmpty()) {
                    ToastUtils.show("请先设置账号");
                } else if (xz_id == null) {
                    ToastUtils.show("请先设置账号");
                } else {
                    // The dialog restates the caps that initData applies to the seek bar: 300 for
                    // level 0 and 500 for level 1.
                    new MessageDialog.Builder(SetTbActivity.this)
                            .setTitle("提示")
                            .setMessage("0级账号只可接垫付金额小于等于300元的任务，确认保存。")
                            .setMessage1("1级账号只可接垫付金额小于等于500元的任务，确认保存。")
                            .setConfirm("确认")
                            .setCancel("取消")
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(Dialog dialog) {
                                    save();
                                }

                                @Override
                                public void onCancel(Dialog dialog) {

                                }
                            })
                            .show();
                }
            }
        });

        //任务属性
        rg_task = (RadioGroup) findViewById(R.id.rg_task);
        // The group is checked before its listener is attached, so no callback fires and check_sx
        // keeps its default 0, matching the all option; the other three groups follow the same
        // order.
        rg_task.check(R.id.rb_task_all);
        rg_task.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_task_all://全部
                        check_sx = 0;
                        fl_plat_tb.setVisibility(View.VISIBLE);
                        fl_tbplattype.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_task_normal://普通
                        check_sx = 1;
                        fl_plat_tb.setVisibility(View.VISIBLE);
                        fl_tbplattype.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_task_special://特殊
                        check_sx = 2;
                        // Special hides the platform and type sections, but check_pt and check_lx
                        // keep their last values and are still posted.
                        fl_plat_tb.setVisibility(View.GONE);
                        fl_tbplattype.setVisibility(View.GONE);
                        break;

                    default:
                        break;
                }
            }
        });


        //设备类型
        rg_device_type = (RadioGroup) findViewById(R.id.rg_device_type);
        rg_device_type.check(R.id.rb_devicetype_all);
        rg_device_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // This listener reads rg_tb_plat, which is bound further down; it can fire only after
            // initView finishes, because the initial check ran before it was attached.
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_devicetype_all://兼容
                        check_sb = 0;
                        // Compatible and phone modes re-enable all three platform buttons, undoing
                        // the lock that PC mode applies.
                        rg_tb_plat.getChildAt(0).setEnabled(true);
                        rg_tb_plat.getChildAt(1).setEnabled(true);
                        rg_tb_plat.getChildAt(2).setEnabled(true);
                        break;
                    case R.id.rb_devicetype_mob://手机
                        check_sb = 1;

                        rg_tb_plat.getChildAt(0).setEnabled(true);
                        rg_tb_plat.getChildAt(1).setEnabled(true);
                        rg_tb_plat.getChildAt(2).setEnabled(true);

                        break;
                    case R.id.rb_devicetype_pc://PC
                        check_sb = 2;
                        // PC mode forces the 淘宝 platform. This check fires rg_tb_plat's listener
                        // (tb case), which re-enables every device button before the next lines
                        // disable platform children 0 and 2.
                        rg_tb_plat.check(R.id.rb_tbplat_tb);

                        rg_tb_plat.getChildAt(1).setEnabled(true);
                        rg_tb_plat.getChildAt(0).setEnabled(false);
                        rg_tb_plat.getChildAt(2).setEnabled(false);
                        break;

                    default:
                        break;
                }
            }
        });


        //任务平台
        rg_tb_plat = (RadioGroup) findViewById(R.id.rg_tb_plat);
        rg_tb_plat.check(R.id.rb_tbplat_all);

        rg_tb_plat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {

                    case R.id.rb_tbplat_all:
                        check_pt = 0;
                        rg_device_type.getChildAt(1).setEnabled(true);
                        rg_device_type.getChildAt(0).setEnabled(true);
                        rg_device_type.getChildAt(2).setEnabled(true);
                        break;
                    case R.id.rb_tbplat_tb:
                        check_pt = 1;
                        rg_device_type.getChildAt(1).setEnabled(true);
                        rg_device_type.getChildAt(0).setEnabled(true);
                        rg_device_type.getChildAt(2).setEnabled(true);
                        break;
                    case R.id.rb_tbplat_tmall:
                        check_pt = 2;
                        // Tmall forces the phone device type. This check fires rg_device_type's
                        // listener, which re-enables every platform button, and then the next
                        // lines disable device children 0 and 2.
                        rg_device_type.check(R.id.rb_devicetype_mob);

                        rg_device_type.getChildAt(1).setEnabled(true);
                        rg_device_type.getChildAt(0).setEnabled(false);
                        rg_device_type.getChildAt(2).setEnabled(false);
                        break;

                    default:
                        break;
                }
            }
        });


        //任务类型
        rg_pay_type = (RadioGroup) findViewById(R.id.rg_pay_type);
        rg_pay_type.check(R.id.rb_pay_type_all);
        rg_pay_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {

                    case R.id.rb_pay_type_all:
                        check_lx = 0;
                        fl_moneyrange.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_pay_type_flow:
                        check_lx = 1;
                        // Flow tasks hide the money range, but left and right are still posted
                        // with their current values.
                        fl_moneyrange.setVisibility(View.GONE);
                        break;
                    case R.id.rb_pay_type_pay:
                        check_lx = 2;
                        fl_moneyrange.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }
            }
        });

        img = (ImageView) findViewById(R.id.img);
        zh = (TextView) findViewById(R.id.zh);
        newtb = (FlexboxLayout) findViewById(R.id.newtb);
        newtb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//新增
                // Sent without post_type, the alipay_save action is used here only to read
                // level_num and now_num.
                OkGo.<String>post(Authority.URL + "m=User&c=ReceiveTasks&a=alipay_save")
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.e("能否新增------" + s.toString());
                                NfxzRes res = new Gson().fromJson(s, NfxzRes.class);

                                if ((res.getIs_login() == 1) && (res.getStatus() == 1)) {

                                    // Adding is allowed only while the limit exceeds the current
                                    // count; for example, level_num 3 and now_num 3 shows 已达到绑定上限.
                                    // A reply failing the login/status check does nothing.
                                    if (res.getArr().getLevel_num() > res.getArr().getNow_num()) {

                                        startActivity(NewTb1Activity.class);
                                    } else {
                                        ToastUtils.show("已达到绑定上限");
                                    }


                                }


                            }
                        });
            }
        });
        listView = (WrapContentListView) findViewById(R.id.listView);

    }

    @Override
    protected int getTitleBarId() {
        return R.id.renwu_title;


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_tb;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();

        //任务属性
        if (null != intent.getStringExtra("task_sort")) {
            // Extras arrive as strings, and a non-numeric value makes Integer.parseInt throw. Any
            // number other than 0 or 1, such as "2" or "7", selects the special option.
            int task_sort = Integer.parseInt(intent.getStringExtra("task_sort"));
            if (task_sort == 0) {//全部
                // Checking a button here fires the listeners attached in initView, so check_sx and
                // the section visibility follow the extra.
                rg_task.check(R.id.rb_task_all);
            } else if (task_sort == 1) {
                rg_task.check(R.id.rb_task_normal);
            } else {
                rg_task.check(R.id.rb_task_special);
            }

        }

        //设备类型
        if (null != intent.getStringExtra("facility_type")) {
            int facility_type = Integer.parseInt(intent.getStringExtra("facility_type"));
            if (facility_type == 0) {//兼容
                rg_device_type.check(R.id.rb_devicetype_all);
            } else if (facility_type == 1) {//手机
                rg_device_type.check(R.id.rb_devicetype_mob);
            } else {//PC
                rg_device_type.check(R.id.rb_devicetype_pc);
            }
        }

        //任务平台
        if (null != intent.getStringExtra("platform_type")) {
            // Applied after the device type, so a platform value of 2 (tmall) overrides a PC
            // device extra by forcing phone through the listeners.
            int platform_type = Integer.parseInt(intent.getStringExtra("platform_type"));
            if (platform_type == 0) {//全部
                rg_tb_plat.check(R.id.rb_tbplat_all);
            } else if (platform_type == 1) {//淘宝
                rg_tb_plat.check(R.id.rb_tbplat_tb);
            } else {//天猫
                rg_tb_plat.check(R.id.rb_tbplat_tmall);
            }
        }

        //任务类型
        if (null != intent.getStringExtra("task_type")) {
            int task_type = Integer.parseInt(intent.getStringExtra("task_type"));
            if (task_type == 0) {//全部
                rg_pay_type.check(R.id.rb_pay_type_all);
            } else if (task_type == 1) {//流量
                rg_pay_type.check(R.id.rb_pay_type_flow);
            } else {//垫付
                rg_pay_type.check(R.id.rb_pay_type_pay);
            }
        }

        if (null != intent.getStringExtra("id")) {
            id = intent.getStringExtra("id");
        }else {
            id="";
        }


        //淘宝号列表
        OkGo.<String>post(Authority.URL + "m=User&c=ReceiveTasks&a=alipay_save")
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.e("新增/编辑淘宝号" + s.toString());
                        Gson gson = new Gson();
                        // res is stored before the flags are checked, so the title button's test
                        // reads whatever this reply held.
                        res = gson.fromJson(s, NewtbRes.class);

                        if ((res.getIs_login() == 1) && (res.getStatus() == 1)) {


                            // The adapter and row click are set only when the list is non-empty;
                            // otherwise xz_id stays null and saving stays blocked.
                            if (!res.getArr().getAlipay_list().isEmpty()) {
                                adapter = new SelectDispatchUnitAdapter(SetTbActivity.this, res.getArr().getAlipay_list());
                                listView.setAdapter(adapter);
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        adapter.setChecked(i);
                                        // setChecked marks row i in the adapter, and invalidating
                                        // the data redraws the list so the mark shows.
                                        adapter.notifyDataSetInvalidated();
                                        // Index i points into the same list the adapter shows, so
                                        // a row position maps directly to its account id.
                                        xz_id = res.getArr().getAlipay_list().get(i).getId();

                                    }
                                });

                            }


                            // The level string sets the bar's maximum and resets left and right to
                            // the full range, so saving without dragging posts 0 and that maximum.
                            // For example, level "1" posts 0 and 500, and any level other than "0"
                            // or "1" gets 1550.
                            if (res.getArr().getLevel().getLevel().equals("0")) {
                                seekbar.setRange(0, 300);
                                left = 0;
                                right = 300;
                            } else if (res.getArr().getLevel().getLevel().equals("1")) {
                                seekbar.setRange(0, 500);
                                left = 0;
                                right = 500;
                            } else {
                                seekbar.setRange(0, 1550);
                                left = 0;
                                right = 1550;
                            }

                        }


                    }
                });

    }

    //提交
    private void save() {

        LogUtil.e("属性---" + check_sx + "设备---" + check_sb + "平台===" + check_pt + "类型===" + check_lx);

        String url = Authority.URL + "m=User&c=ReceiveTasks&a=alipay_save";
        // Sends every selection in one request, with progress shown on this screen through the
        // loader.
        RestClient.builder().url(url)
                .loader(this)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("post_type", "save")
                .params("id", id)
                .params("alipay_list_id", xz_id)
                .params("task_sort", check_sx)
                .params("facility_type", check_sb)
                .params("platform_type", check_pt)
                .params("task_type", check_lx)
                .params("payment_region1", left)
                .params("payment_region2", right)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String json) {
                        LogUtil.e("提交接单淘宝号" + json);
                        TjJdRes res = new Gson().fromJson(json, TjJdRes.class);
                        // On success the toast and finish run a second later; otherwise the
                        // server's err text is shown and the screen stays open.
                        if ((res.getIs_login() == 1) && (res.getStatus() == 1)) {
                            Latte.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show("保存成功");
                                    finish();
                                }
                            }, 1000);

                        } else {
                            ToastUtils.show(res.getErr());
                        }
                    }
                })
                .build()
                .post();

    }


}
