/*
 * Shows one task loaded by id from the server, lets the user back up each step with uploaded
 * screenshots or a typed answer, and posts the result back. initData fetches the task, fills the
 * views and keeps the parsed reply in res. Every click handler that needs task data checks res for
 * null first, because the reply arrives asynchronously. Each screenshot view opens a
 * gallery-or-camera chooser; onActivityResult matches the request code, uploads the file and
 * stores the returned image id in one of four id fields. The submit button confirms in a dialog,
 * then sends those ids with the typed fields, choosing the parameter set by the task's
 * remain_limit_type. tempFile is shared by every camera capture and survives recreation through
 * the saved-instance bundle.
 */
package com.sr.strawberry.activitys.Already;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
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
import com.lzy.okgo.request.BaseRequest;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.Dialog.BaseDialog;
import com.sr.strawberry.Dialog.BaseDialogFragment;
import com.sr.strawberry.Dialog.CommonBottomDialog;
import com.sr.strawberry.Dialog.MessageDialog;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.RwtjRes;
import com.sr.strawberry.bean.renwu.TkCzrwRes;
import com.sr.strawberry.bean.renwu.UploadRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.net.latte.Latte;
import com.sr.strawberry.statusManager.StatusManager;
import com.sr.strawberry.utils.GetImagePathUtil;
import com.sr.strawberry.utils.LUtil;
import com.sr.strawberry.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Task data, upload results and user input are kept in the fields below and only meet in the
 * submit request built in initView's tjrw handler.
 */
public class TkCzrwActivity extends CommonActivity {
    /**
     * Task id from the launching intent's "id" extra; it is sent as "id" with both the load
     * request and the submit request.
     */
    private String id;
    private TextView dpmc;
    private TextView zgmc;
    private TextView spmc;
    private TextView zsjg;
    private TextView cjjg;
    private TextView js;
    private ImageView spimg;
    private TextView sfmj;
    private TextView sflt;
    private TextView sflqyhq;
    private TextView ewxq;
    private Button open;
    private ImageView rw_img;
    private ImageView rw_img1;
    private ImageView rw_img2;
    private ImageView rw_img3;
    private ImageView rw_img4;
    private ImageView rw_img5;
    private TextView tv1;
    private TextView tv2;
    private TextView wtda;
    private EditText daan;
    private TextView yz;
    private ImageView yz_img;
    private EditText zfje;
    private EditText ddbh;
    private Button tjrw;
    /**
     * Joined straight into both request URLs right after "TaskOrder", so it selects the server
     * controller; for example "X" gives c=TaskOrderX.
     */
    private String tasktype;
    /**
     * Holds the last parsed upload reply. Every upload callback overwrites it, so each callback
     * copies the image id out at once instead of reading this field later.
     */
    private UploadRes resimg;
    private ImageView zfb_img;
    private TextView yhje;
    private LinearLayout ll_youhuiquan;
    private TextView youhuiquan;
    private TextView yhq_yz;
    private ImageView yhq_yz_img;
    private LinearLayout ll_daan;
    private LinearLayout ll_pay;
    private LinearLayout ll_zdmbsp;
    private LinearLayout ll_chat;
    private LinearLayout ll_wenzi;
    private LinearLayout ll_img;
    private EditText wwqc;
    private TextView ww_yz;
    private ImageView ww_yz_img;

    /**
     * Parsed task reply. It stays null until initData's load succeeds with is_login 0 and status
     * 0, which is why the click handlers that read task data return early on null.
     */
    private TkCzrwRes res;
    private ImageView rk;
    private ImageView mbsp;
    private ImageView ddxq;
    private TextView ydf;
    /**
     * Server image ids from the upload replies, sent by the submit request as search_entry,
     * compare_img_1, compare_img_2 and pay_img. Each stays null until its slot's upload replies
     * with state "SUCCESS", and a later successful upload for the same slot replaces it.
     */
    private String rk_img_id;
    private String mbsp_img_id;
    private String ddxq_img_id;
    private String ali_img_id;

    /**
     * Request codes for gallery picks. onActivityResult switches on every request code in this
     * class, so all of them must be distinct, and each one alone decides which id field and which
     * image view receive the upload.
     */
    public static final int RESULT_CODE_2 = 17;
    public static final int RESULT_CODE_RK = 273;
    public static final int RESULT_CODE_MBSP = 274;
    public static final int RESULT_CODE_DDXQ = 275;

    /**
     * CAMERA_REQUEST is the camera request for the zfb_img payment slot; IMAGE_CUT is the request
     * code used by startPhotoZoom.
     */
    private static final int CAMERA_REQUEST = 51;
    private static final int IMAGE_CUT = 34;

    /**
     * Camera request codes for the rk, mbsp and ddxq slots; the pictures for these results are
     * read from tempFile, not from the returned intent.
     */
    private static final int CAMERA_REQUEST_RK = 817;
    private static final int CAMERA_REQUEST_MBSP = 818;
    private static final int CAMERA_REQUEST_DDXQ = 819;


