/*
 * Implements the profile ("me") tab: initData posts to the UserInfo index endpoint, parses the
 * reply into res and fills the name, level, ID, completion and avatar views, or logs the user out
 * when the server reports the session is gone. The list rows open other activities, the name and
 * level labels pass fields from res to their activities, and the logout row clears the login
 * preferences. Tapping the avatar offers gallery or camera, and onActivityResult sends the chosen
 * image through uCrop. The cropped file is then uploaded to the image host, its returned id is
 * saved through SaveMyImg, and initData runs again. The camera target tempFile is kept in the
 * saved instance state so the same path survives recreation while the camera is open.
 */
package com.sr.strawberry.fragment.Me;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.Dialog.ToastDialog;
import com.sr.strawberry.LoginActivity;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Me.AppealActivity;
import com.sr.strawberry.activitys.Me.DonerateActivity;
import com.sr.strawberry.activitys.Me.HelpActivity;
import com.sr.strawberry.activitys.Me.MeZhbdActivity;
import com.sr.strawberry.activitys.Me.MyMessageActivity;
import com.sr.strawberry.activitys.Me.NewTeachActivity;
import com.sr.strawberry.activitys.Me.PromoteActivity;
import com.sr.strawberry.activitys.Me.SettingActivity;
import com.sr.strawberry.activitys.Me.VersionActivity;
import com.sr.strawberry.activitys.Me.YhdjActivity;
import com.sr.strawberry.activitys.Me.YhmXgActivity;
import com.sr.strawberry.baseFragment.CommonLazyFragment;
import com.sr.strawberry.bean.renwu.UploadRes;
import com.sr.strawberry.bean.wode.MeRes;
import com.sr.strawberry.bean.wode.TxRes;
import com.sr.strawberry.commDialog.BaseDialog;
import com.sr.strawberry.commDialog.CommonDialog;
import com.sr.strawberry.commDialog.ViewConvertListener;
import com.sr.strawberry.commDialog.ViewHolder;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.net.latte.Latte;
import com.sr.strawberry.utils.LogUtil;
import com.sr.strawberry.utils.SDCardUtils;
import com.sr.strawberry.utils.SharedPrefUtility;
import com.sr.strawberry.view.CircleImageView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Profile fragment; imageUri, tempFile and destinationUri carry state between the avatar dialog,
 * the camera or gallery result and the crop step, so they must be set in that order.
 */
public class MeFragment extends CommonLazyFragment {

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    private RelativeLayout rl_binding;
    private RelativeLayout rl_appeal;
    private RelativeLayout rl_message;
    private RelativeLayout rl_setting;
    private RelativeLayout rl_donerate;
    private RelativeLayout rl_newteach;
    private RelativeLayout rl_promote;
    private RelativeLayout rl_help;
    private RelativeLayout rl_version;
    private RelativeLayout rl_tc;
    private CircleImageView iv_avatar;
    private TextView tv_username;
    private TextView tv_userid;
    private TextView rl_userlevel;
    private TextView tv_donerate;

    public static final int RESULT_CODE_2 = 17;

    private String mTempPhotoPath = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
    private String mFilepath = SDCardUtils.getSDCardPath() + "AndroidSamples";
    /**
     * Last parsed profile reply; stays null until the first successful initData and is replaced on
     * every reload, including the reload that follows an avatar upload.
     */
    private MeRes res;
    /**
     * Reply from the image host in upload or upload1; only its state and img_id are read.
     */
    private UploadRes resimg;

