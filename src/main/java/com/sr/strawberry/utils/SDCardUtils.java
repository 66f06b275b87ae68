/*
 * Gives the external storage root as an absolute path that ends in the file separator, ready for
 * appending names.
 */
package com.sr.strawberry.utils;

import android.os.Environment;

import java.io.File;

public class SDCardUtils {

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