    /**
     * Capture target shared by all four camera flows. Its name comes from the time this activity
     * object was built, so a recreated instance would point at a different file unless
     * onRestoreInstanceState puts the saved path back.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
    private String PIC_PATH = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
    /**
     * Loading indicator shown by the submit requests in onBefore and cancelled one second after
     * each request ends.
     */
    private final StatusManager mStatusManager = new StatusManager();

    /**
     * 7.0及以上通过FileProvider获取文件的Uri，否则直接fromFile
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getUriForFile24(context, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * The authority is the package name plus ".fileprovider". It must match a provider declared
     * with that authority whose paths cover the file; otherwise FileProvider.getUriForFile throws
     * IllegalArgumentException.
     */
    public static Uri getUriForFile24(Context context, File file) {
        //包名.fileprovider为清单文件里面provider的authorities属性
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * 通过文件获取content://类型URI
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        // Looks the file up in the external images table by its absolute path in the DATA column.
        // If a row exists, its content URI is returned; if there is no row but the file exists, a
        // row is inserted and its URI returned; if the file is missing the result is null.
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else if (imageFile.exists()) {
            // A row holding only the DATA path registers the existing file with the media store;
            // ContentResolver.insert can itself return null, which is passed straight through.
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            return null;
        }
    }

    /**
     * Id of the title-bar view inside activity_tk_czrw, handed to the CommonActivity base class.
     */
    @Override
    protected int getTitleBarId() {
        return R.id.tk_czrw_title;
    }

