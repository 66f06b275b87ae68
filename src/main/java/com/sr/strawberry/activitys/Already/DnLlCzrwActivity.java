/*
 * Drives one browse task from start to end. initData posts the task id taken from the launching
 * intent, and when the reply carries is_login 0 and status 0 it fills the detail views and keeps
 * the parsed reply in res. Two paste buttons copy clipboard text into a view and ask the server to
 * check it, one as a goods link and one as a keyword, then mark the result with a tick or a cross.
 * Six image slots each open a camera-or-gallery sheet. onActivityResult routes each request code
 * to an upload, and the returned id lands in that slot's *_img_id field. The submit button posts
 * the task id, the six ids and the pasted link text together.
 */
package com.sr.strawberry.activitys.Already;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.CzrwRes;
import com.sr.strawberry.bean.renwu.HeduiRes;
import com.sr.strawberry.bean.renwu.RwtjRes;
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

import okhttp3.Call;
import okhttp3.Response;

public class DnLlCzrwActivity extends CommonActivity {
    private TextView dpmc;
    private ImageView spimg;
    private TextView spmc;
    private TextView zsjg;
    private TextView rwlx;
    private TextView ssgjz;
    private TextView pxfs;
    private TextView pxwz;
    private TextView szd;
    private TextView jgqj;
    private TextView ewxq;
    private TextView tv1;
    /**
     * id is read from the launching intent in initData and is sent as the id parameter of the
     * detail, link-check, keyword and submit requests. status is read from the intent as well.
     */
    private String id,status;
    private TextView lxdj;
    private TextView wwm;
    private TextView hdsp;
    private TextView ztmbsp;
    private ImageView hd_img;
    private ImageView toub_img;
    private ImageView scdp_img;
    private TextView jdgjc_img;
    private ImageView gjc_img_img;
    private TextView gjc_zt_img;
    private ImageView sc_img;
    private ImageView gwc_img;
    private Button tjrw;
    private LinearLayout ll_sc;
    private LinearLayout ll_gwc;
    private LinearLayout ll_dp;
    private TextView taobao;
    /**
     * Parsed CzrwRes from the detail request. Its getArr().getInfo() block feeds both the detail
     * views and the user_id and to_id extras of the chat intent.
     */
    private CzrwRes res;
    /**
     * Server ids of uploaded screenshots, one per slot: toub, weib, ssjg, scsp, gwc and scdp. Each
     * is written by the matching upload callback in onActivityResult and overwritten by any later
     * upload for the same slot. The submit listener reads them, and a slot that was never uploaded
     * is still null when submit runs.
     */
    private String toub_img_id,scdp_img_id,scsp_img_id,gwc_img_id,ssjg_img_id,weib_img_id;
    /**
     * Request codes for startActivityForResult, written in hex (0x33 is 51). The camera path and
     * the gallery path of each slot use different codes, so onActivityResult can tell both the
     * source and the slot. Every code declared here and further down is distinct, and a new code
     * has to stay distinct from all of them.
     */
    private static final int CAMERA_REQUEST = 0x33;
    private static final int CAMERA_REQUEST_ZFB = 0x44;
    private static final int RESULT_CODE_2 = 0x55;
    private static final int RESULT_CODE_SSJG = 0x103;
    private static final int RESULT_CODE_TOUB = 0x101;
    private ImageView ssjg_img;
    private static final int RESULT_CODE_WEIB = 0x102;
    private ImageView weib_img;
    /**
     * Holds the most recent upload reply. Every upload callback assigns it and reads it within the
     * same callback, so between callbacks its value describes whichever upload finished last.
     */
    private UploadRes resimg;
    /**
     * A single status manager shared by the submit request and the link-check request. onBefore
     * shows its loading indicator, and onAfter or onError cancels it one second later through
     * Latte's handler.
     */
    private final StatusManager mStatusManager = new StatusManager();

    /**
     * 获取指定文件的Uri对象
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return getUriForFile24(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Requires a FileProvider declared with an authority equal to the package name plus
     * .fileprovider, for example a.b.fileprovider for package a.b. Its configured paths must cover
     * the file, because FileProvider.getUriForFile throws IllegalArgumentException for a file
     * outside them.
     */
    public static Uri getUriForFile24(Context context, File file) {
        Uri fileUri = FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileprovider", file);
        return fileUri;
    }

