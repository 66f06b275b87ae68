/*
 * Lets the user attach one photo to the task whose id arrives as the "id" extra, then submit it.
 * Tapping the image opens a bottom dialog that starts either a gallery pick or a camera capture
 * into tempFile. onActivityResult uploads the chosen file to the image endpoint. A successful
 * upload stores img_id and shows the returned URL in the same image view. The submit button later
 * posts id and img_id to the save endpoint. img_id stays null until some upload reports SUCCESS,
 * so submitting before that sends no image id.
 */
package com.sr.strawberry.activitys.Me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.Dialog.CommonBottomDialog;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.UploadRes;
import com.sr.strawberry.bean.wode.HuabeiRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.net.latte.Latte;
import com.sr.strawberry.utils.GetImagePathUtil;
import com.sr.strawberry.utils.LogUtil;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class HuabeiActivity extends CommonActivity {

    private  Button ck;
    private  Button  tj;
    private  String id ;
    private UploadRes resimg;
    /**
     * Filled only by a successful upload in onActivityResult and read when the submit button posts
     * "img3"; a newer upload overwrites it.
     */
    private String img_id;//上传图片后返回的id
    /**
     * The name comes from the time this activity object was created, and the camera writes its
     * photo to this path through EXTRA_OUTPUT. The path is saved and restored with the instance
     * state. Without that, an activity recreated while the camera app is in front would build a
     * new timestamped name and upload a file the camera never wrote.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(),
            System.currentTimeMillis()+".jpg");
    /**
     * Request codes tell the two results apart in onActivityResult: 34 for the camera, 17 for the
     * gallery.
     */
    private static final int CAMERA_REQUEST = 34;
    public static final int RESULT_CODE_2 = 17;//相册调用
    private ImageView hb;

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return getUriForFile24(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static Uri getUriForFile24(Context context, File file) {
        // The authority is the package name plus ".fileprovider". It must match a FileProvider
        // declared for the app, or FileProvider throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_huabei;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.renwu_title;
    }

    @Override
    protected void initView() {
        ck = (Button) findViewById( R.id.ck );
        ck.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(HbyqActivity.class);
            }
        } );

        hb = (ImageView) findViewById( R.id.hb );
        hb.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is full width and animated from the bottom. Each of its three actions
                // dismisses it after acting, so at most one picker is started per tap.
                final CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder( HuabeiActivity.this );
                builder.setView( R.layout.photo_choose_dialog ).showAnimation( R.style.dialog_scale_animstyle )
                        .showAnimationFromBottom().setWidth( ViewGroup.LayoutParams.MATCH_PARENT );
                final CommonBottomDialog dialog = builder.create();
                dialog.show();
                dialog.setText( R.id.user_cancel, "取消" );
                dialog.setOnClickListener( R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                } );
                dialog.setOnClickListener( R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent2  = new Intent("android.intent.action.PICK",
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");//相片类型
                        startActivityForResult(intent2, RESULT_CODE_2);
                        dialog.dismiss();
                    }
                } );
                dialog.setOnClickListener( R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // With EXTRA_OUTPUT the camera writes the full-size photo into tempFile
                        // instead of returning a thumbnail. The read-grant flag lets the camera
                        // app open the content URI.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(BaseApplication.getContext(), tempFile));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST);
                        dialog.dismiss();
                    }
                } );
            }
        } );
        tj = (Button) findViewById( R.id.tj );
        tj.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Sends the task id and the uploaded image id with post_type "save"; the other
                    // parameters match the other requests in this package.
                    final String url = Authority.URL + "m=User&c=NewbieTask&a=tb_info";
                    RestClient.builder()
                            .url(url)
                            .loader( HuabeiActivity.this )
                            .params("openid",1)
                            .params("openid_type","android")
                            .params("moblie_edition",1.0)
                            .params("key", Authority.key())
                            .params("post_type","save")
                            .params("id",id)
                            .params("huabei_type",1)
                            .params("img3",img_id)
                            .success( new ISuccess() {
                                @Override
                                public void onSuccess(String json) {
                                    LogUtil.e("花呗====" + json.toString());
                                    HuabeiRes res = new Gson().fromJson(json, HuabeiRes.class);
                                    // The save counts as successful only when both is_login and
                                    // status are 1. The server's err text is toasted in every
                                    // case. On success, finish is delayed by 1000 ms so the toast
                                    // is seen before the screen closes.
                                    if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                        Latte.getHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        },1000);
                                        ToastUtils.show(res.getErr());
                                    } else {
                                        ToastUtils.show(res.getErr());
                                    }
                                }
                            } )
                            .build()
                            .post();

            }
        } );


    }

    @Override
    protected void initData() {
        // Read here but used only when the submit button is pressed.
        id = getIntent().getStringExtra("id");

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempFile", tempFile.getAbsolutePath());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Replaces tempFile only if a path was saved. Otherwise the field keeps the name built
        // when the recreated activity was constructed.
        String path = savedInstanceState.getString("tempFile");
        if (path != null) {
            tempFile = new File(path);
        }
    }

    //回调结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or captures are ignored, which leaves img_id and the shown image
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case RESULT_CODE_2 :
                    // GetImagePathUtil turns the picked content URI into a file-system path so
                    // OkGo can send it as a multipart file. This branch relies on the gallery
                    // returning data with a URI.
                    String path=GetImagePathUtil.getPath(HuabeiActivity.this, data.getData());
                    OkGo.<String>post(Authority.IMG_URL)
                            .params("facility","android")
                            .params("user_id","10012")
                            .params("up_type",1)
                            .params("source","tsk")
                            .params("file",new File(path))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功"+s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    // Only a "SUCCESS" state stores the new img_id and replaces
                                    // the tapped image with the server copy. In this gallery
                                    // branch any other state is silently ignored.
                                    if (resimg.getState().equals("SUCCESS")) {
                                        img_id = resimg.getImg_id();
                                        Glide.with( HuabeiActivity.this ).load( resimg.getImg_url() ).into( hb );
                                    }
                                }
                            });
                    break;
                case CAMERA_REQUEST:
                    OkGo.<String>post(Authority.IMG_URL)
                            .params("facility","android")
                            .params("user_id","10012")
                            .params("up_type",1)
                            .params("source","tsk")
                            .params("file",new File(tempFile.getAbsolutePath()))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功"+s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        img_id = resimg.getImg_id();
                                        Glide.with( HuabeiActivity.this ).load( resimg.getImg_url() ).into( hb );
                                    }else {
                                        ToastUtils.show( resimg.getState() );
                                    }
                                }
                            });
                    break;
            }
        }
    }
}
