/*
 * Shows the details of one task order fetched from the server and collects the proof a user
 * submits for it: typed fields plus a set of screenshots, each uploaded as soon as it is chosen.
 * initData reads id, status and tasktype from the launching Intent, posts for the task info, keeps
 * an accepted reply in res and fills the views from it. Every click handler that reads res returns
 * early while res is still null. Each image slot opens a bottom sheet that offers the gallery or
 * the camera, each with its own request code. onActivityResult uploads the chosen file and stores
 * the returned image id in that slot's field. The submit button confirms the store in a dialog,
 * then posts the typed values and the stored image ids, and on success switches to
 * PaytaskUnfinishedActivity one second later.
 */
package com.sr.strawberry.activitys.Already;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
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

import okhttp3.Call;
import okhttp3.Response;

/**
 * Subclass of CommonActivity. It supplies the layout through getLayoutId and the title bar through
 * getTitleBarId, and fills in initView and initData. The many view fields below are bound once in
 * initView and written either in initData's reply callback or in the upload callbacks of
 * onActivityResult. The String fields ending in _img or _id hold server image ids and are read
 * only when the task is submitted.
 */
public class DnCzrwActivity extends CommonActivity {
    /**
     * Despite the RESULT_CODE prefix, these values and the other RESULT_CODE_* values are request
     * codes for gallery picks passed to startActivityForResult. The CAMERA_REQUEST_* values are
     * the matching camera requests. Every value that appears as a case label in onActivityResult
     * must stay distinct. Java rejects duplicate case labels, and reusing a number for another
     * slot would send a result to the wrong field.
     */
    public static final int RESULT_CODE_RK = 1;
    public static final int RESULT_CODE_MBSP = 2;
    public static final int RESULT_CODE_DDXQ = 3;
    /**
     * Camera request for the ltjt slot, paired with RESULT_CODE_2 for the gallery. Both results
     * end in chat_img_id and are shown in lt_img.
     */
    private static final int CAMERA_REQUEST = 6;

    /**
     * Camera request for the zfbjt slot, paired with RESULT_CODE_3. It is the one camera request
     * whose photo goes to tempFilezfb instead of tempFile. Both results end in ali_img_id, which
     * the submit posts as pay_img.
     */
    private static final int CAMERA_REQUEST_ZFB = 7;
    private static final int RESULT_CODE_2 = 8;
    private static final int RESULT_CODE_3 = 9;
    private static final int IMAGE_CUT_ZFB = 5;
    private static final int IMAGE_CUT_RK = 10;
    private static final int CAMERA_REQUEST_RK = 11; //拍照
    private static final int IMAGE_CUT_MBSP = 12;
    private static final int CAMERA_REQUEST_MBSP = 13; //拍照
    private static final int IMAGE_CUT_DDXQ = 14;
    private static final int CAMERA_REQUEST_DDXQ = 15; //拍照
    private static final int RESULT_CODE_WEIBU = 16;
    private static final int CAMERA_REQUEST_WEIBU = 17; //拍照
    /**
     * The numbers for the fjsp groups do not follow the slot order: the toubu slots use 18 to 23
     * and the weibu slots use 24 to 29. When adding a slot, check the declared values instead of
     * assuming the next number is free.
     */
    private static final int RESULT_CODE_FJSP1_TOUBU = 18;
    private static final int CAMERA_REQUEST_FJSP1_TOUBU = 19; //拍照
    private static final int RESULT_CODE_FJSP1_WEIBU = 24;
    private static final int CAMERA_REQUEST_FJSP1_WEIBU = 25; //拍照
    private static final int RESULT_CODE_FJSP2_TOUBU = 20;
    private static final int CAMERA_REQUEST_FJSP2_TOUBU = 21; //拍照
    private static final int RESULT_CODE_FJSP2_WEIBU = 26;
    private static final int CAMERA_REQUEST_FJSP2_WEIBU = 27; //拍照
    private static final int RESULT_CODE_FJSP3_TOUBU = 22;
    private static final int CAMERA_REQUEST_FJSP3_TOUBU = 23; //拍照
    private static final int RESULT_CODE_FJSP3_WEIBU = 28;
    private static final int CAMERA_REQUEST_FJSP3_WEIBU = 29; //拍照
    /**
     * The SSJG pair feeds ssjg_img, posted as search_entry_img. The FXSP pairs below feed
     * fsxp1_img and fsxp2_img, posted as compare_img_1 and compare_img_2.
     */
    private static final int RESULT_CODE_SSJG = 30;
    private static final int CAMERA_REQUEST_SSJG = 31; //拍照
    private static final int RESULT_CODE_FXSP1 = 32;
    private static final int CAMERA_REQUEST_FXSP1 = 33; //拍照
    private static final int RESULT_CODE_FXSP2 = 34;
    private static final int CAMERA_REQUEST_FXSP2 = 35; //拍照
    /**
     * A single loading indicator shared by the submit request and the clipboard check request.
     * Each request shows it in onBefore and cancels it 1000 ms after onAfter or onError, so the
     * indicator stays up for a second after the reply.
     */
    private final StatusManager mStatusManager = new StatusManager();
    /**
     * Camera output file shared by every camera request except CAMERA_REQUEST_ZFB. The camera app
     * writes the full photo here, and the matching case in onActivityResult uploads this same
     * path. Because the name holds the millisecond timestamp taken when the activity object is
     * built, a recreated activity would get a different name. That is why the path is saved and
     * restored in the instance-state methods at the end of the class. Two camera slots used one
     * after another overwrite the same file, and each upload reads whatever is there when its
     * result arrives.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), "chat"
            + System.currentTimeMillis() + ".jpg");

    /**
     * Separate camera output for the zfbjt slot, built the same way with a different prefix. Only
     * tempFile's path is written to the saved instance state.
     */
    private File tempFilezfb = new File(Environment.getExternalStorageDirectory(), "alipay"
            + System.currentTimeMillis() + ".jpg");

