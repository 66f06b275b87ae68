/*
 * Shows one task order fetched from the server and collects the proof the user submits for it:
 * pasted links, typed answers, a chat name, amounts and uploaded screenshots. initData loads the
 * order named by the id and tasktype extras into res, fills the views, and switches between a
 * screenshot layout (remain_limit_type "1") and a text layout ("2"). Each image slot opens a
 * bottom sheet that starts the gallery or the camera with a request code of its own.
 * onActivityResult uploads the chosen file and keeps the returned image id in a field for that
 * slot. The submit button posts those ids, or the typed texts, to ok_info1 and on success moves to
 * PaytaskUnfinishedActivity one second later.
 */
package com.sr.strawberry.activitys.Already;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.lzy.okgo.request.PostRequest;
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
 * State is shared through fields. res holds the loaded order, resimg holds the last upload reply,
 * and one String per image slot holds its server id. Handlers read these fields when they run, not
 * when they are attached. A slot whose upload never succeeded still holds null when the user
 * submits.
 */
public class CzrwActivity extends CommonActivity {
    /**
     * One loading indicator used by the submit requests and the hedui link check. Each of these
     * shows it in onBefore and cancels it one second after the request ends.
     */
    private final StatusManager mStatusManager = new StatusManager();

    /**
     * Order id from the launching Intent. It is sent as "id" with the info request, each submit
     * request and both link checks.
     */
    private String id;
    /**
     * Read from the "status" extra in initData.
     */
    private String status;
    /**
     * Appended straight after "TaskOrder" in the info request URL, so it selects the controller
     * name on the server.
     */
    private String tasktype;
    /**
     * Null until the info request returns is_login 0 and status 0. Every click handler that needs
     * order data checks this field first.
     */
    private CzrwRes res;
    /**
     * Reply of the most recent image upload. Each upload callback overwrites it and then reads it
     * immediately.
     */
    private UploadRes resimg;

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return getUriForFile24(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * The authority is the running package name plus ".fileprovider". FileProvider.getUriForFile
     * throws IllegalArgumentException when no provider with that authority is declared, or when no
     * configured path covers the file. The manifest entry and this suffix must therefore agree.
     */
    public static Uri getUriForFile24(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Turns a file into a MediaStore image Uri; the crop helpers use it on API 24 and later. It
     * first looks for an existing row whose DATA column equals the absolute path. If none is found
     * and the file exists, it inserts a new row for the path and returns the inserted Uri. If the
     * file does not exist, it returns null.
     */
    public static android.net.Uri getImageContentUri(android.content.Context context, java.io.File imageFile) {
        String path = imageFile.getAbsolutePath();
        // The path is bound as a selection argument, so the match is exact string equality with
        // the stored DATA value. The same file spelled through a different path is not found, and
        // the code falls through to inserting a row.
        android.database.Cursor cursor = context.getContentResolver().query(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{android.provider.MediaStore.Images.Media._ID},
                android.provider.MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null);
        // moveToFirst returns false on an empty result. A null cursor and a missing row therefore
        // take the same branch.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(android.provider.MediaStore.MediaColumns._ID));
            android.net.Uri baseUri = android.net.Uri.parse("content://media/external/images/media");
            return android.net.Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // A row is inserted only for a file that exists on disk. For a missing path the method
            // returns null, and startPhotoZoom passes that null Uri on to the crop intent.
            if (imageFile.exists()) {
                android.content.ContentValues values = new android.content.ContentValues();
                values.put(android.provider.MediaStore.Images.Media.DATA, path);
                return context.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * yhje shows the coupon amount. initData hides it together with ll_youhuiquan when the order
     * has no coupon.
     */
    private TextView yhje;//优惠券（左边）
    private LinearLayout ll_youhuiquan;//优惠券（优惠券最底部）
    private TextView youhuiquan;//优惠券（右边）
    /**
     * Coupon step button. initData sets its label from coupon_type. A click either copies the
     * coupon link or marks the step done through yhq_yz_img.
     */
    private TextView yhq_yz;
    private ImageView yhq_yz_img;
    /**
     * Shows store_ali_name2 from the loaded order.
     */
    private TextView wwm;
    /**
     * Rows that open CkslActivity or the chat screen. Their click handlers are attached in
     * initView.
     */
    private LinearLayout ll_hedui, ll_daan, ll_compare, ll_browse, ll_ck_chat;
    /**
     * Gets one item_fjsp row per task_append entry when the order loads.
     */
    private WrapContentListView listView;
    /**
     * Sections whose visibility initData sets from remain_limit_type and from the size of
     * task_append.
     */
    private LinearLayout ll_fj_dy1, ll_fj_dy2, ll_fjsp1_toubu, ll_fjsp1_weibu, ll_fjsp2, ll_chat, ll_er;
    /**
     * Opens ChatActivity for the order's user and merchant.
     */
    private TextView lxdj;
    /**
     * Chat name typed by the user and sent as chat_name in both submit branches. A TextWatcher
     * clears the ww_yz_img tick when characters are deleted.
     */
    private EditText wwqc;
    private TextView ww_yz;
    private ImageView ww_yz_img;
    /**
     * Image slots. Each opens the photo sheet with its own pair of gallery and camera request
     * codes, and later shows its uploaded picture through Glide.
     */
    private ImageView mbsp, rk, ddxq, weibu, fjsp1_toubu, fjsp1_weibu, fjsp2_toubu, fjsp2_weibu, fxsp1, fxsp2;
    private TextView ydf;
    private LinearLayout ll_img, ll_dy, ll_yz_dy;//截图或默认答案
    private LinearLayout ll_jd_img, ll_jd_wenzi;//截图或文字
    /**
     * Show content_1 to content_4 of the order's body content. tv2 also gets the buyer account
     * substituted in and coloured red.
     */
    private TextView tv1, tv2, tv3, tv4;
    /**
     * Tick or cross icons. They start hidden or in their layout state and are set by the check
     * handlers.
     */
    private ImageView gjc_img, hb_img, hb2_img, dp_img, dp2_img, yz_img, fj_yz_img, fj2_yz_img;
    /**
     * Check buttons that compare a typed answer with the answer held in res.
     */
    private TextView yz, fj_yz, fj2_yz;
    /**
     * jdgjc, hbsp1, hbsp2, dpsp1 and dpsp2 receive pasted clipboard text and are sent in the
     * text-proof submit. The others show product data from res.
     */
    private TextView dpmc, spmc, zsjg, cjjg, js, jdgjc, hbsp1, hbsp2, dpsp1, dpsp2;
    private ImageView spimg;
    /**
     * Inputs read at submit time. daan, fj_daan and fj2_daan are also compared by the yz, fj_yz
     * and fj2_yz checks.
     */
    private EditText daan, fj_daan, fj2_daan, zfje, zfje1, ddbh, ddbh1;
    /**
     * Requirement labels, each filled once from res in initData.
     */
    private TextView rwlx, pjyq, ssgjz, gmsl, pxfs, sflt, sfmj, yhq, pxwz, szd, jgqj, gzcm, ly, ewxq, wtda, fj_wtda, fj2_wtda;
    private ImageView lt_img, zfb_img;
    /**
     * Submit button. It asks for confirmation before any request is sent.
     */
    private Button tjrw;
    private LinearLayout ltjt, zfbjt;//聊天截图

    /**
     * Image id of the chat screenshot. The RESULT_CODE_2 and CAMERA_REQUEST uploads set it.
     */
    private String chat_img_id;
    /**
     * Built once per activity object from the external storage root and the current millisecond
     * time, so two activity instances get different names.
     */
    private String PIC_PATH = Environment.getExternalStorageDirectory() + "/chat" + System.currentTimeMillis() + ".jpg";
    private String PIC_PATH_ALI = Environment.getExternalStorageDirectory() + "/alipay" + System.currentTimeMillis() + ".jpg";
    /**
     * Camera output file for every slot except zfbjt. All of those camera intents target this one
     * file, so each camera upload reads whatever the latest capture wrote. Its path is kept across
     * recreation by onSaveInstanceState.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), "chat" + System.currentTimeMillis() + ".jpg");
    /**
     * Separate camera output used only by zfbjt and CAMERA_REQUEST_ZFB, so that slot's capture
     * never overwrites tempFile.
     */
    private File tempFilezfb = new File(Environment.getExternalStorageDirectory(), "alipay" + System.currentTimeMillis() + ".jpg");
    /**
     * Clipboard service, fetched by the first paste handler that runs and reused after that.
     */
    private ClipboardManager mClipboard = null;
    /**
     * Buttons that paste from the clipboard, plus the button that opens the marketplace app.
     * hedui_zt also triggers a server check.
     */
    private TextView taobao, gjc_zt, hb_zt, hb2_zt, dp_zt, dp2_zt, hedui_zt;
    private TextView hedui;
    /**
     * Pasted share text, sent as goods_sharing in the screenshot submit, with its check icon.
     */
    private ImageView hedui_img;//核对商品
    /**
     * Server image ids per slot, null until the matching upload succeeds. The screenshot submit
     * sends them. fsxp1_img and fsxp2_img belong to the fxsp1 and fxsp2 views.
     */
    private String rk_img, mbsp_img, ddxq_img, weibu_img, fjsp1_toubu_img, fjsp1_weibu_img, fjsp2_toubu_img, fjsp2_weibu_img, fsxp1_img, fsxp2_img;//单据详情，微步，商品
    /**
     * Set by the RESULT_CODE_3 and CAMERA_REQUEST_ZFB uploads, and sent as pay_img in both submit
     * branches.
     */
    private String ali_img_id;//支付宝图片

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. The gallery
     * pick and the camera capture of a slot use different codes because only the camera case reads
     * tempFile. All values must stay distinct, since two equal case labels in one switch do not
     * compile.
     */
    private static final int RESULT_CODE_2 = 8;
    private static final int RESULT_CODE_3 = 9;
    /**
     * Camera codes for the rk, mbsp and ddxq slots. Their uploads read tempFile.
     */
    private static final int CAMERA_REQUEST_RK = 11;
    private static final int IMAGE_CUT_RK = 10;
    private static final int CAMERA_REQUEST_MBSP = 13;
    private static final int IMAGE_CUT_MBSP = 12;
    private static final int CAMERA_REQUEST_DDXQ = 15;
    private static final int IMAGE_CUT_DDXQ = 14;
    /**
     * From here on, the weibu, fjsp and fxsp slots alternate codes: the even value is the gallery
     * pick and the next odd value is the camera capture.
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
    private static final int RESULT_CODE_FXSP1 = 30;
    private static final int CAMERA_REQUEST_FXSP1 = 31;
    private static final int RESULT_CODE_FXSP2 = 32;
    private static final int CAMERA_REQUEST_FXSP2 = 33;
    /**
     * Camera codes for the ltjt slot, which uses tempFile, and the zfbjt slot, which uses
     * tempFilezfb.
     */
    private static final int CAMERA_REQUEST = 6;
    private static final int CAMERA_REQUEST_ZFB = 7;
    public static final int RESULT_CODE_DDXQ = 3;// 表示有数据返回
    /**
     * startPhotoZoom starts the crop with IMAGE_CUT and startPhotoZoomZfb with IMAGE_CUT_ZFB. No
     * IMAGE_CUT code has a case in onActivityResult, so such results reach default.
     */
    private static final int IMAGE_CUT = 4;//裁剪图片()
    private static final int IMAGE_CUT_ZFB = 5;//裁剪图片()
    public static final int RESULT_CODE_RK = 1;// 表示有数据返回
    public static final int RESULT_CODE_MBSP = 2;// 表示有数据返回

    /**
     * Length of wwqc's text before and after each edit, plus the latest text. They carry state
     * from beforeTextChanged to afterTextChanged.
     */
    private int bhlong, beforlong;
    private String name;

    /**
     * Binds every view and attaches the handlers. The handlers read res, the slot id fields and
     * the input views only when clicked. The ones that need res return early while it is still
     * null.
     */
    @Override
    protected void initView() {
        yhje = findViewById(R.id.yhje);
        ll_youhuiquan = findViewById(R.id.ll_youhuiquan);
        youhuiquan = findViewById(R.id.youhuiquan);
        yhq_yz = findViewById(R.id.yhq_yz);
        yhq_yz_img = findViewById(R.id.yhq_yz_img);
        // For coupon_type "3", initData labels this button as a copy action, so a click puts
        // coupon_url on the clipboard and hides the tick. For any other type the click only shows
        // the tick as a self-confirmation, with no server check.
        yhq_yz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // res stays null until the info request succeeds. A click before then, or after a
                // failed load, does nothing.
                if (res == null) {
                    return;
                }
                if (res.getArr().getInfo().getCoupon_type().equals("3")) {
                    yhq_yz_img.setVisibility(View.GONE);
                    ClipboardManager myClipboard;
                    myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // "Label" is only the clip's description. The copied text is the raw
                    // coupon_url.
                    ClipData myClip = ClipData.newPlainText("Label", res.getArr().getInfo().getCoupon_url());
                    myClipboard.setPrimaryClip(myClip);
                    ToastUtils.show("复制成功");
                } else {
                    yhq_yz_img.setVisibility(View.VISIBLE);
                    yhq_yz_img.setImageResource(R.mipmap.gou);
                }

            }
        });
        wwm = findViewById(R.id.wwm);
        ll_hedui = findViewById(R.id.ll_hedui);
        // Opens CkslActivity with a fixed example key in the "data" extra. ll_daan and ll_ck_chat
        // do the same with their own keys, while ll_compare and ll_browse pass keys taken from
        // res.
        ll_hedui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CzrwActivity.this, CkslActivity.class);
                intent.putExtra("data", "example_tb_hd");
                startActivity(intent);

            }
        });
        ll_daan = findViewById(R.id.ll_daan);
        ll_daan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CzrwActivity.this, CkslActivity.class);
                intent.putExtra("data", "lj_zhaodaan");
                startActivity(intent);
            }
        });
        ll_compare = findViewById(R.id.ll_compare);
        ll_compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(CzrwActivity.this, CkslActivity.class);
                // The compare key is read from getBody_content().getKeywords() at click time, so
                // it always matches the loaded order.
                intent.putExtra("data", res.getArr().getInfo().getBody_content().getKeywords().getCompare());
                startActivity(intent);
            }
        });
        ll_browse = findViewById(R.id.ll_browse);
        ll_browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(CzrwActivity.this, CkslActivity.class);
                // Same lookup as ll_compare, but it sends the browse key.
                intent.putExtra("data", res.getArr().getInfo().getBody_content().getKeywords().getBrowse());
                startActivity(intent);
            }
        });
        ll_ck_chat = findViewById(R.id.ll_ck_chat);
        ll_ck_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CzrwActivity.this, CkslActivity.class);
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
        // Starts ChatActivity between the order's user_id and merchant_id, passed as the user_id
        // and to_id extras.
        lxdj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(CzrwActivity.this, ChatActivity.class);
                intent.putExtra("user_id", res.getArr().getInfo().getUser_id());
                intent.putExtra("to_id", res.getArr().getInfo().getMerchant_id());
                startActivity(intent);

            }
        });
        wwqc = findViewById(R.id.wwqc);
        // Clears the ww_yz confirmation when the chat name gets shorter, so a confirmed name that
        // is partly deleted must be confirmed again. Typing more characters does not clear it.
        wwqc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Recorded before the change so that afterTextChanged can tell a deletion from an
                // insertion.
                beforlong = s.toString().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bhlong = s.toString().length();
                name = s.toString();
                // Example: "abcd" to "abc" gives beforlong 4 > bhlong 3 with non-empty text, so
                // the tick is hidden. Deleting the last character leaves an empty name, so the
                // tick stays. Replacing the text with a string of equal length also leaves it.
                if (beforlong > bhlong && !name.isEmpty()) {
                    ww_yz_img.setVisibility(View.GONE);
                }
            }
        });
        ww_yz = findViewById(R.id.ww_yz);
        ww_yz_img = findViewById(R.id.ww_yz_img);
        // A local check only: any non-empty chat name earns the tick. The name itself is not
        // compared with anything before it is sent as chat_name.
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
        fxsp1 = findViewById(R.id.fxsp1);
        // Every image slot repeats this pattern. A bottom sheet from photo_choose_dialog offers
        // cancel, pick from the gallery, or capture with the camera. The two picture buttons carry
        // this slot's own codes, RESULT_CODE_FXSP1 and CAMERA_REQUEST_FXSP1, which tell
        // onActivityResult which id field and ImageView to update.
        fxsp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(CzrwActivity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                // A new sheet is built on every click, so each click's listeners bind to that
                // click's own dialog instance.
                final CommonBottomDialog dialog = builder.create();
                dialog.show();

                dialog.setText(R.id.user_cancel, "取消");
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_PICK on the external images collection returns the chosen image
                        // as data.getData(). onActivityResult turns that into a file path before
                        // uploading.
                        Intent intent_image = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent_image.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent_image, RESULT_CODE_FXSP1);//采用ForResult打开
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The camera writes the full picture into tempFile through EXTRA_OUTPUT.
                        // In that mode the result Intent does not carry the image, so the camera
                        // cases upload tempFile instead of reading data.
                        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent1.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(), tempFile));
                        // On API 24 and later the Uri is a FileProvider content Uri, and this flag
                        // grants the receiving camera app access through it.
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent1, CAMERA_REQUEST_FXSP1);
                        dialog.dismiss();
                    }
                });

            }
        });
        fxsp2 = findViewById(R.id.fxsp2);
        // Same sheet as fxsp1, wired to RESULT_CODE_FXSP2 and CAMERA_REQUEST_FXSP2. Their uploads
        // fill fsxp2_img, sent as compare_img_2, and show in fxsp2.
        fxsp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(CzrwActivity.this);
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
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent_image = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent_image.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent_image, RESULT_CODE_FXSP2);//采用ForResult打开
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Uses the same tempFile as the other camera slots. A capture here
                        // replaces the file from any earlier capture, which was already uploaded
                        // when its own result arrived.
                        intent1.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(), tempFile));
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent1, CAMERA_REQUEST_FXSP2);
                        dialog.dismiss();
                    }
                });

            }
        });
        rk = findViewById(R.id.rk);
        // Slot whose uploads set rk_img, sent as store_goods_img1 in the screenshot submit.
        rk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(CzrwActivity.this);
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
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent_image = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent_image.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // Handled by case RESULT_CODE_RK, which resolves the picked image's path
                        // and uploads it.
                        startActivityForResult(intent_image, RESULT_CODE_RK);//采用ForResult打开
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent1.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(), tempFile));
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Handled by case CAMERA_REQUEST_RK, which uploads tempFile.
                        startActivityForResult(intent1, CAMERA_REQUEST_RK);
                        dialog.dismiss();
                    }
                });

            }
        });
        mbsp = findViewById(R.id.mbsp);
        // Slot whose uploads set mbsp_img, sent as store_goods_img2.
        mbsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(CzrwActivity.this);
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
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent_image = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent_image.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // Goes to case RESULT_CODE_MBSP. The camera button below goes to
                        // CAMERA_REQUEST_MBSP, and both write mbsp_img.
                        startActivityForResult(intent_image, RESULT_CODE_MBSP);//采用ForResult打开
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent1.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(), tempFile));
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent1, CAMERA_REQUEST_MBSP);
                        dialog.dismiss();
                    }
                });

            }
        });
        ddxq = findViewById(R.id.ddxq);
        // Slot whose uploads set ddxq_img, sent as shop_img_1.
        ddxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(CzrwActivity.this);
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
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent_image = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent_image.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // RESULT_CODE_DDXQ is public, unlike most codes here, but it is matched
                        // here like any other code.
                        startActivityForResult(intent_image, RESULT_CODE_DDXQ);//采用ForResult打开
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent1.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(), tempFile));
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent1, CAMERA_REQUEST_DDXQ);
                        dialog.dismiss();
                    }
                });

            }
        });
        weibu = findViewById(R.id.weibu);
        // Slot whose uploads set weibu_img, sent as shop_img_2.
        weibu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(CzrwActivity.this);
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
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent_image = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent_image.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent_image, RESULT_CODE_WEIBU);//采用ForResult打开
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent1.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(), tempFile));
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent1, CAMERA_REQUEST_WEIBU);
                        dialog.dismiss();
                    }
                });

            }
        });
        fjsp1_toubu = findViewById(R.id.fjsp1_toubu);
        // Slot whose uploads set fjsp1_toubu_img, sent as added_goods_img1. In the screenshot
        // layout its row is visible only when task_append has one or two entries.
        fjsp1_toubu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(CzrwActivity.this);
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
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent_image = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent_image.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent_image, RESULT_CODE_FJSP1_TOUBU);//采用ForResult打开
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent1.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(), tempFile));
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent1, CAMERA_REQUEST_FJSP1_TOUBU);
                        dialog.dismiss();
                    }
                });

            }
        });
        fjsp1_weibu = findViewById(R.id.fjsp1_weibu);
        // Slot whose uploads set fjsp1_weibu_img, sent as added_goods_img1_2. It shares its
        // visibility rule with fjsp1_toubu.
        fjsp1_weibu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(CzrwActivity.this);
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
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent_image = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent_image.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent_image, RESULT_CODE_FJSP1_WEIBU);//采用ForResult打开
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent1.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(), tempFile));
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent1, CAMERA_REQUEST_FJSP1_WEIBU);
                        dialog.dismiss();
                    }
                });

            }
        });
        fjsp2_toubu = findViewById(R.id.fjsp2_toubu);
        // Slot whose uploads set fjsp2_toubu_img, sent as added_goods_img2. It lives in ll_fjsp2,
        // which initData shows only when task_append has exactly two entries.
        fjsp2_toubu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(CzrwActivity.this);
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
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent_image = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent_image.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent_image, RESULT_CODE_FJSP2_TOUBU);//采用ForResult打开
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent1.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(), tempFile));
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent1, CAMERA_REQUEST_FJSP2_TOUBU);
                        dialog.dismiss();
                    }
                });

            }
        });
        fjsp2_weibu = findViewById(R.id.fjsp2_weibu);
        // Slot whose uploads set fjsp2_weibu_img, sent as added_goods_img2_2.
        fjsp2_weibu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(CzrwActivity.this);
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
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent_image = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent_image.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent_image, RESULT_CODE_FJSP2_WEIBU);//采用ForResult打开
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent1.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(), tempFile));
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent1, CAMERA_REQUEST_FJSP2_WEIBU);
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
        gjc_img = findViewById(R.id.gjc_img);
        hb_img = findViewById(R.id.hb_img);
        hb2_img = findViewById(R.id.hb2_img);
        dp_img = findViewById(R.id.dp_img);
        dp2_img = findViewById(R.id.dp2_img);
        yz_img = findViewById(R.id.yz_img);
        fj_yz_img = findViewById(R.id.fj_yz_img);
        fj2_yz_img = findViewById(R.id.fj2_yz_img);
        yz = findViewById(R.id.yz);
        // Compares the typed answer with remain_limit_option2 using String.equals, so case, spaces
        // and character width must all match. wtda displays remain_limit_option, a different
        // field. The check changes only yz_img and shows the dialog; submit reads daan again on
        // its own.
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
                    // Example: expected "12" and typed "12 " differ because of the trailing space,
                    // so the cross and the dialog appear.
                    if (daan.getText().toString().equals(res.getArr().getInfo().getRemain_limit_option2())) {
                        yz_img.setImageResource(R.mipmap.gou);
                    } else {
                        yz_img.setImageResource(R.mipmap.cuo);
                        new BaseDialogFragment.Builder<>(CzrwActivity.this)
                                .setContentView(R.layout.dialog_custom)                 // 布局文件id
                                .setAnimStyle(R.style.ScaleAnimStyle)                   // 动画样式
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
        fj_yz = findViewById(R.id.fj_yz);
        // Checks fj_daan against the short_str of the first task_append entry, while fj_wtda shows
        // that entry's short_str2. get(0) needs at least one entry. In the text layout, initData
        // shows ll_fj_dy1 only when the list has one or two entries.
        fj_yz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                if (fj_daan.getText().toString().isEmpty()) {
                    ToastUtils.show("请填写答案");
                } else {
                    fj_yz_img.setVisibility(View.VISIBLE);
                    if (fj_daan.getText().toString().equals(res.getArr().getInfo().getTask_append().get(0).getShort_str())) {
                        fj_yz_img.setImageResource(R.mipmap.gou);
                    } else {
                        fj_yz_img.setImageResource(R.mipmap.cuo);
                        new BaseDialogFragment.Builder<>(CzrwActivity.this)
                                .setContentView(R.layout.dialog_custom)                 // 布局文件id
                                .setAnimStyle(R.style.ScaleAnimStyle)                   // 动画样式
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
        fj2_yz = findViewById(R.id.fj2_yz);
        // Checks against the second entry with get(1), which needs at least two entries. initData
        // shows ll_fj_dy2 only when the list has exactly two.
        fj2_yz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                if (fj2_daan.getText().toString().isEmpty()) {
                    ToastUtils.show("请填写答案");
                } else {
                    fj2_yz_img.setVisibility(View.VISIBLE);
                    if (fj2_daan.getText().toString().equals(res.getArr().getInfo().getTask_append().get(1).getShort_str())) {
                        fj2_yz_img.setImageResource(R.mipmap.gou);
                    } else {
                        fj2_yz_img.setImageResource(R.mipmap.cuo);
                        new BaseDialogFragment.Builder<>(CzrwActivity.this)
                                .setContentView(R.layout.dialog_custom)                 // 布局文件id
                                .setAnimStyle(R.style.ScaleAnimStyle)                   // 动画样式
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
        dpmc = findViewById(R.id.dpmc);//店铺名称
        spmc = findViewById(R.id.spmc);//商品名称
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
        // Submitting first shows the store name and store_ali_name2 for confirmation. Nothing is
        // sent until onConfirm runs.
        tjrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                new MessageDialog.Builder(CzrwActivity.this)
                        .setTitle("请核对你浏览/下单的店铺是否正确")
                        .setMessage("店铺名:" + res.getArr().getInfo().getStore_name2())
                        .setMessage1("掌柜名:" + res.getArr().getInfo().getStore_ali_name2())
                        .setConfirm("确定提交")
                        .setCancel("返回修改")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                // 提交
                                if (res.getArr().getInfo().getRemain_limit_type().equals("2")) {//文字
                                    // Text-proof payload. The first four params appear in every
                                    // request this class makes. All view fields are read at
                                    // confirm time, so edits made after a check still reach the
                                    // server.
                                    PostRequest request = OkGo.post(Authority.URL + "m=User&c=TaskOrder&a=ok_info1")
                                            .params("openid", 1)
                                            .params("openid_type", "android")
                                            .params("moblie_edition", 1.0)
                                            .params("key", Authority.key())
                                            .params("id", id)
                                            .params("store_key", jdgjc.getText().toString())
                                            .params("goods_ratio1", hbsp1.getText().toString())
                                            .params("goods_ratio2", hbsp2.getText().toString())
                                            .params("store_goods1", dpsp1.getText().toString())
                                            .params("store_goods2", dpsp2.getText().toString())
                                            .params("store_answer", daan.getText().toString())
                                            .params("store_money", zfje.getText().toString())
                                            .params("store_sn", ddbh.getText().toString())
                                            .params("chat_name", wwqc.getText().toString())
                                            .params("pay_img", ali_img_id)
                                            .params("added_goods_str1", fj_daan.getText().toString())
                                            .params("added_goods_str2", fj2_daan.getText().toString());
                                    // The response is handled on the callbacks below: onBefore
                                    // shows the loading view, onSuccess reads the reply, and
                                    // onAfter and onError hide the loading view again.
                                    request.execute(new StringCallback() {
                                        @Override
                                        public void onBefore(BaseRequest request) {
                                            super.onBefore(request);
                                            // Shown before the request leaves. The delayed cancel
                                            // in onAfter or onError removes it.
                                            mStatusManager.showLoading(CzrwActivity.this);
                                        }

                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            LogUtil.e("提交任务---" + s.toString());
                                            Gson gson = new Gson();
                                            // Success needs both is_login and status to equal 1.
                                            // The server's err text is shown in both outcomes, so
                                            // on success it carries the confirmation message.
                                            RwtjRes rwtjres = gson.fromJson(s, RwtjRes.class);
                                            if (rwtjres.getIs_login() == 1 && rwtjres.getStatus() == 1) {
                                                // The move to PaytaskUnfinishedActivity is posted
                                                // one second later on Latte's handler, while the
                                                // toast appears at once.
                                                Latte.getHandler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        startActivityFinish(PaytaskUnfinishedActivity.class);
                                                    }
                                                }, 1000);
                                                ToastUtils.show(rwtjres.getErr());
                                            } else {
                                                ToastUtils.show(rwtjres.getErr());
                                            }
                                        }

                                        @Override
                                        public void onAfter(String s, Exception e) {
                                            super.onAfter(s, e);
                                            // Hides the loading view one second after the request
                                            // ends. onError schedules the same cancel.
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
                                } else if (res.getArr().getInfo().getRemain_limit_type().equals("1")) {//截图
                                    // Screenshot-proof payload. It carries store_key, chat_name,
                                    // the amount, the order number and pay_img as in the text
                                    // branch, plus the slot image ids and the hedui text as
                                    // goods_sharing. A slot that was never uploaded still holds
                                    // null here.
                                    PostRequest request = OkGo.post(Authority.URL + "m=User&c=TaskOrder&a=ok_info1")
                                            .params("openid", 1)
                                            .params("openid_type", "android")
                                            .params("moblie_edition", 1.0)
                                            .params("key", Authority.key())
                                            .params("id", id)
                                            .params("store_key", jdgjc.getText().toString())
                                            .params("chat_name", wwqc.getText().toString())
                                            .params("store_money", zfje.getText().toString())
                                            .params("store_sn", ddbh.getText().toString())
                                            .params("pay_img", ali_img_id)
                                            .params("store_goods_img1", rk_img)
                                            .params("store_goods_img2", mbsp_img)
                                            .params("shop_img_1", ddxq_img)
                                            .params("shop_img_2", weibu_img)
                                            .params("compare_img_1", fsxp1_img)
                                            .params("compare_img_2", fsxp2_img)
                                            .params("goods_sharing", hedui.getText().toString())
                                            .params("added_goods_img1", fjsp1_toubu_img)
                                            .params("added_goods_img1_2", fjsp1_weibu_img)
                                            .params("added_goods_img2", fjsp2_toubu_img)
                                            .params("added_goods_img2_2", fjsp2_weibu_img);

                                    // Same reply handling as the text branch: success on is_login
                                    // and status both 1, then a delayed move to
                                    // PaytaskUnfinishedActivity.
                                    request.execute(new StringCallback() {
                                        @Override
                                        public void onBefore(BaseRequest request) {
                                            super.onBefore(request);
                                            mStatusManager.showLoading(CzrwActivity.this);
                                        }

                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            LogUtil.e("提交任务---" + s.toString());
                                            Gson gson = new Gson();
                                            RwtjRes rwtjres = gson.fromJson(s, RwtjRes.class);
                                            // When the rule fails, the activity stays open with
                                            // every input intact, so the user can correct the
                                            // fields and submit again.
                                            if (rwtjres.getIs_login() == 1 && rwtjres.getStatus() == 1) {
                                                Latte.getHandler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        startActivityFinish(PaytaskUnfinishedActivity.class);
                                                    }
                                                }, 1000);
                                                ToastUtils.show(rwtjres.getErr());
                                            } else {
                                                ToastUtils.show(rwtjres.getErr());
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
        // Opens the marketplace app through its custom-scheme Uri, but only when that package is
        // installed. Otherwise the click does nothing.
        taobao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAppInstalled(CzrwActivity.this, "com.taobao.taobao")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse("taobao://taobao.com");
                    intent.setData(uri);
                    startActivity(intent);
                }
            }
        });
        gjc_zt = findViewById(R.id.gjc_zt);
        // Pastes the clipboard into jdgjc and asks the OrderTasklistKeywords action whether it
        // matches this order. The reply sets gjc_img to a tick or a cross.
        gjc_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = "";
                if (mClipboard == null)
                    mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Concatenates every clip item, coerced to text, into one string. A clip with
                // items "a" and "b" gives "ab", and an empty or absent clip gives "", which is
                // still pasted and sent.
                ClipData clipData = mClipboard.getPrimaryClip();
                int count = clipData == null ? 0 : clipData.getItemCount();
                for (int i = 0; i < count; i++) {
                    CharSequence add = clipData.getItemAt(i).coerceToText(CzrwActivity.this);
                    str = str + add;
                }
                jdgjc.setText(str);
                // Shown before the request so the reply only has to swap the image. This check has
                // no loading view and no error callback, so after a failed request the icon keeps
                // whatever image it had before.
                gjc_img.setVisibility(View.VISIBLE);
                PostRequest request = OkGo.post(Authority.URL + "m=User&c=TaskOrder&a=OrderTasklistKeywords")
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .params("id", id)
                        .params("keywords", str);
                request.execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.e("关键词链接》》》" + s.toString());
                        Gson gson = new Gson();
                        HeduiRes hdres = gson.fromJson(s, HeduiRes.class);
                        // Same success rule as the submit: is_login and status both 1. Any other
                        // reply shows the cross and a dialog.
                        if (hdres.getIs_login() == 1 && hdres.getStatus() == 1) {
                            gjc_img.setImageResource(R.mipmap.gou);
                        } else {
                            gjc_img.setImageResource(R.mipmap.cuo);
                            new BaseDialogFragment.Builder<>(CzrwActivity.this)
                                    .setContentView(R.layout.dialog_custom)                 // 布局文件id
                                    .setAnimStyle(R.style.ScaleAnimStyle)                   // 动画样式
                                    .setText(R.id.tv, "请提交正确的商品链接，如无不按要求做任务平台将会做出相应惩罚哦!")
                                    .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {
                                        @Override
                                        public void onClick(BaseDialog dialog, Button button) {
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
        // Pastes into hbsp1 and compares it locally with the four other link fields. If it equals
        // any of them, the cross appears with a dialog showing the layout's own text; otherwise
        // the tick appears. No request is made.
        hb_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = "";
                if (mClipboard == null)
                    mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = mClipboard.getPrimaryClip();
                int count = clipData == null ? 0 : clipData.getItemCount();
                for (int i = 0; i < count; i++) {
                    CharSequence add = clipData.getItemAt(i).coerceToText(CzrwActivity.this);
                    str = str + add;
                }
                hbsp1.setText(str);
                hb_img.setVisibility(View.VISIBLE);
                // Example: jdgjc holds "L1" and the paste is "L1", so the first test matches and
                // the cross shows. Two empty fields also count as equal, so pasting an empty
                // clipboard while hbsp2 is still empty fails the check.
                if (hbsp1.getText().toString().equals(jdgjc.getText().toString()) || hbsp1.getText().toString().equals(hbsp2.getText().toString()) || hbsp1.getText().toString().equals(dpsp1.getText().toString()) || hbsp1.getText().toString().equals(dpsp2.getText().toString())) {
                    hb_img.setImageResource(R.mipmap.cuo);
                    new BaseDialogFragment.Builder<>(CzrwActivity.this)
                            .setContentView(R.layout.dialog_custom)
                            .setAnimStyle(R.style.ScaleAnimStyle)
                            .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {
                                @Override
                                public void onClick(BaseDialog dialog, Button button) {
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
        // Mirror of hb_zt for hbsp2. It compares against jdgjc, hbsp1, dpsp1 and dpsp2.
        hb2_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = "";
                if (mClipboard == null)
                    mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = mClipboard.getPrimaryClip();
                int count = clipData == null ? 0 : clipData.getItemCount();
                for (int i = 0; i < count; i++) {
                    CharSequence add = clipData.getItemAt(i).coerceToText(CzrwActivity.this);
                    str = str + add;
                }
                hbsp2.setText(str);
                hb2_img.setVisibility(View.VISIBLE);
                // Together the hb and dp handlers check that jdgjc, hbsp1, hbsp2, dpsp1 and dpsp2
                // are all different, but only at paste time. Changing another field later does not
                // run the check again.
                if (hbsp2.getText().toString().equals(jdgjc.getText().toString()) || hbsp2.getText().toString().equals(hbsp1.getText().toString()) || hbsp2.getText().toString().equals(dpsp1.getText().toString()) || hbsp2.getText().toString().equals(dpsp2.getText().toString())) {
                    hb2_img.setImageResource(R.mipmap.cuo);
                    new BaseDialogFragment.Builder<>(CzrwActivity.this)
                            .setContentView(R.layout.dialog_custom)
                            .setAnimStyle(R.style.ScaleAnimStyle)
                            .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {
                                @Override
                                public void onClick(BaseDialog dialog, Button button) {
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
        // Pastes into hedui and has the TaobaoUrlGoodsIdUrl action validate it for this order.
        // Unlike the keyword check, this one shows the loading view and cancels it one second
        // after the reply.
        hedui_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = "";
                if (mClipboard == null)
                    mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = mClipboard.getPrimaryClip();
                int count = clipData == null ? 0 : clipData.getItemCount();
                for (int i = 0; i < count; i++) {
                    CharSequence add = clipData.getItemAt(i).coerceToText(CzrwActivity.this);
                    str = str + add;
                }
                hedui.setText(str);
                hedui_img.setVisibility(View.VISIBLE);
                PostRequest request = OkGo.post(Authority.URL + "m=User&c=TaskOrder&a=TaobaoUrlGoodsIdUrl")
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .params("id", id)
                        .params("goods_sharing", str);
                request.execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        mStatusManager.showLoading(CzrwActivity.this);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.e("核对商品>>>>>>>--- " + s.toString());
                        Gson gson = new Gson();
                        HeduiRes hdres = gson.fromJson(s, HeduiRes.class);
                        // A tick means the server accepted the pasted share text. The same text
                        // goes out as goods_sharing in the screenshot submit either way.
                        if (hdres.getIs_login() == 1 && hdres.getStatus() == 1) {
                            hedui_img.setImageResource(R.mipmap.gou);
                        } else {
                            hedui_img.setImageResource(R.mipmap.cuo);
                            new BaseDialogFragment.Builder<>(CzrwActivity.this)
                                    .setContentView(R.layout.dialog_custom)                 // 布局文件id
                                    .setAnimStyle(R.style.ScaleAnimStyle)                   // 动画样式
                                    .setText(R.id.tv, "请使用正确的链接")
                                    .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {
                                        @Override
                                        public void onClick(BaseDialog dialog, Button button) {
                                            dialog.dismiss();

                                        }
                                    })
                                    .show();
                        }
                    }

                    // onAfter and onError both schedule the delayed cancel, so the loading view is
                    // cleared whether the request completes or fails.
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
        // Pastes into dpsp1 and checks it against jdgjc, hbsp1, hbsp2 and dpsp2 with the same
        // local equality test as hb_zt.
        dp_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = "";
                if (mClipboard == null)
                    mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = mClipboard.getPrimaryClip();
                int count = clipData == null ? 0 : clipData.getItemCount();
                for (int i = 0; i < count; i++) {
                    CharSequence add = clipData.getItemAt(i).coerceToText(CzrwActivity.this);
                    str = str + add;
                }
                dpsp1.setText(str);
                dp_img.setVisibility(View.VISIBLE);
                if (dpsp1.getText().toString().equals(jdgjc.getText().toString()) || dpsp1.getText().toString().equals(hbsp1.getText().toString()) || dpsp1.getText().toString().equals(hbsp2.getText().toString()) || dpsp1.getText().toString().equals(dpsp2.getText().toString())) {
                    dp_img.setImageResource(R.mipmap.cuo);
                    new BaseDialogFragment.Builder<>(CzrwActivity.this)
                            .setContentView(R.layout.dialog_custom)
                            .setAnimStyle(R.style.ScaleAnimStyle)
                            .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {
                                @Override
                                public void onClick(BaseDialog dialog, Button button) {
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
        // Pastes into dpsp2 and checks it against the other four link fields. An empty paste
        // matches any field that is still empty.
        dp2_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = "";
                if (mClipboard == null)
                    mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = mClipboard.getPrimaryClip();
                int count = clipData == null ? 0 : clipData.getItemCount();
                for (int i = 0; i < count; i++) {
                    CharSequence add = clipData.getItemAt(i).coerceToText(CzrwActivity.this);
                    str = str + add;
                }
                dpsp2.setText(str);
                dp2_img.setVisibility(View.VISIBLE);
                if (dpsp2.getText().toString().equals(jdgjc.getText().toString()) || dpsp2.getText().toString().equals(hbsp1.getText().toString()) || dpsp2.getText().toString().equals(hbsp2.getText().toString()) || dpsp2.getText().toString().equals(dpsp1.getText().toString())) {
                    dp2_img.setImageResource(R.mipmap.cuo);
                    new BaseDialogFragment.Builder<>(CzrwActivity.this)
                            .setContentView(R.layout.dialog_custom)
                            .setAnimStyle(R.style.ScaleAnimStyle)
                            .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {
                                @Override
                                public void onClick(BaseDialog dialog, Button button) {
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
        // Chat screenshot slot. The gallery uses RESULT_CODE_2 and the camera uses CAMERA_REQUEST.
        // Both store the upload's id in chat_img_id and show the picture in lt_img.
        ltjt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(CzrwActivity.this);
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
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //开启一个activity返回图片
                        Intent intent_image = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent_image.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent_image, RESULT_CODE_2);//采用ForResult打开
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent1.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(), tempFile));
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent1, CAMERA_REQUEST);
                        dialog.dismiss();
                    }
                });

            }
        });
        zfbjt = findViewById(R.id.zfbjt);
        // Second screenshot slot. Its camera capture goes to tempFilezfb, so it never overwrites
        // tempFile. Its uploads fill ali_img_id, which is sent as pay_img.
        zfbjt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(CzrwActivity.this);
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
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //开启一个activity返回图片
                        Intent intent_image = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent_image.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent_image, RESULT_CODE_3);//采用ForResult打开
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The only camera intent that targets tempFilezfb. CAMERA_REQUEST_ZFB
                        // uploads that file.
                        intent1.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(), tempFilezfb));
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent1, CAMERA_REQUEST_ZFB);
                        dialog.dismiss();
                    }
                });

            }
        });

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not present, and any other
     * outcome counts as installed. GET_ACTIVITIES only widens the returned info, which is
     * discarded. From API 30 on, a package hidden by package-visibility rules is also reported as
     * absent.
     */
    private boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        boolean is = true;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            is = false;
        }
        return is;
    }

    /**
     * Reads the id, status and tasktype extras and posts to the info1 action. The controller name
     * is TaskOrder with tasktype appended: tasktype "2" gives c=TaskOrder2, and a missing extra is
     * concatenated as "null".
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        status = intent.getStringExtra("status");
        tasktype = intent.getStringExtra("tasktype");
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
                        // The reply can arrive after the activity is gone. Returning early avoids
                        // touching views and Glide, which rejects loads for a destroyed activity
                        // with IllegalArgumentException.
                        if (isDestroyed()) {
                            return;
                        }
                        LUtil.e("操作任务---" + response.toString());
                        Gson gson = new Gson();
                        CzrwRes czrw = gson.fromJson(response, CzrwRes.class);
                        // This endpoint signals success with is_login and status both 0, the
                        // opposite of the submit and check endpoints. On any other reply res stays
                        // null, the views keep their layout defaults, and every handler that needs
                        // res returns early.
                        if (czrw.getIs_login() == 0 && czrw.getStatus() == 0) {
                            res = czrw;
                            dpmc.setText(res.getArr().getInfo().getStore_name2());
                            spmc.setText(res.getArr().getInfo().getShop_title2());
                            zsjg.setText("搜索展示价格： " + res.getArr().getInfo().getShop_price() + "元");//展示价格
                            cjjg.setText("实际成交价格： " + res.getArr().getInfo().getMake_price() + "元");//成交价格
                            js.setText("件数" + res.getArr().getInfo().getEach_order_num() + "件");
                            // Loads the product cover into spimg. Glide is tied to this activity,
                            // so the load stops if the activity is destroyed.
                            Glide.with(CzrwActivity.this).load(res.getArr().getInfo().getShop_cover()).into(spimg);

                            // Shows the short_str2 prompts for the first one or two task_append
                            // entries. A size of 0, or of 3 or more, sets neither prompt, because
                            // only sizes 1 and 2 are handled.
                            if (res.getArr().getInfo().getTask_append().size() == 0) {

                            } else {
                                if (res.getArr().getInfo().getTask_append().size() == 1) {

                                    fj_wtda.setText(res.getArr().getInfo().getTask_append().get(0).getShort_str2());

                                } else if (res.getArr().getInfo().getTask_append().size() == 2) {
                                    fj_wtda.setText(res.getArr().getInfo().getTask_append().get(0).getShort_str2());
                                    fj2_wtda.setText(res.getArr().getInfo().getTask_append().get(1).getShort_str2());
                                }
                            }


                            /**
                             * ListView 适配器
                             */
                            listView.setAdapter(new CommonAdapter<CzrwRes.ArrBean.InfoBean.TaskAppendBean>(BaseApplication.getContext(), res.getArr().getInfo().getTask_append(), R.layout.item_fjsp) {
                                // Fills one item_fjsp row per task_append entry with its price,
                                // quantity and picture. The same list also drives the prompts and
                                // visibility rules in this method.
                                @Override
                                public void convert(ViewHolder holder, CzrwRes.ArrBean.InfoBean.TaskAppendBean data) {
                                    holder.setText(R.id.fj_zf, "需支付" + data.getPrice() + "元");
                                    holder.setText(R.id.fj_gm, "需购买" + data.getNum() + "件");

                                    ImageView icon = holder.getView(R.id.fj_img);
                                    Glide.with(CzrwActivity.this).load(data.getImg()).into(icon);
                                }
                            });

                            rwlx.setText(res.getArr().getInfo().getTask_type_text());
                            pjyq.setText(res.getArr().getInfo().getAppraise_type());
                            ssgjz.setText(res.getArr().getInfo().getKeywords());
                            gmsl.setText(res.getArr().getInfo().getBuy_num());
                            pxfs.setText(res.getArr().getInfo().getShop_sort_type());

                            // yhje and ydf are prefixed texts: a coupon of 5 shows as 商品优惠券5元，,
                            // and mat_price is shown as the suggested amount to advance.
                            yhje.setText("商品优惠券" + res.getArr().getInfo().getCoupon_num() + "元，");
                            ydf.setText("应垫付金额参考：" + res.getArr().getInfo().getMat_price() + "元(请按实际垫付金额填写)");
                            // Flags arrive as strings: "0" means no, and any other value means
                            // yes.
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
                            // Without a coupon, both the coupon row and yhje are hidden. With one,
                            // coupon_type selects the instruction text and the yhq_yz label. Type
                            // 3 gets the copy label that matches the click handler's clipboard
                            // branch; an unknown type leaves both texts as the layout defines
                            // them.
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
                            // content_2 is the text that receives the buyer account.
                            // account.length() is taken before the replacement to size the red
                            // span.
                            String tv2_edit = res.getArr().getInfo().getBody_content().getContent().getContent_2();
                            String account = res.getArr().getInfo().getAccount();
                            int length = account.length();
                            // String.replace substitutes every occurrence of #buyerid#, not only
                            // the first.
                            tv2_edit = tv2_edit.replace("#buyerid#", account);
                            // 将替换进来的买家账号标红
                            SpannableStringBuilder builder = new SpannableStringBuilder(tv2_edit);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                            // The span starts at the fixed index 6 and covers account.length()
                            // characters, so it lines up only when the placeholder begins at index
                            // 6. An account of 7 characters gives span [6, 13). setSpan throws
                            // IndexOutOfBoundsException when the text is shorter than 6 plus that
                            // length.
                            builder.setSpan(redSpan, 0 + 6, length + 0 + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            tv2.setText(builder);
                            tv3.setText(res.getArr().getInfo().getBody_content().getContent().getContent_3());
                            tv4.setText(res.getArr().getInfo().getBody_content().getContent().getContent_4());

                            // Type "1" shows the screenshot sections and hides the text-answer
                            // ones. For the add-on picture slots, no entries make the first pair
                            // INVISIBLE, which keeps its space, and ll_fjsp2 GONE. One entry shows
                            // the first pair, and two entries show both.
                            if (res.getArr().getInfo().getRemain_limit_type().equals("1")) {
                                ll_img.setVisibility(View.VISIBLE);
                                ll_yz_dy.setVisibility(View.GONE);
                                ll_fj_dy1.setVisibility(View.GONE);
                                ll_jd_img.setVisibility(View.VISIBLE);
                                ll_jd_wenzi.setVisibility(View.GONE);
                                ll_er.setVisibility(View.GONE);
                                if (res.getArr().getInfo().getTask_append().size() == 0) {
                                    ll_fjsp1_toubu.setVisibility(View.INVISIBLE);
                                    ll_fjsp1_weibu.setVisibility(View.INVISIBLE);
                                    ll_fjsp2.setVisibility(View.GONE);
                                } else {
                                    if (res.getArr().getInfo().getTask_append().size() == 1) {
                                        ll_fjsp1_toubu.setVisibility(View.VISIBLE);
                                        ll_fjsp1_weibu.setVisibility(View.VISIBLE);
                                        ll_fjsp2.setVisibility(View.GONE);
                                    } else if (res.getArr().getInfo().getTask_append().size() == 2) {
                                        ll_fjsp1_toubu.setVisibility(View.VISIBLE);
                                        ll_fjsp1_weibu.setVisibility(View.VISIBLE);
                                        ll_fjsp2.setVisibility(View.VISIBLE);
                                    }

                                }

                            } else if (res.getArr().getInfo().getRemain_limit_type().equals("2")) {
                                // Type "2" is the reverse: text answers are shown and screenshot
                                // sections hidden. ll_fj_dy1 and ll_fj_dy2 follow the entry count
                                // in the same way. Any other type leaves every section as the
                                // layout declares it.
                                ll_img.setVisibility(View.GONE);
                                ll_yz_dy.setVisibility(View.VISIBLE);
                                ll_jd_img.setVisibility(View.GONE);
                                ll_jd_wenzi.setVisibility(View.VISIBLE);
                                ll_er.setVisibility(View.VISIBLE);
                                if (res.getArr().getInfo().getTask_append().size() == 0) {
                                    ll_fj_dy1.setVisibility(View.GONE);
                                    ll_fj_dy2.setVisibility(View.GONE);
                                } else {
                                    if (res.getArr().getInfo().getTask_append().size() == 1) {
                                        ll_fj_dy1.setVisibility(View.VISIBLE);
                                        ll_fj_dy2.setVisibility(View.GONE);
                                    } else if (res.getArr().getInfo().getTask_append().size() == 2) {
                                        ll_fj_dy1.setVisibility(View.VISIBLE);
                                        ll_fj_dy2.setVisibility(View.VISIBLE);
                                    }

                                }
                            }
                            // Only "0" and "1" change ll_chat. Other values keep the layout's
                            // visibility, although sflt above still shows 是 for them.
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

    /**
     * Layout inflated for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_czrw;
    }

    /**
     * View id of this screen's title bar inside that layout.
     */
    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }

    /**
     * Handles RESULT_OK only, so a cancelled picker or camera leaves every slot unchanged. Gallery
     * cases turn data.getData() into a path with GetImagePathUtil, while camera cases ignore data
     * and upload tempFile or tempFilezfb. Each case posts a multipart upload to IMG_URL with the
     * same fixed fields. On state "SUCCESS" it stores img_id in the slot's field and loads img_url
     * into the slot's ImageView.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_RK:
                    //外部返回的
                    String realPath = GetImagePathUtil.getPath(this, data.getData());
                    PostRequest request = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPath));
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            // resimg is shared by every upload callback, but each callback assigns
                            // it and reads it immediately, so the id and url used come from this
                            // reply.
                            resimg = gson.fromJson(s, UploadRes.class);
                            // Only state "SUCCESS" updates rk_img, and any other state leaves the
                            // previous id. CAMERA_REQUEST_RK fills the same field, so whichever
                            // upload finishes last wins.
                            if (resimg.getState().equals("SUCCESS")) {
                                rk_img = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(rk);
                            }

                        }
                    });

                    break;
                // Gallery result for ltjt. Success sets chat_img_id and shows the picture in
                // lt_img.
                case RESULT_CODE_2:
                    //外部返回的
                    String realPath2 = GetImagePathUtil.getPath(this, data.getData());

                    PostRequest request2 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPath2));
                    request2.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                chat_img_id = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(lt_img);
                            }

                        }
                    });
                    break;
                // Gallery result for zfbjt. Success sets ali_img_id, which both submit branches
                // send as pay_img.
                case RESULT_CODE_3:
                    //外部返回的
                    String realPath3 = GetImagePathUtil.getPath(this, data.getData());
                    PostRequest request3 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPath3));
                    request3.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                ali_img_id = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(zfb_img);
                            }

                        }
                    });


                    break;
                // Gallery result for mbsp. Success sets mbsp_img.
                case RESULT_CODE_MBSP:
                    //外部返回的
                    String realPath5 = GetImagePathUtil.getPath(this, data.getData());
                    PostRequest request5 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPath5));
                    request5.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                mbsp_img = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(mbsp);
                            }

                        }
                    });

                    break;
                // Gallery result for ddxq. Success sets ddxq_img.
                case RESULT_CODE_DDXQ:
                    //外部返回的
                    String realPath6 = GetImagePathUtil.getPath(this, data.getData());
                    PostRequest request6 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPath6));
                    request6.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                ddxq_img = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(ddxq);
                            }

                        }
                    });

                    break;
                // Gallery result for fxsp1. Success sets fsxp1_img, sent as compare_img_1.
                case RESULT_CODE_FXSP1:
                    //外部返回的
                    String realPath11 = GetImagePathUtil.getPath(this, data.getData());
                    PostRequest request11 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPath11));
                    request11.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                fsxp1_img = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(fxsp1);
                            }

                        }
                    });

                    break;
                // Gallery result for fxsp2. Success sets fsxp2_img, sent as compare_img_2.
                case RESULT_CODE_FXSP2:
                    //外部返回的
                    String realPath12 = GetImagePathUtil.getPath(this, data.getData());
                    PostRequest request12 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPath12));
                    request12.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                fsxp2_img = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(fxsp2);
                            }

                        }
                    });

                    break;
                // Gallery result for weibu. Success sets weibu_img.
                case RESULT_CODE_WEIBU:
                    //外部返回的
                    String realPath7 = GetImagePathUtil.getPath(this, data.getData());
                    PostRequest request7 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPath7));
                    request7.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                weibu_img = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(weibu);
                            }

                        }
                    });

                    break;
                // Gallery result for fjsp1_toubu. Success sets fjsp1_toubu_img.
                case RESULT_CODE_FJSP1_TOUBU:
                    //外部返回的
                    String realPath13 = GetImagePathUtil.getPath(this, data.getData());
                    PostRequest request13 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPath13));
                    request13.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                fjsp1_toubu_img = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(fjsp1_toubu);
                            }

                        }
                    });

                    break;
                // Gallery result for fjsp1_weibu. Success sets fjsp1_weibu_img.
                case RESULT_CODE_FJSP1_WEIBU:
                    //外部返回的
                    String realPath131 = GetImagePathUtil.getPath(this, data.getData());
                    PostRequest request131 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPath131));
                    request131.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                fjsp1_weibu_img = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(fjsp1_weibu);
                            }

                        }
                    });

                    break;
                // Gallery result for fjsp2_toubu. Success sets fjsp2_toubu_img.
                case RESULT_CODE_FJSP2_TOUBU:
                    //外部返回的
                    String realPath14 = GetImagePathUtil.getPath(this, data.getData());
                    PostRequest request14 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPath14));
                    request14.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                fjsp2_toubu_img = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(fjsp2_toubu);
                            }

                        }
                    });

                    break;
                // Gallery result for fjsp2_weibu. Success sets fjsp2_weibu_img.
                case RESULT_CODE_FJSP2_WEIBU:
                    //外部返回的
                    String realPath132 = GetImagePathUtil.getPath(this, data.getData());
                    PostRequest request132 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPath132));
                    request132.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                fjsp2_weibu_img = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(fjsp2_weibu);
                            }

                        }
                    });

                    break;
                // Camera result for ltjt. The picture is read from tempFile, where EXTRA_OUTPUT
                // had the camera write it; data is not consulted.
                case CAMERA_REQUEST:
                    PostRequest request15 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(tempFile.getAbsolutePath()));
                    request15.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                chat_img_id = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(lt_img);
                            }

                        }
                    });


                    break;
                // Camera result for rk. It writes rk_img, the same field as the RESULT_CODE_RK
                // case.
                case CAMERA_REQUEST_RK:
                    PostRequest request16 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(tempFile.getAbsolutePath()));
                    request16.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                rk_img = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(rk);
                            }

                        }
                    });
                    break;
                // Camera result for fxsp1. It writes fsxp1_img.
                case CAMERA_REQUEST_FXSP1:
                    PostRequest request19 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(tempFile.getAbsolutePath()));
                    request19.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                fsxp1_img = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(fxsp1);
                            }

                        }
                    });
                    break;
                // Camera result for fxsp2. It writes fsxp2_img.
                case CAMERA_REQUEST_FXSP2:
                    PostRequest request20 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(tempFile.getAbsolutePath()));
                    request20.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                fsxp2_img = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(fxsp2);
                            }

                        }
                    });
                    break;
                // Camera result for mbsp. It writes mbsp_img.
                case CAMERA_REQUEST_MBSP:
                    PostRequest request17 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(tempFile.getAbsolutePath()));
                    request17.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                mbsp_img = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(mbsp);
                            }

                        }
                    });

                    break;
                // Camera result for ddxq. It writes ddxq_img.
                case CAMERA_REQUEST_DDXQ:
                    PostRequest request18 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(tempFile.getAbsolutePath()));
                    request18.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                ddxq_img = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(ddxq);
                            }

                        }
                    });

                    break;
                // Camera result for zfbjt. It is the only case that reads tempFilezfb, and it
                // writes ali_img_id.
                case CAMERA_REQUEST_ZFB:
                    PostRequest request25 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(tempFilezfb.getAbsolutePath()));
                    request25.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                ali_img_id = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(zfb_img);
                            }

                        }
                    });
                    break;
                // Camera result for fjsp1_toubu. It writes fjsp1_toubu_img.
                case CAMERA_REQUEST_FJSP1_TOUBU:
                    PostRequest request21 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(tempFile.getAbsolutePath()));
                    request21.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                fjsp1_toubu_img = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(fjsp1_toubu);
                            }

                        }
                    });

                    break;
                // Camera result for fjsp1_weibu. It writes fjsp1_weibu_img.
                case CAMERA_REQUEST_FJSP1_WEIBU:
                    PostRequest request211 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(tempFile.getAbsolutePath()));
                    request211.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                fjsp1_weibu_img = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(fjsp1_weibu);
                            }

                        }
                    });

                    break;
                // Camera result for fjsp2_toubu. It writes fjsp2_toubu_img.
                case CAMERA_REQUEST_FJSP2_TOUBU:
                    PostRequest request212 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(tempFile.getAbsolutePath()));
                    request212.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                fjsp2_toubu_img = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(fjsp2_toubu);
                            }

                        }
                    });

                    break;
                // Camera result for fjsp2_weibu. It writes fjsp2_weibu_img.
                case CAMERA_REQUEST_FJSP2_WEIBU:
                    PostRequest request22 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(tempFile.getAbsolutePath()));
                    request22.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                fjsp2_weibu_img = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(fjsp2_weibu);
                            }

                        }
                    });

                    break;
                // Camera result for weibu. It writes weibu_img.
                case CAMERA_REQUEST_WEIBU:
                    PostRequest request23 = OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(tempFile.getAbsolutePath()));
                    request23.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());
                            Gson gson = new Gson();
                            resimg = gson.fromJson(s, UploadRes.class);
                            if (resimg.getState().equals("SUCCESS")) {
                                weibu_img = resimg.getImg_id();
                                Glide.with(CzrwActivity.this).load(resimg.getImg_url()).into(weibu);
                            }

                        }
                    });

                    break;
                // IMAGE_CUT results and any other code end here without effect.
                default:
                    break;

            }
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the file, creating or truncating it. A
     * FileNotFoundException, for example from a directory that cannot be written, is only printed,
     * and the method returns normally.
     */
    private void saveBitmapToFile(Bitmap bitmap, File file) {
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    // 进行裁剪图片
    private void startPhotoZoom(File file) {
        // Starts the system crop action on a file with a square 1:1 frame scaled to 200 by 200
        // pixels. return-data asks for the cropped bitmap in the result extras rather than in a
        // file. The result returns under IMAGE_CUT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri uri;
        // From API 24 on, a MediaStore content Uri is used, found or created by
        // getImageContentUri, because file Uris cannot be shared there. The read flag lets the
        // crop app open that Uri.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 开启Android 7.0的读权限
            uri = getImageContentUri(this, file);
        } else {
            uri = Uri.fromFile(file);
        }

        intent.setDataAndType(uri, "image/*");
        // "crop", the aspect and output sizes, "return-data" and "noFaceDetection" are extras the
        // crop action reads. Changing outputX or outputY changes the size of the returned bitmap.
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
     * Same crop request as startPhotoZoom, but it returns under IMAGE_CUT_ZFB and resolves the Uri
     * with the application context.
     */
    private void startPhotoZoomZfb(File file) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 开启Android 7.0的读权限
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

    /**
     * Stores tempFile's path. If the activity is recreated while the camera runs, the upload then
     * reads the file the camera wrote, not a freshly timestamped name that does not exist.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempFile", tempFile.getAbsolutePath());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only tempFile is restored. A missing key leaves the name built when the new instance was
        // created.
        String path = savedInstanceState.getString("tempFile");
        if (path != null) {
            tempFile = new File(path);
        }
    }
}