    /**
     * 转换 content:// uri
     *
     * @param imageFile
     *            原始文件File
     * @return content Uri
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        // Maps a file path to a MediaStore image Uri by looking for the row whose DATA column
        // equals the absolute path. A match returns the images base Uri with that row's _ID
        // appended. With no match, an existing file gets a new row inserted and the insert result
        // is returned, while a missing file returns null.
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        // moveToFirst returns false for an empty result, which sends the lookup for a file with no
        // MediaStore row into the else branch.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // Only a file that exists on disk gets a new row. That row holds just the DATA path,
            // and ContentResolver.insert can itself return null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
    /**
     * Layout resource returned to CommonActivity. Every findViewById in initView looks up an id
     * declared in this layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dn_ll_czrw;
    }
    /**
     * Camera output file for the sc and scdp slots, placed under the external storage root and
     * named by the clock in milliseconds when the activity object is built. The camera writes into
     * it and onActivityResult uploads the same path, so the file only needs to hold the latest
     * photo until that upload reads it. Its path is saved and restored across recreation.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(),
            System.currentTimeMillis() + ".jpg");
    /**
     * Second camera output file, shared by the gwc, ssjg, toub and weib slots. Its name also comes
     * from the clock when the activity object is built.
     */
    private File tempFilezfb = new File(Environment.getExternalStorageDirectory(),
            System.currentTimeMillis() + ".jpg");
    /**
     * More request codes: camera codes for the weib, toub, ssjg and scdp slots, and the gallery
     * codes RESULT_CODE_3 (gwc slot) and RESULT_CODE_4 (scdp slot).
     */
    private static final int CAMERA_REQUEST_WEIB=0X100;
    private static final int CAMERA_REQUEST_TOUB=0x99;
    private static final int RESULT_CODE_3 = 0x66;
    private static final int CAMERA_REQUEST_SSJG=0X22;
    private static final int CAMERA_REQUEST_SCDP=0x441;
    private static final int RESULT_CODE_4 = 0x661;
    private static final int IMAGE_CUT_TOUB = 0x77;
    private static final int IMAGE_CUT_WEIB = 0x88;

