// Stand-in for RichText 3.0.x (com.zzhoujay.richtext), not served by any registry: only the members this app calls; HTML via Html.fromHtml, images not loaded.
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public final class RichTextConfig {
    /** bind, showBorder and size only concern images, which this stand-in does not load. */
    public static final class RichTextConfigBuild {
        private final String source;

        RichTextConfigBuild(String source) { this.source = source; }

        public RichTextConfigBuild bind(Object tag) { return this; }

        public RichTextConfigBuild showBorder(boolean showBorder) { return this; }

        public RichTextConfigBuild size(int width, int height) { return this; }

        public RichText into(TextView textView) {
            textView.setText(Html.fromHtml(source));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            return new RichText();
        }
    }
}
