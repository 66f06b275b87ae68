/*
 * Drives the order-taking screen. initData loads the account and quota summary from the
 * ReceiveTasks index endpoint into res. The dispatch button starts a session with task_begin, and
 * a Runnable then polls task_sms through loopJd every 2000 ms. Polling ends when an order is
 * matched, when the server reports a time of 3600 or more, when the user cancels with task_end, or
 * when the activity is destroyed. The shared flag run gates the polling, and the integer under
 * "status" in the "cdy_status" preferences records an active session so onResume can restore the
 * spinner and restart polling. A match, a timeout or a successful cancel each clear those
 * preferences.
 */
package com.sr.strawberry.activitys.TaskHall;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.MainActivity;
import com.sr.strawberry.R;
import com.sr.strawberry.Receiver.MyReceiver;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.BtnJdRes;
import com.sr.strawberry.bean.renwu.JieDanRes;
import com.sr.strawberry.bean.renwu.QxjdRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.net.latte.Latte;
import com.sr.strawberry.statusManager.StatusManager;
import com.sr.strawberry.utils.LogUtil;
import com.sr.strawberry.utils.WindowUtils;

import okhttp3.Call;
import okhttp3.Response;

public class JiedanActivity extends CommonActivity {
    private TitleBar renwu_title;
    private FlexboxLayout fl_set_tb, fl_set_tb_no, fl_set_tb_get;
    private SwitchCompat switch_tb, switch_jd;
    private TextView tbh, ydf, zh_id, zh_wcl, tv_time;
    private Button btn_dispatch, btn_close;
    private BtnJdRes jdRes;
    private QxjdRes qxjdres;
    private JieDanRes res;
    private ImageView iv_circle_roate;
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    /**
     * Session status read from preferences in initData: 1 means a session was active when the
     * screen was last left, and any other value (default 0) means idle.
     */
    private int key;
    /**
     * Mirrors the session status, but only the dispatch success path writes it to preferences; the
     * other assignments stay in memory.
     */
    private int ok;
    private NotificationManager mManager;
    /**
     * initNotification registers the channel under this id and classicNotification posts to it, so
     * both must use the same value.
     */
    final String CHANNEL_ID = "channel_id_1";
    final String CHANNEL_NAME = "channel_name_1";
    private long baseTimer;

    MyReceiver receiver;

