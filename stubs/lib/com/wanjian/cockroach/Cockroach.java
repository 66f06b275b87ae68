// Stand-in for Cockroach 0.0.5 (com.wanjian.cockroach), not served by any registry: only the members this app calls.
package com.wanjian.cockroach;

/**
 * Hands uncaught exceptions of any thread to the handler instead of killing the app. Unlike the
 * original it does not re-run Looper.loop() on the main thread (that would take over the host's looper).
 */
public final class Cockroach {
    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    public static synchronized void install(final ExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) { handler.handlerException(t, e); }
        });
    }
}