    //用来标识请求照相功能的activity
    public static final int CAMERA_REQUEST_CODE = 0;
    //用来标识请求gallery的activity
    public static final int GALLERY_REQUEST_CODE = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // The avatar click shows a two-button dialog; each button starts an activity for result
        // and closes the dialog, and the answer arrives in onActivityResult under the matching
        // request code.
        iv_avatar = (CircleImageView) findViewById(R.id.iv_avatar);
        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择相册或拍照
                CommonDialog.newInstance().setLayoutId(R.layout.dialog_confirm).setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog dialog) {
                        holder.setOnClickListener(R.id.xiangce, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A gallery pick returns the chosen image as the result Intent's
                                // data URI, which the GALLERY_REQUEST_CODE branch reads into
                                // imageUri.
                                Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                // 设置选择类型为图片类型
                                albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                //打开图片
                                startActivityForResult(albumIntent, GALLERY_REQUEST_CODE);
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.photo, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //打开相机
                                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // 将File对象转换为Uri并启动照相程序
                                imageUri = getUriForFile(getContext(), tempFile);
                                camera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                startActivityForResult(camera, CAMERA_REQUEST_CODE);
                                dialog.dismiss();
                            }
                        });
                    }
                }).setMargin(30).setOutCancel(true).show(getFragmentManager());
            }
        });

        rl_binding = (RelativeLayout) findViewById(R.id.rl_binding);
        rl_binding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MeZhbdActivity.class);
            }
        });

        rl_appeal = (RelativeLayout) findViewById(R.id.rl_appeal);
        rl_appeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AppealActivity.class);
            }
        });

        rl_message = (RelativeLayout) findViewById(R.id.rl_message);
        rl_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyMessageActivity.class);
            }
        });

        rl_setting = (RelativeLayout) findViewById(R.id.rl_setting);
        rl_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SettingActivity.class);
            }
        });

        rl_donerate = (RelativeLayout) findViewById(R.id.rl_donerate);
        rl_donerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(DonerateActivity.class);
            }
        });

        rl_newteach = (RelativeLayout) findViewById(R.id.rl_newteach);
        rl_newteach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(NewTeachActivity.class);
            }
        });

        rl_promote = (RelativeLayout) findViewById(R.id.rl_promote);
        rl_promote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PromoteActivity.class);
            }
        });

        rl_help = (RelativeLayout) findViewById(R.id.rl_help);
        rl_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HelpActivity.class);
            }
        });

        rl_version = (RelativeLayout) findViewById(R.id.rl_version);
        rl_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(VersionActivity.class);
            }
        });

        rl_tc = (RelativeLayout) findViewById(R.id.rl_tc);
        rl_tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts the login screen and finishes the host activity, then clears isLogin and
                // loginData, so the next launch no longer treats the user as logged in.
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                SharedPrefUtility.setParam(getActivity(), "isLogin", false);
                SharedPrefUtility.removeParam(getActivity(), "loginData");
                ToastUtils.show("已安全退出");
            }
        });

        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads res, which is filled only by an initData response; taps before the profile
                // has loaded are ignored.
                if (res == null || res.getArr() == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), YhmXgActivity.class);
                // The username is sent under the extra key "phone".
                intent.putExtra("phone", res.getArr().getInfo().getUsername());
                startActivity(intent);
            }
        });
        rl_userlevel = (TextView) findViewById(R.id.rl_userlevel);
        rl_userlevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null || res.getArr() == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), YhdjActivity.class);
                intent.putExtra("img", res.getArr().getInfo().getMy_img());
                intent.putExtra("id", res.getArr().getInfo().getId());
                // Builds the level label the same way initData does, so level 3 becomes "L3会员".
                intent.putExtra("dj", "L" + res.getArr().getInfo().getLevel() + "会员");
                startActivity(intent);
            }
        });

        tv_userid = (TextView) findViewById(R.id.tv_userid);
        tv_donerate = (TextView) findViewById(R.id.tv_donerate);

    }

    @Override
    protected void initData() {
        // Posts fixed openid, openid_type and moblie_edition values plus Authority.key(). The
        // reply leads to one of three outcomes: is_login 1 with status 1 fills the views, is_login
        // 0 logs the user out, and any other pair changes nothing on screen while res still holds
        // the new reply.
        String url = Authority.URL + "m=User&c=UserInfo&a=index";
        RestClient.builder()
                .url(url)
                .loader(getContext())
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.00)
                .params("key", Authority.key())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.e("个人中心" + response);
                        Gson gson = new Gson();
                        res = gson.fromJson(response, MeRes.class);
                        // Both flags must be 1; a reply with is_login 1 but a status other than 1
                        // leaves the views as they were.
                        if (res.getIs_login() == 1 && res.getStatus() == 1) {
                            tv_username.setText(res.getArr().getInfo().getUsername());
                            rl_userlevel.setText("L" + res.getArr().getInfo().getLevel() + "会员");
                            tv_userid.setText("ID:" + res.getArr().getInfo().getId());
                            tv_donerate.setText(res.getArr().getInfo().getCompletion());
                            // The completion text is also written to the private preferences file
                            // cdy_wcl under the key wcl, and apply() saves it asynchronously.
                            SharedPreferences.Editor sp_name = BaseApplication.getContext().getSharedPreferences("cdy_wcl", Context.MODE_PRIVATE).edit();
                            sp_name.putString("wcl", res.getArr().getInfo().getCompletion());
                            sp_name.apply();
                            // An empty my_img leaves the current avatar in place, for example an
                            // image that was just cropped and shown before the upload finished.
                            if (!res.getArr().getInfo().getMy_img().isEmpty()) {
                                Glide.with(MeFragment.super.getActivity()).load(res.getArr().getInfo().getMy_img()).into(iv_avatar);
                            }
                        } else if (res.getIs_login() == 0) {
                            // Navigation waits 1500 ms so the warning dialog shows first. The null
                            // check covers a fragment that was detached during the delay, when
                            // getActivity() returns null and finish() would throw.
                            Latte.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                    getActivity().finish();
                                }
                            }, 1500);
                            // The login preferences are cleared at once, before the delayed switch
                            // to the login screen runs.
                            SharedPrefUtility.setParam(getActivity(), "isLogin", false);
                            SharedPrefUtility.removeParam(getActivity(), "loginData");
                            new ToastDialog.Builder(getActivity())
                                    .setType(ToastDialog.Type.WARN)
                                    .setMessage("您的账号在其他设备登录")
                                    .show();
                        }
                    }
                })
                .build()
                .post();
    }

    /**
     * Uri转换成File
     */
    public static File uriToFile(Uri uri, Context context) {
        // Turns a file: or content: URI into a File through the MediaStore DATA column; any other
        // scheme returns null.
        String path = null;
        File file = null;
        Uri tempUri = null;
        Cursor cursor = null;
        // For file: URIs the decoded path is looked up in MediaStore. The loop keeps the id and
        // path of the last matching row, and with no match the decoded path itself is used.
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=?").append(")");
                cursor = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA},
                        buff.toString(),
                        new String[]{path},
                        null);
                int index = 0;
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    index = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cursor.close();
                // An id of 0 means no row matched; tempUri is only built and printed, and the
                // returned File comes from path either way.
                if (index != 0) {
                    tempUri = Uri.parse("content://media/external/images/media/" + index);
                    if (tempUri != null) {
                        System.out.println("temp uri is :" + tempUri);
                    }
                }
            }
            if (path != null) {
                file = new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            // For content: URIs the file path is read from the DATA column of the first row the
            // provider returns.
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close();

            file = new File(path);
        }
        return file;
    }

    /**
     * Source image for startUCrop, set either to the tempFile URI by the camera button or to the
     * gallery result URI.
     */
    private Uri imageUri;
    private Uri mUri;
    private String path;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A crop failure is checked before resultCode is matched to a request, so it is reported
        // whatever request code comes back.
        if (resultCode == UCrop.RESULT_ERROR) {
            ToastUtils.show("图片剪裁失败");
            return;
        }

        // Only RESULT_OK is handled; a cancelled picker, camera or crop falls through with no
        // effect.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    try {
                        startUCrop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case GALLERY_REQUEST_CODE:
                    try {
                        // data is the gallery result Intent; a null data URI skips cropping, and
                        // any exception is printed instead of crashing.
                        imageUri = data.getData();
                        if (imageUri != null) {
                            startUCrop();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case UCrop.REQUEST_CROP:
                    super.onActivityResult(requestCode, resultCode, data);
                    // UCrop.getOutput reads the output URI that startUCrop set. The image is shown
                    // right away, and its file path goes to upload; getPath() yields a usable path
                    // because destinationUri was built with Uri.fromFile.
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        try {
                            Glide.with(this).load(resultUri).into(iv_avatar);
                            upload(resultUri.getPath());
                            LogUtil.e("裁剪完成的uri----" + resultUri);
                            LogUtil.e("裁剪完成的uri--PATH--" + resultUri.getPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;


            }
        }
    }

    /**
     * Crop output location, reset on each startUCrop call.
     */
    private Uri destinationUri;

    private void startUCrop() {
        // The output name is fixed, so every crop overwrites the previous myCroppedImage.jpg in
        // the external storage root.
        destinationUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "myCroppedImage.jpg"));
        LogUtil.e("生成图片的URI地址 " + destinationUri);
        // Crops imageUri into destinationUri; the crop screen is started from the host activity
        // returned by getSupportActivity().
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);
        options.setToolbarColor(ActivityCompat.getColor(getActivity(), R.color.green_normal));
        options.setStatusBarColor(ActivityCompat.getColor(getActivity(), R.color.green_normal));
        // Free-style cropping lets the user resize the crop frame, and quality 100 saves the JPEG
        // with the least compression.
        options.setFreeStyleCropEnabled(true);//设置自由裁剪，false的话为固定裁剪框大小，默认false
        options.setCompressionQuality(100);//设置保存的图片品质
        uCrop.withOptions(options);

        uCrop.start(getSupportActivity());
    }

    /**
     * Camera output file named from the time the fragment was created; onCreate replaces it with
     * the saved path after recreation so the capture and the crop refer to the same file.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
    private String PIC_PATH = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";

    //上传头像
    private void upload1(File file) {
        // Multipart post to the image host with fixed facility, user_id, up_type and source fields
        // plus the image file.
        PostRequest request = OkGo.post(Authority.IMG_URL).params("facility", "android")
                .params("user_id", "10012")
                .params("up_type", 1)
                .params("source", "tsk")
                .params("file", file);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.e("上传成功" + s.toString());
                Gson gson = new Gson();
                resimg = gson.fromJson(s, UploadRes.class);
                // The second request is sent only when the host answers with the exact state
                // string "SUCCESS"; it posts the returned img_id to SaveMyImg.
                if (resimg.getState().equals("SUCCESS")) {
                    String url = Authority.URL + "m=User&c=UserInfo&a=SaveMyImg";
                    PostRequest request1 = OkGo.post(url)
                            .params("openid", 1)
                            .params("openid_type", "android")
                            .params("moblie_edition", 1.0)
                            .params("key", Authority.key())
                            .params("img", resimg.getImg_id());
                    request1.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());

                            Gson gson = new Gson();
                            TxRes res = gson.fromJson(s, TxRes.class);
                            if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                initData();
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Step one posts the file at the given path to Authority.IMG_URL. When the host reports
     * SUCCESS, step two links the returned img_id to the account through SaveMyImg, and a reply of
     * is_login 1 with status 1 triggers initData to reload the profile and avatar URL.
     */
    private void upload(String file) {
        PostRequest request = OkGo.post(Authority.IMG_URL)
                .params("facility", "android")
                .params("user_id", "10012")
                .params("up_type", 1)
                .params("source", "tsk")
                .params("file", new File(file));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.e("上传成功" + s.toString());
                Gson gson = new Gson();
                resimg = gson.fromJson(s, UploadRes.class);
                if (resimg.getState().equals("SUCCESS")) {
                    String url = Authority.URL + "m=User&c=UserInfo&a=SaveMyImg";
                    PostRequest request1 = OkGo.post(url)
                            .params("openid", 1)
                            .params("openid_type", "android")
                            .params("moblie_edition", 1.0)
                            .params("key", Authority.key())
                            .params("img", resimg.getImg_id());
                    request1.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("上传成功" + s.toString());

                            Gson gson = new Gson();
                            // This local res hides the field of the same name; the field is
                            // refreshed only by the initData call below.
                            TxRes res = gson.fromJson(s, TxRes.class);
                            if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                initData();
                            }

                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts the superclass's setting for this fragment.
        return !super.isStatusBarEnabled();
    }


    /**
     * Request code passed by startPhotoZoom when it starts the system crop activity.
     */
    private static final int IMAGE_CUT = 0x00000022;
    private static final int CAMERA_REQUEST = 0x00000033;

    /**
     * @param bitmap 写入文件的BitMap
     * @param file   写入的文件
     */
    private void saveBitmapToFile(Bitmap bitmap, File file) {
        // Writes the bitmap as a JPEG at quality 100; a path that cannot be opened is only printed
        // and nothing is written.
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用系统的裁剪功能
     *
     * @param file
     */
    private void startPhotoZoom(File file) {
        // Asks for a square system crop with a 300 x 300 output returned as data in the result
        // Intent. On API 24 and up it passes a MediaStore content URI with read permission
        // granted; earlier versions get a file URI.
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // getImageContentUri returns null for a file that does not exist, and the crop intent
            // is then built without a data URI.
            fileUri = getImageContentUri(getContext(), file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        intent.setDataAndType(fileUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪切图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, IMAGE_CUT);
    }

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return getUriForFile24(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * 适用于Android 7.0
     *
     * @param context 上下文
     * @param file    文件
     */
    public static Uri getUriForFile24(Context context, File file) {
        // The authority is the package name followed by ".fileprovider". FileProvider throws
        // IllegalArgumentException if no provider with that authority is configured or the file
        // lies outside its configured paths.
        Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        return fileUri;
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
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path saved by onSaveInstanceState, so a capture started
        // before recreation is cropped from the right file.
        String path = savedInstanceState == null ? null : savedInstanceState.getString("tempFile");
        if (path != null) {
            tempFile = new File(path);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the absolute tempFile path under the key tempFile, the same key onCreate reads.
        outState.putString("tempFile", tempFile.getAbsolutePath());
    }
}