    /**
     * Layout inflated for this screen; every findViewById in initView looks up ids inside it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tk_czrw;
    }


    /**
     * Binds every view and attaches click handlers. Handlers that read task data return early
     * while res is null, so taps made before the load finishes do nothing.
     */
    @Override
    protected void initView() {
        yhje = findViewById(R.id.yhje);
        ll_youhuiquan = findViewById(R.id.ll_youhuiquan);
        youhuiquan = findViewById(R.id.youhuiquan);
        yhq_yz = findViewById(R.id.yhq_yz);
        yhq_yz_img = findViewById(R.id.yhq_yz_img);
        // For coupon type "3" the button copies the coupon URL to the clipboard and hides the
        // check mark. For any other type a tap only shows the check mark as the user's own
        // confirmation; nothing is checked against the server.
        yhq_yz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                // Matches the label set in initData, where type "3" makes this button read "复制链接"
                // and the other types read "我下单前已领取".
                if (res.getArr().getInfo().getCoupon_type().equals("3")){
                    yhq_yz_img.setVisibility(View.GONE);
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", res.getArr().getInfo().getCoupon_url());
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.show("复制成功");
                }else {
                    yhq_yz_img.setVisibility(View.VISIBLE);
                    yhq_yz_img.setImageResource(R.mipmap.gou);
                }
            }
        });
        ll_daan = findViewById(R.id.ll_daan);
        // Opens the example screen with the fixed key "lj_zhaodaan", so it works before the task
        // has loaded and needs no null check.
        ll_daan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TkCzrwActivity.this, CkslActivity.class);
                intent.putExtra("data", "lj_zhaodaan");
                startActivity(intent);
            }
        });
        ll_pay = findViewById(R.id.ll_pay);
        // Passes the task body's pay keyword string as the "data" extra to the same example screen
        // that ll_daan opens, so it must wait for res.
        ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(TkCzrwActivity.this, CkslActivity.class);
                intent.putExtra("data", res.getArr().getInfo().getBody_content().getKeywords().getPay());
                startActivity(intent);
            }
        });
        ll_zdmbsp = findViewById(R.id.ll_zdmbsp);
        // Same as ll_pay but passes the compare keyword string.
        ll_zdmbsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(TkCzrwActivity.this, CkslActivity.class);
                intent.putExtra("data", res.getArr().getInfo().getBody_content().getKeywords().getCompare());
                startActivity(intent);
            }
        });
        ll_chat = findViewById(R.id.ll_chat);
        ydf = findViewById(R.id.ydf);
        ll_wenzi = findViewById(R.id.ll_wenzi);
        ll_img = findViewById(R.id.ll_img);
        wwqc = findViewById(R.id.wwqc);
        ww_yz = findViewById(R.id.ww_yz);
        ww_yz_img = findViewById(R.id.ww_yz_img);
        // Only checks that a name was typed. The check mark is shown without comparing the name to
        // anything, and the text is sent later as chat_name whether or not this was tapped.
        ww_yz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wwqc.getText().toString().isEmpty()) {
                    ToastUtils.show("请填写聊天客服的旺旺全称");
                } else {
                    ww_yz_img.setVisibility(View.VISIBLE);
                    ww_yz_img.setImageResource(R.mipmap.gou);
                }
            }
        });
        rk = findViewById(R.id.rk);
        // Each of the four screenshot slots opens the same bottom chooser. The slot is carried
        // only by the request code, here RESULT_CODE_RK for the gallery and CAMERA_REQUEST_RK for
        // the camera, which onActivityResult maps back to rk and rk_img_id.
        rk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(TkCzrwActivity.this);
                builder.setView(R.layout.photo_choose_dialog).showAnimation(R.style.dialog_scale_animstyle).showAnimationFromBottom().setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                final CommonBottomDialog dialog = builder.create();
                dialog.show();
                dialog.setText(R.id.user_cancel, "取消");
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_PICK on the external images table; the picked item's URI comes
                        // back in the result intent's data and is turned into a file path in
                        // onActivityResult.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_RK);
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        Uri imageUri;
                        // Through EXTRA_OUTPUT the camera app writes the full-size picture to
                        // tempFile. getUriForFile already picks a content URI on API 24 and up, so
                        // this branch and its own version check give the same result.
                        if (Build.VERSION.SDK_INT>=24){
                            imageUri = getUriForFile(BaseApplication.getContext(), tempFile);
                        }else {
                            imageUri = Uri.fromFile(tempFile);
                        }

                        // FLAG_GRANT_READ_URI_PERMISSION is attached so the receiving app can open
                        // the content URI handed to it.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                        // MediaStore.ACTION_IMAGE_CAPTURE = "android.media.action.IMAGE_CAPTURE"
                        startActivityForResult(intent, CAMERA_REQUEST_RK);
                        // Dismissing after startActivityForResult closes the chooser, so it is
                        // gone when the user returns with a picture.
                        dialog.dismiss();
                    }
                });
            }
        });
        mbsp = findViewById(R.id.mbsp);
        // Same chooser as rk, but with RESULT_CODE_MBSP and CAMERA_REQUEST_MBSP, so the upload
        // lands in mbsp and mbsp_img_id.
        mbsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(TkCzrwActivity.this);
                builder.setView(R.layout.photo_choose_dialog).showAnimation(R.style.dialog_scale_animstyle).showAnimationFromBottom().setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                final CommonBottomDialog dialog = builder.create();
                dialog.show();
                dialog.setText(R.id.user_cancel, "取消");
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_MBSP);
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        Uri imageUri;
                        // Every camera flow writes to the same tempFile, so a new capture replaces
                        // the previous picture on disk.
                        if (Build.VERSION.SDK_INT>=24){
                            imageUri = getUriForFile(BaseApplication.getContext(), tempFile);
                        }else {
                            imageUri = Uri.fromFile(tempFile);
                        }

                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                        // MediaStore.ACTION_IMAGE_CAPTURE = "android.media.action.IMAGE_CAPTURE"
                        startActivityForResult(intent, CAMERA_REQUEST_MBSP);
                        dialog.dismiss();
                    }
                });
            }
        });
        ddxq = findViewById(R.id.ddxq);
        // Same chooser again, with RESULT_CODE_DDXQ and CAMERA_REQUEST_DDXQ, feeding ddxq and
        // ddxq_img_id.
        ddxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(TkCzrwActivity.this);
                builder.setView(R.layout.photo_choose_dialog).showAnimation(R.style.dialog_scale_animstyle).showAnimationFromBottom().setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                final CommonBottomDialog dialog = builder.create();
                dialog.show();
                dialog.setText(R.id.user_cancel, "取消");
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_DDXQ);
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        Uri imageUri;
                        if (Build.VERSION.SDK_INT>=24){
                            imageUri = getUriForFile(BaseApplication.getContext(), tempFile);
                        }else {
                            imageUri = Uri.fromFile(tempFile);
                        }

                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // MediaStore.ACTION_IMAGE_CAPTURE = "android.media.action.IMAGE_CAPTURE"
                        startActivityForResult(intent, CAMERA_REQUEST_DDXQ);
                        dialog.dismiss();
                    }
                });
            }
        });
        dpmc = findViewById(R.id.dpmc);
        zgmc = findViewById(R.id.zgmc);
        spmc = findViewById(R.id.spmc);
        zsjg = findViewById(R.id.zsjg);
        cjjg = findViewById(R.id.cjjg);
        js = findViewById(R.id.js);
        spimg = findViewById(R.id.spimg);
        sfmj = findViewById(R.id.sfmj);
        sflt = findViewById(R.id.sflt);
        sflqyhq = findViewById(R.id.sflqyhq);
        ewxq = findViewById(R.id.ewxq);
        open = findViewById(R.id.open);
        // When the app with the package name checked here is installed, copies the task's command
        // string to the clipboard and then opens that app through its URI scheme. If the app is
        // not installed, the tap does nothing.
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                if (isAppInstalled(TkCzrwActivity.this, "com.taobao.taobao")) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", res.getArr().getInfo().getCommand());
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    // The clipboard is filled before startActivity, so the text is already
                    // available when the other app comes to the front.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("taobao://taobao.com");
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }
        });

        rw_img = findViewById(R.id.rw_img);
        rw_img1 = findViewById(R.id.rw_img1);
        rw_img2 = findViewById(R.id.rw_img2);
        rw_img3 = findViewById(R.id.rw_img3);
        rw_img4 = findViewById(R.id.rw_img4);
        rw_img5 = findViewById(R.id.rw_img5);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        wtda = findViewById(R.id.wtda);
        daan = findViewById(R.id.daan);
        yz = findViewById(R.id.yz);
        yz_img = findViewById(R.id.yz_img);
        // Compares the typed answer with remain_limit_option2 using String.equals, so the match is
        // exact and case- and space-sensitive; for example " 12" does not match "12". A match
        // shows the gou mark, a mismatch shows cuo plus a dialog. Neither result is checked by the
        // submit button.
        yz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                if (daan.getText().toString().isEmpty()) {
                    ToastUtils.show("请填写答案");
                } else {
                    yz_img.setVisibility(View.VISIBLE);
                    if (daan.getText().toString().equals(res.getArr().getInfo().getRemain_limit_option2())) {
                        yz_img.setImageResource(R.mipmap.gou);
                    } else {
                        yz_img.setImageResource(R.mipmap.cuo);
                        // Builds a one-button custom dialog; its only button dismisses it and
                        // nothing else changes.
                        new BaseDialogFragment.Builder<>(TkCzrwActivity.this)
                                .setContentView(R.layout.dialog_custom)
                                .setAnimStyle(R.style.ScaleAnimStyle)
                                .setText(R.id.tv, "请填写正确的答案")
                                .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {
                                    @Override
                                    public void onClick(BaseDialog dialog, Button button) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }

                }
            }
        });
        zfb_img = findViewById(R.id.zfb_img);
        // Payment-proof slot: RESULT_CODE_2 for the gallery and CAMERA_REQUEST for the camera,
        // both mapped in onActivityResult to zfb_img and ali_img_id.
        zfb_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(TkCzrwActivity.this);
                builder.setView(R.layout.photo_choose_dialog).showAnimation(R.style.dialog_scale_animstyle).showAnimationFromBottom().setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                final CommonBottomDialog dialog = builder.create();
                dialog.show();
                dialog.setText(R.id.user_cancel, "取消");
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_2);
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        Uri imageUri;
                        if (Build.VERSION.SDK_INT>=24){
                            imageUri = getUriForFile(BaseApplication.getContext(), tempFile);
                        }else {
                            imageUri = Uri.fromFile(tempFile);
                        }

                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                        // MediaStore.ACTION_IMAGE_CAPTURE = "android.media.action.IMAGE_CAPTURE"
                        startActivityForResult(intent, CAMERA_REQUEST);
                        dialog.dismiss();
                    }
                });
            }
        });
        zfje = findViewById(R.id.zfje);
        ddbh = findViewById(R.id.ddbh);
        tjrw = findViewById(R.id.tjrw);
        // Shows a confirmation with the task's two store name fields. Confirming posts the form to
        // a=ok_info1; the dialog's cancel listener does nothing.
        tjrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                //Builder模式
                new MessageDialog.Builder(TkCzrwActivity.this)
                        .setTitle("请核对你浏览/下单的店铺是否正确")
                        .setMessage("店铺名:" + res.getArr().getInfo().getStore_name2())
                        .setMessage1("掌柜名:" + res.getArr().getInfo().getStore_ali_name2())
                        .setConfirm("确定提交")
                        .setCancel("返回修改")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                // Type "2" sends the typed answer as remain_limit_option with
                                // pay_img as the only image id. Type "1" sends the three
                                // screenshot ids instead of the answer. Any other type value sends
                                // no request at all.
                                if (res.getArr().getInfo().getRemain_limit_type().equals("2")) {
                                    // URL built as in initData but with a=ok_info1; for example
                                    // tasktype "X" gives c=TaskOrderX&a=ok_info1. Fields are sent
                                    // as they stand, and nothing here checks that they were filled
                                    // in or that an upload finished.
                                    OkGo.post(Authority.URL + "m=User&c=TaskOrder" + tasktype + "&a=ok_info1")
                                            .params("openid", 1)
                                            .params("openid_type", "android")
                                            .params("moblie_edition", 1.0)
                                            .params("key", Authority.key())
                                            .params("id", id)
                                            .params("remain_limit_option", daan.getText().toString())
                                            .params("pay_money", zfje.getText().toString())
                                            .params("alipay_sn", ddbh.getText().toString())
                                            .params("pay_img", ali_img_id)
                                            .params("chat_name", wwqc.getText().toString())
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onBefore(BaseRequest request) {
                                                    super.onBefore(request);
                                                    // Shows the loading indicator on this activity
                                                    // before the request goes out.
                                                    mStatusManager.showLoading(TkCzrwActivity.this);
                                                }

                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    LogUtil.e("提交任务---" + s.toString());
                                                    Gson gson = new Gson();
                                                    // This local res is the submit reply and hides the
                                                    // task field of the same name for the rest of the
                                                    // callback.
                                                    RwtjRes res = gson.fromJson(s, RwtjRes.class);
                                                    // Submission succeeds only with is_login 1 and
                                                    // status 1, unlike the task load, which accepts
                                                    // is_login 0 and status 0. In both branches the
                                                    // server's err text is shown as a toast.
                                                    if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                                        // Switches to PaytaskUnfinishedActivity after 1000
                                                        // ms, so the toast shown just below is visible
                                                        // first; startActivityFinish comes from the base
                                                        // class.
                                                        Latte.getHandler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                startActivityFinish(PaytaskUnfinishedActivity.class);
                                                            }
                                                        }, 1000);
                                                        ToastUtils.show(res.getErr());
                                                    } else {
                                                        ToastUtils.show(res.getErr());
                                                    }

                                                }

                                                @Override
                                                public void onAfter(String s, @Nullable Exception e) {
                                                    super.onAfter(s, e);
                                                    // The indicator is cancelled 1000 ms after the
                                                    // request ends rather than at once, so it stays on
                                                    // screen for that extra second.
                                                    Latte.getHandler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mStatusManager.cancel();
                                                        }
                                                    }, 1000L);
                                                }

                                                @Override
                                                public void onError(Call call, Response response, Exception e) {
                                                    super.onError(call, response, e);
                                                    // A failed request schedules the same delayed
                                                    // cancel, so the indicator does not stay up after an
                                                    // error.
                                                    Latte.getHandler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mStatusManager.cancel();
                                                        }
                                                    }, 1000L);
                                                }

                                            });
                                } else if (res.getArr().getInfo().getRemain_limit_type().equals("1")) {
                                    // Screenshot variant of the submit: the same base and payment
                                    // fields, plus search_entry, compare_img_1 and compare_img_2
                                    // taken from the rk, mbsp and ddxq uploads.
                                    OkGo.post(Authority.URL + "m=User&c=TaskOrder" + tasktype + "&a=ok_info1")
                                            .params("openid", 1)
                                            .params("openid_type", "android")
                                            .params("moblie_edition", 1.0)
                                            .params("key", Authority.key())
                                            .params("id", id)
                                            .params("pay_money", zfje.getText().toString())
                                            .params("alipay_sn", ddbh.getText().toString())
                                            .params("pay_img", ali_img_id)
                                            .params("search_entry", rk_img_id)
                                            .params("compare_img_1", mbsp_img_id)
                                            .params("compare_img_2", ddxq_img_id)
                                            .params("chat_name", wwqc.getText().toString())
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onBefore(BaseRequest request) {
                                                    super.onBefore(request);
                                                    mStatusManager.showLoading(TkCzrwActivity.this);
                                                }

                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    LogUtil.e("提交任务---" + s.toString());
                                                    Gson gson = new Gson();
                                                    RwtjRes res = gson.fromJson(s, RwtjRes.class);
                                                    // Same success rule as the text variant: is_login 1
                                                    // and status 1 leads to PaytaskUnfinishedActivity
                                                    // one second later.
                                                    if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                                        Latte.getHandler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                startActivityFinish(PaytaskUnfinishedActivity.class);
                                                            }
                                                        }, 1000);
                                                        ToastUtils.show(res.getErr());
                                                    } else {
                                                        ToastUtils.show(res.getErr());
                                                    }

                                                }

                                                @Override
                                                public void onAfter(String s, @Nullable Exception e) {
                                                    super.onAfter(s, e);
                                                    // Same one-second delayed cancel as the text
                                                    // variant.
                                                    Latte.getHandler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mStatusManager.cancel();
                                                        }
                                                    }, 1000L);
                                                }

                                                @Override
                                                public void onError(Call call, Response response, Exception e) {
                                                    super.onError(call, response, e);
                                                    Latte.getHandler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mStatusManager.cancel();
                                                        }
                                                    }, 1000L);
                                                }

                                            });
                                }
                            }

                            // Returning from the dialog clears nothing, so typed fields and
                            // uploaded ids stay in place for a corrected retry.
                            @Override
                            public void onCancel(Dialog dialog) {

                            }

                        })
                        .show();
            }
        });

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; that case
     * maps to false and any returned PackageInfo maps to true. GET_ACTIVITIES only adds the
     * activity list to the returned info.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads id and tasktype from the launching intent and posts a=info1 through RestClient. Only a
     * success callback is set, so a failed request leaves the layout defaults on screen and res
     * null.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        tasktype = intent.getStringExtra("tasktype");
        // If the tasktype extra is missing, Java string concatenation inserts the text "null",
        // giving c=TaskOrdernull.
        String url = Authority.URL + "m=User&c=TaskOrder" + tasktype + "&a=info1";
        RestClient.builder()
                .url(url)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The reply can arrive after the activity is gone. Returning here avoids
                        // writing to dead views and starting Glide loads for a destroyed activity,
                        // which Glide rejects with an exception.
                        if (isDestroyed()) {
                            return;
                        }
                        LUtil.e("退款操作任务---" + response.toString());
                        Gson gson = new Gson();
                        TkCzrwRes czrw = gson.fromJson(response, TkCzrwRes.class);
                        // The load counts as successful only when is_login and status are both 0.
                        // Any other pair leaves res null, so every handler that needs task data
                        // keeps returning early.
                        if (czrw.getIs_login() == 0 && czrw.getStatus() == 0) {
                            // res is assigned before the views are filled, so click handlers can
                            // use the task as soon as this callback runs.
                            res = czrw;
                            dpmc.setText("店铺名称： " + res.getArr().getInfo().getStore_name2());
                            zgmc.setText("掌柜名： " + res.getArr().getInfo().getStore_ali_name2());
                            spmc.setText(res.getArr().getInfo().getShop_title2());
                            // Prices and counts are inserted as the server returns them; for
                            // example shop_price "25.5" gives "搜索展示价格： 25.5元".
                            zsjg.setText("搜索展示价格： " + res.getArr().getInfo().getShop_price() + "元");
                            cjjg.setText("实际成交价格： " + res.getArr().getInfo().getMake_price() + "元");
                            js.setText("件数" + res.getArr().getInfo().getEach_order_num() + "件");
                            Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getShop_cover()).into(spimg);

                            yhje.setText("商品优惠券" + res.getArr().getInfo().getCoupon_num() + "元，");
                            ydf.setText("应垫付金额参考：" + res.getArr().getInfo().getMat_price() + "元(请按实际垫付金额填写)");


                            // Each yes/no flag is compared with "1" and "0" only; any other value
                            // leaves the text view as the layout set it.
                            if (res.getArr().getInfo().getIs_money_off().equals("1")) {
                                sfmj.setText("是否满减： " + "是");
                            } else if (res.getArr().getInfo().getIs_money_off().equals("0")) {
                                sfmj.setText("是否满减： " + "否");
                            }
                            if (res.getArr().getInfo().getIs_chat().equals("1")) {
                                sflt.setText("是否需要聊天： " + "是");
                            } else if (res.getArr().getInfo().getIs_chat().equals("0")) {
                                sflt.setText("是否需要聊天： " + "否");
                            }

                            // When a coupon is needed, shows the coupon block and picks its text
                            // by coupon_type. Types "1" and "2" label the button as already
                            // claimed and type "3" as copy-link, matching the branch in the
                            // button's click handler. Another type leaves the layout text.
                            if (res.getArr().getInfo().getIs_coupon().equals("1")) {
                                sflqyhq.setText("是否需要领取优惠券：" + "是");
                                ll_youhuiquan.setVisibility(View.VISIBLE);
                                yhje.setVisibility(View.VISIBLE);
                                if (res.getArr().getInfo().getCoupon_type().equals("1")) {
                                    youhuiquan.setText("领取方式：店铺中领取" + res.getArr().getInfo().getCoupon_num() + "元");
                                    yhq_yz.setText("我下单前已领取");
                                } else if (res.getArr().getInfo().getCoupon_type().equals("2")) {
                                    youhuiquan.setText("领取方式：咨询客服领取" + res.getArr().getInfo().getCoupon_num() + "元");
                                    yhq_yz.setText("我下单前已领取");
                                } else if (res.getArr().getInfo().getCoupon_type().equals("3")) {
                                    youhuiquan.setText("领取方式：复制以下链接领取" + res.getArr().getInfo().getCoupon_num() + "元" + res.getArr().getInfo().getCoupon_url());
                                    yhq_yz.setText("复制链接");
                                }
                            } else if (res.getArr().getInfo().getIs_coupon().equals("0")) {
                                sflqyhq.setText("是否需要领取优惠券：" + "否");
                                ll_youhuiquan.setVisibility(View.GONE);
                                yhje.setVisibility(View.GONE);
                            }


                            // The chat block follows is_chat, the same flag shown in the sflt
                            // text; values other than "0" and "1" leave its layout visibility.
                            if (res.getArr().getInfo().getIs_chat().equals("0")) {
                                ll_chat.setVisibility(View.GONE);
                            } else if (res.getArr().getInfo().getIs_chat().equals("1")) {
                                ll_chat.setVisibility(View.VISIBLE);
                            }


                            ewxq.setText(res.getArr().getInfo().getRemark());
                            // Fills up to six image views from remark_img: for n images the first
                            // n views load them and the rest are hidden. For example, 3 images
                            // load rw_img, rw_img1 and rw_img2 and hide rw_img3 to rw_img5. An
                            // empty list hides all six. A list longer than six matches no branch,
                            // so no image is loaded and every view keeps its layout visibility.
                            if (res.getArr().getInfo().getRemark_img().size() != 0) {
                                if (res.getArr().getInfo().getRemark_img().size() == 1) {
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(0)).into(rw_img);
                                    rw_img1.setVisibility(View.GONE);
                                    rw_img2.setVisibility(View.GONE);
                                    rw_img3.setVisibility(View.GONE);
                                    rw_img4.setVisibility(View.GONE);
                                    rw_img5.setVisibility(View.GONE);
                                } else if (res.getArr().getInfo().getRemark_img().size() == 2) {
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(0)).into(rw_img);
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(1)).into(rw_img1);
                                    rw_img2.setVisibility(View.GONE);
                                    rw_img3.setVisibility(View.GONE);
                                    rw_img4.setVisibility(View.GONE);
                                    rw_img5.setVisibility(View.GONE);
                                } else if (res.getArr().getInfo().getRemark_img().size() == 3) {
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(0)).into(rw_img);
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(1)).into(rw_img1);
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(2)).into(rw_img2);
                                    rw_img3.setVisibility(View.GONE);
                                    rw_img4.setVisibility(View.GONE);
                                    rw_img5.setVisibility(View.GONE);
                                } else if (res.getArr().getInfo().getRemark_img().size() == 4) {
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(0)).into(rw_img);
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(1)).into(rw_img1);
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(2)).into(rw_img2);
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(3)).into(rw_img3);
                                    rw_img4.setVisibility(View.GONE);
                                    rw_img5.setVisibility(View.GONE);
                                } else if (res.getArr().getInfo().getRemark_img().size() == 5) {
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(0)).into(rw_img);
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(1)).into(rw_img1);
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(2)).into(rw_img2);
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(3)).into(rw_img3);
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(4)).into(rw_img4);
                                    rw_img5.setVisibility(View.GONE);
                                } else if (res.getArr().getInfo().getRemark_img().size() == 6) {
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(0)).into(rw_img);
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(1)).into(rw_img1);
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(2)).into(rw_img2);
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(3)).into(rw_img3);
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(4)).into(rw_img4);
                                    Glide.with(TkCzrwActivity.this).load(res.getArr().getInfo().getRemark_img().get(5)).into(rw_img5);
                                }

                            } else {
                                rw_img.setVisibility(View.GONE);
                                rw_img1.setVisibility(View.GONE);
                                rw_img2.setVisibility(View.GONE);
                                rw_img3.setVisibility(View.GONE);
                                rw_img4.setVisibility(View.GONE);
                                rw_img5.setVisibility(View.GONE);
                            }
                            tv1.setText(res.getArr().getInfo().getBody_content().getContent().getContent_1());

                            // Replaces the "#buyerid#" placeholder in content_2 with the account,
                            // then paints red the characters from index 6 to 6 plus the account
                            // length, which assumes the placeholder starts at index 6. For
                            // example, account "abc" colours indexes 6, 7 and 8. If the replaced
                            // text is shorter than 6 plus the length, setSpan throws
                            // IndexOutOfBoundsException.
                            String s2 = res.getArr().getInfo().getBody_content().getContent().getContent_2();
                            String account = res.getArr().getInfo().getAccount();
                            int ss = account.length(); //买号的长度（位数）
                            s2 = s2.replace("#buyerid#", account); //替换
                            SpannableStringBuilder builderr = new SpannableStringBuilder(s2); //预设整段字
                            builderr.setSpan(new ForegroundColorSpan(Color.RED), 6, 6 + ss, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); //设置颜色范围
                            tv2.setText(builderr);


                            wtda.setText(res.getArr().getInfo().getRemain_limit_option());

                            // Type "1" shows the screenshot block and type "2" the text-answer
                            // block, the same split the submit handler uses to choose its
                            // parameters.
                            if (res.getArr().getInfo().getRemain_limit_type().equals("1")) {
                                ll_wenzi.setVisibility(View.GONE);
                                ll_img.setVisibility(View.VISIBLE);
                            } else if (res.getArr().getInfo().getRemain_limit_type().equals("2")) {
                                ll_wenzi.setVisibility(View.VISIBLE);
                                ll_img.setVisibility(View.GONE);
                            }

                        }
                    }
                })
                .build()
                .post();
    }

    /**
     * Ignores every result that is not RESULT_OK, such as a cancelled pick or capture. Otherwise
     * uploads the chosen image; a reply with state "SUCCESS" stores its image id in the slot's id
     * field and shows its image URL in the slot's view. Other states leave the slot as it was, and
     * only onSuccess is overridden, so a failed upload changes nothing either.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_2:
                    // A gallery result carries the picked item's URI in data; GetImagePathUtil
                    // turns it into a file path for the multipart upload.
                    String imagepath = GetImagePathUtil.getPath(TkCzrwActivity.this, data.getData());
                    // Each upload sends the same fixed form fields with the image as "file"; the
                    // cases differ only in where the file comes from and which id field and view
                    // receive the reply.
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(imagepath))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        ali_img_id = resimg.getImg_id();
                                        Glide.with(TkCzrwActivity.this).load(resimg.getImg_url()).into(zfb_img);
                                    }
                                }
                            });
                    break;
                // Camera results are read from tempFile, because with EXTRA_OUTPUT set the camera
                // writes the picture there and the returned intent is not used.
                case CAMERA_REQUEST:
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(tempFile.getAbsolutePath()))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        ali_img_id = resimg.getImg_id();
                                        Glide.with(TkCzrwActivity.this).load(resimg.getImg_url()).into(zfb_img);
                                    }
                                }
                            });
                    break;
                // Pairs with RESULT_CODE_RK below; both store into rk_img_id and show the image in
                // rk, which search_entry later sends.
                case CAMERA_REQUEST_RK:
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(tempFile.getAbsolutePath()))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        rk_img_id = resimg.getImg_id();
                                        Glide.with(TkCzrwActivity.this).load(resimg.getImg_url()).into(rk);
                                    }
                                }
                            });
                    break;
                // Pairs with RESULT_CODE_DDXQ; the id becomes compare_img_2 in the submit request.
                case CAMERA_REQUEST_DDXQ:
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(tempFile.getAbsolutePath()))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        ddxq_img_id = resimg.getImg_id();
                                        Glide.with(TkCzrwActivity.this).load(resimg.getImg_url()).into(ddxq);
                                    }
                                }
                            });
                    break;
                // Pairs with RESULT_CODE_MBSP; the id becomes compare_img_1 in the submit request.
                case CAMERA_REQUEST_MBSP:
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(tempFile.getAbsolutePath()))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        mbsp_img_id = resimg.getImg_id();
                                        Glide.with(TkCzrwActivity.this).load(resimg.getImg_url()).into(mbsp);
                                    }
                                }
                            });
                    break;
                // Gallery pick for the rk slot; the path is resolved from the returned URI just
                // like the payment slot above.
                case RESULT_CODE_RK:
                    String path = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(path))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        rk_img_id = resimg.getImg_id();
                                        Glide.with(TkCzrwActivity.this).load(resimg.getImg_url()).into(rk);
                                    }
                                }
                            });
                    break;
                // Gallery pick for the mbsp slot, ending in mbsp_img_id and the mbsp view.
                case RESULT_CODE_MBSP:
                    String path1 = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(path1))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        mbsp_img_id = resimg.getImg_id();
                                        Glide.with(TkCzrwActivity.this).load(resimg.getImg_url()).into(mbsp);
                                    }
                                }
                            });
                    break;
                // Gallery pick for the ddxq slot, ending in ddxq_img_id and the ddxq view.
                case RESULT_CODE_DDXQ:
                    String path2 = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(path2))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        ddxq_img_id = resimg.getImg_id();
                                        Glide.with(TkCzrwActivity.this).load(resimg.getImg_url()).into(ddxq);
                                    }
                                }
                            });
                    break;
            }
        }

    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the file. If the file cannot be opened, the
     * exception is only printed and nothing is written.
     */
    private void saveBitmapToFile(Bitmap bitmap, File file) {
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the system crop action on the file with a 1:1 aspect ratio and a 300 by 300 output,
     * asking for the cropped bitmap in the returned intent through return-data, under request code
     * IMAGE_CUT.
     */
    private void startPhotoZoom(File file) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri imageUri;
        // On API 24 and up the URI comes from the media store through getImageContentUri, which
        // returns null for a missing file; older versions pass the file URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //7.0及以上通过媒体库获取content类型的Uri
            imageUri = getImageContentUri(this, file);
        } else {
            //小于7.0,直接fromFile就行
            imageUri = Uri.fromFile(file);
        }
        intent.setDataAndType(imageUri, "image/*");
        //设置裁剪
        intent.putExtra("crop", "true");
        //裁剪宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //输出图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, IMAGE_CUT);
    }

    /**
     * Saves the capture path because a new activity instance builds a new timestamped tempFile. If
     * the process dies while the camera app is open, the restored instance would otherwise look
     * for a file the camera never wrote.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempFile", tempFile.getAbsolutePath());
    }

    /**
     * Puts the saved path back before onActivityResult runs for the returning camera result, so
     * the upload reads the file the camera actually wrote; a null path keeps the newly built name.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("tempFile");
        if (path != null) {
            tempFile = new File(path);
        }
    }
}
