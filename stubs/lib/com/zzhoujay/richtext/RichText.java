// Stand-in for RichText 3.0.x (com.zzhoujay.richtext), not served by any registry: only the members this app calls; HTML via Html.fromHtml, images not loaded.
package com.zzhoujay.richtext;

import android.content.Context;

public class RichText {
    /** Sets the image cache directory; this stand-in loads no images. */
    public static void initCacheDir(Context context) {}

    public static RichTextConfig.RichTextConfigBuild from(String source) { return new RichTextConfig.RichTextConfigBuild(source); }

    /** Releases image loads bound to the tag; this stand-in starts none. */
    public static void clear(Object tag) {}
}
