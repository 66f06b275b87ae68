/*
 * Shows the evaluation stored for one task order and lets the user submit new evaluation text.
 * initData reads the "id" extra and posts it to the info6 endpoint. On a logged-in, successful
 * reply it keeps the parsed PjRes in the res field and fills the text view and image row from it.
 * The long-click copy handler reads that same res, so it does nothing until a load has succeeded.
 * Submit posts to the same endpoint with post_type "save", the kept id and the edit-box text. The
 * save link writes the image view's current bitmap to external storage and registers it with the
 * gallery.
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

public class PjActivity extends CommonActivity {

    /**
     * Set only after a successful load in initData and null before then; the long-click copy
     * handler reads it.
     */
    private PjRes res;

    private LinearLayout ll_img;
    private EditText nr;
    private TextView wenzi;
    private TextView tupian;
    private ImageView img;
    private Button tj;
    private TextView baocun;

    /**
     * Order id from the launching intent, kept so the submit request can send it again.
     */
    private String id;

    protected int getLayoutId() {
        return R.layout.activity_pj;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }

    @Override
    protected void initView() {
        ll_img = (LinearLayout) findViewById(R.id.ll_img);
        nr = (EditText) findViewById(R.id.nr);
        wenzi = (TextView) findViewById(R.id.wenzi);
        wenzi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager mClipboardManager = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Before the first successful load there is nothing to copy, and returning false
                // leaves the long press unconsumed.
                if (res == null) return false;
                // An empty evaluation is not copied, so the clipboard keeps whatever it held
                // before.
                if (res.getArr().getInfo().getAppraise().isEmpty()){

                }else {
                    mClipboardManager.setText(res.getArr().getInfo().getAppraise());
                }

                ToastUtils.show("复制成功");
                return false;
            }
        });
        tupian = (TextView) findViewById(R.id.tupian);
        img = (ImageView) findViewById(R.id.img);
        tj = (Button) findViewById(R.id.tj);
        tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same endpoint as the load in initData; adding post_type "save" and
                // appraise_content turns the request into a submit of the typed text for this id.
                OkGo.<String>post(Authority.URL + "m=User&c=TaskOrder&a=info6")
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .params("order_type", 1)
                        .params("post_type","save")
                        .params("id",id)
                        .params("appraise_content",nr.getText().toString())
                       .execute(new StringCallback() {
                           @Override
                           public void onSuccess(String s, Call call, Response response) {
                               LogUtil.e("确认评价-----"+s.toString());
                               Gson gson = new Gson();
                               // This local res shadows the field, so the data shown on screen and
                               // used for copying is not replaced by the submit reply.
                               PjRes res = gson.fromJson(s, PjRes.class);
                               // Both flags must equal 1 to count as success; any other value only
                               // shows the server's err message and keeps the screen open.
                               if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                   // finish runs 1000 ms later, so the toast posted just below is
                                   // shown while the screen is still open.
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
            public void onClick(View v) {
                // The drawable is taken as the bitmap that Glide loads into img in initData.
                Bitmap bitmap=((BitmapDrawable)img.getDrawable()).getBitmap();
                saveImageToGallery(PjActivity.this,bitmap);
            }
        });
    }

    /**
     * 保存图片到相册
     */
    public static void saveImageToGallery(Context context, Bitmap bmp)
    {
        // Images go into a "pineapple" folder at the root of external storage; mkdir creates only
        // that one directory level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "pineapple");
        if (!appDir.exists())
        {
            appDir.mkdir();
        }
        // A millisecond timestamp as the name keeps files from separate saves from overwriting
        // each other.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try
        {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, so the least detail is lost in compression.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            // A failed write returns here, before the gallery insert, the broadcast and the
            // success toast.
            return;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return;
        }
        // 把文件插入到系统图库
        try
        {
            // insertImage adds the saved file to the media store with fileName as its title and no
            // description.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        // 通知图库更新
        Intent intent = new Intent();
        // The scan broadcast asks the media scanner to index the file written above.
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        // A failed insertImage is only printed, so this toast still appears in that case.
        ToastUtils.show("保存成功");
    }

    @Override
    protected void initData() {
        // Stored in the field so the submit button can send the same id later.
        id = getIntent().getStringExtra("id");

        OkGo.<String>post(Authority.URL + "m=User&c=TaskOrder&a=info6")
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("order_type", 1)
                .params("id",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply can arrive after the activity is gone; returning early keeps
                        // the code from touching destroyed views.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtil.e("评价---"+s.toString());
                        Gson gson = new Gson();
                        PjRes pj = gson.fromJson(s, PjRes.class);
                        if (pj.getIs_login() == 1 && pj.getStatus() == 1) {
                            // Assigned only on success, so after a failed load the copy handler
                            // stays inactive.
                            res = pj;
                            // An empty evaluation shows "无" in place of the text.
                            if (res.getArr().getInfo().getAppraise().isEmpty()){
                                wenzi.setText("无");
                            }else {
                                wenzi.setText(res.getArr().getInfo().getAppraise());
                            }
                            // With no image URL the tupian label is shown and the image row
                            // hidden; otherwise the reverse happens and Glide loads the URL as a
                            // bitmap into img, the view the save link later reads.
                            if (res.getArr().getInfo().getAppraise_img().isEmpty()){
                                tupian.setVisibility(View.VISIBLE);
                                ll_img.setVisibility(View.GONE);
                            }else {
                                tupian.setVisibility(View.GONE);
                                ll_img.setVisibility(View.VISIBLE);
                                Glide.with(PjActivity.this).load(res.getArr().getInfo().getAppraise_img()).asBitmap().into(img);
                            }
                        } else {
                            ToastUtils.show(pj.getErr());
                        }
                    }
                });
    }
}