    /**
     * Gates the polling loop: task only polls and reschedules itself while this is true, so a tick
     * already queued when it turns false does nothing and queues no successor.
     */
    private boolean run = false;
    Runnable task = new Runnable() {
        @Override
        public void run() {
            // Each tick polls task_sms with the account id from res and queues the next tick 2000
            // ms later, giving roughly one poll every two seconds.
            if (run) {
                loopJd(res.getArr().getTb_order_receiving().getId());
                BaseApplication.postDelayed(task, 2000);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiedan;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.jiedan_title;
    }


    /**
     * Tints thumb and track: orange when checked, otherwise a light grey thumb and a translucent
     * dark track. ColorStateList takes the first state set that matches, and the empty set matches
     * every state, so it has to stay after the checked entry.
     */
    public static void setSwitchColor(SwitchCompat switchCompat) {
        DrawableCompat.setTintList(switchCompat.getThumbDrawable(), new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},   // checked
                        new int[]{}                             // unchecked
                },
                new int[]{
                        0xffff5602,   // checked
                        0xfff1f1f1    // unchecked

                }
        ));
        DrawableCompat.setTintList(switchCompat.getTrackDrawable(), new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},   // checked
                        new int[]{}                             // unchecked
                },
                new int[]{
                        0xffff5602,   // checked
                        0x4d2f2f2f    // unchecked

                }
        ));
    }

    /**
     * Shows the loading view around the task_begin request: it appears in onBefore and is
     * cancelled one second after the request finishes.
     */
    final private StatusManager mStatusManager = new StatusManager();

    @Override
    public void initView() {
        run = false;
        // run is false at this point, so this first tick does nothing unless initData or a
        // dispatch turns run on before it fires.
        BaseApplication.postDelayed(task, 2000);
        //桌面通知
        mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // On API 26 and later the channel must exist before classicNotification posts to
        // CHANNEL_ID.
        initNotification();
        //设置淘宝主号
        fl_set_tb = (FlexboxLayout) findViewById(R.id.fl_set_tb);

        // Each of the three account panels opens SetTbActivity the same way. Once res holds an
        // account, it passes that account's task_sort, facility_type, platform_type, task_type and
        // id as extras. Before the index call answers, or with no account bound, it opens
        // SetTbActivity with no extras.
        fl_set_tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res != null && res.getArr().getTb_order_receiving() != null) {
                    Intent intent = new Intent(JiedanActivity.this, SetTbActivity.class);
                    intent.putExtra("task_sort", res.getArr().getTb_order_receiving().getTask_sort());
                    intent.putExtra("facility_type", res.getArr().getTb_order_receiving().getFacility_type());
                    intent.putExtra("platform_type", res.getArr().getTb_order_receiving().getPlatform_type());
                    intent.putExtra("task_type", res.getArr().getTb_order_receiving().getTask_type());
                    intent.putExtra("id", res.getArr().getTb_order_receiving().getId());

                    startActivity(intent);
                } else {
                    startActivity(SetTbActivity.class);
                }

            }
        });

        fl_set_tb_no = (FlexboxLayout) findViewById(R.id.fl_set_tb_no);
        fl_set_tb_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res != null && res.getArr().getTb_order_receiving() != null) {

                    Intent intent = new Intent(JiedanActivity.this, SetTbActivity.class);
                    intent.putExtra("task_sort", res.getArr().getTb_order_receiving().getTask_sort());
                    intent.putExtra("facility_type", res.getArr().getTb_order_receiving().getFacility_type());
                    intent.putExtra("platform_type", res.getArr().getTb_order_receiving().getPlatform_type());
                    intent.putExtra("task_type", res.getArr().getTb_order_receiving().getTask_type());
                    intent.putExtra("id", res.getArr().getTb_order_receiving().getId());

                    startActivity(intent);
                } else {
                    startActivity(SetTbActivity.class);
                }
            }
        });

        fl_set_tb_get = (FlexboxLayout) findViewById(R.id.fl_set_tb_get);
        fl_set_tb_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res != null && res.getArr().getTb_order_receiving() != null) {

                    Intent intent = new Intent(JiedanActivity.this, SetTbActivity.class);
                    intent.putExtra("task_sort", res.getArr().getTb_order_receiving().getTask_sort());
                    intent.putExtra("facility_type", res.getArr().getTb_order_receiving().getFacility_type());
                    intent.putExtra("platform_type", res.getArr().getTb_order_receiving().getPlatform_type());
                    intent.putExtra("task_type", res.getArr().getTb_order_receiving().getTask_type());
                    intent.putExtra("id", res.getArr().getTb_order_receiving().getId());

                    startActivity(intent);
                } else {
                    startActivity(SetTbActivity.class);
                }
            }
        });
        //淘宝接单开关
        switch_tb = (SwitchCompat) findViewById(R.id.switch_tb);
        //接单开关
        switch_jd = (SwitchCompat) findViewById(R.id.switch_jd);
        // The Taobao switch starts on, so dispatch is allowed by default; a running session
        // disables it so it cannot be toggled until the session ends.
        switch_tb.setChecked(true);
        setSwitchColor(switch_tb);
        setSwitchColor(switch_jd);
        tbh = (TextView) findViewById(R.id.tbh);
        ydf = (TextView) findViewById(R.id.ydf);
        zh_id = (TextView) findViewById(R.id.zh_id);
        zh_wcl = (TextView) findViewById(R.id.zh_wcl);
        iv_circle_roate = (ImageView) findViewById(R.id.iv_circle_roate);
        tv_time = (TextView) findViewById(R.id.tv_time);
        //发起接单
        btn_dispatch = (Button) findViewById(R.id.btn_dispatch);
        btn_dispatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatch needs both the Taobao switch on and a loaded account; otherwise a toast
                // names the missing one.
                if (switch_tb.isChecked()) {
                    if (res != null && res.getArr().getTb_order_receiving() != null) {
                        // This request carries no tag, so the cancelTag calls in the cancel
                        // handler and onDestroy do not drop it; only the task_sms polls are
                        // tagged.
                        PostRequest service = OkGo.post(Authority.URL + "m=User&c=ReceiveTasks&a=task_begin")        // 请求方式和请求url
                                .params("openid", 1)
                                .params("openid_type", "android")
                                .params("moblie_edition", 1.0)
                                .params("key", Authority.key())
                                .params("id", res.getArr().getTb_order_receiving().getId())
                                ;        // 添加请求参数
                        service.execute(new StringCallback() {
                            @Override
                            public void onBefore(BaseRequest request) {
                                super.onBefore(request);
                                mStatusManager.showLoading(JiedanActivity.this);
                            }

                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                                LogUtil.e("点击接单" + s.toString());
                                Gson gson = new Gson();
                                jdRes = gson.fromJson(s, BtnJdRes.class);
                                // Both flags must be 1. Any other combination leaves the screen
                                // idle and only shows the server's err text.
                                if (jdRes.getIs_login() == 1&&jdRes.getStatus()==1) {
                                    // Turning run on and posting task starts the two-second
                                    // polling chain.
                                    run = true;
                                    BaseApplication.postDelayed(task, 2000);
                                    ok = 1;
                                    // Persisting status 1 lets initData restore the running state
                                    // and resume polling when the screen is left and reopened.
                                    editor = BaseApplication.getContext().getSharedPreferences("cdy_status", Context.MODE_PRIVATE).edit();
                                    editor.putInt("status", ok);
                                    editor.apply();
                                    switch_tb.setEnabled(false);//淘宝关闭
                                    // Polls once right away, so the first check does not wait for
                                    // the first two-second tick.
                                    loopJd(res.getArr().getTb_order_receiving().getId());
                                    ToastUtils.show(jdRes.getErr());
                                    //接单动画
                                    iv_circle_roate.setVisibility(View.VISIBLE);
                                    // One turn (0 to 359 degrees) every 1000 ms, repeated forever
                                    // with a linear interpolator, keeps the spinner at constant
                                    // speed with no easing at each restart.
                                    RotateAnimation animation = new RotateAnimation(0, 359, RotateAnimation.RESTART, 0.5f, RotateAnimation.RESTART, 0.5f);
                                    animation.setInterpolator(new LinearInterpolator());//不停顿
                                    animation.setDuration(1000);//设置动画持续时间
                                    animation.setRepeatCount(Animation.INFINITE);//设置重复次数
                                    animation.setFillAfter(false);
                                    iv_circle_roate.setAnimation(animation);
                                    iv_circle_roate.startAnimation(animation);
                                    btn_close.setVisibility(View.VISIBLE);//取消接单显示
                                    tv_time.setVisibility(View.VISIBLE);
                                    btn_dispatch.setEnabled(false);
                                } else {
                                    ToastUtils.show(jdRes.getErr());
                                }
                            }

                            @Override
                            public void onAfter(String s, Exception e) {
                                super.onAfter(s, e);
                                // The loading view is cancelled one second after the request ends,
                                // whether it succeeded or failed.
                                Latte.getHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mStatusManager.cancel();
                                    }
                                }, 1000);

                            }
                        });
                    } else {
                        ToastUtils.show("请先设置账号");
                    }
                } else {
                    ToastUtils.show("请选择接单账号");
                }
            }
        });

        btn_close = (Button) findViewById(R.id.btn_close);
        // Cancelling uses the same id as dispatch, so it does nothing before res has loaded.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                String url = Authority.URL + "m=User&c=ReceiveTasks&a=task_end";
                // Sent through RestClient with a loader on this activity rather than OkGo; the UI
                // is reset only when both is_login and status are 1.
                RestClient.builder()
                        .url(url)
                        .loader(JiedanActivity.this)
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("id", res.getArr().getTb_order_receiving().getId())
                        .params("key", Authority.key())
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtil.e("取消接单--" + response.toString());
                                Gson gson = new Gson();
                                qxjdres = gson.fromJson(response, QxjdRes.class);
                                if (qxjdres.getIs_login() == 1 && qxjdres.getStatus() == 1) {
                                    ToastUtils.show(qxjdres.getErr());
                                    btn_dispatch.setEnabled(true);
                                    btn_close.setVisibility(View.GONE);
                                    iv_circle_roate.clearAnimation();
                                    iv_circle_roate.setVisibility(View.GONE);
                                    tv_time.setVisibility(View.GONE);
                                    ok = 0;

                                    switch_tb.setEnabled(true);
                                    // Stopping needs all three steps. Setting run false stops
                                    // rescheduling. cancelTag drops an in-flight task_sms request,
                                    // so a late reply cannot set run back to true. closeHandler is
                                    // then asked to drop the queued tick.
                                    run = false;
                                    //关闭循环(将网络请求取消)
                                    OkGo.getInstance().cancelTag(JiedanActivity.this);
                                    //关闭定时器
                                    BaseApplication.closeHandler(task);

                                    // Clearing the whole cdy_status file removes the status key,
                                    // so the next initData reads the default 0 and shows the idle
                                    // state.
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.clear();
                                    editor.commit();

                                } else {
                                    ToastUtils.show(qxjdres.getErr());
                                }
                            }
                        })
                        .build()
                        .post();
            }
        });

    }


    /**
     * Asks task_sms whether an order has been matched for account id and settles the session from
     * the reply. The request is tagged with this activity so cancelTag can abandon it.
     */
    private void loopJd(String id) {
        PostRequest service = OkGo.post(Authority.URL + "m=User&c=ReceiveTasks&a=task_sms")        // 请求方式和请求url
                .tag(this)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("id", id)        // 添加请求参数
                ;

        service.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.e("接单成功---" + s.toString());
                Gson gson = new Gson();
                jdRes = gson.fromJson(s, BtnJdRes.class);
                // status and is_login both 1 means matched: stop polling, alert the user, reset
                // the controls to idle, and clear the stored status so a reopened screen does not
                // resume polling.
                if (jdRes.getStatus() == 1 && jdRes.getIs_login() == 1) {
                    run = false;
                    classicNotification();
                    btn_dispatch.setEnabled(true);
                    iv_circle_roate.clearAnimation();
                    iv_circle_roate.setVisibility(View.GONE);
                    baseTimer = 0;
                    tv_time.setVisibility(View.GONE);
                    btn_close.setVisibility(View.GONE);
                    switch_tb.setEnabled(true);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.clear();
                    editor.commit();
                    ok = 0;
                    //关闭定时器
                    BaseApplication.closeHandler(task);
                    WindowUtils.showPopupWindow(JiedanActivity.this, "接单成功", "请在相应的时间内完成相应的操作!");

                } else {

                    // Below 3600 the session keeps waiting and run stays true, so the next tick
                    // polls again. For example, a time of 3599 keeps polling, while 3600 resets
                    // the controls, clears the stored status and shows the timeout popup.
                    if (jdRes.getArr().getTime() < 3600) {
                        ok = 1;
                        run = true;
                        switch_tb.setEnabled(false);
                    } else {
                        run = false;
                        btn_dispatch.setEnabled(true);
                        iv_circle_roate.clearAnimation();
                        iv_circle_roate.setVisibility(View.GONE);
                        btn_close.setVisibility(View.GONE);
                        switch_tb.setEnabled(true);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.clear();
                        editor.commit();
                        ok = 0;
                        //关闭定时器
                        BaseApplication.closeHandler(task);
                        WindowUtils.showPopupWindow(JiedanActivity.this, "接单超时", "派单超时,请重新接单!");
                    }
                }
            }
        });
    }


    private void initNotification() {
        // Channels exist only from Android O; on older versions nothing is registered and
        // NotificationCompat ignores the channel id. High importance lets the notification appear
        // as a heads-up alert.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("渠道的描述");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // Values alternate between wait and vibrate durations in milliseconds, starting with a
            // 1000 ms wait.
            mChannel.setVibrationPattern(new long[]{1000, 2000, 1000, 3000});
            mManager.createNotificationChannel(mChannel);
        }
    }
    private void classicNotification() {
        //NotificationCompat.Builder 通知构造器，传入上下文对象和渠道ID
        NotificationCompat.Builder builder = new NotificationCompat.Builder(JiedanActivity.this, CHANNEL_ID);
        builder.setContentTitle("接单成功")//设置通知标题
                .setContentText("请在相应的时间内完成相应的操作")//设置通知内容
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)//设置点击后自动取消
                .setSmallIcon(R.mipmap.blm_icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.blm_icon));//设置通知LOGO
        // 播放自定义提示音
        Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification);
        // The sound is played directly through a Ringtone, separately from the notification, each
        // time a match is reported.
        Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), soundUri);
        ringtone.play();
        // 设置通知栏点击跳转
        Intent resultIntent = new Intent(JiedanActivity.this, MainActivity.class);
        resultIntent.setAction(Intent.ACTION_MAIN);
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across notifications.
        // Its MAIN/LAUNCHER intent opens MainActivity when tapped.
        PendingIntent pendingIntent = PendingIntent.getActivity(JiedanActivity.this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        // The same intent serves as a high-priority full-screen intent, so the alert can take over
        // the screen on devices that allow it.
        builder.setFullScreenIntent(pendingIntent, true);

        // With the fixed id 1, a later match replaces the previous notification instead of adding
        // another.
        mManager.notify(1, builder.build());
    }


    @Override
    protected void initData() {
        //根据本地缓存的值判断状态
        sp = BaseApplication.getContext().getSharedPreferences("cdy_status", Context.MODE_PRIVATE);
        key = sp.getInt("status", 0);
        LogUtil.e("接单页面-----" + key);
        // With status 1, the spinner, cancel button and disabled dispatch are restored before the
        // network answers. Polling itself restarts only after res has loaded, because task reads
        // the id from res.
        if (key == 1) {
            //接单动画
            iv_circle_roate.setVisibility(View.VISIBLE);
            RotateAnimation animation = new RotateAnimation(0, 359, RotateAnimation.RESTART, 0.5f, RotateAnimation.RESTART, 0.5f);
            animation.setInterpolator(new LinearInterpolator());//不停顿
            animation.setDuration(1000);//设置动画持续时间
            animation.setRepeatCount(Animation.INFINITE);//设置重复次数
            animation.setFillAfter(false);
            iv_circle_roate.setAnimation(animation);
            iv_circle_roate.startAnimation(animation);
            btn_close.setVisibility(View.VISIBLE);//取消接单显示
            btn_dispatch.setEnabled(false);
        } else {
            iv_circle_roate.clearAnimation();
            iv_circle_roate.setVisibility(View.GONE);
        }
        //获取首页完成量
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences("cdy_wcl", Context.MODE_PRIVATE);
        // Completion rate text is shown as stored, defaulting to an empty string when the key is
        // absent.
        String wcl = sharedPreferences.getString("wcl", "");
        PostRequest service = OkGo.post(Authority.URL + "m=User&c=ReceiveTasks&a=index")        // 请求方式和请求url
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key());        // 添加请求参数
        service.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.e("接单---" + s.toString());
                Gson gson = new Gson();
                res = gson.fromJson(s, JieDanRes.class);
                if (res.getIs_login() == 1 && res.getStatus() == 1) {
                    // Restarts polling only when a session was stored and the loop is not already
                    // running. The pending task is closed before it is posted again, so repeated
                    // resumes do not queue a second chain.
                    if (key == 1 && !run) {
                        run = true;
                        BaseApplication.closeHandler(task);
                        BaseApplication.postDelayed(task, 2000);
                    }
                    // Type 1 shows only the bound-account panel and fills its account, quota and
                    // completion text. For example, with advance_task_num 2, advance_task 5,
                    // browse_task_num 1 and browse_task 3, the quota line reads 今日已接垫付2/5单,浏览1/3单.
                    if (res.getArr().getTb_type() == 1) {
                        fl_set_tb_no.setVisibility(View.GONE);
                        fl_set_tb.setVisibility(View.GONE);
                        fl_set_tb_get.setVisibility(View.VISIBLE);
                        tbh.setText(res.getArr().getTb_order_receiving().getAccount());
                        ydf.setText("今日已接垫付" + res.getArr().getLevel().getAdvance_task_num() + "/" + res.getArr().getLevel().getAdvance_task() + "单,浏览" + res.getArr().getLevel().getBrowse_task_num() + "/" + res.getArr().getLevel().getBrowse_task() + "单");
                        zh_id.setText("ID:" + res.getArr().getTb_order_receiving().getUser_id());
                        zh_wcl.setText("账号完成率" + wcl);
                    } else if (res.getArr().getTb_type() == 0) {
                        fl_set_tb_no.setVisibility(View.GONE);
                        fl_set_tb_get.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    @Override
    public boolean statusBarDarkFont() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each return, so the account panel refreshes after SetTbActivity closes.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stops polling and drops any in-flight task_sms request. The stored status is kept, so
        // reopening the screen resumes the session.
        run = false;
        BaseApplication.closeHandler(task);
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
