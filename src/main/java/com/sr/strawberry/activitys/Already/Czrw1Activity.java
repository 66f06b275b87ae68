/*
 * Runs one task screen: it loads a task by id, shows its details, lets the user check pasted links
 * and typed answers, attach screenshots, and then posts everything back as one submission.
 * initData reads the id and status extras and posts to the info1 endpoint; only a response with
 * is_login 0 and status 0 is kept in res. Click handlers that need task data return early while
 * res is still null. Each picture slot opens a bottom chooser that starts a gallery pick or a
 * camera capture under its own request code, and onActivityResult uploads the file and stores the
 * returned image id in that slot's field. The submit button sends those ids and the text fields,
 * picking its parameter set from getRemain_limit_type, so an upload must have finished before
 * submitting for its id to be included.
 */
package com.sr.strawberry.activitys.Already;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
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
import com.sr.strawberry.bean.renwu.CzrwRes;
import com.sr.strawberry.bean.renwu.HeduiRes;
import com.sr.strawberry.bean.renwu.RwtjRes;
import com.sr.strawberry.bean.renwu.UploadRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.commListview.WrapContentListView;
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
 * Screen built on CommonActivity's hooks: initView binds views and listeners, initData fetches the
 * task, and getLayoutId and getTitleBarId supply the resources the base class asks for. Listeners
 * are attached before any task data exists, so each handler reads the shared fields (res, the
 * image ids, the pasted texts) only when clicked, not when it is registered.
 */
public class Czrw1Activity extends CommonActivity {
    /**
     * id comes from the launching intent and is sent as the id parameter with every request this
     * screen makes. status is also read from the intent. name holds the latest wwqc text, written
     * by its TextWatcher. chat_img_id is filled by the lt_img uploads. ali_img_id is filled by the
     * zfb_img uploads and is sent as pay_img in both submit branches.
     */
    private String id, status, name, chat_img_id, ali_img_id, tasktype;
    /**
     * Layout containers whose visibility initData sets once the task arrives, based on
     * getRemain_limit_type, the coupon flag, getIs_chat and the number of task_append entries.
     * ll_hedui, ll_compare, ll_daan, ll_browse and ll_ck_chat also act as buttons that open
     * CkslActivity with a data key.
     */
    private LinearLayout ll_hedui, ll_compare, ll_daan, ll_browse, ll_ck_chat, ll_chat, ll_er, ltjt, zfbjt, ll_youhuiquan, ll_fj_dy1,
            ll_fj_dy2, ll_img, ll_dy, ll_yz_dy, ll_jd_img, ll_jd_wenzi, ll_fjsp1_toubu, ll_fjsp1_weibu, ll_fjsp2;
    private TextView taobao, ww_yz, gjc_zt, hb_zt, hb2_zt, dp_zt, dp2_zt, hedui_zt, yz, fj_yz, fj2_yz, yhq_yz, lxdj, tv1, tv2, tv3,
            tv4;
    /**
     * daan, fj_daan and fj2_daan are compared locally by the yz, fj_yz and fj2_yz buttons. wwqc,
     * zfje and ddbh are sent as chat_name, store_money and store_sn in both submit branches. The
     * three answer fields are sent only in the type "2" branch.
     */
    private EditText wwqc, daan, fj_daan, zfje, ddbh, fj2_daan, zfje1, ddbh1;
    private WrapContentListView listView;
    /**
     * The parsed task. It stays null until initData gets a response with is_login 0 and status 0,
     * and it is never cleared afterwards. Handlers that read it check for null first, so clicks
     * made before the response arrives do nothing.
     */
    private CzrwRes res;
    private Button tjrw;
    /**
     * jdgjc, hbsp1, hbsp2, dpsp1 and dpsp2 are filled from the clipboard by the paste buttons.
     * They are cross-checked against one another and sent as store_key, goods_ratio1/2 and
     * store_goods1/2 in the type "2" submission. hedui is filled the same way and sent as
     * goods_sharing in the type "1" submission.
     */
    private TextView dpmc, spmc, zsjg, cjjg, js, rwlx, pjyq, ssgjz, gmsl, pxfs, sflt, sfmj, yhq, pxwz, szd, jgqj, gzcm, ly, ewxq, wwm,
            jdgjc, hbsp1, hbsp2, dpsp1, dpsp2, hedui, wtda, fj_wtda, fj2_wtda, yhje, youhuiquan, ydf;
    /**
     * Picture slots (fxsp1, fxsp2, rk, mbsp, ddxq, weibu, fjsp*, lt_img, zfb_img) show the
     * uploaded image once the server accepts it. The *_img marks next to the check buttons are
     * switched between the gou and cuo drawables to show whether each check passed.
     */
    private ImageView spimg, gjc_img, hb_img, hb2_img, dp_img, dp2_img, hedui_img, lt_img, zfb_img, fxsp1, fxsp2, rk, mbsp, ddxq,
            weibu, fjsp1_toubu, fjsp1_weibu, fjsp2_toubu, fjsp2_weibu, yz_img, fj_yz_img, fj2_yz_img, yhq_yz_img, ww_yz_img;

    /**
     * Shared loading overlay. It is shown in onBefore of the submit and hedui requests and
     * cancelled 1000 ms after onAfter or onError, so the overlay stays up about one second past
     * the end of the request.
     */
    private final StatusManager mStatusManager = new StatusManager();

    /**
     * Request codes passed to startActivityForResult. Every value from 1 to 33 is distinct, so the
     * switch in onActivityResult can route each result to exactly one slot. Gallery picks use the
     * RESULT_CODE_* values and camera captures use the matching CAMERA_REQUEST_* values; for
     * example, rk uses 1 for the gallery and 11 for the camera.
     */
    public static final int RESULT_CODE_RK = 1;
    public static final int RESULT_CODE_MBSP = 2;
    public static final int RESULT_CODE_DDXQ = 3;

    /**
     * IMAGE_CUT and IMAGE_CUT_ZFB are the request codes used by startPhotoZoom and
     * startPhotoZoomZfb. CAMERA_REQUEST (6) and CAMERA_REQUEST_ZFB (7) are the camera codes for
     * the lt_img and zfb_img slots, whose gallery codes are RESULT_CODE_2 and RESULT_CODE_3.
     */
    private static final int IMAGE_CUT = 4;
    private static final int IMAGE_CUT_ZFB = 5;
    private static final int CAMERA_REQUEST = 6;
    private static final int CAMERA_REQUEST_ZFB = 7;

    /**
     * Gallery pick for the ltjt chooser; its upload stores chat_img_id and shows the image in
     * lt_img.
     */
    private static final int RESULT_CODE_2 = 8;

    /**
     * Gallery pick for the zfbjt chooser; its upload stores ali_img_id and shows the image in
     * zfb_img.
     */
    private static final int RESULT_CODE_3 = 9;

    private static final int IMAGE_CUT_RK = 10;
    private static final int CAMERA_REQUEST_RK = 11;
    private static final int IMAGE_CUT_MBSP = 12;
    private static final int CAMERA_REQUEST_MBSP = 13;
    private static final int IMAGE_CUT_DDXQ = 14;
    private static final int CAMERA_REQUEST_DDXQ = 15;

    /**
     * Codes for the weibu slot and the two fjsp pairs. Each toubu/weibu slot has its own gallery
     * and camera code, so an upload lands in the right field even though every camera capture
     * writes the same tempFile.
     */
    private static final int RESULT_CODE_WEIBU = 16;
    private static final int CAMERA_REQUEST_WEIBU = 17;
    private static final int RESULT_CODE_FJSP1_TOUBU = 18;
    private static final int CAMERA_REQUEST_FJSP1_TOUBU = 19;
    private static final int RESULT_CODE_FJSP2_TOUBU = 20;
    private static final int CAMERA_REQUEST_FJSP2_TOUBU = 21;
    private static final int RESULT_CODE_FJSP3_TOUBU = 22;
    private static final int CAMERA_REQUEST_FJSP3_TOUBU = 23;
    private static final int RESULT_CODE_FJSP1_WEIBU = 24;
    private static final int CAMERA_REQUEST_FJSP1_WEIBU = 25;
    private static final int RESULT_CODE_FJSP2_WEIBU = 26;
    private static final int CAMERA_REQUEST_FJSP2_WEIBU = 27;
    private static final int RESULT_CODE_FJSP3_WEIBU = 28;
    private static final int CAMERA_REQUEST_FJSP3_WEIBU = 29;

