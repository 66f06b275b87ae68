/*
 * Identity-card screen where the user types a name and card number and photographs the card before
 * saving. Tapping the image opens the camera, which writes to tempFile through imageUri.
 * onActivityResult then sends that photo to UCrop, uploads the cropped file with OkGo and stores
 * the returned image id in chat_img_id while Glide shows the server copy. The save button posts
 * name, card number and chat_img_id, so an upload must succeed first or img1 is still null.
 * tempFile's path is kept across activity recreation through the saved instance state.
 */
package com.sr.strawberry.activitys.TaskHall;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Me.NewTeachXqActivity;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.RwtjRes;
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

import okhttp3.Call;
import okhttp3.Response;

/**
 * 身份证上传界面
 */
public class ShenfzActivity extends CommonActivity {
    /**
     * Tapped to launch the camera; after a successful upload it shows the image from the server's
     * returned URL.
     */
    private ImageView img;
    private Button baocun, ck;
    private EditText name, number;
    /**
     * Image id returned by the upload server and sent as img1 on save; null until an upload reply
     * has state SUCCESS.
     */
    private String chat_img_id;
    /**
     * Request code for the camera intent; a RESULT_OK reply with this code starts cropping.
     */
    private static final int CAMERA_REQUEST = 51;
    /**
     * Uri of tempFile handed to the camera as its output, then read again by startUCrop as the
     * crop source.
     */
    private Uri imageUri;
    /**
     * Request code that startPhotoZoom passes with the system crop intent.
     */
    private static final int IMAGE_CUT = 34;
    /**
     * The file name is fixed when the activity object is built, so a recreated activity uses
     * onRestoreInstanceState to point back at the file the camera actually wrote.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");//用于保存调用相机拍照后所生成的文件
    private static final int RESULT_CODE_2 = 68;
    private String PIC_PATH = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
    /**
     * Last parsed upload reply, replaced on every successful upload response.
     */
    private UploadRes resimg;

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return getUriForFile24(context, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * The authority is the package name plus ".fileprovider" and must match a FileProvider
     * declared in the manifest, or getUriForFile throws.
     */
    public static Uri getUriForFile24(Context context, File file) {
        return FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileprovider",
                file);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shenfz;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.renwu_title;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        name = (EditText) findViewById(R.id.name);
        number = (EditText) findViewById(R.id.number);
        img = (ImageView) findViewById(R.id.img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 激活相机
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // 存储照片文件
                imageUri = getUriForFile(BaseApplication.getContext(), tempFile);
                // With EXTRA_OUTPUT the camera stores the full-size photo at imageUri instead of
                // returning a small thumbnail in the result.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Gives the receiving camera app read access to the content Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, CAMERA_REQUEST);
            }
        });
        baocun = (Button) findViewById(R.id.baocun);
        baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存
                String RWURL = Authority.URL + "m=User&c=NewbieTask&a=idcard_type";
                // Name and card number are read from the fields at click time and sent without
                // checks; openid, openid_type and moblie_edition are fixed values.
                RestClient.builder()
                        .url(RWURL)
                        .loader(ShenfzActivity.this)
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .params("post_type", "save")
                        .params("name",name.getText().toString())
                        .params("card",number.getText().toString())
                        .params("img1",chat_img_id)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtil.e("保存身份证----" + response.toString());
                                Gson gson = new Gson();
                                RwtjRes res = gson.fromJson(response, RwtjRes.class);
                                // Only is_login 1 with status 0 counts as saved; both branches
                                // toast the server's err text, and on success finish runs 1000 ms
                                // later on Latte's handler, so the toast appears before the screen
                                // closes.
                                if (res.getIs_login() == 1 && res.getStatus() == 0) {
                                    Latte.getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 1000);
                                    ToastUtils.show(res.getErr());
                                }else {
                                    ToastUtils.show(res.getErr());
                                }
                            }
                        })
                        .build()
                        .post();
            }
        });

        // Opens NewTeachXqActivity with the string extra id "1".
        ck = (Button) findViewById(R.id.ck);
        ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看
                Intent intent = new Intent();
                intent.setClass(ShenfzActivity.this, NewTeachXqActivity.class);
                intent.putExtra("id", "1");
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled, so a cancelled camera or crop keeps the previous
        // image and chat_img_id.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The camera has written to imageUri, so cropping can start from it.
                case CAMERA_REQUEST:
                    startUCrop();
                    break;
                case UCrop.REQUEST_CROP:// 处理剪切后的结果
                    // UCrop returns the destination Uri set in startUCrop, or null when the data
                    // holds none, in which case nothing is uploaded.
                    final Uri resultUri = UCrop.getOutput(data);
                    if (null != resultUri) {
                        //上传照片
                        try {
                            // getPath works here because destinationUri is a file Uri; the cropped
                            // file is sent as a multipart "file" field with fixed facility,
                            // user_id, up_type and source values.
                            PostRequest postRequest = OkGo.post(Authority.IMG_URL)
                                    .params("facility", "android")
                                    .params("user_id", "10012")
                                    .params("up_type", 1)
                                    .params("source", "tsk")
                                    .params("file", new File(resultUri.getPath()));
                            postRequest.execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    // Any state other than SUCCESS is ignored silently: no toast,
                                    // and chat_img_id keeps its earlier value.
                                    if (resimg.getState().equals("SUCCESS")) {
                                        ToastUtils.show("上传成功");
                                        chat_img_id = resimg.getImg_id();
                                        Glide.with(ShenfzActivity.this).load(resimg.getImg_url()).into(img);
                                    }
                                }
                            });
                        }catch (Exception e){
                            // Only exceptions thrown while building or starting the request land
                            // here; they are printed and the screen stays as it was.
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    private Uri destinationUri;

    private void startUCrop() {
        // The crop always targets the same file in the external storage root, so each crop
        // overwrites the previous result.
        destinationUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "myCroppedImage.jpg"));
        LogUtil.e("生成图片的URI地址 "+destinationUri);
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        // Sets the gestures for UCrop's three tabs in order: scale only, rotate only, then all
        // gestures.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(ShenfzActivity.this, R.color.green_normal));
        options.setStatusBarColor(ActivityCompat.getColor(ShenfzActivity.this, R.color.green_normal));
        // Free-style cropping lets the user drag the frame to any aspect ratio, and quality 100
        // keeps JPEG compression at its highest quality.
        options.setFreeStyleCropEnabled(true);
        options.setCompressionQuality(100);
        uCrop.withOptions(options);
        uCrop.start(ShenfzActivity.this);
    }

    /**
     * Writes the bitmap as JPEG at quality 100 into the file; a missing or unwritable path only
     * prints the FileNotFoundException.
     */
    private void saveBitmapToFile(Bitmap bitmap, File file) {
        //创建并打开一个输出流
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //写入数据
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 裁剪图片方法实现
     */
    private void startPhotoZoom(File file) {
        // Sends the system crop intent with a 1:1 ratio and a 150×150 output; return-data true
        // asks for the bitmap in the result extras, and the reply comes back under IMAGE_CUT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 照片URL地址
        Uri uri;
        // From API 24 the image is passed as a MediaStore content Uri with a read grant; earlier
        // versions use the file Uri directly.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = getImageContentUri(BaseApplication.getContext(), file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX ,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, IMAGE_CUT);
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera output path because the activity can be destroyed while the camera app
        // is in front.
        outState.putString("tempFile", tempFile.getAbsolutePath());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The field is replaced only when the key is present, so a bundle without it keeps the
        // freshly built tempFile.
        String path = savedInstanceState.getString("tempFile");
        if (path != null) {
            tempFile = new File(path);
        }
    }
}
