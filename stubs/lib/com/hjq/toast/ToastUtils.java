// Stand-in for hjq Toast 2.x (com.hjq.toast), not served by any registry: only the members this app calls; real android.widget.Toast.
package com.hjq.toast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private static Context context;
    private static IToastStyle style;
    private static Toast toast;

    public static void init(Context c) { context = c.getApplicationContext(); }

    public static void initStyle(IToastStyle s) { style = s; }

    public static void show(final CharSequence text) {
        if (text == null || text.length() == 0) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() { show(text); }
            });
            return;
        }
        if (toast != null) toast.cancel();
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(style.getTextColor());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTextSize());
        view.setPadding((int) (24 * density), (int) (12 * density), (int) (24 * density), (int) (12 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(style.getBackgroundColor());
        bg.setCornerRadius(style.getCornerRadius() * density);
        view.setBackground(bg);
        // Every message here gets the short duration and cancels the toast already showing. hjq
        // Toast instead queues messages and shows text longer than 20 characters for longer.
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.setGravity(style.getGravity(), 0, (int) (style.getYOffset() * density));
        toast.show();
    }
}
