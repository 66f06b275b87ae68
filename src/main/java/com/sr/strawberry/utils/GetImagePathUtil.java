/*
 * Resolves an image Uri from a picker or camera into a readable file path. It tries the cheap
 * lookups before copying the data.
 */
package com.sr.strawberry.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class GetImagePathUtil {

    /**
     * Turns a picked image's Uri into a file path: file:// gives its path, content:// the
     * MediaStore DATA column when that file exists, otherwise a copy of the stream in the cache
     * directory. Returns null when nothing can be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        // A Uri without a scheme is also taken as a plain path.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return uri.getPath();
        // The column may be missing or null, or may point at a file that does not exist. Any
        // failure here just falls through to the copy.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) return path;
            }
        } catch (Exception ignored) {
        }
        // A timestamp name gives each copy its own file, so every call that gets this far leaves a
        // new file in the cache directory.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
