/*
 * Opens the login screen once under a fixed screen size and native rendering. It writes the
 * visible text of the view tree to standard output and draws the decor view into a bitmap. The
 * bitmap is saved as a PNG under target/screenshots.
 */
package com.sr.strawberry;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The start (mvn -Pstart test): the backend replacement and the launcher screen; prints the screen and saves a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        System.out.println("== " + a.getClass().getSimpleName() + " shows:");
        print(root);
        // The bitmap takes the decor view's laid-out size, and the Config qualifier fixes the
        // screen at 360x640 dp at xxhdpi, so the size does not depend on the host. Native graphics
        // mode is needed for draw to produce real pixels.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File f = new File("target/screenshots/login.png");
        // Creates target/screenshots relative to the working directory if it is missing. A
        // directory that already exists is left as it is.
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + f.getAbsolutePath());
    }

    private static void print(View v) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so children of a
        // GONE layout are never printed.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Empty text prints the hint in parentheses instead, and a missing hint prints as
            // "(null)".
            String s = t.getText().length() > 0 ? t.getText().toString() : "(" + t.getHint() + ")";
            System.out.println("  " + v.getClass().getSimpleName() + ": " + s);
        }
        if (v instanceof ViewGroup) {
            // The walk is depth-first in child order, so the output follows the layout's
            // top-to-bottom declaration order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
