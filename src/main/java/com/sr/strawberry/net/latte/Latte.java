/*
 * Keeps process-wide state for the networking code: a main-thread Handler that delivers replies,
 * and one Configurator whose loader delay and interceptor list RestClient reads. Configuration is
 * chained from init or getConfigurator, and both return the same Configurator.
 */
package com.sr.strawberry.net.latte;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.joanzapata.iconify.IconFontDescriptor;
import com.joanzapata.iconify.Iconify;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/** App-wide settings, set once in BaseApplication. */
public final class Latte {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Configurator CONFIGURATOR = new Configurator();

    public static Configurator init(Context context) {
        return CONFIGURATOR;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static Configurator getConfigurator() {
        return CONFIGURATOR;
    }

    public static final class Configurator {
        /**
         * Milliseconds RestClient waits before dismissing its dialog; zero unless set.
         */
        public long loaderDelayed;
        public final List<Interceptor> interceptors = new ArrayList<>();

        public Configurator withIcon(IconFontDescriptor descriptor) {
            Iconify.with(descriptor);
            return this;
        }

        public Configurator withLoaderDelayed(long delayed) {
            loaderDelayed = delayed;
            return this;
        }

        public Configurator withApiHost(String host) {
            return this;
        }

        /**
         * Must be called before the first RestClient request, because the shared client copies
         * this list only once.
         */
        public Configurator withInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public void configure() {
        }
    }
}
