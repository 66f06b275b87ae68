/*
 * Holds the server endpoints, a per-install device code and a reader for the stored login key.
 */
package com.sr.strawberry.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.sr.strawberry.BaseApplication;

import java.util.UUID;

public class Authority {

    public static String URL = "http://api.example/api/index.php?";
    public static String IMG_URL = "http://api.example/api/upload.php";
    /** Device code sent at login ("one phone, one account"): a UUID made once per install. */
    public static String PHONE_CODE = phoneCode();

    /**
     * Runs during class loading, so BaseApplication.getContext() must already be set when
     * Authority is first used. After the first run the stored value comes back unchanged.
     */
    private static String phoneCode() {
        SharedPreferences sp = BaseApplication.getContext().getSharedPreferences("phone_code", Context.MODE_PRIVATE);
        String code = sp.getString("code", null);
        if (code == null) sp.edit().putString("code", code = UUID.randomUUID().toString()).apply();
        return code;
    }

    /** The login key that LoginActivity stores. */
    public static String key() {
        // Returns the empty string when no key has been stored.
        return BaseApplication.getContext().getSharedPreferences("login_key", Context.MODE_PRIVATE).getString("key", "");
    }
}
