// Stand-in for uCrop 2.2.x (com.yalantis.ucrop), not served by any registry: only the members this app calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Shows the source image; "完成" writes it as JPEG to the output Uri and returns RESULT_OK with that Uri. */
public class UCropActivity extends Activity {
    public static final int SCALE = 1, ROTATE = 2, ALL = 3;

    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        try (InputStream is = getContentResolver().openInputStream(in.<Uri>getParcelableExtra(UCrop.EXTRA_INPUT_URI))) {
            bitmap = BitmapFactory.decodeStream(is);
            if (bitmap == null) throw new IOException("cannot decode image");
        } catch (IOException e) {
            // The error result carries no intent in this stub, unlike uCrop, which attaches the
            // throwable so UCrop.getError can read it.
            setResult(UCrop.RESULT_ERROR);
            finish();
            return;
        }
        int color = in.getIntExtra(UCrop.EXTRA_TOOLBAR_COLOR, 0xFF333333);
        getWindow().setStatusBarColor(in.getIntExtra(UCrop.EXTRA_STATUS_BAR_COLOR, color));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView done = new TextView(this);
        done.setText("完成");
        done.setTextColor(0xFFFFFFFF);
        done.setTextSize(18);
        done.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        done.setPadding(40, 30, 40, 30);
        done.setBackgroundColor(color);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { crop(); }
        });
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        root.addView(done, new LinearLayout.LayoutParams(-1, -2));
        root.addView(image, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
    }

    private void crop() {
        Uri out = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (OutputStream os = new FileOutputStream(out.getPath())) {   // uCrop writes to the output Uri's path
            bitmap.compress(Bitmap.CompressFormat.JPEG, getIntent().getIntExtra(UCrop.EXTRA_QUALITY, 90), os);
            // Only the output Uri is returned in this stub; uCrop also adds the crop's aspect
            // ratio, size and offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        } catch (IOException e) {
            setResult(UCrop.RESULT_ERROR);
        }
        finish();
    }
}