    /**
     * Binds every view and sets every listener; no network work starts here. The listeners fall
     * into a few groups. Three sample rows open CkslActivity. There is a chat button and an
     * app-launch button. Six image slots each build the same bottom sheet with their own pair of
     * request codes. Finally there is the submit button and the two clipboard paste buttons that
     * post the pasted text for checking.
     */
    @Override
    protected void initView() {
        // Each sample row starts CkslActivity with a key in the data extra: example_tb_hd here,
        // and example_web_tb_ll_1 and example_web_tb_ll_2 for the next two rows. This screen
        // passes the key unchanged and does nothing else with it.
        ll_hedui=    findViewById(R.id.ll_hedui);
        ll_hedui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DnLlCzrwActivity.this,CkslActivity.class);
                intent.putExtra("data","example_tb_hd");
                startActivity(intent);
            }
        });
        ll_ck=    findViewById(R.id.ll_ck);
        ll_ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(DnLlCzrwActivity.this,CkslActivity.class);
                intent.putExtra("data","example_web_tb_ll_1");
                startActivity(intent);
            }
        });
        ll_scgwc = findViewById(R.id.ll_scgwc);
        ll_scgwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DnLlCzrwActivity.this,CkslActivity.class);
                intent.putExtra("data","example_web_tb_ll_2");
                startActivity(intent);
            }
        });
        // Containers for the optional collect, cart and shop steps. They keep their layout
        // visibility until initData reads is_collect, is_car and is_collect_shop from the detail
        // reply.
        ll_sc= findViewById(R.id.ll_sc);
        ll_gwc=findViewById(R.id.ll_gwc);
        ll_dp=findViewById(R.id.ll_dp);
        lxdj= findViewById(R.id.lxdj);
        lxdj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads res, which only initData's response assigns, so a tap before it does
                // nothing. The chat is opened between the task's user_id and merchant_id.
                if (res == null) {
                    return;
                }
                Intent intent=new Intent(DnLlCzrwActivity.this, ChatActivity.class);
                intent.putExtra("user_id",res.getArr().getInfo().getUser_id());
                intent.putExtra("to_id",res.getArr().getInfo().getMerchant_id());
                startActivity(intent);
            }
        });
        dpmc= findViewById(R.id.dpmc);
        spimg= findViewById(R.id.spimg);
        spmc= findViewById(R.id.spmc);
        zsjg= findViewById(R.id.zsjg);
        rwlx= findViewById(R.id.rwlx);
        ssgjz= findViewById(R.id.ssgjz);
        taobao= findViewById(R.id.taobao);
        taobao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否安装淘宝
                boolean t = isAppInstalled(DnLlCzrwActivity.this, "com.taobao.taobao");
                // isAppInstalled checks the package named in the call above, and when that package
                // is missing the tap does nothing. When it is present, an ACTION_VIEW intent is
                // started with a Uri in the app's own scheme, for that app to handle.
                if (t) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("taobao://taobao.com");
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }
        });
        pxfs= findViewById(R.id.pxfs);
        pxwz= findViewById(R.id.pxwz);
        szd=findViewById(R.id.szd);
        jgqj= findViewById(R.id.jgqj);
        ewxq= findViewById(R.id.ewxq);
        tv1= findViewById(R.id.tv1);
        sc_img= findViewById(R.id.sc_img);
        sc_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sc slot. The sheet is built fresh on each tap: cancel dismisses it, image_depot
                // picks from the gallery with RESULT_CODE_2, and photo_camre shoots into tempFile
                // with CAMERA_REQUEST. Both results upload the image and fill scsp_img_id and
                // sc_img.
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(DnLlCzrwActivity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom().setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                final CommonBottomDialog dialog = builder.create();
                dialog.show();

                dialog.setText(R.id.user_cancel,"取消");
                // 取消
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // ACTION_PICK on the external images collection returns the chosen item's content
                // Uri in data.getData(), which onActivityResult turns into a file path. The sheet
                // is dismissed right after the picker is started.
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_2);
                        dialog.dismiss();
                    }
                });

                // 相机
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //调用相机照相
                        Intent mIntentc = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // EXTRA_OUTPUT makes the camera write the full-size photo to tempFile
                        // instead of returning a thumbnail. onActivityResult therefore reads the
                        // file and does not look at the result intent for this code. The Uri is
                        // built from BaseApplication's context.
                        mIntentc.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(),tempFile));
                        // Grants the receiving camera app read access to the content Uri passed in
                        // EXTRA_OUTPUT.
                        mIntentc.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(mIntentc, CAMERA_REQUEST);
                        dialog.dismiss();
                    }
                });
            }
        });
        gwc_img= findViewById(R.id.gwc_img);
        gwc_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gwc slot: the gallery uses RESULT_CODE_3 and the camera uses CAMERA_REQUEST_ZFB
                // with tempFilezfb. Both paths end in gwc_img_id and gwc_img, and the id is sent
                // on submit as collection_img2.
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(DnLlCzrwActivity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom().setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                final CommonBottomDialog dialog = builder.create();
                dialog.show();

                dialog.setText(R.id.user_cancel,"取消");
                // 取消
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_3);
                        dialog.dismiss();
                    }
                });

                // 相机
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //调用相机照相
                        Intent mIntentb = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        mIntentb.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(),tempFilezfb));
                        mIntentb.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(mIntentb, CAMERA_REQUEST_ZFB);
                        dialog.dismiss();
                    }
                });
            }
        });
        scdp_img= findViewById(R.id.scdp_img);
        scdp_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scdp slot: the gallery uses RESULT_CODE_4 and the camera uses
                // CAMERA_REQUEST_SCDP with tempFile, the same file as the sc slot. The id is sent
                // on submit as collection_img3.
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(DnLlCzrwActivity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom().setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                final CommonBottomDialog dialog = builder.create();
                dialog.show();

                dialog.setText(R.id.user_cancel,"取消");
                // 取消
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_4);
                        dialog.dismiss();
                    }
                });

                // 相机
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //调用相机照相
                        Intent mIntentc = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        mIntentc.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(),tempFile));
                        mIntentc.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(mIntentc, CAMERA_REQUEST_SCDP);
                        dialog.dismiss();
                    }
                });
            }
        });
        // tjrw is the submit button for the whole task.
        tjrw= findViewById(R.id.tjrw);
        tjrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the task id, the six image ids and the text currently shown in hdsp (the
                // pasted goods link), alongside the fixed openid, openid_type, moblie_edition and
                // key fields that every request here carries. The ids of slots that were never
                // uploaded are still null at this point.
                OkGo.<String>post(Authority.URL + "m=User&c=BrowseTask&a=ok_info1")
                        .params("openid",1)
                        .params("openid_type","android")
                        .params("moblie_edition",1.0)
                        .params("key", Authority.key())
                        .params("id",id)
                        .params("search_entry",ssjg_img_id)
                        .params("shop_img_1",toub_img_id)
                        .params("shop_img_2",weib_img_id)
                        .params("goods_sharing",hdsp.getText().toString())
                        .params("collection_img1",scsp_img_id)
                        .params("collection_img2",gwc_img_id)
                        .params("collection_img3",scdp_img_id)
                        .execute(new StringCallback() {
                            // onBefore shows the loading indicator before the request goes out.
                            // onAfter and onError below both schedule its cancel one second later.
                            @Override
                            public void onBefore(BaseRequest request) {
                                super.onBefore(request);
                                mStatusManager.showLoading(DnLlCzrwActivity.this);
                            }

                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // Success here means is_login and status both equal 1, the
                                // opposite convention from the detail reply in initData. The
                                // server's err text is toasted in every branch, so the user sees
                                // the server's message on success and failure alike.
                                LogUtil.e("图片提交任务---"+s.toString());
                                RwtjRes rwtjRes =new Gson().fromJson(s, RwtjRes.class);
                                if (rwtjRes.getIs_login()==1){
                                    if (rwtjRes.getStatus()==1){
                                        // On success the toast is shown at once, and the switch to
                                        // FlowtaskUnfinishedActivity through startActivityFinish
                                        // runs 1000 ms later on Latte's handler.
                                        Latte.getHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                startActivityFinish(FlowtaskUnfinishedActivity.class);
                                            }
                                        },1000);
                                        ToastUtils.show(rwtjRes.getErr());
                                    }else {
                                        ToastUtils.show(rwtjRes.getErr());
                                    }
                                }else {
                                    ToastUtils.show(rwtjRes.getErr());
                                }
                            }

                            @Override
                            public void onAfter(String s, @Nullable Exception e) {
                                // The loading cancel is delayed by one second after the request
                                // ends, so the indicator stays up for at least that long after the
                                // reply.
                                super.onAfter(s, e);
                                Latte.getHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mStatusManager.cancel();
                                    }
                                },1000);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // onError schedules the same delayed cancel as onAfter.
                                super.onError(call, response, e);
                                Latte.getHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mStatusManager.cancel();
                                    }
                                },1000);
                            }
                        });
            }
        });
        wwm= findViewById(R.id.wwm);
        // hdsp shows the pasted link, and its text is what the submit listener sends as
        // goods_sharing. hd_img is the tick or cross beside it and is made visible when a link is
        // pasted.
        hdsp= findViewById(R.id.hdsp);
        hd_img= findViewById(R.id.hd_img);
        ztmbsp= findViewById(R.id.ztmbsp);
        // Paste-and-check for the goods link: reads the clipboard, shows the text in hdsp, then
        // posts it together with the task id for a server check.
        ztmbsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 得到剪贴板管理器
                if (mClipboard==null){
                    // The clipboard service is fetched on first use and cached in mClipboard,
                    // which the keyword paste button also uses.
                    mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                }
                ClipData cd=mClipboard.getPrimaryClip();
                String mString="";
                // All clip items are joined with no separator, and coerceToText turns items that
                // are not plain text into text. For example, items "ab" and "cd" give "abcd". A
                // null clip skips the loop and leaves mString as it was initialised, which is
                // still shown and posted.
                for (int a=0;cd!=null&&a<cd.getItemCount();a++){
                    ClipData.Item ItemAt = cd.getItemAt(a);
                    String content = ItemAt.coerceToText(DnLlCzrwActivity.this).toString();//转化成string
                    mString+=content;
                }
                // The text is shown and the indicator revealed before the reply arrives, so hd_img
                // keeps its previous image until the check returns.
                hdsp.setText(mString);
                hd_img.setVisibility(View.VISIBLE);
                // The server decides whether the pasted text is a valid goods link for this task
                // id. The HeduiRes reply counts as accepted only when is_login and status are both
                // 1.
                OkGo.<String>post(Authority.URL+"m=User&c=TaskOrder&a=TaobaoUrlGoodsIdUrl")
                        .params("openid",1)
                        .params("openid_type","android")
                        .params("moblie_edition",1.0)
                        .params("key", Authority.key())
                        .params("id",id)
                        .params("goods_sharing",mString)
                        .execute(new StringCallback() {
                            @Override
                            public void onBefore(BaseRequest request) {
                                super.onBefore(request);
                                mStatusManager.showLoading(DnLlCzrwActivity.this);
                            }

                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.e("核对商品>>>>>>>--- "+s.toString());
                                HeduiRes heduiRes =new Gson().fromJson(s, HeduiRes.class);
                                // An accepted link sets hd_img to the gou image. Anything else
                                // sets cuo and shows a dialog asking for a correct link, which its
                                // OK button dismisses. A rejection does not clear hdsp, so submit
                                // still sends that text.
                                if (heduiRes.getIs_login()==1 && heduiRes.getStatus()==1){
                                    hd_img.setImageResource(R.mipmap.gou);
                                }else {
                                    hd_img.setImageResource(R.mipmap.cuo);
                                    new BaseDialogFragment.Builder<>(DnLlCzrwActivity.this)
                                            .setContentView(R.layout.dialog_custom)
                                            .setAnimStyle(R.style.ScaleAnimStyle)
                                            .setText(R.id.tv,"请使用正确的链接")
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
                            public void onAfter(String s, @Nullable Exception e) {
                                super.onAfter(s, e);
                                Latte.getHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mStatusManager.cancel();
                                    }
                                },1000);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                Latte.getHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mStatusManager.cancel();
                                    }
                                },1000);
                            }
                        });
            }
        });
        jdgjc_img= findViewById(R.id.jdgjc_img);
        gjc_img_img= findViewById(R.id.gjc_img_img);
        gjc_zt_img = findViewById(R.id.gjc_zt_img);
        // Keyword paste: joins the clipboard items the same way as the link button, shows the
        // result in jdgjc_img, and posts it as keywords together with the task id.
        gjc_zt_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClipboard==null){
                    mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                }
                ClipData cd=mClipboard.getPrimaryClip();
                String mString="";
                for (int a=0;cd!=null&&a<cd.getItemCount();a++){
                    ClipData.Item ItemAt = cd.getItemAt(a);
                    String content = ItemAt.coerceToText(DnLlCzrwActivity.this).toString();//转化成string
                    mString+=content;
                }
                jdgjc_img.setText(mString);
                gjc_img_img.setVisibility(View.VISIBLE);
                // This request sets no onBefore, onAfter or onError, so mStatusManager is not
                // involved and no loading indicator appears.
                OkGo.<String>post(Authority.URL+"m=User&c=TaskOrder&a=OrderTasklistKeywords")
                        .params("openid",1)
                        .params("openid_type","android")
                        .params("moblie_edition",1.0)
                        .params("key", Authority.key())
                        .params("id",id)
                        .params("keywords",mString)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.e("关键词链接》》》"+s.toString());
                                HeduiRes heduiRes =new Gson().fromJson(s, HeduiRes.class);
                                // Uses the same acceptance rule as the link check. A rejection
                                // sets cuo and shows a longer warning dialog. The tick or cross is
                                // the only record of the outcome, and the submit request carries
                                // no keyword field.
                                if (heduiRes.getIs_login()==1 && heduiRes.getStatus()==1){
                                    gjc_img_img.setImageResource(R.mipmap.gou);
                                }else {
                                    gjc_img_img.setImageResource(R.mipmap.cuo);
                                    new BaseDialogFragment.Builder<>(DnLlCzrwActivity.this)
                                            .setContentView(R.layout.dialog_custom)
                                            .setAnimStyle(R.style.ScaleAnimStyle)
                                            .setText(R.id.tv,"请提交正确的商品链接，如无不按要求做任务平台将会做出相应惩罚哦!")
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
        ssjg_img= findViewById(R.id.ssjg_img);
        ssjg_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ssjg slot: the gallery uses RESULT_CODE_SSJG and the camera uses
                // CAMERA_REQUEST_SSJG with tempFilezfb. Its id is sent on submit as search_entry.
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(DnLlCzrwActivity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom().setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                final CommonBottomDialog dialog = builder.create();
                dialog.show();

                dialog.setText(R.id.user_cancel,"取消");
                // 取消
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_SSJG);
                        dialog.dismiss();
                    }
                });

                // 相机
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //调用相机照相
                        Intent mIntentb = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        mIntentb.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(),tempFilezfb));
                        mIntentb.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(mIntentb, CAMERA_REQUEST_SSJG);
                        dialog.dismiss();
                    }
                });
            }
        });
        toub_img= findViewById(R.id.toub_img);
        toub_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toub slot: the gallery uses RESULT_CODE_TOUB and the camera uses
                // CAMERA_REQUEST_TOUB with tempFilezfb. Its id is sent on submit as shop_img_1.
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(DnLlCzrwActivity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom().setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                final CommonBottomDialog dialog = builder.create();
                dialog.show();

                dialog.setText(R.id.user_cancel,"取消");
                // 取消
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_TOUB);
                        dialog.dismiss();
                    }
                });

                // 相机
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //调用相机照相
                        Intent mIntentcplf = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        mIntentcplf.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(),tempFilezfb));
                        mIntentcplf.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(mIntentcplf, CAMERA_REQUEST_TOUB);
                        dialog.dismiss();
                    }
                });
            }
        });
        weib_img= findViewById(R.id.weib_img);
        weib_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // weib slot: the gallery uses RESULT_CODE_WEIB and the camera uses
                // CAMERA_REQUEST_WEIB with tempFilezfb. Its id is sent on submit as shop_img_2.
                // Four slots share tempFilezfb, so the file holds only the most recent photo taken
                // for any of them.
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(DnLlCzrwActivity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom().setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                final CommonBottomDialog dialog = builder.create();
                dialog.show();

                dialog.setText(R.id.user_cancel,"取消");
                // 取消
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_WEIB);
                        dialog.dismiss();
                    }
                });

                // 相机
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //调用相机照相
                        Intent mIntentcplf = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        mIntentcplf.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(),tempFilezfb));
                        mIntentcplf.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(mIntentcplf, CAMERA_REQUEST_WEIB);
                        dialog.dismiss();
                    }
                });
            }
        });
    }
    /**
     * Clipboard manager filled on first use and shared by the two paste listeners.
     */
    private ClipboardManager mClipboard=null;
    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, so reaching the
     * assignment of true means the package was found. On API 30 and later, a package that is not
     * visible to this app under the package visibility rules also throws, which gives false.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        PackageManager pInfo = context.getPackageManager();
        boolean installed = false;
        try {
            pInfo.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed =true;
        } catch (PackageManager.NameNotFoundException e) {
            installed =false;
        }
        return installed;
    }
    /**
     * The three sample-page rows bound at the start of initView.
     */
    private LinearLayout ll_hedui,ll_ck,ll_scgwc;
    /**
     * Reads id and status from the launching intent, then posts the detail request through
     * RestClient. Only the success callback is supplied, so a failed request leaves the views at
     * their layout defaults and res null.
     */
    @Override
    protected void initData() {
        Intent intent=getIntent();
        id=intent.getStringExtra("id");
        status=intent.getStringExtra("status");
        String cls="m=User&c=BrowseTask&a=info1";
        String url= Authority.URL+cls;
        // Sends the same fixed openid, openid_type, moblie_edition and key fields as the OkGo
        // requests, plus the task id.
        RestClient.builder()
                .url(url)
                .params("openid",1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key", Authority.key())
                .params("id",id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The reply can arrive after the user has left the screen. Starting a
                        // Glide load for a destroyed activity throws, so the callback returns
                        // before touching any view.
                        if (isDestroyed()) {
                            return;
                        }
                        LUtil.e("浏览任务--操作任务---"+response.toString());
                        Gson gson=new Gson();
                        CzrwRes czrw = gson.fromJson(response, CzrwRes.class);
                        // This endpoint reports success as is_login 0 and status 0, unlike the
                        // check and submit replies, where 1 and 1 mean success. Any other pair
                        // leaves every view and res unchanged.
                        if (czrw.getIs_login()==0){
                            if (czrw.getStatus()==0){
                                res = czrw;
                                CzrwRes.ArrBean info = res.getArr();
                                // Each detail view takes one field of getArr().getInfo(), and tv1
                                // takes the first paragraph of body_content.
                                dpmc.setText(info.getInfo().getStore_name2());
                                Glide.with(DnLlCzrwActivity.this).load(info.getInfo().getShop_cover()).into(spimg);
                                spmc.setText(info.getInfo().getShop_title2());
                                // The price is wrapped in a label and a currency suffix: a
                                // shop_price of 12.5 shows as 搜索展示价格： 12.5元.
                                zsjg.setText("搜索展示价格： "+info.getInfo().getShop_price()+"元");
                                rwlx.setText(info.getInfo().getTask_type_text());
                                ssgjz.setText(info.getInfo().getKeywords());
                                pxfs.setText(info.getInfo().getShop_sort_type());
                                pxwz.setText(info.getInfo().getReceive_num());
                                szd.setText(info.getInfo().getShop_address());
                                jgqj.setText(info.getInfo().getShop_price_section());
                                ewxq.setText(info.getInfo().getRemark());
                                tv1.setText(info.getInfo().getBody_content().getContent().getContent_1());
                                String content2 = info.getInfo().getBody_content().getContent().getContent_2();
                                String buyeid = info.getInfo().getAccount();
                                int length = buyeid.length();
                                String s1 = content2.replace("#buyerid#", buyeid);
                                SpannableStringBuilder spannableStringBuilder =
                                        new SpannableStringBuilder(s1);
                                spannableStringBuilder .setSpan(new ForegroundColorSpan(Color.RED),6,6+length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                wwm.setText(info.getInfo().getStore_ali_name2());
                                // Each flag is compared with the string "1". A value of "1" shows
                                // its section, and any other value hides it with GONE, which also
                                // removes it from the layout. is_collect drives the collect row,
                                // is_car the cart row and is_collect_shop the shop row.
                                if (info.getInfo().getIs_collect().equals("1")){
                                    ll_sc.setVisibility(View.VISIBLE);
                                }else {
                                    ll_sc.setVisibility(View.GONE);
                                }
                                if (info.getInfo().getIs_car().equals("1")){
                                    ll_gwc.setVisibility(View.VISIBLE);
                                }else {
                                    ll_gwc.setVisibility(View.GONE);
                                }
                                if (info.getInfo().getIs_collect_shop().equals("1")){
                                    ll_dp.setVisibility(View.VISIBLE);
                                }else {
                                    ll_dp.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                })
                .build()
                .post();
    }

    /**
     * Title bar view id returned to CommonActivity.
     */
    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Routes by request code. The six camera codes upload the temp file they shot into, and
        // the six gallery codes upload the path of the picked image. Every branch posts to
        // Authority.IMG_URL with the same form fields. When the reply's state is SUCCESS, it
        // stores img_id in the slot's id field and loads img_url into the slot's ImageView.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera returns a different result code and is ignored, leaving the
        // slot's earlier id and image in place.
        if (resultCode == RESULT_OK) {
            //拍照图片
                if (requestCode==CAMERA_REQUEST){
                // sc slot from the camera: tempFile is uploaded. Only onSuccess is handled, and
                // scsp_img_id changes only when the reply's state equals the string SUCCESS.
                OkGo.<String>post(Authority.IMG_URL)
                        .params("facility","android")
                        .params("user_id","10012")
                        .params("up_type",1)
                        .params("source","tsk")
                        .params("file", new File(tempFile.getAbsolutePath()))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.e("上传成功"+s.toString());
                                Gson gson =new Gson();
                                resimg = gson.fromJson(s, UploadRes.class);
                                if (resimg.getState().equals("SUCCESS")){
                                    scsp_img_id = resimg.getImg_id();
                                    Glide.with(DnLlCzrwActivity.this).load(resimg.getImg_url()).into(sc_img);
                                }
                            }
                        });
            } else if (requestCode==CAMERA_REQUEST_ZFB){
                // gwc slot from the camera: reads tempFilezfb, the file whose Uri
                // CAMERA_REQUEST_ZFB was started with.
                OkGo.<String>post(Authority.IMG_URL)
                        .params("facility","android")
                        .params("user_id","10012")
                        .params("up_type",1)
                        .params("source","tsk")
                        .params("file", new File(tempFilezfb.getAbsolutePath()))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.e("上传成功"+s.toString());
                                Gson gson =new Gson();
                                resimg = gson.fromJson(s, UploadRes.class);
                                if (resimg.getState().equals("SUCCESS")){
                                    gwc_img_id = resimg.getImg_id();
                                    Glide.with(DnLlCzrwActivity.this).load(resimg.getImg_url()).into(gwc_img);
                                }
                            }
                        });
            } else if (requestCode==CAMERA_REQUEST_SCDP){
                // scdp slot from the camera: reads tempFile, the same file the sc slot uses, so it
                // uploads whatever the most recent capture into tempFile wrote.
                OkGo.<String>post(Authority.IMG_URL)
                        .params("facility","android")
                        .params("user_id","10012")
                        .params("up_type",1)
                        .params("source","tsk")
                        .params("file", new File(tempFile.getAbsolutePath()))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.e("上传成功"+s.toString());
                                Gson gson =new Gson();
                                resimg = gson.fromJson(s, UploadRes.class);
                                if (resimg.getState().equals("SUCCESS")){
                                    scdp_img_id = resimg.getImg_id();
                                    Glide.with(DnLlCzrwActivity.this).load(resimg.getImg_url()).into(scdp_img);
                                }
                            }
                        });
            } else if (requestCode==CAMERA_REQUEST_SSJG){
                // ssjg slot from the camera: reads tempFilezfb, and the stored id becomes
                // search_entry on submit.
                OkGo.<String>post(Authority.IMG_URL)
                        .params("facility","android")
                        .params("user_id","10012")
                        .params("up_type",1)
                        .params("source","tsk")
                        .params("file", new File(tempFilezfb.getAbsolutePath()))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.e("上传成功"+s.toString());
                                Gson gson =new Gson();
                                resimg = gson.fromJson(s, UploadRes.class);
                                if (resimg.getState().equals("SUCCESS")){
                                    ssjg_img_id = resimg.getImg_id();
                                    Glide.with(DnLlCzrwActivity.this).load(resimg.getImg_url()).into(ssjg_img);
                                }
                            }
                        });
            } else if (requestCode==CAMERA_REQUEST_TOUB){
                // toub slot from the camera: reads tempFilezfb, and the stored id becomes
                // shop_img_1 on submit.
                OkGo.<String>post(Authority.IMG_URL)
                        .params("facility","android")
                        .params("user_id","10012")
                        .params("up_type",1)
                        .params("source","tsk")
                        .params("file", new File(tempFilezfb.getAbsolutePath()))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.e("上传成功"+s.toString());
                                Gson gson =new Gson();
                                resimg = gson.fromJson(s, UploadRes.class);
                                if (resimg.getState().equals("SUCCESS")){
                                    toub_img_id = resimg.getImg_id();
                                    Glide.with(DnLlCzrwActivity.this).load(resimg.getImg_url()).into(toub_img);
                                }
                            }
                        });
            } else if (requestCode==CAMERA_REQUEST_WEIB){
                // weib slot from the camera: reads tempFilezfb, and the stored id becomes
                // shop_img_2 on submit.
                OkGo.<String>post(Authority.IMG_URL)
                        .params("facility","android")
                        .params("user_id","10012")
                        .params("up_type",1)
                        .params("source","tsk")
                        .params("file", new File(tempFilezfb.getAbsolutePath()))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.e("上传成功"+s.toString());
                                Gson gson =new Gson();
                                resimg = gson.fromJson(s, UploadRes.class);
                                if (resimg.getState().equals("SUCCESS")){
                                    weib_img_id = resimg.getImg_id();
                                    Glide.with(DnLlCzrwActivity.this).load(resimg.getImg_url()).into(weib_img);
                                }
                            }
                        });
            }
            //相册图片
            else if (requestCode == RESULT_CODE_2) {
                //取得URI
                 String  path = GetImagePathUtil.getPath(DnLlCzrwActivity.this, data.getData());
                // Gallery result for the sc slot: GetImagePathUtil resolves the picked content Uri
                // to a file path, which is uploaded as a File. This fills the same slot as
                // CAMERA_REQUEST, so whichever of the two uploads finishes last sets scsp_img_id.
                OkGo.<String>post(Authority.IMG_URL)
                        .params("facility","android")
                        .params("user_id","10012")
                        .params("up_type",1)
                        .params("source","tsk")
                        .params("file", new File(path))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.e("上传成功"+s.toString());
                                Gson gson =new Gson();
                                resimg = gson.fromJson(s, UploadRes.class);
                                if (resimg.getState().equals("SUCCESS")){
                                    scsp_img_id = resimg.getImg_id();
                                    Glide.with(DnLlCzrwActivity.this).load(resimg.getImg_url()).into(sc_img);
                                }
                            }
                        });
            }
            else if (requestCode == RESULT_CODE_3) {
                //取得URI
                 String  path = GetImagePathUtil.getPath(DnLlCzrwActivity.this, data.getData());
                // Gallery result for the gwc slot, writing the same gwc_img_id and gwc_img as
                // CAMERA_REQUEST_ZFB.
                OkGo.<String>post(Authority.IMG_URL)
                        .params("facility","android")
                        .params("user_id","10012")
                        .params("up_type",1)
                        .params("source","tsk")
                        .params("file", new File(path))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.e("上传成功"+s.toString());
                                Gson gson =new Gson();
                                resimg = gson.fromJson(s, UploadRes.class);
                                if (resimg.getState().equals("SUCCESS")){
                                    gwc_img_id = resimg.getImg_id();
                                    Glide.with(DnLlCzrwActivity.this).load(resimg.getImg_url()).into(gwc_img);
                                }
                            }
                        });
            }
            else if (requestCode == RESULT_CODE_4) {
                //取得URI
                 String  path = GetImagePathUtil.getPath(DnLlCzrwActivity.this, data.getData());
                // Gallery result for the scdp slot, writing the same scdp_img_id and scdp_img as
                // CAMERA_REQUEST_SCDP.
                OkGo.<String>post(Authority.IMG_URL)
                        .params("facility","android")
                        .params("user_id","10012")
                        .params("up_type",1)
                        .params("source","tsk")
                        .params("file", new File(path))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.e("上传成功"+s.toString());
                                Gson gson =new Gson();
                                resimg = gson.fromJson(s, UploadRes.class);
                                if (resimg.getState().equals("SUCCESS")){
                                    scdp_img_id = resimg.getImg_id();
                                    Glide.with(DnLlCzrwActivity.this).load(resimg.getImg_url()).into(scdp_img);
                                }
                            }
                        });
            }
            else if (requestCode == RESULT_CODE_SSJG) {
                //取得URI
                 String  path = GetImagePathUtil.getPath(DnLlCzrwActivity.this, data.getData());
                // Gallery result for the ssjg slot, writing the same ssjg_img_id and ssjg_img as
                // CAMERA_REQUEST_SSJG.
                OkGo.<String>post(Authority.IMG_URL)
                        .params("facility","android")
                        .params("user_id","10012")
                        .params("up_type",1)
                        .params("source","tsk")
                        .params("file", new File(path))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.e("上传成功"+s.toString());
                                Gson gson =new Gson();
                                resimg = gson.fromJson(s, UploadRes.class);
                                if (resimg.getState().equals("SUCCESS")){
                                    ssjg_img_id = resimg.getImg_id();
                                    Glide.with(DnLlCzrwActivity.this).load(resimg.getImg_url()).into(ssjg_img);
                                }
                            }
                        });
            }
            else if (requestCode == RESULT_CODE_TOUB) {
                //取得URI
                 String  path = GetImagePathUtil.getPath(DnLlCzrwActivity.this, data.getData());
                // Gallery result for the toub slot, writing the same toub_img_id and toub_img as
                // CAMERA_REQUEST_TOUB.
                OkGo.<String>post(Authority.IMG_URL)
                        .params("facility","android")
                        .params("user_id","10012")
                        .params("up_type",1)
                        .params("source","tsk")
                        .params("file", new File(path))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.e("上传成功"+s.toString());
                                Gson gson =new Gson();
                                resimg = gson.fromJson(s, UploadRes.class);
                                if (resimg.getState().equals("SUCCESS")){
                                    toub_img_id = resimg.getImg_id();
                                    Glide.with(DnLlCzrwActivity.this).load(resimg.getImg_url()).into(toub_img);
                                }
                            }
                        });
            }
            else if (requestCode == RESULT_CODE_WEIB) {
                //取得URI
                 String  path = GetImagePathUtil.getPath(DnLlCzrwActivity.this, data.getData());
                // Gallery result for the weib slot, writing the same weib_img_id and weib_img as
                // CAMERA_REQUEST_WEIB.
                OkGo.<String>post(Authority.IMG_URL)
                        .params("facility","android")
                        .params("user_id","10012")
                        .params("up_type",1)
                        .params("source","tsk")
                        .params("file", new File(path))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.e("上传成功"+s.toString());
                                Gson gson =new Gson();
                                resimg = gson.fromJson(s, UploadRes.class);
                                if (resimg.getState().equals("SUCCESS")){
                                    weib_img_id = resimg.getImg_id();
                                    Glide.with(DnLlCzrwActivity.this).load(resimg.getImg_url()).into(weib_img);
                                }
                            }
                        });
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves tempFile's path under the key tempFile. A camera result for the sc or scdp slot
        // that is delivered after the activity is recreated then reads the file the camera
        // actually wrote, not a freshly named one.
        super.onSaveInstanceState(outState);
        outState.putString("tempFile", tempFile.getAbsolutePath());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Puts the saved path back over the newly named tempFile. When the key is missing, the new
        // name stays.
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("tempFile");
        if (path != null) {
            tempFile = new File(path);
        }
    }
}
