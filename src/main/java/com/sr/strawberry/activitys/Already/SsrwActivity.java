/*
 * Runs the appeal screen for one task, whose id comes in as the "id" intent extra and goes out
 * with every request. initData loads the appeal. If the reply says an appeal already exists
 * (is_allege 1), the form block ll_ss is hidden and the order number, QQ and image are shown,
 * along with four buttons (cancel toggle, reply, end, platform intervention) that each post the
 * same id through RestClient. Otherwise the form stays: the spinner sets selectType, and each of
 * the two image slots goes gallery or camera, then uCrop, then upload. The uploaded image ids
 * gather in list until tj submits them with the note. The two slots are told apart by their
 * request codes and by crop file names containing "one" or "two".
 */
package com.sr.strawberry.activitys.Already;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.lzy.okgo.request.PostRequest;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.Dialog.CommonBottomDialog;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.BxzlRes;
import com.sr.strawberry.bean.renwu.FqRes;
import com.sr.strawberry.bean.renwu.HhssRes;
import com.sr.strawberry.bean.renwu.LssRes;
import com.sr.strawberry.bean.renwu.SsrwRes;
import com.sr.strawberry.bean.renwu.UploadRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.net.latte.Latte;
import com.sr.strawberry.utils.LogUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;

/**
 * 申诉任务
 */
public class SsrwActivity extends CommonActivity {
    /**
     * ll_ss is the block hidden once an appeal exists; ll_bh, ll_qq and ll_hh are the detail rows
     * made visible in that same case.
     */
    private LinearLayout ll_ss,ll_bh,ll_qq,ll_hh;
    private TextView ss,sj,zt,rwbh,qqhao,copy;
    private ImageView ss_img,ss_img2,tupian;
    private NiceSpinner spinner;
    /**
     * Reason labels for the spinner, in the order whose positions onItemSelected turns into
     * type_id values.
     */
    private List<String> dataset;
    private EditText zfje;
    private Button btn_signup,hhss,wjss,sqpt,tj;
    private View xian;
    /**
     * id is the task id from the intent. ali_img and ali_img_2 hold the image id last uploaded for
     * slot one and slot two, so a re-upload can first take that slot's old id out of list.
     */
    private String id,ali_img,ali_img_2;
    /**
     * Last load reply that had is_login 1 and status 1. It stays null until then, which the copy
     * handler checks before reading it.
     */
    private SsrwRes res;
    /**
     * Latest upload reply, written by whichever slot's upload callback ran last.
     */
    private UploadRes resimg;
    private LssRes lssRes;
    /**
     * Uploaded image ids in the order their uploads succeed, sent whole as the img parameter on
     * submit. It holds at most one id per slot, because each successful upload removes that slot's
     * previous id before adding the new one.
     */
    private List<String> list;
    /**
     * type_id sent on submit. It starts at 4, the value for spinner position 0, so a submit
     * without touching the spinner matches the first reason it shows.
     */
    private int selectType = 4;  //默认为4
    /**
     * Comma-joined form of list built on each submit; it is written to the log only.
     */
    private String img_list;

