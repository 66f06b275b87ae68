// Stand-in for EasyProtector (com.lahm.library), not served by any registry: only the members this app calls.
package com.lahm.library;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EasyProtectorLib {
    /** If the Xposed bridge is loadable, switches its hooks off; returns whether that happened. */
    public static boolean checkXposedExistAndDisableIt() {
        try {
            Field disableHooks = Class.forName("de.robv.android.xposed.XposedBridge").getDeclaredField("disableHooks");
            disableHooks.setAccessible(true);
            disableHooks.set(null, true);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * A virtual-app host loads this app's files from its own private data directory, so a mapped
     * path like /data/data/&lt;host&gt;/.../&lt;uniqueMsg&gt; (host != uniqueMsg) marks a suspect.
     */
    public static boolean checkIsRunningInVirtualApk(String uniqueMsg, VirtualCheckCallback callback) {
        Pattern hosted = Pattern.compile("/data/(?:data|user/\\d+)/([^/]+)/.*" + Pattern.quote(uniqueMsg));
        try (BufferedReader maps = new BufferedReader(new FileReader("/proc/self/maps"))) {
            for (String line; (line = maps.readLine()) != null; ) {
                Matcher m = hosted.matcher(line);
                if (m.find() && !m.group(1).equals(uniqueMsg)) {
                    if (callback != null) callback.findSuspect();
                    return true;
                }
            }
        } catch (IOException ignored) {
            // no /proc: nothing to inspect
        }
        return false;
    }
}
