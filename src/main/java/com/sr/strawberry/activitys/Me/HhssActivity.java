/*
 * Lets the user attach a cropped picture and a message, then post them for the item whose id
 * arrives as an intent extra. Tapping the image opens a bottom dialog to pick from the gallery or
 * shoot with the camera. onActivityResult sends either result through startUCrop and uploads the
 * crop's output to Authority.IMG_URL. A successful upload stores img_id and shows the uploaded
 * image. The submit button then posts id, message text and img_id together and closes the screen a
 * second after a success reply; if no upload has succeeded yet, img_id is still null when posted.
 */
package com.sr.strawberry.activitys.Me;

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
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.Dialog.CommonBottomDialog;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.HhssRes;
import com.sr.strawberry.bean.renwu.UploadRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.latte.Latte;
import com.sr.strawberry.utils.GetImagePathUtil;
import com.sr.strawberry.utils.LogUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import okhttp3.Call;
import okhttp3.Response;

public class HhssActivity extends CommonActivity {

    private EditText hhmr;
    private Button tj;
    private ImageView ss_img;
    private static final int IMAGE_CUT_ZFB = 17;
    private static final int CAMERA_REQUEST_ZFB = 68;
    /**
     * Request codes that onActivityResult switches on: CAMERA_REQUEST for the camera and
     * RESULT_CODE_2 for the gallery. They must differ from each other and from UCrop.REQUEST_CROP,
     * so each result reaches the right case.
     */
    private static final int CAMERA_REQUEST = 51;
    private static final int IMAGE_CUT = 34;
    private static final int RESULT_CODE_3 = 102;
    private static final int RESULT_CODE_2 = 85;
    /**
     * Named from the clock when the activity object is built, at the root of external storage. The
     * camera writes its photo here. onSaveInstanceState and onRestoreInstanceState carry the path
     * across recreation, so a new name does not replace it.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(),
            System.currentTimeMillis()+".jpg");
    private String PIC_PATH = Environment.getExternalStorageDirectory()+"/"+System.currentTimeMillis()+".jpg";
    /**
     * Source image for startUCrop: after the camera it is the Uri built for tempFile, after the
     * gallery it is the Uri the picker returned.
     */
    private Uri imageUri;
    /**
     * The target item, read from the launching intent in initData and sent as the id parameter on
     * submit.
     */
    private String id;
    private Uri destinationUri;
    private UploadRes resimg;
    /**
     * Set only by a crop upload whose state is SUCCESS; sent as the img parameter on submit.
     */
    private String img_id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhss;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }

    @Override
    protected void initView() {
        hhmr = findViewById(R.id.hhmr);
        ss_img = findViewById(R.id.ss_img);
        ss_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog wires three targets: user_cancel only dismisses, image_depot starts a
                // gallery pick, and photo_camre starts the camera. Both launching options dismiss
                // the dialog after startActivityForResult.
                final CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(HhssActivity.this);
                builder.setView(R.layout.photo_choose_dialog).showAnimation(R.style.dialog_scale_animstyle)
                        .showAnimationFromBottom()
                        .setWidth(-1);
                final CommonBottomDialog dialog = builder.create();
                dialog.show();
                dialog.setText(R.id.user_cancel,"取消");
                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Picks from the external images collection; the chosen image's Uri comes
                        // back as the result data under RESULT_CODE_2.
                        Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*" );//相片类型
                        startActivityForResult(intent, RESULT_CODE_2);
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        imageUri = getUriForFile(BaseApplication.getContext(), HhssActivity.this.tempFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST);
                        dialog.dismiss();
                    }
                });
            }
        });
        tj = findViewById(R.id.tj);
        tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkGo.post(Authority.URL + "m=User&c=Representations&a=Representations_msg")
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .params("id", id)
                        .params("msg", hhmr.getText().toString())
                        .params("img", img_id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.e("回复申诉---" + s.toString());
                                Gson gson = new Gson();
                                HhssRes res = gson.fromJson(s, HhssRes.class);
                                // Success needs is_login 1 and status 1 together. Both branches
                                // toast the server's err text, and only success finishes the
                                // activity, 1000 ms later, through Latte's handler.
                                if (res.getIs_login() == 1 && res.getStatus() == 1){
                                    ToastUtils.show(res.getErr());
                                    Latte.getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    },1000);
                                } else {
                                    ToastUtils.show(res.getErr());
                                }
                            }
                        });

            }
        });
    }

    @Override
    protected void initData() {
        // Read once here and reused for every submit tap.
        id = getIntent().getStringExtra("id");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Checked before the request code because UCrop reports a failed crop with its own result
        // code, which differs from RESULT_OK. Cancelled results match neither branch and are
        // ignored.
        if (resultCode == UCrop.RESULT_ERROR) {
            ToastUtils.show("图片剪裁失败");
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The photo was written to tempFile, which imageUri already points at.
                case CAMERA_REQUEST: // 调用相机拍照
                    try {
                        startUCrop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case RESULT_CODE_2: // 调用系统相册
                    GetImagePathUtil.getPath(HhssActivity.this, intent.getData());
                    try {
                        // The gallery returns the picked image's Uri in the result data; if it is
                        // null, no crop starts.
                        imageUri = intent.getData();
                        if (imageUri != null) {
                            startUCrop();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case UCrop.REQUEST_CROP: //裁剪后
                    // UCrop.getOutput returns destinationUri, the file Uri set in startUCrop, so
                    // getPath below yields a file-system path for the upload.
                    final Uri resultUri = UCrop.getOutput(intent);
                    if (resultUri != null) {
                        try {
                            // Only the file varies between uploads. Nothing changes unless the
                            // reply's state equals SUCCESS, so a failed upload leaves any earlier
                            // img_id and preview in place.
                            OkGo.post(Authority.IMG_URL)
                                    .params("facility", "android")
                                    .params("user_id", "10012")
                                    .params("up_type", 1)
                                    .params("source", "tsk")
                                    .params("file", new File(resultUri.getPath()))
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            LogUtil.e("上传成功" + s.toString());
                                            Gson gson = new Gson();
                                            resimg = gson.fromJson(s, UploadRes.class);
                                            if (resimg.getState().equals("SUCCESS")){
                                                img_id = resimg.getImg_id();
                                                // Glide.with(this) ties the image load to this
                                                // activity's lifecycle.
                                                Glide.with(HhssActivity.this).load(resimg.getImg_url()).into(ss_img);
                                            }

                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }


    /**
     * 7.0封装的方法
     * @param context
     * @param file
     * @return
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getUriForFile24(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static Uri getUriForFile24(Context context, File file) {

        // The authority is the package name plus .fileprovider, e.g. com.example.app gives
        // com.example.app.fileprovider. FileProvider.getUriForFile throws IllegalArgumentException
        // when no provider with that authority covers the file's directory.
        return FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider", file);

    }

    /**
     * 裁剪
     *
     */
    private void startUCrop() {
        // A fixed name at the external storage root, so each crop overwrites the previous output
        // file.
        destinationUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "myCroppedImage.jpg")); // 创建目的地的URI地址
        LogUtil.e("生成图片的URI地址 "+destinationUri);
        UCrop uCrop = UCrop.of(imageUri, destinationUri); // 开始裁
        UCrop.Options options = new UCrop.Options();
        // One setting per tab, in the order scale, rotate, aspect ratio; the aspect-ratio tab
        // allows all gestures.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.green_normal));  // 设置工具栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.green_normal));  // 设置状态栏颜色
        options.setFreeStyleCropEnabled(true);  // 设置自由裁剪模式
        // 100 is the top of the 0–100 JPEG quality scale.
        options.setCompressionQuality(100);  //设置图片的压缩率，达到压缩的目的
        uCrop.withOptions(options);  // 参数配置
        // The cropped result returns to onActivityResult under UCrop.REQUEST_CROP.
        uCrop.start(HhssActivity.this);  // 开始剪裁并返回数据
    }


    private void saveBitmapToFile(Bitmap bitmap, File file) {

        FileOutputStream fos = null;
        try {

            fos = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        }
    }


    /**
     * 系统相册写的方法
     *
     * @param photoUri
     */
    private void startPhotoZoom(File photoUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri i;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i = getImageContentUri(HhssActivity.this,photoUri);

        } else {
            i = Uri.fromFile(photoUri);
        }
        intent.setDataAndType(i, "image/*");

        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例(照片完成后截取的宽和高)
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        //是否返回bitmap对象
        intent.putExtra("return-data", true);

        intent.putExtra("noFaceDetection", true); // no face detection

        startActivityForResult(intent, IMAGE_CUT); // 发送裁剪信号
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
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
        // Only tempFile's path is saved; imageUri, img_id and the other fields are not.
        outState.putString("tempFile", tempFile.getAbsolutePath());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("tempFile");
        // If no path was saved, the clock-based tempFile from construction stays in place.
        if (path != null) {
            tempFile = new File(path);
        }
    }
}