    /**
     * imageUri and imageUri_2 carry the camera target or gallery pick for slot one and slot two
     * from the launch to onActivityResult. destinationUri is the last crop target set by
     * startUCrop or startUCrop1.
     */
    private Uri imageUri,imageUri_2, destinationUri;
    /**
     * Request codes for gallery picks, camera shots and system crops; each is a distinct value so
     * the onActivityResult switch can route a result to its slot.
     */
    public static final int RESULT_CODE_2 = 17;
    public static final int RESULT_CODE_2_2 = 273;
    private static final int CAMERA_REQUEST = 51;
    private static final int CAMERA_REQUEST_2 = 819;
    private static final int IMAGE_CUT = 34;  //切图的请求码
    private static final int IMAGE_CUT_2 = 68;
    /**
     * Camera output file named after the construction time in milliseconds; the camera buttons of
     * both slots point at this same file. Its path survives activity recreation through
     * onSaveInstanceState.
     */
    private File tempFile =new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis()+".jpg" );
    private String PIC_PATH=Environment.getExternalStorageDirectory()+"/"+System.currentTimeMillis()+".jpg";

    //获取Uri
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >=24) {
            return getUriForFile24(context, file);
        } else {	// 低版本获取Uri的方式可以照旧
            return Uri.fromFile(file);
        }
    }

    //安卓7.0及以上获取Uri的方式
    public static Uri getUriForFile24(Context context, File file) {
        // The authority is the package name plus ".fileprovider"; FileProvider throws
        // IllegalArgumentException when no provider with that authority covers the file's
        // directory.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    @Override
    protected void initView() {
        //申诉状态 申诉时间 状态的显示与隐藏
        ll_ss = (LinearLayout) findViewById(R.id.ll_ss);
        ss = (TextView) findViewById(R.id.ss);
        sj = (TextView) findViewById(R.id.sj);
        zt = (TextView) findViewById(R.id.zt);
        //编号 QQ号 回话时效 划线的显示与隐藏
        ll_bh = (LinearLayout) findViewById(R.id.ll_bh);
        ll_qq = (LinearLayout) findViewById(R.id.ll_qq);
        ll_hh = (LinearLayout) findViewById(R.id.ll_hh);
        xian = findViewById(R.id.xian);
        btn_signup = (Button) findViewById(R.id.btn_signup);
        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles cancellation of the task. This endpoint counts as done on is_login 1
                // with status 0, unlike the next three buttons, which need status 1. The reply's
                // arr.type then sets the label: 0 gives the ask-to-cancel wording, 1 the undo
                // wording, and any other value leaves the label as it was.
                String mischo = Authority.URL + "m=User&c=Representations&a=Representations_repeal";
                RestClient.builder().url(mischo)
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .params("id",id)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                //解析
                                LogUtil.e("不想做了---" + response.toString());
                                Gson gson = new Gson();
                                BxzlRes bxzlRes =gson.fromJson(response, BxzlRes.class);
                                if (bxzlRes.getIs_login() == 1 && bxzlRes.getStatus() == 0) {
                                    ToastUtils.show(bxzlRes.getErr());
                                    if (bxzlRes.getArr().getType()==0){
                                        btn_signup.setText("我不想做了，申请取消这个任务");
                                    }else if (bxzlRes.getArr().getType()==1){
                                        btn_signup.setText("我点错了，取消申请，继续完成任务");
                                    }
                                } else {
                                    ToastUtils.show(bxzlRes.getErr());
                                }
                            }
                        }).build().post();
            }
        });
        rwbh = (TextView) findViewById(R.id.rwbh);
        qqhao = (TextView) findViewById(R.id.qqhao);
        tupian = (ImageView) findViewById(R.id.tupian);
        copy = (TextView) findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // res is set only after a good load, so a tap before that does nothing instead of
                // failing on getArr().
                if (res == null) {
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData=ClipData.newPlainText("Label",res.getArr().getInfo().getOrder_sn());//复制任务编号
                cm.setPrimaryClip(clipData);
                ToastUtils.show("复制成功");
            }
        });
        hhss = (Button) findViewById(R.id.hhss);  //回话申诉
        hhss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replies to the appeal. On is_login 1 and status 1 the server message is shown
                // and the screen closes; on any other reply only the message is shown.
                String url = Authority.URL + "m=User&c=Representations&a=Representations_msg";
                RestClient.builder().url(url).params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .params("id",id)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                //解析
                                LogUtil.e("回复申诉---" + response.toString());
                                Gson gson = new Gson();
                                HhssRes hhssRes =gson.fromJson(response, HhssRes.class);
                                if (hhssRes.getIs_login() == 1 && hhssRes.getStatus() == 1) {
                                    ToastUtils.show(hhssRes.getErr());
                                    finish();
                                } else {
                                    ToastUtils.show(hhssRes.getErr());
                                }
                            }
                        }).build().post();
            }
        });
        wjss = (Button) findViewById(R.id.wjss);  //完结申诉
        wjss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the appeal, using the same success rule and close-on-success as the reply
                // button.
                String wcss = Authority.URL + "m=User&c=Representations&a=Representations_end";
                RestClient.builder().url(wcss).params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .params("id",id)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                //解析
                                LogUtil.e("完结申诉---" + response.toString());
                                Gson gson = new Gson();
                                HhssRes hhssRes =gson.fromJson(response, HhssRes.class);
                                if (hhssRes.getIs_login() == 1 && hhssRes.getStatus() == 1) {
                                    ToastUtils.show(hhssRes.getErr());
                                    finish();
                                } else {
                                    ToastUtils.show(hhssRes.getErr());
                                }
                            }
                        }).build().post();
            }
        });
        sqpt = (Button) findViewById(R.id.sqpt);  //申请平台介入
        sqpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for platform intervention, again closing the screen only on is_login 1 with
                // status 1.
                String sqptjr = Authority.URL + "m=User&c=Representations&a=Representations_apply";
                RestClient.builder().url(sqptjr).params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .params("id",id)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                //解析
                                LogUtil.e("申请平台介入---" + response.toString());
                                Gson gson = new Gson();
                                HhssRes hhssRes =gson.fromJson(response, HhssRes.class);
                                if (hhssRes.getIs_login() == 1 && hhssRes.getStatus() == 1) {
                                    ToastUtils.show(hhssRes.getErr());
                                    finish();
                                } else {
                                    ToastUtils.show(hhssRes.getErr());
                                }
                            }
                        }).build().post();
            }
        });
        //申诉图片
        ss_img = (ImageView) findViewById(R.id.ss_img);
        ss_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bottom sheet for slot one offering gallery, camera or cancel; a new sheet is
                // built on every tap.
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(SsrwActivity.this);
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
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // RESULT_CODE_2 makes onActivityResult send the pick to startUCrop, whose
                        // output name holds "one".
                        startActivityForResult(intent, RESULT_CODE_2);
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick (View v){
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        // EXTRA_OUTPUT tells the camera to write the picture into tempFile.
                        // imageUri keeps that Uri so the CAMERA_REQUEST branch can crop the same
                        // file.
                        imageUri = getUriForFile(BaseApplication.getContext(), tempFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST);
                        dialog.dismiss();
                    }
                });
            }
        });
        ss_img2 = (ImageView) findViewById(R.id.ss_img2);
        ss_img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sheet for slot two; only the request codes and the imageUri_2 field differ,
                // and those steer the result to startUCrop1.
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(SsrwActivity.this);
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
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_2_2);
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick (View v){
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        // Slot two reuses tempFile. The crop then copies it into
                        // twoCroppedImage.jpg, which is a separate file from slot one's crop
                        // output.
                        imageUri_2 = getUriForFile(BaseApplication.getContext(), tempFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri_2);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST_2);
                        dialog.dismiss();
                    }
                });
            }
        });
        //spinner 申述理由
        spinner = (NiceSpinner) findViewById(R.id.spinner);
        // A LinkedList copy, unlike the fixed-size view from Arrays.asList, can grow or shrink.
        dataset = new LinkedList<>(Arrays.asList("目标商品答案错误或找不到","商品错误", "返款问题", "快递问题", "其他问题"));
        spinner.attachDataSource(dataset);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps position to type_id: 0 to 4, 1 to 6, 2 to 7, 3 to 8, 4 to 9. For example,
                // picking 快递问题 at position 3 makes the next submit send type_id 8. A position
                // outside 0 to 4 leaves selectType unchanged.
                if (position==0){
                    selectType = 4;
                }else if (position==1){
                    selectType = 6;
                }else if(position==2){
                    selectType = 7;
                }else if(position==3){
                    selectType = 8;
                }else if(position==4){
                    selectType = 9;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //备注跟提交申诉的按钮
        zfje = (EditText) findViewById(R.id.zfje);
        //多图片的时候使用
        tj = (Button) findViewById(R.id.tj);
        tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //以逗号分隔
                img_list = listToString(list);
                LogUtil.e("图片数组【---" + img_list);
                LogUtil.e("图片数组【---" + list);
                //提交申诉
                String sbss = Authority.URL + "m=User&c=Representations&a=sponsor_allege";
                // Submits post_type save with the chosen type_id, the note from zfje and the
                // uploaded ids. The values are sent as they stand; this handler checks neither the
                // note nor how many images there are.
                RestClient.builder().url(sbss).loader(SsrwActivity.this)
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .params("id",id)
                        .params("post_type", "save")
                        .params("type_id", selectType)
                        .params("content", zfje.getText().toString())  //备注
                        .params("img", list)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                //解析
                                LogUtil.e("Is_allege为0时的申述提交---" + response.toString());
                                Gson gson = new Gson();
                                FqRes fqRes =gson.fromJson(response, FqRes.class);
                                if (fqRes.getIs_login() == 1 && fqRes.getStatus() == 1) {
                                    // On success the page stays for 1000 ms after the message is
                                    // shown, then closes through Latte's handler.
                                    Latte.getHandler().postDelayed(new Runnable() {   //延迟关闭页面
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 1000);
                                    ToastUtils.show(fqRes.getErr());
                                } else {
                                    ToastUtils.show(fqRes.getErr());
                                }
                            }
                        }).build().post();
            }
        });
    }

    @Override
    protected void initData() {
        // Created here; the submit handler and both upload callbacks read and change it.
        list = new ArrayList<>();
        id = getIntent().getStringExtra("id");
        // Loads the appeal state for this task id; the reply decides whether the form or the
        // details are shown.
        OkGo.post(Authority.URL + "m=User&c=Representations&a=Representations")
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        // The reply can arrive after the activity is gone. Returning then keeps
                        // views and Glide away from a destroyed activity, where Glide.with throws.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtil.e("申诉任务----" + response.toString());
                        Gson gson = new Gson();
                        SsrwRes ssrw = gson.fromJson(response, SsrwRes.class);
                        // Both is_login 1 and status 1 are required. Otherwise nothing is shown
                        // and res keeps the last good reply.
                        if (ssrw.getIs_login() == 1 && ssrw.getStatus() == 1) {
                            res = ssrw;
                            //是否申诉,0 否 , 1 是申诉
                            if (res.getArr().getIs_allege()!=0){
                                if (res.getArr().getIs_allege()==1){
                                    ll_ss.setVisibility(View.GONE);
                                    ss.setVisibility(View.VISIBLE);
                                    sj.setVisibility(View.VISIBLE);
                                    zt.setVisibility(View.VISIBLE);
                                    ll_bh.setVisibility(View.VISIBLE);
                                    ll_qq.setVisibility(View.VISIBLE);
                                    ll_hh.setVisibility(View.VISIBLE);
                                    xian.setVisibility(View.VISIBLE);
                                    btn_signup.setVisibility(View.VISIBLE);
                                    rwbh.setText(res.getArr().getInfo().getOrder_sn());
                                    qqhao.setText(res.getArr().getInfo().getQq());
                                    Glide.with(SsrwActivity.this)
                                            .load(res.getArr().getInfo().getImg())
                                            .into(tupian);
                                }
                            }

                        }
                    }
                });

    }

    /**
     * Joins with commas and no trailing comma: [a, b, c] gives "a,b,c", one element gives that
     * element, an empty list gives the empty string and null gives null. A null element is
     * appended as the text null.
     */
    public static String listToString(List<String> list){
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        //第一个前面不拼接","
        for(String string :list) {
            if (first) {
                first = false;
            } else {
                result.append(",");
            }
            result.append(string);
        }
        return result.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, camera or crop returns a code other than RESULT_OK and is ignored,
        // leaving both slots as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_2:
                    try {
                        // If no Intent comes back, data.getData() throws; the catch absorbs it and
                        // nothing is cropped.
                        imageUri = data.getData();
                        if (imageUri != null) {
                            startUCrop(imageUri);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case RESULT_CODE_2_2:
                    try {
                        imageUri_2 = data.getData();
                        if (imageUri_2 != null) {
                            startUCrop1(imageUri_2);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case CAMERA_REQUEST:
                    try {
                        // The Uri stored when the camera was launched is cropped, not anything
                        // read from data.
                        startUCrop(imageUri);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case CAMERA_REQUEST_2:
                    try {
                        startUCrop1(imageUri_2);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // Crops from both slots return under UCrop.REQUEST_CROP, so the slot is read from
                // the output path. For example, .../oneCroppedImage.jpg contains "one" and updates
                // ss_img; .../twoCroppedImage.jpg contains "two" and updates ss_img2.
                case UCrop.REQUEST_CROP:  //调用第三库返回
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {   //按裁剪文件名区分两张图片
                        try {
                            if (resultUri.getPath().contains("one")) {    //one的图片
                                // Sends the cropped file as the "file" field with fixed form
                                // values. The reply's img_id is what the submit later sends;
                                // img_url only feeds the preview.
                                PostRequest stringPostRequest = OkGo.post(Authority.IMG_URL)
                                        .params("facility", "android")
                                        .params("user_id", "10012")
                                        .params("up_type", 1)
                                        .params("source", "tsk")
                                        .params("file", new java.io.File(resultUri.getPath()));
                                stringPostRequest.execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String response, Call call, Response response2) {
                                        LogUtil.e("上传成功" + response.toString());
                                        Gson gson = new Gson();
                                        resimg = gson.fromJson(response, UploadRes.class);
                                        // Any state other than SUCCESS leaves list, the slot id
                                        // and the preview untouched.
                                        if (resimg.getState().equals("SUCCESS")) {
                                            // On a first upload ali_img is null, and remove(null)
                                            // finds nothing, so list is unchanged. On a re-upload
                                            // the old id leaves first: with [A1, B1], uploading A2
                                            // for slot one gives [B1, A2].
                                            list.remove(ali_img);
                                            ali_img = resimg.getImg_id();
                                            // Ids are appended in the order uploads succeed, not
                                            // in slot order. Choosing a slot again replaces the
                                            // earlier id for that slot.
                                            list.add(ali_img);
                                            Glide.with(SsrwActivity.this)
                                                    .load(resimg.getImg_url())
                                                    .into(ss_img);
                                        }
                                    }
                                });
                            } else if (resultUri.getPath().contains("two")) {   //two图片
                                PostRequest stringPostRequest = OkGo.post(Authority.IMG_URL)
                                        .params("facility", "android")
                                        .params("user_id", "10012")
                                        .params("up_type", 1)
                                        .params("source", "tsk")
                                        .params("file", new java.io.File(resultUri.getPath()));
                                stringPostRequest.execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String response, Call call, Response response2) {
                                        LogUtil.e("上传成功" + response.toString());
                                        Gson gson = new Gson();
                                        resimg = gson.fromJson(response, UploadRes.class);
                                        if (resimg.getState().equals("SUCCESS")) {
                                            // Same replace-then-add step for slot two, keyed by
                                            // ali_img_2.
                                            list.remove(ali_img_2);
                                            ali_img_2 = resimg.getImg_id();
                                            list.add(ali_img_2);
                                            Glide.with(SsrwActivity.this)
                                                    .load(resimg.getImg_url())
                                                    .into(ss_img2);
                                        }
                                    }
                                });
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ssrw;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }

    //开始剪裁
    private void startUCrop(Uri imageUri) {
        // Fixed target name in the external storage root. The "one" in it is what onActivityResult
        // uses to route the crop to slot one, and each new crop for this slot overwrites the file.
        destinationUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "oneCroppedImage.jpg"));
        LogUtil.e("开始裁剪====" + destinationUri);

        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        // Gesture sets for the three tabs. Free-style cropping allows any ratio, and compression
        // quality 100 is the highest JPEG setting.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);  //设置手势
        options.setToolbarColor(ActivityCompat.getColor(SsrwActivity.this, R.color.green_normal));  //颜色
        options.setStatusBarColor(ActivityCompat.getColor(SsrwActivity.this, R.color.green_normal));
        options.setFreeStyleCropEnabled(true);  //true 为自由剪裁，false就能固定尺寸剪裁
        options.setCompressionQuality(100);
        uCrop.withOptions(options);
        uCrop.start(SsrwActivity.this);
    }

    private void startUCrop1(Uri imageUri) {
        // Same as startUCrop except for the target file; the "two" in its name routes the result
        // to slot two.
        destinationUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "twoCroppedImage.jpg"));
        LogUtil.e("开始裁剪====" + destinationUri);

        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);  //设置手势
        options.setToolbarColor(ActivityCompat.getColor(SsrwActivity.this, R.color.green_normal));  //颜色
        options.setStatusBarColor(ActivityCompat.getColor(SsrwActivity.this, R.color.green_normal));
        options.setFreeStyleCropEnabled(true);  //true 为自由剪裁，false就能固定尺寸剪裁
        options.setCompressionQuality(100);
        uCrop.withOptions(options);
        uCrop.start(SsrwActivity.this);
    }

    /**
     * 保存裁剪之后的图片数据
     */
    private void saveBitmapToFile(Bitmap bitmap, File file) {
        // Writes the bitmap as JPEG at quality 100 into file; if the file cannot be opened, the
        // exception is only printed.
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 打开系统裁剪图片功能
     */
    private void startPhotoZoom(File file) {
        // Asks a system crop activity for a 1:1 crop output at 300 by 300. With return-data true,
        // the bitmap comes back in the result Intent's extras under request code IMAGE_CUT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        //设置裁剪的图片Uri及类型,关键步骤
        Uri uri = null;
        // From API 24 a file Uri may not be passed to another app, so a MediaStore content Uri is
        // used and read access is granted.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = getImageContentUri(this, file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "image/*");
        //设置是否可裁剪
        intent.putExtra("crop", "true");
        //图片的宽高比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //输出图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        //return-data为true时，直接返回bitmap，可能会很占内存，不建议，通常设为false使用下面的uri
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, IMAGE_CUT);
    }

    /**
     * 打开系统裁剪图片功能
     */
    private void startPhotoZoom2(File file) {
        // Same crop request as startPhotoZoom, returned under IMAGE_CUT_2.
        Intent intent = new Intent("com.android.camera.action.CROP");
        //设置裁剪的图片Uri及类型,关键步骤
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = getImageContentUri(this, file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "image/*");
        //设置是否可裁剪
        intent.putExtra("crop", "true");
        //图片的宽高比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //输出图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        //return-data为true时，直接返回bitmap，可能会很占内存，不建议，通常设为false使用下面的uri
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, IMAGE_CUT_2);
    }

    /**
     * 安卓7.0及以上获取uri所使用的方法
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        // Looks up the MediaStore row whose DATA column equals the file's absolute path.
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // tempFile's name comes from the time at construction, so a recreated activity would pick
        // a new name. Saving the path keeps the file the camera was told to write into.
        outState.putString("tempFile", tempFile.getAbsolutePath());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Replaces tempFile only when a path was saved; otherwise the name made at construction
        // stays.
        String path = savedInstanceState.getString("tempFile");
        if (path != null) {
            tempFile = new File(path);
        }
    }
}
