/*
 * Sets up process-wide services when the app starts: hook checks, crash reporting and update
 * checks, the Latte network config, toasts, OkGo, and a Cockroach handler that logs uncaught
 * exceptions instead of letting them end the process. It keeps the application context in a static
 * field for other classes and owns one static Handler that callers use for delayed work. The
 * reflection step and the reset of the "cdy_status" preferences share one try block, so any
 * reflection failure also skips that reset.
 */
package com.sr.strawberry;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastBlackStyle;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.lahm.library.EasyProtectorLib;
import com.lzy.okgo.OkGo;
import com.sr.strawberry.net.interceptors.DebugInterceptor;
import com.sr.strawberry.net.latte.Latte;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.wanjian.cockroach.Cockroach;

import java.lang.reflect.Field;

public class BaseApplication extends Application{

    /**
     * Set in onCreate; getContext returns null before that has run.
     */
    private static Context context;
    private SharedPreferences sp;
    private int key;


    /**
     * Created when the class is initialised, so it is bound to that thread's looper, and every
     * postDelayed call runs there.
     */
    static Handler handler = new Handler();

    public static void postDelayed(Runnable runnable, long millis) {
        handler.postDelayed(runnable, millis);
    }

    /**
     * Removes everything queued on the shared handler, whatever runnable is passed in.
     */
    public static void closeHandler(Runnable runnable) {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EasyProtectorLib.checkXposedExistAndDisableIt();
        context=getApplicationContext();
        initBugly();
        Latte.init(this)
                .withIcon(new FontAwesomeModule())
                .withLoaderDelayed(1000)
                .withApiHost("http://api.example/api/")
                .withInterceptor(new DebugInterceptor("test", R.raw.test))
                .configure();
        ToastUtils.initStyle(new ToastBlackStyle());
        ToastUtils.init(getApplicationContext());
        OkGo.getInstance().setRetryCount(3);//请求网络失败后重试次数
        OkGo.init(this);
        Cockroach.install(new Cockroach.ExceptionHandler() {
            @Override
            public void handlerException(final Thread thread, final Throwable e) {

                // Logging is posted to the main looper, so the handler can be called from any
                // thread and the log line is still written on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.e("AndroidRuntime--崩溃 闪退", "--->CockroachException:" + thread + "<---", e);

                        } catch (Throwable e) {
                            //empty
                        }

                    }
                });
            }
        });
        try {
            Field f = Class.forName("com.android.internal.os.RuntimeInit").getDeclaredField("mCrashing");
            f.setAccessible(true);
            f.set(null, true); //拦截 去除闪退弹窗


            // Runs only after the reflection succeeded. When "status" is 1 the whole "cdy_status"
            // file is cleared, so that status reads as 0 on the next start; commit() writes
            // synchronously before onCreate goes on.
            sp= getContext().getSharedPreferences("cdy_status", Context.MODE_PRIVATE);
            key = sp.getInt("status",0);
            if (key == 1){
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                editor.commit();
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }



    public static Context getContext() {
        return context;
    }

    private void initBugly() {
        //bugly初始化
        Beta.autoInit = true;

        // 设置是否自动检查升级的开关
        Beta.autoCheckUpgrade = true;

        // 设置升级检查周期为60s
        Beta.upgradeCheckPeriod = 60000;

        Beta.showInterruptedStrategy = true;

        // 三个参数第一个为context,第二个为bugly后台的appid,第三个为是否开启调试模式
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
}