    /**
     * Codes for the fxsp1 slot. Its upload id is kept in fsxp1_img (note the field's spelling) and
     * sent as compare_img_1.
     */
    private static final int RESULT_CODE_FXSP1 = 30;
    private static final int CAMERA_REQUEST_FXSP1 = 31;

    private static final int RESULT_CODE_FXSP2 = 32;
    private static final int CAMERA_REQUEST_FXSP2 = 33;


    /**
     * Target file for every camera capture except the zfbjt one. Its name is built once, when the
     * activity object is constructed, from the current millisecond. Each capture overwrites it and
     * is uploaded straight after the camera returns. onSaveInstanceState keeps the path so that a
     * recreated activity reads the same file the camera wrote.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), "chat" + System.currentTimeMillis() + ".jpg");
    /**
     * Separate camera target for the zfbjt slot only. CAMERA_REQUEST_ZFB uploads from this file,
     * so a zfb capture never replaces the chat or other slot images held in tempFile.
     */
    private File tempFilezfb = new File(Environment.getExternalStorageDirectory(), "alipay" + System.currentTimeMillis() + ".jpg");

    private String PIC_PATH = Environment.getExternalStorageDirectory() + "/chat" + System.currentTimeMillis() + ".jpg";
    private String PIC_PATH_ALI = Environment.getExternalStorageDirectory() + "/alipay" + System.currentTimeMillis() + ".jpg";