    /**
     * id is sent as the "id" param on the info, check and submit requests. tasktype is pasted into
     * the controller name of the info and submit URLs. Both are read from the launching Intent in
     * initData.
     */
    private String id;
    private String status;
    private String tasktype;
    /**
     * Image ids returned by the upload server for the ltjt and zfbjt slots. They stay null until
     * the slot's upload reply has state "SUCCESS". ali_img_id is posted as pay_img when the task
     * is submitted.
     */
    private String chat_img_id;
    private String ali_img_id;
    private TextView ww_yz;
    private EditText wwqc;
    private TextView zsjg;
    private TextView cjjg;
    private TextView js;
    private EditText daan;
    private ImageView lt_img;
    private ImageView zfb_img;
    private Button tjrw;
    /**
     * Image ids from the upload server, one per image slot, null until that slot's upload
     * succeeds. At submit, rk_img is posted as store_goods_img1, mbsp_img as store_goods_img2,
     * ddxq_img as shop_img_1, weibu_img as shop_img_2, ssjg_img as search_entry_img, and fsxp1_img
     * and fsxp2_img as compare_img_1 and compare_img_2. A later upload for the same slot replaces
     * the id.
     */
    private String rk_img;
    private String mbsp_img;
    private String ddxq_img;
    private String weibu_img;
    private String ssjg_img;
    private String fsxp1_img;
    private String fsxp2_img;
    private ImageView ww_yz_img;
    /**
     * Ids for the extra product slots, posted at submit as added_goods_img1, added_goods_img1_2,
     * added_goods_img2 and added_goods_img2_2. Which of these slots are visible depends on the
     * size of task_append in the info reply.
     */
    private String fjsp1_toubu_img;
    private String fjsp1_weibu_img;
    private String fjsp2_toubu_img;
    private String fjsp2_weibu_img;
    /**
     * State of the wwqc TextWatcher. beforlong is the length just before an edit, bhlong the
     * length after it, and name the new text. Together they detect a deletion that still leaves
     * text.
     */
    private String name;
    private int beforlong;
    private int bhlong;
    private WrapContentListView listView;
    /**
     * Task info from the last accepted info reply. It stays null until initData gets a reply with
     * is_login 0 and status 0. The coupon, compare, browse, chat and submit handlers return at
     * once while it is null.
     */
    private CzrwRes res;
    private TextView ydf;
    private TextView rwlx;
    private TextView pjyq;
    private TextView ssgjz;
    private TextView gmsl;
    private TextView pxfs;
    private TextView sflt;
    private TextView sfmj;
    private TextView yhq;
    private TextView pxwz;
    private TextView szd;
    private TextView jgqj;
    private TextView gzcm;
    private TextView ly;
    private TextView ewxq;
    private TextView wtda;
    private LinearLayout ll_fjsp1_toubu;
    private LinearLayout ll_fjsp1_weibu;
    private LinearLayout ll_fjsp2;
    private LinearLayout ll_img;
    private LinearLayout ll_dy;
    private LinearLayout ll_jd_img;
    private LinearLayout ll_jd_wenzi;
    private LinearLayout ll_fj_dy1;
    private LinearLayout ll_fj_dy2;
    private LinearLayout ll_yz_dy;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView dpmc;
    private TextView spmc;
    private TextView yz;
    private TextView fj_yz;
    private TextView fj2_yz;
    private TextView gjc_zt;
    private TextView hb_zt;
    private TextView hb2_zt;
    private TextView dp_zt;
    private TextView dp2_zt;
    private ImageView spimg;
    private ImageView yz_img;
    private ImageView fj_yz_img;
    private ImageView fj2_yz_img;
    private ImageView gjc_img;
    private ImageView hb_img;
    private ImageView hb2_img;
    private ImageView dp_img;
    private ImageView dp2_img;
    private TextView hbsp1;
    private TextView hbsp2;
    private TextView dpsp1;
    private TextView dpsp2;
    private EditText zfje;
    private EditText ddbh;
    private EditText fj_daan;
    private EditText fj2_daan;
    /**
     * Last parsed upload reply. Every upload callback overwrites it and reads it at once in the
     * same callback, so its value outside a callback is simply whichever reply arrived last.
     */
    private UploadRes resimg;
    private EditText zfje1;
    private EditText ddbh1;
    private LinearLayout ll_youhuiquan;
    private TextView yhje;
    private TextView youhuiquan;
    private TextView yhq_yz;
    private ImageView yhq_yz_img;
    private TextView wwm;
    private TextView taobao;
    private ImageView ssjg;
    private ImageView rk;
    private ImageView mbsp;
    private ImageView ddxq;
    private ImageView weibu;
    private ImageView fjsp1_toubu;
    private ImageView fjsp1_weibu;
    private ImageView fjsp2_toubu;
    private ImageView fjsp2_weibu;
    private ImageView fxsp1;
    private ImageView fxsp2;
    /**
     * Fetched lazily on the first tap of hedui_zt and reused afterwards.
     */
    private ClipboardManager mClipboard = null;
    private TextView hedui;
    private LinearLayout ll_hedui;
    private ImageView hedui_img;
    private TextView hedui_zt;
    private LinearLayout ltjt;
    private LinearLayout zfbjt;
    private LinearLayout ll_chat;
    private LinearLayout ll_compare;
    private LinearLayout ll_browse;
    private LinearLayout ll_ck_chat;
    private LinearLayout ll_er;
    private TextView lxdj;

    public static Uri getUriForFile(Context context, File f) {
        if (Build.VERSION.SDK_INT >= 24) {
            return getUriForFile24(context, f);
        }
        return Uri.fromFile(f);
    }

    /**
     * The authority is the package name plus ".fileprovider"; for a package com.example.app that
     * gives com.example.app.fileprovider. FileProvider.getUriForFile throws
     * IllegalArgumentException if no provider with that authority is declared, or if the file lies
     * outside the paths the provider is configured to serve.
     */
    public static Uri getUriForFile24(Context context, File f) {
        return FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileprovider", f);
    }

