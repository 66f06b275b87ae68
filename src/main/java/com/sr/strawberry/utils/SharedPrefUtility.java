/*
 * Writes or removes single values in one private preferences file. It picks the typed setter from
 * the value's runtime class.
 */
package com.sr.strawberry.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtility {

    private static final String FILE_NAME = "share_data";

    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Any other type, Double and null included, is stored as String.valueOf text, so it must
        // be read back with getString.
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else editor.putString(key, String.valueOf(value));
        // apply writes to disk asynchronously, but the new value can be read from memory at once.
        editor.apply();
    }

    public static void removeParam(Context context, String key) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