    /**
     * Fetched lazily by the first paste button pressed and then reused by all paste handlers.
     */
    private ClipboardManager mClipboard = null;
    /**
     * Most recent parsed upload response. Every upload callback overwrites it before reading
     * getState, getImg_id and getImg_url, so its value only means something inside the callback
     * that just set it.
     */
    private UploadRes resimg;
    /**
     * Server image ids per picture slot. Each is null until its upload returns state "SUCCESS" and
     * is replaced by each later successful upload. The type "1" submission sends them as
     * store_goods_img1/2 (rk, mbsp), shop_img_1/2 (ddxq, weibu), compare_img_1/2 (fsxp1, fsxp2)
     * and added_goods_img1, 1_2, 2, 2_2 (the fjsp toubu/weibu pairs).
     */
    private String rk_img, mbsp_img, ddxq_img, weibu_img, fjsp1_toubu_img, fjsp1_weibu_img, fjsp2_toubu_img, fjsp2_weibu_img, fsxp1_img,
            fsxp2_img;
    /**
     * Text lengths of wwqc before and after each edit. The watcher compares them to tell whether
     * the edit removed characters.
     */
    private int beforlong, bhlong;


    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return getUriForFile24(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static Uri getUriForFile24(Context context, File file) {
        // The authority is the runtime package name plus ".fileprovider"; for a package name p it
        // is "p.fileprovider". FileProvider throws IllegalArgumentException if no provider with
        // that authority covers the file's directory.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Turns a local image file into a MediaStore content Uri for the crop helpers. It first
     * queries the external images table for a row whose DATA column equals the absolute path. If
     * none is found and the file exists, it inserts a new row and returns that row's Uri. A
     * missing file gives null.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        }
        // The insert registers only the path; ContentResolver.insert returns the Uri of the new
        // row, or null if the provider refuses it.
        if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    @Override
    protected void initView() {
        yhje = findViewById(R.id.yhje);
        ll_youhuiquan = findViewById(R.id.ll_youhuiquan);
        youhuiquan = findViewById(R.id.youhuiquan);
        yhq_yz = findViewById(R.id.yhq_yz);
        yhq_yz_img = findViewById(R.id.yhq_yz_img);
        yhq_yz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against presses before initData has stored a task; without it the coupon
                // lookups below would dereference null.
                if (res == null) {
                    return;
                }
                // Coupon type "3" copies the coupon URL to the clipboard, shows a toast and hides
                // the tick. Any other type only shows the tick as the user's own confirmation,
                // with no server check. initData sets this button's label to match the type.
                if (res.getArr().getInfo().getCoupon_type().equals("3")) {
                    yhq_yz_img.setVisibility(View.GONE);
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Replaces the whole primary clip with a single plain-text item labelled
                    // "Label" that holds the coupon URL.
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", res.getArr().getInfo().getCoupon_url()));
                    ToastUtils.show("复制成功");
                } else {
                    yhq_yz_img.setVisibility(View.VISIBLE);
                    yhq_yz_img.setImageResource(R.mipmap.gou);
                }
            }
        });
        wwm = findViewById(R.id.wwm);
        ll_hedui = findViewById(R.id.ll_hedui);
        // Opens CkslActivity with the fixed key "example_tb_hd". ll_daan and ll_ck_chat also pass
        // fixed keys, while ll_compare and ll_browse pass keys taken from the task body.
        ll_hedui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Czrw1Activity.this, CkslActivity.class);
                intent.putExtra("data", "example_tb_hd");
                startActivity(intent);
            }
        });
        ll_compare = findViewById(R.id.ll_compare);
        ll_compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(Czrw1Activity.this, CkslActivity.class);
                // The key comes from getBody_content().getKeywords().getCompare(), so this button
                // works only after the task has loaded; the null check above enforces that.
                intent.putExtra("data", res.getArr().getInfo().getBody_content().getKeywords().getCompare());
                startActivity(intent);
            }
        });
        ll_daan = findViewById(R.id.ll_daan);
        ll_daan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Czrw1Activity.this, CkslActivity.class);
                intent.putExtra("data", "lj_zhaodaan");
                startActivity(intent);
            }
        });
        ll_browse = findViewById(R.id.ll_browse);
        ll_browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(Czrw1Activity.this, CkslActivity.class);
                // Same pattern as ll_compare, but passes the task's browse key.
                intent.putExtra("data", res.getArr().getInfo().getBody_content().getKeywords().getBrowse());
                startActivity(intent);
            }
        });
        ll_ck_chat = findViewById(R.id.ll_ck_chat);
        ll_ck_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Czrw1Activity.this, CkslActivity.class);
                intent.putExtra("data", "new_example_mobile_tm_df_3");
                startActivity(intent);
            }
        });
        listView = findViewById(R.id.listView);
        ll_fj_dy1 = findViewById(R.id.ll_fj_dy1);
        ll_fj_dy2 = findViewById(R.id.ll_fj_dy2);
        ll_fjsp1_toubu = findViewById(R.id.ll_fjsp1_toubu);
        ll_fjsp1_weibu = findViewById(R.id.ll_fjsp1_weibu);
        ll_fjsp2 = findViewById(R.id.ll_fjsp2);
        ll_chat = findViewById(R.id.ll_chat);
        ll_er = findViewById(R.id.ll_er);
        lxdj = findViewById(R.id.lxdj);
        // Opens ChatActivity between the task's user_id and its merchant_id, both read from the
        // loaded task info.
        lxdj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(Czrw1Activity.this, ChatActivity.class);
                intent.putExtra("user_id", res.getArr().getInfo().getUser_id());
                intent.putExtra("to_id", res.getArr().getInfo().getMerchant_id());
                startActivity(intent);
            }
        });
        wwqc = findViewById(R.id.wwqc);
        // Watches the name field so an earlier ww_yz confirmation is dropped when the name is
        // edited. beforeTextChanged stores the old length and afterTextChanged stores the new one.
        wwqc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // s still holds the pre-edit text here, so this is the length before the change.
                beforlong = s.toString().length();         //记录字符变化前的长度
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                bhlong = s.toString().length();        //记录字符变化后的长度
                name = s.toString();        //记录字符变化后的文本
                // The tick is hidden only when characters were removed and the text is still not
                // empty. For example, "abcd" to "abc" gives 4 > 3 and hides it. Adding characters
                // leaves the tick as it is. Deleting the last character leaves it too, because
                // name is then empty.
                if (beforlong > bhlong) {
                    if (!name.isEmpty()) {
                        ww_yz_img.setVisibility(View.GONE);
                    }
                }

            }
        });
        ww_yz = findViewById(R.id.ww_yz);
        ww_yz_img = findViewById(R.id.ww_yz_img);
        // ww_yz only checks that wwqc is non-empty and then shows the tick; no request is sent. An
        // empty field shows a toast instead.
        ww_yz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wwqc.getText().toString().isEmpty()) {
                    ToastUtils.show("请填写聊天客服的旺旺全称");
                } else {
                    ww_yz_img.setVisibility(View.VISIBLE);
                    ww_yz_img.setImageResource(R.mipmap.gou);
                }
            }
        });
        fxsp1 = findViewById(R.id.fxsp1);
        // Picture chooser for fxsp1. The gallery option starts RESULT_CODE_FXSP1 and the camera
        // option starts CAMERA_REQUEST_FXSP1 with tempFile as the output. Either result ends in
        // onActivityResult, which uploads the image and fills fsxp1_img.
        fxsp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //builder可以连续设置很多参数
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(Czrw1Activity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

                // The listeners are attached to the dialog instance after show. Each handler
                // dismisses the dialog after starting its picker, so the dialog never stays open
                // behind the launched activity.
                final CommonBottomDialog dialog = builder.create();
                dialog.show();
                dialog.setText(R.id.user_cancel, "取消");
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //从相册取图
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_PICK on the external images table returns the chosen row's
                        // content Uri in data.getData(). onActivityResult turns that Uri into a
                        // file path through GetImagePathUtil before uploading.
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent1, RESULT_CODE_FXSP1);
                        dialog.dismiss();
                    }
                });
                //拍照取图
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // With EXTRA_OUTPUT the camera writes the full image into tempFile and the
                        // result intent need not carry the picture. That is why the
                        // CAMERA_REQUEST_* cases upload tempFile and never read data.
                        camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(),
                                tempFile));
                        // Grants the receiving app read access to the content Uri produced by
                        // FileProvider on API 24 and above.
                        camera_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(camera_intent, CAMERA_REQUEST_FXSP1);
                        dialog.dismiss();
                    }
                });
            }
        });
        fxsp2 = findViewById(R.id.fxsp2);
        // Chooser for fxsp2: gallery code 32, camera code 33. The upload fills fsxp2_img, which is
        // sent as compare_img_2.
        fxsp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //builder可以连续设置很多参数
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(Czrw1Activity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

                final CommonBottomDialog dialog = builder.create();
                dialog.show();
                dialog.setText(R.id.user_cancel, "取消");
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //从相册取图
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent1, RESULT_CODE_FXSP2);
                        dialog.dismiss();
                    }
                });
                //拍照取图
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(),
                                tempFile));
                        camera_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(camera_intent, CAMERA_REQUEST_FXSP2);
                        dialog.dismiss();
                    }
                });
            }
        });
        rk = findViewById(R.id.rk);
        // Chooser for rk: gallery code 1 (RESULT_CODE_RK), camera code 11. The upload fills
        // rk_img, which is sent as store_goods_img1 in the type "1" submission.
        rk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //builder可以连续设置很多参数
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(Czrw1Activity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

                final CommonBottomDialog dialog = builder.create();
                dialog.show();
                dialog.setText(R.id.user_cancel, "取消");
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //从相册取图
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent1, RESULT_CODE_RK);
                        dialog.dismiss();
                    }
                });
                //拍照取图
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(),
                                tempFile));
                        camera_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(camera_intent, CAMERA_REQUEST_RK);
                        dialog.dismiss();
                    }
                });
            }
        });
        mbsp = findViewById(R.id.mbsp);
        // Chooser for mbsp: gallery code 2, camera code 13. The upload fills mbsp_img, which is
        // sent as store_goods_img2.
        mbsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //builder可以连续设置很多参数
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(Czrw1Activity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

                final CommonBottomDialog dialog = builder.create();
                dialog.show();
                dialog.setText(R.id.user_cancel, "取消");
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //从相册取图
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent1, RESULT_CODE_MBSP);
                        dialog.dismiss();
                    }
                });
                //拍照取图
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(),
                                tempFile));
                        camera_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(camera_intent, CAMERA_REQUEST_MBSP);
                        dialog.dismiss();
                    }
                });

            }
        });
        ddxq = findViewById(R.id.ddxq);
        // Chooser for ddxq: gallery code 3, camera code 15. The upload fills ddxq_img, which is
        // sent as shop_img_1.
        ddxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //builder可以连续设置很多参数
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(Czrw1Activity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

                final CommonBottomDialog dialog = builder.create();
                dialog.show();
                dialog.setText(R.id.user_cancel, "取消");
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //从相册取图
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent1, RESULT_CODE_DDXQ);
                        dialog.dismiss();
                    }
                });
                //拍照取图
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(),
                                tempFile));
                        camera_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(camera_intent, CAMERA_REQUEST_DDXQ);
                        dialog.dismiss();
                    }
                });
            }
        });
        weibu = findViewById(R.id.weibu);
        // Chooser for weibu: gallery code 16, camera code 17. The upload fills weibu_img, which is
        // sent as shop_img_2.
        weibu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //builder可以连续设置很多参数
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(Czrw1Activity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

                final CommonBottomDialog dialog = builder.create();
                dialog.show();
                dialog.setText(R.id.user_cancel, "取消");
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //从相册取图
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent1, RESULT_CODE_WEIBU);
                        dialog.dismiss();
                    }
                });
                //拍照取图
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(),
                                tempFile));
                        camera_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(camera_intent, CAMERA_REQUEST_WEIBU);
                        dialog.dismiss();
                    }
                });
            }
        });
        fjsp1_toubu = findViewById(R.id.fjsp1_toubu);
        // Chooser for fjsp1_toubu: gallery code 18, camera code 19. The upload fills
        // fjsp1_toubu_img, which is sent as added_goods_img1. initData shows this slot only for
        // type "1" tasks with at least one appended item.
        fjsp1_toubu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //builder可以连续设置很多参数
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(Czrw1Activity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

                final CommonBottomDialog dialog = builder.create();
                dialog.show();
                dialog.setText(R.id.user_cancel, "取消");
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //从相册取图
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent1, RESULT_CODE_FJSP1_TOUBU);
                        dialog.dismiss();
                    }
                });
                //拍照取图
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(),
                                tempFile));
                        camera_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(camera_intent, CAMERA_REQUEST_FJSP1_TOUBU);
                        dialog.dismiss();
                    }
                });
            }
        });
        fjsp1_weibu = findViewById(R.id.fjsp1_weibu);
        // Chooser for fjsp1_weibu: gallery code 24, camera code 25. The upload fills
        // fjsp1_weibu_img, which is sent as added_goods_img1_2.
        fjsp1_weibu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //builder可以连续设置很多参数
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(Czrw1Activity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

                final CommonBottomDialog dialog = builder.create();
                dialog.show();
                dialog.setText(R.id.user_cancel, "取消");
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //从相册取图
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent1, RESULT_CODE_FJSP1_WEIBU);
                        dialog.dismiss();
                    }
                });
                //拍照取图
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(),
                                tempFile));
                        camera_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(camera_intent, CAMERA_REQUEST_FJSP1_WEIBU);
                        dialog.dismiss();
                    }
                });
            }
        });
        fjsp2_toubu = findViewById(R.id.fjsp2_toubu);
        // Chooser for fjsp2_toubu: gallery code 20, camera code 21. The upload fills
        // fjsp2_toubu_img, which is sent as added_goods_img2. Its container ll_fjsp2 is visible
        // only when the task has two appended items.
        fjsp2_toubu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //builder可以连续设置很多参数
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(Czrw1Activity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

                final CommonBottomDialog dialog = builder.create();
                dialog.show();
                dialog.setText(R.id.user_cancel, "取消");
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //从相册取图
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent1, RESULT_CODE_FJSP2_TOUBU);
                        dialog.dismiss();
                    }
                });
                //拍照取图
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(),
                                tempFile));
                        camera_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(camera_intent, CAMERA_REQUEST_FJSP2_TOUBU);
                        dialog.dismiss();
                    }
                });

            }
        });
        fjsp2_weibu = findViewById(R.id.fjsp2_weibu);
        // Chooser for fjsp2_weibu: gallery code 26, camera code 27. The upload fills
        // fjsp2_weibu_img, which is sent as added_goods_img2_2.
        fjsp2_weibu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //builder可以连续设置很多参数
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(Czrw1Activity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

                final CommonBottomDialog dialog = builder.create();
                dialog.show();
                dialog.setText(R.id.user_cancel, "取消");
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //从相册取图
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent1, RESULT_CODE_FJSP2_WEIBU);
                        dialog.dismiss();
                    }
                });
                //拍照取图
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(),
                                tempFile));
                        camera_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(camera_intent, CAMERA_REQUEST_FJSP2_WEIBU);
                        dialog.dismiss();
                    }
                });
            }
        });
        ydf = findViewById(R.id.ydf);
        ll_img = findViewById(R.id.ll_img);
        ll_dy = findViewById(R.id.ll_dy);
        ll_yz_dy = findViewById(R.id.ll_yz_dy);
        ll_jd_img = findViewById(R.id.ll_jd_img);
        ll_jd_wenzi = findViewById(R.id.ll_jd_wenzi);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        gjc_img = findViewById(R.id.gjc_img);        //关键词
        hb_img = findViewById(R.id.hb_img);        //货比1
        hb2_img = findViewById(R.id.hb2_img);        //货比2
        dp_img = findViewById(R.id.dp_img);        //店铺1
        dp2_img = findViewById(R.id.dp2_img);        //店铺2
        yz_img = findViewById(R.id.yz_img);        //答案
        fj_yz_img = findViewById(R.id.fj_yz_img);        //附加1
        fj2_yz_img = findViewById(R.id.fj2_yz_img);        //附加2
        yz = findViewById(R.id.yz);
        // Checks the typed answer locally against getRemain_limit_option2. An empty field only
        // shows a toast. Otherwise the mark becomes visible and shows gou on an exact match or cuo
        // plus a dialog on a mismatch.
        yz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (res == null) {
                    return;
                }
                if (daan.getText().toString().isEmpty()) {
                    ToastUtils.show("请填写答案");
                } else {
                    yz_img.setVisibility(View.VISIBLE);
                    // String.equals is exact: case, spaces and full-width characters all count. So
                    // " 12" or "12 " typed against "12" shows the cross.
                    if (daan.getText().toString().equals(res.getArr().getInfo().getRemain_limit_option2())) {
                        yz_img.setImageResource(R.mipmap.gou);
                    } else {
                        yz_img.setImageResource(R.mipmap.cuo);
                        new BaseDialogFragment.Builder<>(Czrw1Activity.this)
                                .setContentView(R.layout.dialog_custom)            // 设置dialog布局文件
                                .setAnimStyle(R.style.ScaleAnimStyle)     // 添加动画
                                .setText(R.id.tv, "请填写正确的答案")
                                .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {

                                    @Override
                                    public void onClick(final BaseDialog dialog, Button button) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
            }
        });
        fj_yz = findViewById(R.id.fj_yz);
        fj_yz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (res == null) {
                    return;
                }
                if (fj_daan.getText().toString().isEmpty()) {
                    ToastUtils.show("请填写答案");
                } else {

                    fj_yz_img.setVisibility(View.VISIBLE);
                    // Compares against the first appended item's short_str, so the task must have
                    // at least one task_append entry. initData shows this answer row (ll_fj_dy1)
                    // only in that case for type "2" tasks.
                    if (fj_daan.getText().toString().equals(res.getArr().getInfo().getTask_append().get(0).getShort_str())) {
                        fj_yz_img.setImageResource(R.mipmap.gou);
                    } else {
                        fj_yz_img.setImageResource(R.mipmap.cuo);
                        new BaseDialogFragment.Builder<>(Czrw1Activity.this)
                                .setContentView(R.layout.dialog_custom)            // 设置dialog布局文件
                                .setAnimStyle(R.style.ScaleAnimStyle)     // 添加动画
                                .setText(R.id.tv, "请填写正确的答案")
                                .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {

                                    @Override
                                    public void onClick(final BaseDialog dialog, Button button) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
            }
        });
        fj2_yz = findViewById(R.id.fj2_yz);
        fj2_yz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (res == null) {
                    return;
                }
                if (fj2_daan.getText().toString().isEmpty()) {
                    ToastUtils.show("请填写答案");
                } else {
                    fj2_yz_img.setVisibility(View.VISIBLE);
                    // Reads task_append index 1, which exists only when the list has two entries.
                    // For type "2" tasks ll_fj_dy2 is shown only when the size is exactly 2.
                    if (fj2_daan.getText().toString().equals(res.getArr().getInfo().getTask_append().get(1).getShort_str())) {
                        fj2_yz_img.setImageResource(R.mipmap.gou);
                    } else {
                        fj2_yz_img.setImageResource(R.mipmap.cuo);
                        new BaseDialogFragment.Builder<>(Czrw1Activity.this)
                                .setContentView(R.layout.dialog_custom)            // 设置dialog布局文件
                                .setAnimStyle(R.style.ScaleAnimStyle)     // 添加动画
                                .setText(R.id.tv, "请填写正确的答案")
                                .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {

                                    @Override
                                    public void onClick(final BaseDialog dialog, Button button) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }

            }
        });

        dpmc = findViewById(R.id.dpmc);
        spmc = findViewById(R.id.spmc);
        zsjg = findViewById(R.id.zsjg);
        cjjg = findViewById(R.id.cjjg);
        js = findViewById(R.id.js);
        spimg = findViewById(R.id.spimg);
        jdgjc = findViewById(R.id.jdgjc);
        hbsp1 = findViewById(R.id.hbsp1);
        hbsp2 = findViewById(R.id.hbsp2);
        dpsp1 = findViewById(R.id.dpsp1);
        dpsp2 = findViewById(R.id.dpsp2);
        daan = findViewById(R.id.daan);
        fj_daan = findViewById(R.id.fj_daan);
        fj2_daan = findViewById(R.id.fj2_daan);
        zfje = findViewById(R.id.zfje);
        ddbh = findViewById(R.id.ddbh);
        rwlx = findViewById(R.id.rwlx);
        pjyq = findViewById(R.id.pjyq);
        ssgjz = findViewById(R.id.ssgjz);
        gmsl = findViewById(R.id.gmsl);
        pxfs = findViewById(R.id.pxfs);
        sflt = findViewById(R.id.sflt);
        sfmj = findViewById(R.id.sfmj);
        yhq = findViewById(R.id.yhq);
        pxwz = findViewById(R.id.pxwz);
        szd = findViewById(R.id.szd);
        jgqj = findViewById(R.id.jgqj);
        gzcm = findViewById(R.id.gzcm);
        ly = findViewById(R.id.ly);
        ewxq = findViewById(R.id.ewxq);
        wtda = findViewById(R.id.wtda);
        fj_wtda = findViewById(R.id.fj_wtda);
        fj2_wtda = findViewById(R.id.fj2_wtda);
        lt_img = findViewById(R.id.lt_img);
        zfb_img = findViewById(R.id.zfb_img);
        tjrw = findViewById(R.id.tjrw);
        // Submit. It first shows a confirmation dialog with the task's store name and account
        // name; only onConfirm sends anything, and cancel just closes the dialog.
        tjrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (res == null) {
                    return;
                }
                new MessageDialog.Builder(Czrw1Activity.this)
                        .setTitle("请核对你浏览/下单的店铺是否正确")
                        .setMessage("店铺名:" + res.getArr().getInfo().getStore_name2())
                        .setMessage1("掌柜名:" + res.getArr().getInfo().getStore_ali_name2())
                        .setConfirm("确定提交")
                        .setCancel("返回修改")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                // The parameter set follows getRemain_limit_type. "2" sends the
                                // pasted texts and typed answers, "1" sends the uploaded image ids
                                // and the hedui text, and any other value sends nothing. Both
                                // branches post to the same ok_info1 action.
                                if (res.getArr().getInfo().getRemain_limit_type().equals("2")) {
                                    // The common fields openid, openid_type, moblie_edition, key
                                    // (from Authority.key()) and id appear on every request in
                                    // this class. Only the task-specific fields differ between
                                    // branches.
                                    OkGo.<String>post(Authority.URL + "m=User&c=TaskOrder&a=ok_info1")//
                                            .params("openid", 1)//
                                            .params("openid_type", "android")//
                                            .params("moblie_edition", 1.0)//
                                            .params("key", Authority.key())//
                                            .params("id", id)//
                                            .params("store_key", jdgjc.getText().toString())//
                                            .params("goods_ratio1", hbsp1.getText().toString())//
                                            .params("goods_ratio2", hbsp2.getText().toString())//
                                            .params("store_goods1", dpsp1.getText().toString())//
                                            .params("store_goods2", dpsp2.getText().toString())//
                                            .params("store_answer", daan.getText().toString())//
                                            .params("store_money", zfje.getText().toString())//
                                            .params("store_sn", ddbh.getText().toString())//
                                            .params("chat_name", wwqc.getText().toString())//
                                            .params("pay_img", ali_img_id)//
                                            .params("added_goods_str1", fj_daan.getText().toString())//
                                            .params("added_goods_str2", fj2_daan.getText().toString())//
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onBefore(BaseRequest request) {
                                                    super.onBefore(request);
                                                    mStatusManager.showLoading(Czrw1Activity.this);
                                                }

                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    LogUtil.e("提交任务---" + s.toString());
                                                    Gson gson = new Gson();
                                                    // This local res is the submit response and hides
                                                    // the task field res inside the callback. Success
                                                    // here needs is_login 1 and status 1, which is the
                                                    // opposite pair from the 0/0 that initData accepts
                                                    // for the task.
                                                    RwtjRes res = gson.fromJson(s, RwtjRes.class);
                                                    if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                                        // On success, startActivityFinish with
                                                        // PaytaskUnfinishedActivity runs 1000 ms later,
                                                        // while the server's err text is toasted at once. On
                                                        // failure the same err text is shown and the screen
                                                        // stays open, keeping all entered data.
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
                                                public void onAfter(String s, Exception e) {
                                                    super.onAfter(s, e);
                                                    Latte.getHandler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mStatusManager.cancel();
                                                        }
                                                    }, 1000);
                                                }

                                                @Override
                                                public void onError(Call call, Response response, Exception e) {
                                                    super.onError(call, response, e);
                                                    Latte.getHandler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mStatusManager.cancel();
                                                        }
                                                    }, 1000);
                                                }
                                            });
                                } else if (res.getArr().getInfo().getRemain_limit_type().equals("1")) {
                                    // Type "1" branch. Image-id parameters whose upload never
                                    // succeeded are still null. goods_sharing is the hedui text as
                                    // last pasted, whether or not its server check passed.
                                    OkGo.<String>post(Authority.URL + "m=User&c=TaskOrder&a=ok_info1")//
                                            .params("openid", 1)//
                                            .params("openid_type", "android")//
                                            .params("moblie_edition", 1.0)//
                                            .params("key", Authority.key())//
                                            .params("id", id)//
                                            .params("store_key", jdgjc.getText().toString())//
                                            .params("chat_name", wwqc.getText().toString())//
                                            .params("store_money", zfje.getText().toString())//
                                            .params("store_sn", ddbh.getText().toString())//
                                            .params("pay_img", ali_img_id)//
                                            .params("store_goods_img1", rk_img)//
                                            .params("store_goods_img2", mbsp_img)//
                                            .params("shop_img_1", ddxq_img)//
                                            .params("shop_img_2", weibu_img)//
                                            .params("compare_img_1", fsxp1_img)//
                                            .params("compare_img_2", fsxp2_img)//
                                            .params("goods_sharing", hedui.getText().toString())//
                                            .params("added_goods_img1", fjsp1_toubu_img)//
                                            .params("added_goods_img1_2", fjsp1_weibu_img)//
                                            .params("added_goods_img2", fjsp2_toubu_img)//
                                            .params("added_goods_img2_2", fjsp2_weibu_img)//
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onBefore(BaseRequest request) {
                                                    super.onBefore(request);
                                                    mStatusManager.showLoading(Czrw1Activity.this);
                                                }

                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    LogUtil.e("提交任务---" + s.toString());
                                                    Gson gson = new Gson();
                                                    RwtjRes res = gson.fromJson(s, RwtjRes.class);
                                                    // Same success rule as the type "2" branch: both
                                                    // is_login and status must be 1 before the delayed
                                                    // navigation is scheduled.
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
                                                public void onAfter(String s, Exception e) {
                                                    super.onAfter(s, e);
                                                    Latte.getHandler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mStatusManager.cancel();
                                                        }
                                                    }, 1000);
                                                }

                                                @Override
                                                public void onError(Call call, Response response, Exception e) {
                                                    super.onError(call, response, e);
                                                    Latte.getHandler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mStatusManager.cancel();
                                                        }
                                                    }, 1000);
                                                }
                                            });
                                }


                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        })
                        .show();
            }
        });
        taobao = findViewById(R.id.taobao);
        taobao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the external app through a VIEW intent on its URI scheme, but only when
                // isAppInstalled finds the package. If it is not installed the press does nothing.
                if (isAppInstalled(Czrw1Activity.this, "com.taobao.taobao")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("taobao://taobao.com");
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }
        });
        /*
         监听复制
          */
        gjc_zt = findViewById(R.id.gjc_zt);
        // Pastes the clipboard into jdgjc, shows the mark at once, then posts the text as keywords
        // to OrderTasklistKeywords. The mark becomes gou when the response has is_login 1 and
        // status 1, and cuo with a dialog otherwise. This request shows no loading overlay.
        gjc_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClipboard == null) {
                    mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                }

                ClipData primaryClip = mClipboard.getPrimaryClip();
                // A null clip counts as zero items, so address stays "" and the empty string is
                // still set on jdgjc and sent.
                int itemCount = primaryClip == null ? 0 : primaryClip.getItemCount();
                String address = "";
                for (int i = 0; i < itemCount; i++) {
                    ClipData.Item item = primaryClip.getItemAt(i);
                    // coerceToText turns each item into text, including URI or intent items, and
                    // the loop joins all items with nothing between them. Items "a" and "b" give
                    // "ab".
                    CharSequence str = item.coerceToText(Czrw1Activity.this);
                    address = address + str;
                }
                jdgjc.setText(address);
                gjc_img.setVisibility(View.VISIBLE);
                OkGo.<String>post(Authority.URL + "m=User&c=TaskOrder&a=OrderTasklistKeywords")//
                        .params("openid", 1)//
                        .params("openid_type", "android")//
                        .params("moblie_edition", 1.0)//
                        .params("key", Authority.key())//
                        .params("id", id)//
                        .params("keywords", address)//
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.e("关键词链接》》》" + s.toString());
                                Gson gson = new Gson();
                                HeduiRes res = gson.fromJson(s, HeduiRes.class);
                                if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                    gjc_img.setImageResource(R.mipmap.gou);
                                } else {
                                    gjc_img.setImageResource(R.mipmap.cuo);
                                    new BaseDialogFragment.Builder<>(Czrw1Activity.this)
                                            .setContentView(R.layout.dialog_custom)            // 设置dialog布局文件
                                            .setAnimStyle(R.style.ScaleAnimStyle)     // 添加动画
                                            .setText(R.id.tv, "请提交正确的商品链接，如无不按要求做任务平台将会做出相应惩罚哦!")
                                            .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {

                                                @Override
                                                public void onClick(final BaseDialog dialog, Button button) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                            }
                        });
            }
        });
        hb_zt = findViewById(R.id.hb_zt);
        // Pastes into hbsp1 and rejects it locally, without a request, if it equals any of jdgjc,
        // hbsp2, dpsp1 or dpsp2. Empty fields count too: pasting from an empty clipboard while
        // hbsp2 is still empty gives "" equal to "" and shows the cross.
        hb_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClipboard == null) {
                    mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                }

                ClipData primaryClip = mClipboard.getPrimaryClip();
                int itemCount = primaryClip == null ? 0 : primaryClip.getItemCount();
                String address = "";
                for (int i = 0; i < itemCount; i++) {
                    ClipData.Item item = primaryClip.getItemAt(i);
                    CharSequence str = item.coerceToText(Czrw1Activity.this);
                    address = address + str;
                }
                hbsp1.setText(address);
                hb_img.setVisibility(View.VISIBLE);
                if (hbsp1.getText().toString().equals(jdgjc.getText().toString()) || hbsp1.getText().toString().equals(hbsp2.getText().toString()) || hbsp1.getText().toString().equals(dpsp1.getText().toString()) || hbsp1.getText().toString().equals(dpsp2.getText().toString())) {
                    hb_img.setImageResource(R.mipmap.cuo);
                    // This dialog sets no text, so it shows whatever R.layout.dialog_custom holds
                    // by default, unlike the other check dialogs.
                    new BaseDialogFragment.Builder<>(Czrw1Activity.this)
                            .setContentView(R.layout.dialog_custom)            // 设置dialog布局文件
                            .setAnimStyle(R.style.ScaleAnimStyle)     // 添加动画
                            .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {

                                @Override
                                public void onClick(final BaseDialog dialog, Button button) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    hb_img.setImageResource(R.mipmap.gou);
                }


            }
        });
        hb2_zt = findViewById(R.id.hb2_zt);
        // Same duplicate rule for hbsp2: a cross when it equals jdgjc, hbsp1, dpsp1 or dpsp2,
        // otherwise a tick.
        hb2_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClipboard == null) {
                    mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                }

                ClipData primaryClip = mClipboard.getPrimaryClip();
                int itemCount = primaryClip == null ? 0 : primaryClip.getItemCount();
                String address = "";
                for (int i = 0; i < itemCount; i++) {
                    ClipData.Item item = primaryClip.getItemAt(i);
                    CharSequence str = item.coerceToText(Czrw1Activity.this);
                    address = address + str;
                }
                hbsp2.setText(address);
                hb2_img.setVisibility(View.VISIBLE);
                if (hbsp2.getText().toString().equals(jdgjc.getText().toString()) || hbsp2.getText().toString().equals(hbsp1.getText().toString()) || hbsp2.getText().toString().equals(dpsp1.getText().toString()) || hbsp2.getText().toString().equals(dpsp2.getText().toString())) {
                    hb2_img.setImageResource(R.mipmap.cuo);
                    new BaseDialogFragment.Builder<>(Czrw1Activity.this)
                            .setContentView(R.layout.dialog_custom)            // 设置dialog布局文件
                            .setAnimStyle(R.style.ScaleAnimStyle)     // 添加动画
                            .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {

                                @Override
                                public void onClick(final BaseDialog dialog, Button button) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    hb2_img.setImageResource(R.mipmap.gou);
                }
            }
        });
        hedui = findViewById(R.id.hedui);
        hedui_img = findViewById(R.id.hedui_img);
        hedui_zt = findViewById(R.id.hedui_zt);
        // Pastes into hedui and posts it as goods_sharing to TaobaoUrlGoodsIdUrl with the loading
        // overlay. The mark follows the same is_login 1 and status 1 rule as the keyword check.
        // The text is sent again at submit regardless of this result.
        hedui_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClipboard == null) {
                    mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                }

                ClipData primaryClip = mClipboard.getPrimaryClip();
                int itemCount = primaryClip == null ? 0 : primaryClip.getItemCount();
                String address = "";
                for (int i = 0; i < itemCount; i++) {
                    ClipData.Item item = primaryClip.getItemAt(i);
                    CharSequence str = item.coerceToText(Czrw1Activity.this);
                    address = address + str;
                }
                hedui.setText(address);
                hedui_img.setVisibility(View.VISIBLE);
                OkGo.<String>post(Authority.URL + "m=User&c=TaskOrder&a=TaobaoUrlGoodsIdUrl")//
                        .params("openid", 1)//
                        .params("openid_type", "android")//
                        .params("moblie_edition", 1.0)//
                        .params("key", Authority.key())//
                        .params("id", id)//
                        .params("goods_sharing", address)//
                        .execute(new StringCallback() {

                            @Override
                            public void onBefore(BaseRequest request) {
                                super.onBefore(request);
                                // The overlay appears only for this check among the paste buttons
                                // and is cancelled 1000 ms after onAfter or onError.
                                mStatusManager.showLoading(Czrw1Activity.this);
                            }

                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.e("核对商品>>>>>>>--- " + s.toString());
                                Gson gson = new Gson();
                                HeduiRes res = gson.fromJson(s, HeduiRes.class);
                                if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                    hedui_img.setImageResource(R.mipmap.gou);
                                } else {
                                    hedui_img.setImageResource(R.mipmap.cuo);
                                    new BaseDialogFragment.Builder<>(Czrw1Activity.this)
                                            .setContentView(R.layout.dialog_custom)            // 设置dialog布局文件
                                            .setAnimStyle(R.style.ScaleAnimStyle)     // 添加动画
                                            .setText(R.id.tv, "请使用正确的链接")
                                            .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {

                                                @Override
                                                public void onClick(final BaseDialog dialog, Button button) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                            }

                            @Override
                            public void onAfter(String s, Exception e) {
                                super.onAfter(s, e);
                                Latte.getHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mStatusManager.cancel();
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                Latte.getHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mStatusManager.cancel();
                                    }
                                }, 1000);
                            }
                        });
            }
        });
        dp_zt = findViewById(R.id.dp_zt);
        // Same duplicate rule for dpsp1, checked against jdgjc, hbsp1, hbsp2 and dpsp2.
        dp_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClipboard == null) {
                    mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                }

                ClipData primaryClip = mClipboard.getPrimaryClip();
                int itemCount = primaryClip == null ? 0 : primaryClip.getItemCount();
                String address = "";
                for (int i = 0; i < itemCount; i++) {
                    ClipData.Item item = primaryClip.getItemAt(i);
                    CharSequence str = item.coerceToText(Czrw1Activity.this);
                    address = address + str;
                }
                dpsp1.setText(address);
                dp_img.setVisibility(View.VISIBLE);
                if (dpsp1.getText().toString().equals(jdgjc.getText().toString()) || dpsp1.getText().toString().equals(hbsp1.getText().toString()) || dpsp1.getText().toString().equals(hbsp2.getText().toString()) || dpsp1.getText().toString().equals(dpsp2.getText().toString())) {
                    dp_img.setImageResource(R.mipmap.cuo);
                    new BaseDialogFragment.Builder<>(Czrw1Activity.this)
                            .setContentView(R.layout.dialog_custom)            // 设置dialog布局文件
                            .setAnimStyle(R.style.ScaleAnimStyle)     // 添加动画
                            .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {

                                @Override
                                public void onClick(final BaseDialog dialog, Button button) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    dp_img.setImageResource(R.mipmap.gou);
                }
            }
        });
        dp2_zt = findViewById(R.id.dp2_zt);
        // Same duplicate rule for dpsp2, checked against jdgjc, hbsp1, hbsp2 and dpsp1. Because
        // every paste field is checked against all the others, the five fields must hold five
        // distinct values to all show ticks.
        dp2_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClipboard == null) {
                    mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                }

                ClipData primaryClip = mClipboard.getPrimaryClip();
                int itemCount = primaryClip == null ? 0 : primaryClip.getItemCount();
                String address = "";
                for (int i = 0; i < itemCount; i++) {
                    ClipData.Item item = primaryClip.getItemAt(i);
                    CharSequence str = item.coerceToText(Czrw1Activity.this);
                    address = address + str;
                }
                dpsp2.setText(address);
                dp2_img.setVisibility(View.VISIBLE);
                if (dpsp2.getText().toString().equals(jdgjc.getText().toString()) || dpsp2.getText().toString().equals(hbsp1.getText().toString()) || dpsp2.getText().toString().equals(hbsp2.getText().toString()) || dpsp2.getText().toString().equals(dpsp1.getText().toString())) {
                    dp2_img.setImageResource(R.mipmap.cuo);
                    new BaseDialogFragment.Builder<>(Czrw1Activity.this)
                            .setContentView(R.layout.dialog_custom)            // 设置dialog布局文件
                            .setAnimStyle(R.style.ScaleAnimStyle)     // 添加动画
                            .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {

                                @Override
                                public void onClick(final BaseDialog dialog, Button button) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    dp2_img.setImageResource(R.mipmap.gou);
                }
            }
        });
        ltjt = findViewById(R.id.ltjt);
        // Chooser for lt_img: gallery uses RESULT_CODE_2 and camera uses CAMERA_REQUEST with
        // tempFile. Both uploads fill chat_img_id.
        ltjt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //builder可以连续设置很多参数
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(Czrw1Activity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

                final CommonBottomDialog dialog = builder.create();
                dialog.show();
                dialog.setText(R.id.user_cancel, "取消");
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //从相册取图
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent1, RESULT_CODE_2);
                        dialog.dismiss();
                    }
                });
                //拍照取图
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(),
                                tempFile));
                        camera_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(camera_intent, CAMERA_REQUEST);
                        dialog.dismiss();
                    }
                });

            }
        });
        zfbjt = findViewById(R.id.zfbjt);
        // Chooser for zfb_img. Unlike every other slot, the camera writes to tempFilezfb and uses
        // CAMERA_REQUEST_ZFB. Both paths fill ali_img_id, which both submit branches send as
        // pay_img.
        zfbjt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //builder可以连续设置很多参数
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(Czrw1Activity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

                final CommonBottomDialog dialog = builder.create();
                dialog.show();
                dialog.setText(R.id.user_cancel, "取消");
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //从相册取图
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent1, RESULT_CODE_3);
                        dialog.dismiss();
                    }
                });
                //拍照取图
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(),
                                tempFilezfb));
                        camera_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(camera_intent, CAMERA_REQUEST_ZFB);
                        dialog.dismiss();
                    }
                });

            }
        });
    }

    //判断是否安装应用
    private boolean isAppInstalled(Context context, String str) {
        // getPackageInfo throws NameNotFoundException when the package is absent, so installed
        // flips to false only in that case. Any other exception would propagate to the caller.
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        boolean installed = true;
        try {
            packageManager.getPackageInfo(str, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        status = intent.getStringExtra("status");
        String url = Authority.URL + "m=User&c=TaskOrder&a=info1";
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
                        // The response can arrive after the user has left; returning when the
                        // activity is destroyed keeps the code from touching dead views or calling
                        // Glide with a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        LUtil.e("操作任务---" + response.toString());
                        Gson gson = new Gson();
                        CzrwRes czrw = gson.fromJson(response, CzrwRes.class);
                        // Only is_login 0 together with status 0 is accepted. Any other pair
                        // leaves res null, so the submit and check buttons stay inert.
                        if (czrw.getIs_login() == 0 && czrw.getStatus() == 0) {
                            res = czrw;
                            dpmc.setText(res.getArr().getInfo().getStore_name2());
                            spmc.setText(res.getArr().getInfo().getShop_title2());
                            zsjg.setText("搜索展示价格： " + res.getArr().getInfo().getShop_price() + "元");
                            cjjg.setText("实际成交价格： " + res.getArr().getInfo().getMake_price() + "元");
                            js.setText("件数" + res.getArr().getInfo().getEach_order_num() + "件");
                            Glide.with(Czrw1Activity.this).load(res.getArr().getInfo().getShop_cover()).into(spimg);
                            // Fills the appended-item question labels for lists of size 1 or 2. A
                            // list of 3 or more matches neither branch and leaves both labels
                            // unchanged.
                            if (res.getArr().getInfo().getTask_append().size() != 0) {
                                if (res.getArr().getInfo().getTask_append().size() == 1) {
                                    fj_wtda.setText(res.getArr().getInfo().getTask_append().get(0).getShort_str2());
                                } else if (res.getArr().getInfo().getTask_append().size() == 2) {
                                    fj_wtda.setText(res.getArr().getInfo().getTask_append().get(0).getShort_str2());
                                    fj2_wtda.setText(res.getArr().getInfo().getTask_append().get(1).getShort_str2());
                                }
                            }
                            // The list adapter shows one row per appended item with its price,
                            // quantity and image. It uses the application context for inflation
                            // but this activity for Glide, so image loads stop with the screen.
                            listView.setAdapter(new CommonAdapter<CzrwRes.ArrBean.InfoBean.TaskAppendBean>(BaseApplication.getContext(),
                                    res.getArr().getInfo().getTask_append(), R.layout.item_fjsp) {
                                @Override
                                public void convert(ViewHolder holder, CzrwRes.ArrBean.InfoBean.TaskAppendBean response) {
                                    holder.setText(R.id.fj_zf, "需支付" + response.getPrice() + "元");
                                    holder.setText(R.id.fj_gm, "需购买" + response.getNum() + "件");
                                    ImageView fj_img = holder.getView(R.id.fj_img);
                                    Glide.with(Czrw1Activity.this).load(response.getImg()).into(fj_img);

                                }
                            });
                            rwlx.setText(res.getArr().getInfo().getTask_type_text());
                            pjyq.setText(res.getArr().getInfo().getAppraise_type());
                            ssgjz.setText(res.getArr().getInfo().getKeywords());
                            gmsl.setText(res.getArr().getInfo().getBuy_num());
                            pxfs.setText(res.getArr().getInfo().getShop_sort_type());
                            yhje.setText("商品优惠券" + res.getArr().getInfo().getCoupon_num() + "元，");
                            ydf.setText("应垫付金额参考：" + res.getArr().getInfo().getMat_price() + "元(请按实际垫付金额填写)");
                            // Yes/no flags map "0" to 否 and every other value to 是. ll_chat's
                            // visibility is set further down with an explicit "1" check.
                            if (res.getArr().getInfo().getIs_chat().equals("0")) {
                                sflt.setText("否");
                            } else {
                                sflt.setText("是");
                            }
                            if (res.getArr().getInfo().getIs_money_off().equals("0")) {
                                sfmj.setText("否");
                            } else {
                                sfmj.setText("是");
                            }
                            // Coupon "0" hides both the coupon row and the discount line.
                            // Otherwise coupon_type 1, 2 or 3 picks the instruction text and the
                            // button label, and type "3" adds the coupon URL and switches the
                            // button to copying. Other types keep the layout defaults.
                            if (res.getArr().getInfo().getIs_coupon().equals("0")) {
                                yhq.setText("否");
                                ll_youhuiquan.setVisibility(View.GONE);
                                yhje.setVisibility(View.GONE);
                            } else {
                                yhq.setText("是");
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

                            }
                            pxwz.setText(res.getArr().getInfo().getReceive_num());
                            szd.setText(res.getArr().getInfo().getShop_address());
                            jgqj.setText(res.getArr().getInfo().getShop_price_section());
                            gzcm.setText(res.getArr().getInfo().getSize_remark());
                            ly.setText(res.getArr().getInfo().getOrder_remark());
                            ewxq.setText(res.getArr().getInfo().getRemark());
                            wtda.setText(res.getArr().getInfo().getRemain_limit_option());
                            wwm.setText(res.getArr().getInfo().getStore_ali_name2());
                            tv1.setText(res.getArr().getInfo().getBody_content().getContent().getContent_1());
                            // The placeholder #buyerid# in content_2 is replaced with the account,
                            // and that account is coloured red. The span is fixed at character 6,
                            // so the placeholder must start at index 6 and the text must be at
                            // least 6 + length long. With account "ab12" the red range is 6 to 10.
                            String name = res.getArr().getInfo().getBody_content().getContent().getContent_2();
                            String buyId = res.getArr().getInfo().getAccount();
                            int strLength = buyId.length();
                            name = name.replace("#buyerid#", buyId);
                            SpannableStringBuilder style = new SpannableStringBuilder(name);
                            // SPAN_EXCLUSIVE_INCLUSIVE means text later inserted right after the
                            // end of the red range would also turn red; insertions at its start
                            // would not.
                            style.setSpan(new ForegroundColorSpan(Color.RED), 6, strLength + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  //设置指定位置文字的颜色
                            tv2.setText(style);
                            tv3.setText(res.getArr().getInfo().getBody_content().getContent().getContent_3());
                            tv4.setText(res.getArr().getInfo().getBody_content().getContent().getContent_4());
                            // Type "1" shows the image sections (ll_img, ll_jd_img) and hides the
                            // text-answer ones. Type "2" does the reverse and shows ll_er. This
                            // matches the submit branches: type "1" sends image ids and type "2"
                            // sends texts.
                            if (res.getArr().getInfo().getRemain_limit_type().equals("1")) {
                                ll_img.setVisibility(View.VISIBLE);
                                ll_yz_dy.setVisibility(View.GONE);
                                ll_fj_dy1.setVisibility(View.GONE);
                                ll_jd_img.setVisibility(View.VISIBLE);
                                ll_jd_wenzi.setVisibility(View.GONE);
                                ll_er.setVisibility(View.GONE);
                                if (res.getArr().getInfo().getTask_append().size() == 0) {
                                    // With no appended items the fjsp1 rows are INVISIBLE, which
                                    // keeps their space in the layout, while ll_fjsp2 is GONE and
                                    // takes none.
                                    ll_fjsp1_toubu.setVisibility(View.INVISIBLE);
                                    ll_fjsp1_weibu.setVisibility(View.INVISIBLE);
                                    ll_fjsp2.setVisibility(View.GONE);
                                } else if (res.getArr().getInfo().getTask_append().size() == 1) {
                                    ll_fjsp1_toubu.setVisibility(View.VISIBLE);
                                    ll_fjsp1_weibu.setVisibility(View.VISIBLE);
                                    ll_fjsp2.setVisibility(View.GONE);
                                } else if (res.getArr().getInfo().getTask_append().size() == 2) {
                                    ll_fjsp1_toubu.setVisibility(View.VISIBLE);
                                    ll_fjsp1_weibu.setVisibility(View.VISIBLE);
                                    ll_fjsp2.setVisibility(View.VISIBLE);
                                }

                            } else if (res.getArr().getInfo().getRemain_limit_type().equals("2")) {
                                ll_img.setVisibility(View.GONE);
                                ll_yz_dy.setVisibility(View.VISIBLE);
                                ll_jd_img.setVisibility(View.GONE);
                                ll_jd_wenzi.setVisibility(View.VISIBLE);
                                ll_er.setVisibility(View.VISIBLE);
                                // In type "2", the number of answer rows equals the number of
                                // appended items (0, 1 or 2), so fj_yz and fj2_yz appear only when
                                // their task_append index exists.
                                if (res.getArr().getInfo().getTask_append().size() == 0) {
                                    ll_fj_dy1.setVisibility(View.GONE);
                                    ll_fj_dy2.setVisibility(View.GONE);
                                } else if (res.getArr().getInfo().getTask_append().size() == 1) {
                                    ll_fj_dy1.setVisibility(View.VISIBLE);
                                    ll_fj_dy2.setVisibility(View.GONE);
                                } else if (res.getArr().getInfo().getTask_append().size() == 2) {
                                    ll_fj_dy1.setVisibility(View.VISIBLE);
                                    ll_fj_dy2.setVisibility(View.VISIBLE);
                                }
                            }
                            // Chat section: "0" hides it, "1" shows it, and any other value leaves
                            // the layout default.
                            if (res.getArr().getInfo().getIs_chat().equals("0")) {
                                ll_chat.setVisibility(View.GONE);
                            } else if (res.getArr().getInfo().getIs_chat().equals("1")) {
                                ll_chat.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                })
                .build()
                .post();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_RK: {
                    // Gallery cases resolve the picked content Uri to a filesystem path through
                    // GetImagePathUtil, and new File wraps that path for the multipart upload.
                    String path = GetImagePathUtil.getPath(this, data.getData());
                    // Every upload sends the same fixed form fields: facility "android", the
                    // constant user_id value, up_type 1 and source "tsk". Only the file part
                    // differs between cases.
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(path))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    // Only the literal state "SUCCESS" is accepted. Any other
                                    // state leaves rk_img as it was, so a failed re-upload keeps
                                    // the previous image id for submission.
                                    if (resimg.getState().equals("SUCCESS")) {
                                        rk_img = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(rk);
                                    }
                                }
                            });
                    break;
                }
                case RESULT_CODE_MBSP: {
                    String path = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(path))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        mbsp_img = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(mbsp);
                                    }
                                }
                            });
                    break;
                }
                case RESULT_CODE_DDXQ: {
                    String path = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(path))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        ddxq_img = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(ddxq);
                                    }
                                }
                            });
                    break;
                }
                case RESULT_CODE_WEIBU: {
                    String path = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(path))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        weibu_img = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(weibu);
                                    }
                                }
                            });
                    break;
                }
                // Note the naming: the fxsp1 view's upload id goes into fsxp1_img. The submit
                // request reads fsxp1_img for compare_img_1.
                case RESULT_CODE_FXSP1: {
                    String path = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(path))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        fsxp1_img = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(fxsp1);
                                    }
                                }
                            });
                    break;
                }
                case RESULT_CODE_FXSP2: {
                    String path = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(path))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        fsxp2_img = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(fxsp2);
                                    }
                                }
                            });
                    break;
                }

                // Gallery result for fjsp1_toubu, sent later as added_goods_img1.
                case RESULT_CODE_FJSP1_TOUBU: {
                    String path = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(path))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        fjsp1_toubu_img = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(fjsp1_toubu);
                                    }
                                }
                            });
                    break;
                }
                case RESULT_CODE_FJSP2_TOUBU: {
                    String path = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(path))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        fjsp2_toubu_img = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(fjsp2_toubu);
                                    }
                                }
                            });
                    break;
                }

                case RESULT_CODE_FJSP1_WEIBU: {
                    String path = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(path))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        fjsp1_weibu_img = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(fjsp1_weibu);
                                    }
                                }
                            });
                    break;
                }
                case RESULT_CODE_FJSP2_WEIBU: {
                    String path = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(path))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        fjsp2_weibu_img = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(fjsp2_weibu);
                                    }
                                }
                            });
                    break;
                }

                // Gallery result for the lt_img slot. The id goes to chat_img_id, the same field
                // the CAMERA_REQUEST case fills, so whichever upload succeeds last wins.
                case RESULT_CODE_2: {
                    String path = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(path))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        chat_img_id = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(lt_img);
                                    }
                                }
                            });

                    break;
                }
                // Gallery result for the zfb_img slot, filling ali_img_id. This is the pay_img
                // value both submit branches send.
                case RESULT_CODE_3: {
                    String path = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(path))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        ali_img_id = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(zfb_img);
                                    }
                                }
                            });
                    break;
                }
                // Camera cases ignore data and upload tempFile, which the camera filled through
                // EXTRA_OUTPUT. Because all these cases share one file, each upload sends whatever
                // the latest capture wrote.
                case CAMERA_REQUEST:
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(tempFile.getAbsolutePath()))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        chat_img_id = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(lt_img);
                                    }
                                }
                            });
                    break;
                // The only camera case that reads tempFilezfb, matching the EXTRA_OUTPUT given by
                // the zfbjt chooser.
                case CAMERA_REQUEST_ZFB:
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(tempFilezfb.getAbsolutePath()))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        ali_img_id = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(zfb_img);
                                    }
                                }
                            });
                    break;

                // Camera result for rk: the same upload as RESULT_CODE_RK, but from tempFile, and
                // it fills the same rk_img field.
                case CAMERA_REQUEST_RK:
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(tempFile.getAbsolutePath()))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        rk_img = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(rk);
                                    }
                                }
                            });
                    break;
                case CAMERA_REQUEST_MBSP:
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(tempFile.getAbsolutePath()))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        mbsp_img = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(mbsp);
                                    }
                                }
                            });
                    break;

                case CAMERA_REQUEST_DDXQ:
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(tempFile.getAbsolutePath()))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        ddxq_img = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(ddxq);
                                    }
                                }
                            });
                    break;

                case CAMERA_REQUEST_WEIBU:
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(tempFile.getAbsolutePath()))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        weibu_img = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(weibu);
                                    }
                                }
                            });
                    break;

                case CAMERA_REQUEST_FJSP1_TOUBU:
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(tempFile.getAbsolutePath()))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        fjsp1_toubu_img = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(fjsp1_toubu);
                                    }
                                }
                            });
                    break;

                case CAMERA_REQUEST_FJSP2_TOUBU:
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(tempFile.getAbsolutePath()))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        fjsp2_toubu_img = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(fjsp2_toubu);
                                    }
                                }
                            });
                    break;

                case CAMERA_REQUEST_FJSP1_WEIBU:
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(tempFile.getAbsolutePath()))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        fjsp1_weibu_img = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(fjsp1_weibu);
                                    }
                                }
                            });
                    break;

                case CAMERA_REQUEST_FJSP2_WEIBU:
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(tempFile.getAbsolutePath()))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        fjsp2_weibu_img = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(fjsp2_weibu);
                                    }
                                }
                            });
                    break;

                // Camera result for fxsp1, filling fsxp1_img just as the gallery case does.
                case CAMERA_REQUEST_FXSP1:
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(tempFile.getAbsolutePath()))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        fsxp1_img = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(fxsp1);
                                    }
                                }
                            });
                    break;

                case CAMERA_REQUEST_FXSP2:
                    OkGo.<String>post(Authority.IMG_URL)//
                            .params("facility", "android")//
                            .params("user_id", "10012")//
                            .params("up_type", 1)//
                            .params("source", "tsk")//
                            .params("file", new File(tempFile.getAbsolutePath()))//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        fsxp2_img = resimg.getImg_id();
                                        Glide.with(Czrw1Activity.this).load(resimg.getImg_url()).into(fxsp2);
                                    }
                                }
                            });
                    break;
            }
        }


    }

    /**
     * Writes the bitmap as JPEG at quality 100, the maximum. A FileNotFoundException from opening
     * the file is caught and printed, so the caller gets no signal that nothing was written.
     */
    private void saveBitmapToFile(Bitmap bitmap, File _file) {
        FileOutputStream out;
        try {
            out = new FileOutputStream(_file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the system crop activity on a file with a 1:1 aspect ratio and a 200 by 200 output,
     * asking for the cropped bitmap back in the result extras. On N and above it passes a
     * MediaStore content Uri from getImageContentUri with a read grant, and below N a file Uri. It
     * uses request code IMAGE_CUT.
     */
    private void startPhotoZoom(File file) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = getImageContentUri(Czrw1Activity.this, file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, IMAGE_CUT);
    }

    /**
     * Same crop request as startPhotoZoom, but it resolves the Uri with the application context
     * and reports under IMAGE_CUT_ZFB, so the two crops can be told apart.
     */
    private void startPhotoZoomZfb(File file) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = getImageContentUri(BaseApplication.getContext(), file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, IMAGE_CUT_ZFB);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_czrw;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempFile", tempFile.getAbsolutePath());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("tempFile");
        if (path != null) {
            tempFile = new File(path);
        }
    }
}
