/*
 * Shows the evaluation text and image for one task order and lets the user copy the text, save the
 * image and submit new evaluation content. initData reads the order id and task type from the
 * launching intent and loads the info6 endpoint, with the task type appended to the TaskOrder
 * controller name. submit reuses that same URL with post_type "save" and the typed content. The
 * res field is set only by a successful load, and the copy handler depends on it. The save handler
 * writes the displayed image to external storage, then registers it with the media store and the
 * media scanner.
 */
package com.sr.strawberry.activitys.Already;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.PjRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.latte.Latte;
import com.sr.strawberry.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class Pj1Activity extends CommonActivity {

    private Button tj;
    private TextView wenzi, tupian, baocun;
    private EditText nr;
    /**
     * Last successfully loaded evaluation; null until initData's request succeeds, so long-press
     * copy does nothing before then.
     */
    private PjRes res;
    /**
     * Both come from the launching intent in initData; tasktype is spliced into the controller
     * name, e.g. "3" gives c=TaskOrder3.
     */
    private String id, tasktype;
    private LinearLayout ll_img;
    private ImageView img;

    @Override
    protected void initView() {

        ll_img = (LinearLayout) findViewById(R.id.ll_img);
        nr = (EditText) findViewById(R.id.nr);
        tj = (Button) findViewById(R.id.tj);
        wenzi = (TextView) findViewById(R.id.wenzi);
        // Long-press copies the evaluation text; it returns false, so the long press is not
        // consumed, and the toast appears even when the text is empty and nothing was copied.
        wenzi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (res == null) {
                    return false;
                }
                ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
                if (!res.getArr().getInfo().getAppraise().isEmpty()) {
                    clipboard.setText(res.getArr().getInfo().getAppraise());
                }
                ToastUtils.show("复制成功");
                return false;
            }
        });
        tupian = (TextView) findViewById(R.id.tupian);
        //评价图片
        img = (ImageView) findViewById(R.id.img);
        tj.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // Same endpoint as initData, with post_type "save" and the edited content added;
                // the load request sends no post_type.
                OkGo.post(Authority.URL + "m=User&c=TaskOrder" + tasktype + "&a=info6")
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .params("order_type", 1)
                        .params("post_type", "save")
                        .params("id", id)
                        .params("appraise_content", nr.getText().toString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String response, Call call, Response response1) {
                                LogUtil.e("确认评价-----" + response.toString());
                                Gson gson = new Gson();
                                // This local res shadows the field, so a submission does not
                                // change what the copy handler uses.
                                PjRes res = gson.fromJson(response, PjRes.class);
                                if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                    // On success the screen closes after 1000 ms; the server's err
                                    // message is shown either way.
                                    Latte.getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 1000);
                                    ToastUtils.show(res.getErr());
                                } else {
                                    ToastUtils.show(res.getErr());
                                }
                            }
                        });
            }
        });

        baocun = (TextView) findViewById(R.id.baocun);
        baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the bitmap currently shown in the evaluation image view and saves it.
                Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                saveImageToGallery(Pj1Activity.this, bitmap);

            }
        });
    }

    //保存图片到本地
    private static void saveImageToGallery(Context context, Bitmap bmp) {

        // Saves into a "pineapple" folder at the external storage root; mkdir creates only that
        // one level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "pineapple");

        if (!appDir.exists()) {
            appDir.mkdir();
        }

        // The file name is the current time in milliseconds plus ".jpg".
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        // Write errors are printed and the save stops there. The gallery insert, the scan broadcast
        // and the "saved" toast run only after a successful write.
        try {

            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100, the highest compression setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            return;
        } catch (IOException e) {

            e.printStackTrace();
            return;
        }

        try {
            // Also inserts a copy into the system image store; a failure here is only printed, and
            // the scan broadcast and toast still follow.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        }

        Intent intent = new Intent();
        // Asks the media scanner to index the new file so it appears in gallery apps.
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        Uri uri = Uri.fromFile(file);

        intent.setData(uri);
        context.sendBroadcast(intent);
        ToastUtils.show("保存成功");
    }


    @Override
    protected void initData() {

        Intent intent = getIntent();
        // Must be read before either request, since both build their URL and params from id and
        // tasktype.
        id = intent.getStringExtra("id");
        tasktype = intent.getStringExtra("tasktype");
        OkGo.post(Authority.URL + "m=User&c=TaskOrder" + tasktype + "&a=info6")
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("order_type", 1)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        // The response can arrive after the screen is closed; without this check
                        // the views below would be updated on a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtil.e("评价---" + response.toString());
                        Gson gson = new Gson();
                        PjRes pj = gson.fromJson(response, PjRes.class);
                        // Only a logged-in, status-1 response is kept in res; any other response
                        // just shows the server's err message.
                        if (pj.getIs_login() == 1 && pj.getStatus() == 1) {
                            res = pj;
                            // An empty evaluation text is shown as "无".
                            if (res.getArr().getInfo().getAppraise().isEmpty()) {
                                wenzi.setText("无");
                            } else {
                                wenzi.setText(res.getArr().getInfo().getAppraise());
                            }
                            // With no image URL, the tupian label is shown and the image container
                            // hidden; otherwise the image is loaded into img as a bitmap.
                            if (res.getArr().getInfo().getAppraise_img().isEmpty()) {
                                tupian.setVisibility(View.VISIBLE);
                                ll_img.setVisibility(View.GONE);
                            } else {
                                tupian.setVisibility(View.GONE);
                                ll_img.setVisibility(View.VISIBLE);
                                Glide.with(Pj1Activity.this).load(res.getArr().getInfo().getAppraise_img()).asBitmap().into(img);
                            }

                        } else {
                            ToastUtils.show(pj.getErr());
                        }
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pj;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }
}