    /**
     * Maps an image file to a MediaStore content URI. It first looks up a row whose DATA column
     * equals the file's absolute path. If none is found and the file exists, it inserts a new row
     * for that path. If the file does not exist, it returns null.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        // A null cursor and an empty result both fall through to the insert branch.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // The insert registers the existing file under its path. The result of insert is
            // returned as is, so it can itself be null if the provider refuses the row.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Binds every view and attaches all listeners, so it must run before initData's reply writes
     * into these fields. Only two listeners send requests themselves: hedui_zt (link check) and
     * tjrw (submit). The image slots only start pickers, and their uploads happen in
     * onActivityResult.
     */
    @Override
    protected void initView() {
        yhje = (TextView) findViewById(R.id.yhje);
        ll_youhuiquan = (LinearLayout) findViewById(R.id.ll_youhuiquan);
        youhuiquan = (TextView) findViewById(R.id.youhuiquan);
        yhq_yz = (TextView) findViewById(R.id.yhq_yz);
        yhq_yz_img = (ImageView) findViewById(R.id.yhq_yz_img);
        // Coupon confirmation. The label was set in initData according to the coupon type.
        yhq_yz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                // Type "3" means the coupon comes from a URL: the tap copies coupon_url to the
                // clipboard as plain text and hides the tick. Any other type only shows the tick
                // image. Nothing here is sent to the server.
                if (res.getArr().getInfo().getCoupon_type().equals("3")) {
                    yhq_yz_img.setVisibility(View.GONE);
                    ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData myClip = ClipData.newPlainText("Label", res.getArr().getInfo().getCoupon_url());
                    myClipboard.setPrimaryClip(myClip);
                    ToastUtils.show("复制成功");

                } else {
                    yhq_yz_img.setVisibility(View.VISIBLE);
                    yhq_yz_img.setImageResource(R.mipmap.gou);
                }
            }
        });
        wwm = (TextView) findViewById(R.id.wwm);
        //接单核对
        ll_hedui = (LinearLayout) findViewById(R.id.ll_hedui);
        // Opens CkslActivity with a fixed key in the "data" extra. It does not depend on res, so
        // it works before the task info arrives.
        ll_hedui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DnCzrwActivity.this, CkslActivity.class);
                intent.putExtra("data", "example_tb_hd");
                startActivity(intent);
            }
        });
        ll_compare = (LinearLayout) findViewById(R.id.ll_compare);
        // Passes the compare value from the task's keywords to CkslActivity. The guard above
        // prevents reading it before the info reply.
        ll_compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(DnCzrwActivity.this, CkslActivity.class);
                intent.putExtra("data", res.getArr().getInfo().getBody_content().getKeywords().getCompare());
                startActivity(intent);
            }
        });
        ll_browse = (LinearLayout) findViewById(R.id.ll_browse);
        // Same as ll_compare, but it passes the browse value from the same keywords object.
        ll_browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(DnCzrwActivity.this, CkslActivity.class);
                intent.putExtra("data", res.getArr().getInfo().getBody_content().getKeywords().getBrowse());
                startActivity(intent);
            }
        });
        ll_ck_chat = (LinearLayout) findViewById(R.id.ll_ck_chat);
        // Like ll_hedui, this passes a fixed key and needs no task data.
        ll_ck_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DnCzrwActivity.this, CkslActivity.class);
                intent.putExtra("data", "new_example_mobile_tm_df_3");
                startActivity(intent);
            }
        });
        // These rows are shown or hidden in initData: ll_fjsp1_toubu, ll_fjsp1_weibu and ll_fjsp2
        // by the size of task_append, and ll_chat by is_chat. ll_er is only bound here.
        listView = (WrapContentListView) findViewById(R.id.listView);
        ll_fjsp1_toubu = (LinearLayout) findViewById(R.id.ll_fjsp1_toubu);
        ll_fjsp1_weibu = (LinearLayout) findViewById(R.id.ll_fjsp1_weibu);
        ll_fjsp2 = (LinearLayout) findViewById(R.id.ll_fjsp2);
        ll_chat = (LinearLayout) findViewById(R.id.ll_chat);
        ll_er = (LinearLayout) findViewById(R.id.ll_er);
        lxdj=(TextView) findViewById(R.id.lxdj);
        // Opens ChatActivity with user_id and merchant_id taken from the task info, passed as
        // user_id and to_id.
        lxdj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(DnCzrwActivity.this, ChatActivity.class);
                intent.putExtra("user_id", res.getArr().getInfo().getUser_id());
                intent.putExtra("to_id", res.getArr().getInfo().getMerchant_id());
                startActivity(intent);

            }
        });


        wwqc = (EditText) findViewById(R.id.wwqc);
        // Hides the ww_yz tick when the user deletes characters but leaves some text, so a
        // confirmed name that is then changed must be confirmed again.
        wwqc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captures the length before the change; afterTextChanged compares against it.
                beforlong = s.toString().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bhlong = s.toString().length();
                name = s.toString();
                // Example: "abcd" becomes "abc", so beforlong is 4, bhlong is 3, and name is not
                // empty, which hides the tick. Deleting the last character leaves name empty, so
                // the tick stays as it was. Typing more characters never hides it.
                if ((beforlong > bhlong) && (!name.isEmpty())) {
                    ww_yz_img.setVisibility(View.GONE);
                }
            }
        });
        ww_yz = (TextView) findViewById(R.id.ww_yz);
        ww_yz_img = (ImageView) findViewById(R.id.ww_yz_img);
        // Shows the tick only when wwqc has text; otherwise it shows a toast. The tick is only a
        // visual mark. The submit reads wwqc directly and posts it as chat_name whether or not the
        // tick was shown.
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
        ssjg = (ImageView) findViewById(R.id.ssjg);
        // Opens the shared photo_choose_dialog as a full-width bottom sheet; setWidth(-1) is the
        // value of MATCH_PARENT. The other image slots repeat this pattern and differ only in
        // request codes and, for zfbjt, the camera file. Cancel just dismisses it. image_depot
        // starts a gallery pick and photo_camre starts a camera capture, and both dismiss the
        // sheet after starting the activity.
        ssjg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(DnCzrwActivity.this);
                final CommonBottomDialog dialog = builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(-1)
                        .create();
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
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_SSJG);
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // EXTRA_OUTPUT makes the camera app write the full photo to tempFile. The
                        // matching case in onActivityResult uploads tempFile instead of reading
                        // the returned Intent, which may be null for such captures.
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                getUriForFile(BaseApplication.getContext(), tempFile));
                        // The read grant comes with the content URI that is built on API 24 and
                        // above.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST_SSJG);
                        dialog.dismiss();
                    }
                });
            }
        });

        fxsp1 = (ImageView) findViewById(R.id.fxsp1);
        // Image slot for the first fxsp screenshot. It uses the ssjg pattern with
        // RESULT_CODE_FXSP1 and CAMERA_REQUEST_FXSP1, and its upload ends in fsxp1_img, posted as
        // compare_img_1.
        fxsp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(DnCzrwActivity.this);
                final CommonBottomDialog dialog = builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(-1)
                        .create();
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
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_FXSP1);
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                getUriForFile(BaseApplication.getContext(), tempFile));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST_FXSP1);
                        dialog.dismiss();
                    }
                });
            }
        });

        fxsp2 = (ImageView) findViewById(R.id.fxsp2);
        // Image slot for the second fxsp screenshot, using RESULT_CODE_FXSP2 and
        // CAMERA_REQUEST_FXSP2. Its upload ends in fsxp2_img, posted as compare_img_2.
        fxsp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(DnCzrwActivity.this);
                final CommonBottomDialog dialog = builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(-1)
                        .create();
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
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_FXSP2);
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                getUriForFile(BaseApplication.getContext(), tempFile));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST_FXSP2);
                        dialog.dismiss();
                    }
                });
            }
        });

        rk = (ImageView) findViewById(R.id.rk);
        // Image slot for rk. A gallery pick returns as RESULT_CODE_RK and a photo as
        // CAMERA_REQUEST_RK; both store the id in rk_img, posted as store_goods_img1, and show the
        // uploaded image in rk.
        rk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(DnCzrwActivity.this);
                final CommonBottomDialog dialog = builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(-1)
                        .create();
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
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_RK);
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                getUriForFile(BaseApplication.getContext(), tempFile));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST_RK);
                        dialog.dismiss();
                    }
                });

            }
        });
        mbsp = (ImageView) findViewById(R.id.mbsp);
        // Image slot for mbsp, using RESULT_CODE_MBSP and CAMERA_REQUEST_MBSP. It ends in
        // mbsp_img, posted as store_goods_img2.
        mbsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(DnCzrwActivity.this);
                final CommonBottomDialog dialog = builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(-1)
                        .create();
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
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_MBSP);
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                getUriForFile(BaseApplication.getContext(), tempFile));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST_MBSP);
                        dialog.dismiss();
                    }
                });
            }
        });
        ddxq = (ImageView) findViewById(R.id.ddxq);
        // Image slot for ddxq, using RESULT_CODE_DDXQ and CAMERA_REQUEST_DDXQ. It ends in
        // ddxq_img, posted as shop_img_1.
        ddxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(DnCzrwActivity.this);
                final CommonBottomDialog dialog = builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(-1)
                        .create();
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
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_DDXQ);
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                getUriForFile(BaseApplication.getContext(), tempFile));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST_DDXQ);
                        dialog.dismiss();
                    }
                });
            }
        });

        weibu = (ImageView) findViewById(R.id.weibu);
        // Image slot for weibu, using RESULT_CODE_WEIBU and CAMERA_REQUEST_WEIBU. It ends in
        // weibu_img, posted as shop_img_2.
        weibu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(DnCzrwActivity.this);
                final CommonBottomDialog dialog = builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(-1)
                        .create();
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
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_WEIBU);
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                getUriForFile(BaseApplication.getContext(), tempFile));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST_WEIBU);
                        dialog.dismiss();
                    }
                });
            }
        });

        fjsp1_toubu = (ImageView) findViewById(R.id.fjsp1_toubu);
        // Extra-product slot fjsp1_toubu, inside ll_fjsp1_toubu, which is visible only when
        // task_append has one or two entries. It ends in fjsp1_toubu_img, posted as
        // added_goods_img1.
        fjsp1_toubu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(DnCzrwActivity.this);
                final CommonBottomDialog dialog = builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(-1)
                        .create();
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
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_FJSP1_TOUBU);
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                getUriForFile(BaseApplication.getContext(), tempFile));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST_FJSP1_TOUBU);
                        dialog.dismiss();
                    }
                });
            }
        });
        fjsp1_weibu = (ImageView) findViewById(R.id.fjsp1_weibu);
        // Extra-product slot fjsp1_weibu, using codes 24 and 25. It ends in fjsp1_weibu_img,
        // posted as added_goods_img1_2.
        fjsp1_weibu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(DnCzrwActivity.this);
                final CommonBottomDialog dialog = builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(-1)
                        .create();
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
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_FJSP1_WEIBU);
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                getUriForFile(BaseApplication.getContext(), tempFile));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST_FJSP1_WEIBU);
                        dialog.dismiss();
                    }
                });
            }
        });
        fjsp2_toubu = (ImageView) findViewById(R.id.fjsp2_toubu);
        // Extra-product slot fjsp2_toubu, using codes 20 and 21. It ends in fjsp2_toubu_img,
        // posted as added_goods_img2. ll_fjsp2 is shown only when task_append has exactly two
        // entries.
        fjsp2_toubu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(DnCzrwActivity.this);
                final CommonBottomDialog dialog = builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(-1)
                        .create();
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
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_FJSP2_TOUBU);
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                getUriForFile(BaseApplication.getContext(), tempFile));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST_FJSP2_TOUBU);
                        dialog.dismiss();
                    }
                });
            }
        });
        fjsp2_weibu = (ImageView) findViewById(R.id.fjsp2_weibu);
        // Extra-product slot fjsp2_weibu, using codes 26 and 27. It ends in fjsp2_weibu_img,
        // posted as added_goods_img2_2.
        fjsp2_weibu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(DnCzrwActivity.this);
                final CommonBottomDialog dialog = builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(-1)
                        .create();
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
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_FJSP2_WEIBU);
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                getUriForFile(BaseApplication.getContext(), tempFile));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST_FJSP2_WEIBU);
                        dialog.dismiss();
                    }
                });
            }
        });

        // Plain bindings. These views are written only by initData's reply callback, apart from
        // the inputs (daan, zfje, ddbh) that the user types into. Of the inputs, only zfje and
        // ddbh are read at submit.
        ydf = (TextView) findViewById(R.id.ydf);
        ll_img = (LinearLayout) findViewById(R.id.ll_img);
        ll_dy = (LinearLayout) findViewById(R.id.ll_dy);
        ll_jd_img = (LinearLayout) findViewById(R.id.ll_jd_img);
        ll_jd_wenzi = (LinearLayout) findViewById(R.id.ll_jd_wenzi);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        gjc_img = (ImageView) findViewById(R.id.gjc_img);
        hb_img = (ImageView) findViewById(R.id.hb_img);
        hb2_img = (ImageView) findViewById(R.id.hb2_img);
        dp_img = (ImageView) findViewById(R.id.dp_img);
        dp2_img = (ImageView) findViewById(R.id.dp2_img);
        yz_img = (ImageView) findViewById(R.id.yz_img);
        dpmc = (TextView) findViewById(R.id.dpmc);
        spmc = (TextView) findViewById(R.id.spmc);
        zsjg = (TextView) findViewById(R.id.zsjg);
        cjjg = (TextView) findViewById(R.id.cjjg);
        js = (TextView) findViewById(R.id.js);
        spimg = (ImageView) findViewById(R.id.spimg);
        hbsp1 = (TextView) findViewById(R.id.hbsp1);
        hbsp2 = (TextView) findViewById(R.id.hbsp2);
        dpsp1 = (TextView) findViewById(R.id.dpsp1);
        dpsp2 = (TextView) findViewById(R.id.dpsp2);
        daan = (EditText) findViewById(R.id.daan);
        zfje = (EditText) findViewById(R.id.zfje);
        ddbh = (EditText) findViewById(R.id.ddbh);
        rwlx = (TextView) findViewById(R.id.rwlx);
        pjyq = (TextView) findViewById(R.id.pjyq);
        ssgjz = (TextView) findViewById(R.id.ssgjz);
        gmsl = (TextView) findViewById(R.id.gmsl);
        pxfs = (TextView) findViewById(R.id.pxfs);
        sflt = (TextView) findViewById(R.id.sflt);
        sfmj = (TextView) findViewById(R.id.sfmj);
        yhq = (TextView) findViewById(R.id.yhq);
        pxwz = (TextView) findViewById(R.id.pxwz);
        szd = (TextView) findViewById(R.id.szd);
        jgqj = (TextView) findViewById(R.id.jgqj);
        gzcm = (TextView) findViewById(R.id.gzcm);
        ly = (TextView) findViewById(R.id.ly);
        ewxq = (TextView) findViewById(R.id.ewxq);
        lt_img = (ImageView) findViewById(R.id.lt_img);
        zfb_img = (ImageView) findViewById(R.id.zfb_img);
        tjrw = (Button) findViewById(R.id.tjrw);
        // Submit flow. It waits for the task info, asks the user to confirm the store name and the
        // store's ali name, then posts the form. Cancelling the dialog does nothing, so all typed
        // values and uploaded ids stay in place for another try.
        tjrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                new MessageDialog.Builder(DnCzrwActivity.this)
                        .setTitle("请核对你浏览/下单的店铺是否正确")
                        .setMessage("店铺名:"+res.getArr().getInfo().getStore_name2())
                        .setMessage1("掌柜名:"+res.getArr().getInfo().getStore_ali_name2())
                        // 确定按钮文本
                        .setConfirm("确定提交")
                        .setCancel("返回修改")
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(Dialog dialog) {
                                // The controller name depends on tasktype, as in initData, so both
                                // calls reach the same controller. The EditText values are read at
                                // the moment of confirmation. An image id for a slot the user
                                // never filled is still null at this point and is passed as is.
                                OkGo.post(Authority.URL + "m=User&c=TaskOrder" + tasktype + "&a=ok_info1")
                                        .params("openid", 1).params("openid_type", "android")
                                        .params("moblie_edition", 1.0).params("key", Authority.key()).params("id", id)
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
                                        .params("added_goods_img2_2", fjsp2_weibu_img)
                                        .params("search_entry_img", ssjg_img)
                                        .execute(new StringCallback() {

                                            @Override
                                            public void onBefore(BaseRequest request) {
                                                // The loading view appears before the request is
                                                // sent. The onAfter and onError overrides below
                                                // remove it after a delay.
                                                super.onBefore(request);
                                                mStatusManager.showLoading(DnCzrwActivity.this);
                                            }

                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                LogUtil.e("提交任务---" + s.toString());
                                                Gson gson = new Gson();
                                                // This local res is the submit reply and hides the
                                                // CzrwRes field of the same name inside this
                                                // callback. Success requires both is_login 1 and
                                                // status 1, which differs from the info call where 0
                                                // and 0 are accepted.
                                                RwtjRes res = gson.fromJson(s, RwtjRes.class);
                                                if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                                    // The screen switch waits 1000 ms so the toast from
                                                    // the next line can be seen first. The server's err
                                                    // text is shown whether the submit succeeded or not.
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
                                                // Delays cancelling the indicator by the same 1000
                                                // ms as the screen switch, so the loading view stays
                                                // up until the switch happens.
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

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        })
                        .show();
            }
        });
        taobao = (TextView) findViewById(R.id.taobao);
        // Opens the app whose package is named in the check through its URI scheme, but only if
        // that package is installed. When it is not installed, the tap does nothing and shows no
        // message.
        taobao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAppInstalled(DnCzrwActivity.this, "com.taobao.taobao")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri url = Uri.parse("taobao://taobao.com");
                    intent.setData(url);
                    startActivity(intent);
                }
            }
        });
        hedui = (TextView) findViewById(R.id.hedui);
        hedui_img = (ImageView) findViewById(R.id.hedui_img);
        hedui_zt = (TextView) findViewById(R.id.hedui_zt);
        // Pastes the clipboard into hedui and sends it to the check endpoint. The reply marks the
        // field with a tick (gou) or a cross (cuo). The pasted text stays in hedui and is posted
        // again as goods_sharing at submit.
        hedui_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClipboard == null) {
                    mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                }
                ClipData cData = mClipboard.getPrimaryClip();
                ClipData.Item item = null;
                String content = "";
                // 剪贴板为空时没有内容可读
                if (cData != null) {
                    // Each clip item is turned into text and appended with no separator; two items
                    // "ab" and "cd" give "abcd". When the clipboard is empty, content stays "" and
                    // an empty goods_sharing is still sent.
                    for (int i = 0; i < cData.getItemCount(); i++) {
                        item = cData.getItemAt(i);
                        content += "" + item.coerceToText(DnCzrwActivity.this);
                    }
                }
                hedui.setText(content);
                // The mark becomes visible before the reply arrives. Until onSuccess sets gou or
                // cuo, it shows whatever image it held before.
                hedui_img.setVisibility(View.VISIBLE);
                // Unlike the info and submit calls, this URL uses the fixed controller TaskOrder
                // and does not add tasktype.
                OkGo.post(Authority.URL + "m=User&c=TaskOrder&a=TaobaoUrlGoodsIdUrl")
                        .params("openid", 1).params("openid_type", "android")
                        .params("moblie_edition", 1.0).params("key", Authority.key()).params("id", id)
                        .params("goods_sharing", content)
                        .execute(new StringCallback() {

                            @Override
                            public void onBefore(BaseRequest request) {
                                super.onBefore(request);
                                mStatusManager.showLoading(DnCzrwActivity.this);
                            }

                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.e("核对商品>>>>>>>--- " + s.toString());
                                Gson gson = new Gson();
                                HeduiRes res = gson.fromJson(s, HeduiRes.class);
                                // Any reply other than is_login 1 with status 1 gets the cross and
                                // a dialog with a single OK button. hedui keeps the text that was
                                // rejected.
                                if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                    hedui_img.setImageResource(R.mipmap.gou);
                                } else {
                                    hedui_img.setImageResource(R.mipmap.cuo);
                                    new BaseDialogFragment.Builder<>(DnCzrwActivity.this)
                                            .setContentView(R.layout.dialog_custom)
                                            .setAnimStyle(R.style.ScaleAnimStyle)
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

                            @Override
                            public void onAfter(String s, Exception e) {
                                super.onAfter(s, e);
                                // Same delayed cancel as in the submit flow. A failed request
                                // leaves the mark as it was before the reply.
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

        ltjt = (LinearLayout) findViewById(R.id.ltjt);
        // Image slot for lt_img. A gallery pick uses RESULT_CODE_2 and a photo uses
        // CAMERA_REQUEST, and both store chat_img_id.
        ltjt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(DnCzrwActivity.this);
                final CommonBottomDialog dialog = builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(-1)
                        .create();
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
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_2);
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                getUriForFile(BaseApplication.getContext(), tempFile));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST);
                        dialog.dismiss();
                    }
                });
            }
        });
        zfbjt = (LinearLayout) findViewById(R.id.zfbjt);
        // Image slot for zfb_img. A gallery pick uses RESULT_CODE_3. The camera writes to
        // tempFilezfb instead of tempFile, so a photo here cannot be overwritten by another slot's
        // capture. Both results store ali_img_id.
        zfbjt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(DnCzrwActivity.this);
                final CommonBottomDialog dialog = builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(-1)
                        .create();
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
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_3);
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                getUriForFile(BaseApplication.getContext(), tempFilezfb));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST_ZFB);
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Returns true when the package manager knows the package. For an unknown package,
     * getPackageInfo throws NameNotFoundException, which is caught and turned into false.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 1);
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
     * Reads the task key from the launching Intent and loads the task info, then fills the screen
     * in the reply callback. Until that reply is accepted, res is null and every handler guarded
     * by it does nothing.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        status = intent.getStringExtra("status");
        tasktype = intent.getStringExtra("tasktype");
        // tasktype is appended to "TaskOrder", so a tasktype of "X" gives c=TaskOrderX. A missing
        // extra is concatenated as the text "null".
        String url = Authority.URL + "m=User&c=TaskOrder" + tasktype + "&a=info1";
        RestClient.builder()
                .url(url)
                .params("openid", 1).params("openid_type", "android")
                .params("moblie_edition", 1.0).params("key", Authority.key()).params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String str) {
                        // The reply can arrive after the activity is gone. Returning here avoids
                        // loading images with Glide and writing views for a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        LUtil.e("操作任务---" + str.toString());
                        Gson gson = new Gson();
                        CzrwRes czrw = gson.fromJson(str, CzrwRes.class);
                        // The screen is filled only when both is_login and status are 0. Any other
                        // pair is ignored: res stays null and no message is shown.
                        if (czrw.getIs_login() == 0) {
                            if (czrw.getStatus() == 0) {
                                res = czrw;
                                dpmc.setText(res.getArr().getInfo().getStore_name2());
                                spmc.setText(res.getArr().getInfo().getShop_title2());
                                zsjg.setText("搜索展示价格： " + res.getArr().getInfo().getShop_price() + "元");
                                cjjg.setText("实际成交价格： " + res.getArr().getInfo().getMake_price() + "元");
                                js.setText("件数" + res.getArr().getInfo().getEach_order_num() + "件");
                                Glide.with(DnCzrwActivity.this)
                                        .load(res.getArr().getInfo().getShop_cover())
                                        .into(spimg);
                                // One row per task_append entry, showing its price, count and
                                // image. WrapContentListView sits inside the scrolling page, so
                                // every row is laid out.
                                listView.setAdapter(new CommonAdapter<CzrwRes.ArrBean.InfoBean.TaskAppendBean>(BaseApplication.getContext(), res.getArr().getInfo().getTask_append(), R.layout.item_fjsp) {
                                    @Override
                                    public void convert(ViewHolder holder, final CzrwRes.ArrBean.InfoBean.TaskAppendBean czrwRes) {
                                        holder.setText(R.id.fj_zf, "需支付" + czrwRes.getPrice() + "元");
                                        holder.setText(R.id.fj_gm, "需购买" + czrwRes.getNum() + "件");
                                        ImageView view = holder.getView(R.id.fj_img);
                                        Glide.with(DnCzrwActivity.this)
                                                .load(czrwRes.getImg())
                                                .into(view);
                                    }
                                });
                                rwlx.setText(res.getArr().getInfo().getTask_type_text());

                                pjyq.setText(res.getArr().getInfo().getAppraise_type());
                                ssgjz.setText(res.getArr().getInfo().getKeywords());
                                gmsl.setText(res.getArr().getInfo().getBuy_num());
                                pxfs.setText(res.getArr().getInfo().getShop_sort_type());

                                yhje.setText("商品优惠券" + res.getArr().getInfo().getCoupon_num() + "元，");
                                ydf.setText("应垫付金额参考：" + res.getArr().getInfo().getMat_price() + "元(请按实际垫付金额填写)");

                                // Any value other than "0" shows "是", including unexpected ones.
                                // ll_chat further down reacts only to "0" and "1".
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
                                // With no coupon, both the coupon row and the amount text are
                                // hidden. Otherwise coupon_type picks the label and what the
                                // yhq_yz tap does.
                                if (res.getArr().getInfo().getIs_coupon().equals("0")) {
                                    yhq.setText("否");
                                    ll_youhuiquan.setVisibility(View.GONE);
                                    yhje.setVisibility(View.GONE);
                                } else {

                                    yhq.setText("是");
                                    ll_youhuiquan.setVisibility(View.VISIBLE);
                                    yhje.setVisibility(View.VISIBLE);
                                    // Types "1" and "2" only change the wording. Type "3" appends
                                    // coupon_url and relabels the button, matching the copy action
                                    // in initView. Any other type leaves youhuiquan and yhq_yz
                                    // showing their layout text.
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
                                wwm.setText(res.getArr().getInfo().getStore_ali_name2());
                                tv1.setText(res.getArr().getInfo().getBody_content().getContent().getContent_1());
                                // content_2 is a template with a #buyerid# placeholder, which is
                                // replaced by the task's account. The account is then drawn in
                                // red.
                                String tv2_1 = res.getArr().getInfo().getBody_content().getContent().getContent_2();
                                String replace = res.getArr().getInfo().getAccount();
                                int length = replace.length();
                                String s = tv2_1.replace("#buyerid#", replace);
                                SpannableStringBuilder ssb = new SpannableStringBuilder(s);
                                // The red span starts at index 6 and covers the account's length.
                                // For example, an account of 7 characters colours indices 6 to 13.
                                // This works only when the placeholder starts at index 6 of
                                // content_2. The replaced text must be at least 6 + length
                                // characters long, or setSpan throws IndexOutOfBoundsException.
                                ssb.setSpan(new ForegroundColorSpan(Color.RED), 6, 6 + length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                tv2.setText(ssb);
                                tv3.setText(res.getArr().getInfo().getBody_content().getContent().getContent_3());
                                tv4.setText(res.getArr().getInfo().getBody_content().getContent().getContent_4());

                                // With zero extra products, the fjsp1 rows become INVISIBLE,
                                // keeping their space, and ll_fjsp2 is removed. With one, only the
                                // fjsp1 rows show; with two, all show. Any other size leaves the
                                // rows as the layout set them.
                                if (res.getArr().getInfo().getTask_append().size() == 0) {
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


                                // Only the exact values "0" and "1" change the chat row; anything
                                // else leaves its visibility unchanged.
                                if (res.getArr().getInfo().getIs_chat().equals("0")) {
                                    ll_chat.setVisibility(View.GONE);
                                } else if (res.getArr().getInfo().getIs_chat().equals("1")) {
                                    ll_chat.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }
                })
                .build()
                .post();
    }

    /**
     * Runs when a picker or the camera returns. It uploads the chosen image and routes the
     * resulting id by request code. Gallery cases turn data.getData() into a file path with
     * GetImagePathUtil. Camera cases upload tempFile, or tempFilezfb for CAMERA_REQUEST_ZFB.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is dropped, so cancelling a picker or the camera leaves
        // the slot's previous id and image untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Gallery result for rk. Every upload in this switch sends the same literal form
                // fields plus the file, and differs only in which field and ImageView it updates.
                case RESULT_CODE_RK:
                    String realPathFromUri1 = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPathFromUri1))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    // Only state "SUCCESS" stores the id and shows the server copy
                                    // of the image. Any other state, and any network error,
                                    // changes nothing and shows no message, so the slot keeps its
                                    // previous value.
                                    if (resimg.getState().equals("SUCCESS")) {
                                        rk_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(rk);
                                    }
                                }

                            });


                    break;

                // Gallery result for mbsp. It replaces mbsp_img and the mbsp preview on success.
                case RESULT_CODE_MBSP:
                    String realPathFromUri2 = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPathFromUri2))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        mbsp_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(mbsp);
                                    }
                                }

                            });

                    break;
                // Gallery result for the ltjt slot. It stores chat_img_id and shows the image in
                // lt_img.
                case RESULT_CODE_2:
                    String realPathFromUri3 = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPathFromUri3))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        chat_img_id = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(lt_img);
                                    }
                                }

                            });
                    break;

                // Gallery result for ddxq. It stores ddxq_img, posted as shop_img_1.
                case RESULT_CODE_DDXQ:
                    String realPathFromUri4 = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPathFromUri4))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        ddxq_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(ddxq);
                                    }
                                }

                            });
                    break;

                // Camera result for the ltjt slot. It uploads tempFile, the file the camera was
                // told to write.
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
                                        chat_img_id = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(lt_img);
                                    }
                                }

                            });
                    break;

                // Camera result for the zfbjt slot. It reads tempFilezfb, matching the
                // EXTRA_OUTPUT used when that capture was started.
                case CAMERA_REQUEST_ZFB:
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(tempFilezfb.getAbsolutePath()))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        ali_img_id = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(zfb_img);
                                    }
                                }

                            });
                    break;

                // Camera result for rk. It uploads the shared tempFile, so the file must still
                // hold this capture and not a later one.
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
                                        rk_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(rk);
                                    }
                                }

                            });
                    break;

                // Camera result for mbsp, read from tempFile.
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
                                        mbsp_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(mbsp);
                                    }
                                }

                            });
                    break;
                // Camera result for ddxq, read from tempFile.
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
                                        ddxq_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(ddxq);
                                    }
                                }

                            });
                    break;
                // Gallery result for weibu. It stores weibu_img, posted as shop_img_2.
                case RESULT_CODE_WEIBU:
                    String realPathFromUri5 = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPathFromUri5))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        weibu_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(weibu);
                                    }
                                }

                            });
                    break;
                // Camera result for weibu, read from tempFile.
                case CAMERA_REQUEST_WEIBU:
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
                                        weibu_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(weibu);
                                    }
                                }

                            });
                    break;
                // Gallery result for fjsp1_toubu. It stores fjsp1_toubu_img, posted as
                // added_goods_img1.
                case RESULT_CODE_FJSP1_TOUBU:
                    String realPathFromUri6 = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPathFromUri6))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        fjsp1_toubu_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(fjsp1_toubu);
                                    }
                                }

                            });
                    break;
                // Camera result for fjsp1_toubu, read from tempFile.
                case CAMERA_REQUEST_FJSP1_TOUBU:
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
                                        fjsp1_toubu_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(fjsp1_toubu);
                                    }
                                }

                            });
                    break;
                // Gallery result for fjsp2_toubu. It stores fjsp2_toubu_img, posted as
                // added_goods_img2.
                case RESULT_CODE_FJSP2_TOUBU:
                    String realPathFromUri7 = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPathFromUri7))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        fjsp2_toubu_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(fjsp2_toubu);
                                    }
                                }

                            });
                    break;
                // Camera result for fjsp2_toubu, read from tempFile.
                case CAMERA_REQUEST_FJSP2_TOUBU:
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
                                        fjsp2_toubu_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(fjsp2_toubu);
                                    }
                                }

                            });
                    break;
                // Gallery result for fjsp1_weibu. It stores fjsp1_weibu_img, posted as
                // added_goods_img1_2.
                case RESULT_CODE_FJSP1_WEIBU:
                    String realPathFromUri8 = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPathFromUri8))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        fjsp1_weibu_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(fjsp1_weibu);
                                    }
                                }

                            });
                    break;
                // Camera result for fjsp1_weibu, read from tempFile.
                case CAMERA_REQUEST_FJSP1_WEIBU:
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
                                        fjsp1_weibu_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(fjsp1_weibu);
                                    }
                                }

                            });
                    break;
                // Gallery result for fjsp2_weibu. It stores fjsp2_weibu_img, posted as
                // added_goods_img2_2.
                case RESULT_CODE_FJSP2_WEIBU:
                    String realPathFromUri9 = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPathFromUri9))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        fjsp2_weibu_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(fjsp2_weibu);
                                    }
                                }

                            });
                    break;
                // Camera result for fjsp2_weibu, read from tempFile.
                case CAMERA_REQUEST_FJSP2_WEIBU:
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
                                        fjsp2_weibu_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(fjsp2_weibu);
                                    }
                                }

                            });
                    break;

                // Gallery result for ssjg. It stores ssjg_img, posted as search_entry_img.
                case RESULT_CODE_SSJG:
                    String realPathFromUri10 = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPathFromUri10))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        ssjg_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(ssjg);
                                    }
                                }

                            });
                    break;
                // Camera result for ssjg, read from tempFile.
                case CAMERA_REQUEST_SSJG:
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
                                        ssjg_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(ssjg);
                                    }
                                }

                            });
                    break;
                // Gallery result for fxsp1. The id goes to the field spelled fsxp1_img, posted as
                // compare_img_1.
                case RESULT_CODE_FXSP1:
                    String realPathFromUri11 = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPathFromUri11))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        fsxp1_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(fxsp1);
                                    }
                                }

                            });
                    break;
                // Camera result for fxsp1, read from tempFile.
                case CAMERA_REQUEST_FXSP1:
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
                                        fsxp1_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(fxsp1);
                                    }
                                }

                            });
                    break;
                // Gallery result for fxsp2. The id goes to fsxp2_img, posted as compare_img_2.
                case RESULT_CODE_FXSP2:
                    String realPathFromUri12 = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPathFromUri12))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        fsxp2_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(fxsp2);
                                    }
                                }

                            });
                    break;
                // Camera result for fxsp2, read from tempFile.
                case CAMERA_REQUEST_FXSP2:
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
                                        fsxp2_img = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(fxsp2);
                                    }
                                }

                            });
                    break;
                // Gallery result for the zfbjt slot. It stores ali_img_id and shows the image in
                // zfb_img.
                case RESULT_CODE_3:
                    String realPathFromUri = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(realPathFromUri))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        ali_img_id = resimg.getImg_id();
                                        Glide.with(DnCzrwActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(zfb_img);
                                    }
                                }

                            });
                    break;


                // Request codes not listed above, such as the IMAGE_CUT_* values, are ignored.
                default:
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view id bound in initView. A view missing from it makes
        // findViewById return null, and the next setOnClickListener call then throws.
        return R.layout.activity_dn_czrw;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }

    /**
     * Saves the camera file path so a capture can still be found if the activity is recreated
     * while the camera app is in front. Without it, the new instance would build a fresh
     * timestamped name and upload a file the camera never wrote.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempFile", tempFile.getAbsolutePath());
    }

    /**
     * Restores the saved camera path before onActivityResult runs, so the camera cases upload the
     * file that was actually written. A bundle without the key keeps the freshly built tempFile.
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
