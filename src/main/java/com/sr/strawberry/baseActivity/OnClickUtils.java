/*
 * Debounces taps using one timestamp shared across the whole app.
 */
package com.sr.strawberry.baseActivity;

import android.os.SystemClock;

public final class OnClickUtils {

    /**
     * Shared by every caller, so a tap on one button followed within 1.5 s by a tap on another
     * also counts as a repeat.
     */
    private static long sLastTime;

    /** True when called again within 1.5 s of the previous call. */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean twice = now - sLastTime < 1500;
        // The stamp moves on every call, repeats included. With taps at 10,000, 11,000 and 12,000
        // ms, every tap after the first returns true, because each gap is 1,000 ms.
        sLastTime = now;
        return twice;
    }
}
