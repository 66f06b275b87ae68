/*
 * Login screen that posts the phone number and password to the server and, on a "succ" state,
 * saves the returned key and a login flag before opening MainActivity. Before any request it asks
 * EasyProtectorLib whether the app runs inside a virtual container and, if so, shows a blocking
 * dialog instead. The other controls open a QQ support chat, RegisterActivity or ForgetActivity.
 */
package com.sr.strawberry;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lahm.library.EasyProtectorLib;
import com.lahm.library.VirtualCheckCallback;
import com.sr.strawberry.Dialog.BaseDialog;
import com.sr.strawberry.Dialog.BaseDialogFragment;
import com.sr.strawberry.Dialog.ToastDialog;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.LoginRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;
import com.sr.strawberry.utils.SharedPrefUtility;

public class LoginActivity extends CommonActivity {


    private EditText phone;
    private EditText pwd;
    private TextView kefu;
    private Button login;
    private TextView register;
    private Button forget;
    private PopupWindow mPopWindow;
    /**
     * Static and bound to the looper of the thread that loads the class, so it outlives any single
     * activity instance and runnables posted to it still run after the screen is gone.
     */
    private final static Handler HANDLER = new Handler();

    @Override
    protected int getLayoutId() {

        return R.layout.activity_login;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        phone = findViewById(R.id.phone);
        pwd = findViewById(R.id.pwd);
        kefu = findViewById(R.id.kefu);
        kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startActivity throws ActivityNotFoundException when no app handles the mqqwpa
                // scheme; the catch turns that into a toast instead of a crash.
                try {
                    ToastUtils.show("请咨询此QQ客服");
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=10000000")));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("请检查是否安装QQ");
                }
            }
        });
        login = (Button) findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is empty, so the branch depends on the boolean result alone. True
                // means a virtual container was found and no login request is sent.
                if (EasyProtectorLib.checkIsRunningInVirtualApk("com.sr.strawberry", new VirtualCheckCallback() {
                    @Override
                    public void findSuspect() {

                    }
                })) {
                    // The dialog only shows a one-device message and closes from its OK button.
                    new BaseDialogFragment.Builder(LoginActivity.this)
                            .setContentView(R.layout.dialog_custom)
                            .setAnimStyle(R.style.ScaleAnimStyle)
                            .setText(R.id.tv, "一台手机只允许登录一个账号,请使用其他设备!!!")
                            .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {
                                @Override
                                public void onClick(BaseDialog dialog, Button button) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    // Authority.URL is joined with the query string that selects the login action.
                    // Phone and password are sent as typed, and the server's reply alone decides
                    // success.
                    String SUMBIT_URL = Authority.URL + "m=User&c=Public&a=login";
                    RestClient.builder()
                            .url(SUMBIT_URL)
                            .params("openid", 1)
                            .params("openid_type", "android")
                            .params("username", phone.getText().toString())
                            .params("password", pwd.getText().toString())
                            .params("phone_code", Authority.PHONE_CODE)
                            .params("facility", "android")
                            .success(new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    // Gson maps the reply into LoginRes. equals is called on
                                    // getState(), so a reply with no state field throws
                                    // NullPointerException here.
                                    LoginRes userInfo = new Gson().fromJson(response, LoginRes.class);
                                    LogUtil.e("登录" + userInfo.getState());
                                    if (userInfo.getState().equals("succ")) {
                                        // The key goes to the "login_key" preferences under "key"
                                        // and apply() writes it asynchronously; the "isLogin" flag
                                        // is stored separately through SharedPrefUtility.
                                        SharedPreferences sp = BaseApplication.getContext().getSharedPreferences("login_key", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.putString("key", userInfo.getKey());
                                        editor.apply();
                                        SharedPrefUtility.setParam(LoginActivity.this, "isLogin", true);
                                        new ToastDialog.Builder(LoginActivity.this)
                                                .setType(ToastDialog.Type.FINISH)
                                                .setMessage(userInfo.getAlert())
                                                .show();
                                        // The 1000 ms delay keeps the success toast dialog on
                                        // screen before startActivityFinish opens MainActivity and
                                        // closes this screen.
                                        HANDLER.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                startActivityFinish(MainActivity.class);
                                            }
                                        }, 1000);

                                    } else {
                                        // On any other state the server's alert text is shown as a
                                        // warning and the user stays on this screen.
                                        new ToastDialog.Builder(LoginActivity.this)
                                                .setType(ToastDialog.Type.WARN)
                                                .setMessage(userInfo.getAlert())
                                                .show();
                                    }

                                }

                            })
                            .build()
                            .post();
                }
            }
        });
        register = (TextView) findViewById(R.id.register);
        // Html.fromHtml renders the u tag, so the label shows as underlined text.
        register.setText(Html.fromHtml("<u>新用户请注册</u>"));
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regis();

            }
        });
        forget = (Button) findViewById(R.id.forget);
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ForgetActivity.class);
            }
        });
    }

    /**
     * 注册
     */
    private void regis() {
        startActivity(RegisterActivity.class);
    }

    /**
     * 弹框显示
     */
    private void showPopupWindow() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_tijiao, null);
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        mPopWindow.setContentView(contentView);

        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(false);

        View rootView = LayoutInflater.from(this).inflate(R.layout.item_tijiao, null);
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPopWindow stays null unless a popup was created. Dismissing it here stops the window
        // from staying attached after the activity is destroyed.
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
    }


    @Override
    public boolean statusBarDarkFont() {
        return true;
    }
}
