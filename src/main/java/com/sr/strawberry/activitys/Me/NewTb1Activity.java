/*
 * Builds and submits a form of account details: recipient, phone, a province/city/area chosen from
 * the bundled region.json, a detailed address, sex, birth date and age, a credit level, a code
 * returned by DdhActivity, categories returned by GwlmActivity, and three images. initView wires
 * every listener; pickers launched with startActivityForResult report back through
 * onActivityResult, which branches on the request code. Each image is uploaded as soon as it is
 * taken or picked, and only the id the server returns is kept in xy_img_id, smrz_img_id or
 * hb_img_id. The submit button posts all collected state to the tb_info endpoint in one request,
 * and only once a birth date has produced a non-zero age. initData posts to the same endpoint
 * without post_type and keeps the reply in res.
 */
package com.sr.strawberry.activitys.Me;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.sr.strawberry.Add.AddressBean;
import com.sr.strawberry.Add.AreaPickerView;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.Dialog.CommonBottomDialog;
import com.sr.strawberry.Dialog.DateDialog;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.TaskHall.GwlmActivity;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.UploadRes;
import com.sr.strawberry.bean.shouye.TbtjRes;
import com.sr.strawberry.bean.shouye.XztbRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.utils.Conver;
import com.sr.strawberry.utils.DateGetAge;
import com.sr.strawberry.utils.GetImagePathUtil;
import com.sr.strawberry.utils.LUtil;
import com.sr.strawberry.utils.LogUtil;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;

public class NewTb1Activity extends CommonActivity{
    /**
     * The text of these fields is read only when submit is pressed and is posted as typed, with no
     * trimming or validation.
     */
    private EditText tbh,name,phone,xxadd;//淘宝号,收件人，电话，详细地址
    private TextView ddh;//订单号
    private LinearLayout ll_ddh,xzlm;//新增任务 添加订单号,选择栏目
    private PopupWindow mPopWindow;
    private TextView xuanze;//选择地区
    /**
     * Both hold raw spinner positions and stay 0 until the user changes a spinner. selectType is
     * posted as selectType + 3; selectType_sex is posted unchanged.
     */
    private int selectType,selectType_sex;//选中信用等级,性别

    private String PIC_PATH = Environment.getExternalStorageDirectory() + "/"
            + System.currentTimeMillis() + ".jpg";//拍照的图片保存路径

    private NiceSpinner spinner,spinner_sex;
    private List<String> dataset,dataset_sex;

    /**
     * Zero doubles as "not chosen": the submit handler refuses to post while age is 0, so a birth
     * date that works out to age 0 is also rejected.
     */
    private int age = 0;
    /**
     * ageStr is built as year-month-day with no zero padding, for example 1990-5-3, exactly as
     * DateDialog hands the numbers over.
     */
    private String ageStr,id;//选择后的出生时间，任务ID

    private TextView gwlm;//购物栏目
    private ImageView xydj,smrz,hb;//信用等级  实名认证  红包
    private TextView nl;//年龄
    private LinearLayout ll_nl;//年龄

    private Button tj,ck;//提交,新增任务 查看
    private XztbRes res;//返回实体类
    /**
     * A single field shared by every upload callback, so it holds whichever upload reply arrived
     * last.
     */
    private UploadRes resimg;//图片上传

    /**
     * Comma-joined category ids from GwlmActivity, for example "4,9"; null until that screen
     * returns RESULT_OK.
     */
    private String categoryId;//栏目ID
    /**
     * Each stays null until its upload reply has state "SUCCESS". A later successful upload for
     * the same slot overwrites the id. They are posted as img1, img2 and img3.
     */
    private String xy_img_id,smrz_img_id,hb_img_id;//图片ID

    /**
     * areasId is reset to null whenever the picker reports only two levels, so a two-level choice
     * never keeps an area id from an earlier three-level choice.
     */
    private String provincesId,cityId,areasId;//选择城市的返回值
    private List<AddressBean> addressBeans;
    /**
     * The last index array the picker reported. It is passed back to the picker before each show
     * so the picker can reopen at that choice; it is null before the first pick.
     */
    private int[] selectedIndexes;
    private AreaPickerView areaPickerView;
    private String add_two,add_three;
    private String[] arr;

    /**
     * Request codes for startActivityForResult. onActivityResult tells the results apart only by
     * these values, so they must stay distinct from each other and from 1 and 2, which the
     * category and DdhActivity screens use.
     */
    private static final int IMAGE_CUT = 34;
    private static final int CAMERA_REQUEST_XYDJ = 51 ;//信用单据
    /**
     * Although named RESULT_CODE_*, these are passed as request codes when opening the gallery for
     * the matching image slot.
     */
    public static final int RESULT_CODE_XYDJ = 17;
    private Uri imageUri_xy; //信用单据返回这个uri
    private static final int CAMERA_REQUEST_SMRZ = 68 ;//实名认证
    public static final int RESULT_CODE_SMRZ = 136;
    private static final int IMAGE_CUT_SMRZ = 85;
    private Uri imageUri_smrz; //实名认证返回这个uri
    private static final int CAMERA_REQUEST_HB = 102 ;//红包
    public static final int RESULT_CODE_HB = 153;//红包
    private static final int IMAGE_CUT_HB = 119;
    private Uri imageUri_hb; //红包返回这个uri

    /**
     * The camera writes its full-size photo to this file, and all three camera request codes
     * upload from it. The name comes from the clock at construction, so onSaveInstanceState keeps
     * the path in case the activity is recreated while the camera is open.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(),
            System.currentTimeMillis() + ".jpg");

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return getUriForFile24(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }
    public static Uri getUriForFile24(Context context, File file) {
        // The authority is the package name plus ".fileprovider"; it must match a provider
        // declared in the manifest or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * 从List中获取以逗号分隔的字符串
     * @param stringList 字符串列表
     * @return 以逗号分隔的字符串
     */
    public static String listToString(List<String> stringList) {
        // Null input gives null and an empty list gives "", so callers can receive either when
        // nothing was returned.
        if (stringList == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        // The flag skips the separator before the first element only. For example, ["a","b","c"]
        // becomes "a,b,c" with no trailing comma.
        boolean flag = true;
        for (String string : stringList) {
            if (flag) {
                flag = false;
            } else {
                result.append(",");
            }
            result.append(string);
        }
        return result.toString();
    }

    /**
     * 根据文件路劲获取uri
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        // Finds the media-store row whose DATA column equals the file's absolute path. If a row
        // exists, a content URI is built from its _ID; if not and the file exists, a new row is
        // inserted and its URI returned; otherwise the result is null.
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

    /**
     * Shows a full-screen popup over the decor view while the submit request runs. Each call
     * replaces mPopWindow, which onAfter, onError and onDestroy later dismiss.
     */
    private void showPopupWindow() {
        //设置contentView
        View contentView = LayoutInflater.from(NewTb1Activity.this).inflate(R.layout.item_tijiao, null);
        // The popup is neither focusable nor outside-touchable and is centred on the window with
        // no offset.
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        mPopWindow.setContentView(contentView);
        //Make Inactive Items Outside Of PopupWindow
        mPopWindow.setOutsideTouchable(false);
        //Make PopupWindow Focusable
        mPopWindow.setFocusable(false);
        View rootView = getWindow().getDecorView();
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void initView() {
        ll_ddh = findViewById(R.id.ll_ddh);
        // Request code 2 routes the reply to onActivityResult case 2, which writes the
        // "tbh_return" extra into ddh.
        ll_ddh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewTb1Activity.this, DdhActivity.class);
                startActivityForResult(intent, 2);
            }
        });
        ck = findViewById(R.id.ck);
        ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is always opened with the fixed id "3", whatever this form
                // holds.
                Intent intent = new Intent(NewTb1Activity.this, NewTeachXqActivity.class);
                intent.putExtra("id", "3");
                startActivity(intent);
            }
        });

        xuanze = findViewById(R.id.xuanze);
        xuanze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedIndexes is null before the first pick; afterwards the picker reopens at
                // the previous choice.
                areaPickerView.setSelect(selectedIndexes);
                areaPickerView.show();
            }
        });
        //定义数据结构对象，将json数据解析成数据结构对象
        Gson gson = new Gson();
        //记住一定要按照下面得方式构造一个type对象
        Type type = new TypeToken<List<AddressBean>>() {
        }.getType();
        //解析数据
        addressBeans = gson.fromJson(getCityJson(), type);

        // addressBeans must be parsed from region.json before this line, because the picker is
        // built from that list. If reading the asset fails, getCityJson returns what was read so
        // far, possibly "", and Gson returns null for empty input.
        areaPickerView = new AreaPickerView(NewTb1Activity.this, R.style.Dialog, addressBeans);
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(int... index) {
                selectedIndexes = index;
                // Three indexes mean province, city and area. Any other length is treated as
                // province and city only, and areasId is then cleared.
                if (index.length == 3) {
                    // Example: index {2,0,5} takes province 2, its first city and that city's
                    // sixth area. The ids come from getValue and the shown text joins the three
                    // labels with no separator.
                    provincesId=addressBeans.get(index[0]).getValue();
                    cityId=addressBeans.get(index[0]).getChildren().get(index[1]).getValue();
                    areasId=addressBeans.get(index[0]).getChildren().get(index[1]).getChildren().get(index[2]).getValue();
                    LogUtil.e("城市ID--"+addressBeans.get(index[0]).getValue());
                    add_three = addressBeans.get(index[0]).getLabel()
                            + addressBeans.get(index[0]).getChildren().get(index[1]).getLabel()
                            + addressBeans.get(index[0]).getChildren().get(index[1]).getChildren().get(index[2]).getLabel();
                    xuanze.setText(add_three);
                } else {
                    provincesId=addressBeans.get(index[0]).getValue();
                    cityId=addressBeans.get(index[0]).getChildren().get(index[1]).getValue();
                    areasId=null;
                    LogUtil.e("城市ID--"+addressBeans.get(index[0]).getValue());
                    add_two = addressBeans.get(index[0]).getLabel()
                            + addressBeans.get(index[0]).getChildren().get(index[1]).getLabel();
                    xuanze.setText(add_two);

                }
                // Black text shows that a region has replaced the placeholder.
                xuanze.setTextColor(Color.BLACK);
            }
        });

        xzlm = findViewById(R.id.xzlm);
        xzlm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewTb1Activity.this, GwlmActivity.class);
                // Request code 1 routes the chosen category names and ids to onActivityResult case
                // 1.
                startActivityForResult(intent, 1);
            }
        });

        //选择信用等级
        spinner = (NiceSpinner) findViewById(R.id.spinner);
        // The list order fixes the posted credit value, which is position + 3: "3心" at position 0
        // posts 3, and "3钻及以上" at position 5 posts 8. Reordering this list changes what the server
        // receives.
        dataset = new LinkedList<>(Arrays.asList("3心", "4心", "5心", "1钻", "2钻", "3钻及以上"));

        spinner.attachDataSource(dataset);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        //性别
        spinner_sex = (NiceSpinner) findViewById(R.id.spinner_sex);
        // Position 0 posts sex 0 and position 1 posts sex 1, so the order of this list is the
        // encoding.
        dataset_sex = new LinkedList<>(Arrays.asList("女", "男"));

        spinner_sex.attachDataSource(dataset_sex);
        spinner_sex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectType_sex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        gwlm = findViewById(R.id.gwlm);
        tbh = findViewById(R.id.tbh);//淘宝号
        name = findViewById(R.id.name);//收件人
        phone = findViewById(R.id.phone);//电话
        xxadd = findViewById(R.id.xxadd);//详细地址

        ddh = findViewById(R.id.ddh);
        xydj = findViewById(R.id.xydj);
        // Each of the three image views opens the same bottom dialog with cancel, gallery and
        // camera choices. Only the request codes and target fields differ between xydj, smrz and
        // hb.
        xydj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(NewTb1Activity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)//弹出动画
                        .showAnimationFromBottom()
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

                final CommonBottomDialog dialog_head_set = builder.create();//创建dialog
                dialog_head_set.show();// 让dialog显示

                dialog_head_set.setText(R.id.user_cancel, "取消");//设置取消
                dialog_head_set.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_head_set.dismiss();
                    }
                });
                dialog_head_set.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); //相片类型
                        startActivityForResult(intent1, RESULT_CODE_XYDJ);
                        dialog_head_set.dismiss();
                    }
                });
                dialog_head_set.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        // EXTRA_OUTPUT makes the camera write the full photo to tempFile instead
                        // of returning a thumbnail. onActivityResult then uploads from tempFile's
                        // path, not from the returned Intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                getUriForFile(BaseApplication.getContext(),tempFile));
                        // This flag grants the camera app read access to the content URI built for
                        // tempFile.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST_XYDJ);
                        dialog_head_set.dismiss();
                    }
                });
            }
        });

        smrz = findViewById(R.id.smrz);
        // Same flow as xydj, but the gallery reply arrives as RESULT_CODE_SMRZ and the camera
        // reply as CAMERA_REQUEST_SMRZ, both of which fill smrz_img_id.
        smrz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(NewTb1Activity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)//弹出动画
                        .showAnimationFromBottom()
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

                final CommonBottomDialog dialog_head_set = builder.create();//创建dialog
                dialog_head_set.show();// 让dialog显示

                dialog_head_set.setText(R.id.user_cancel, "取消");//设置取消
                dialog_head_set.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_head_set.dismiss();
                    }
                });
                dialog_head_set.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); //相片类型
                        startActivityForResult(intent1, RESULT_CODE_SMRZ);
                        dialog_head_set.dismiss();
                    }
                });
                dialog_head_set.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                getUriForFile(BaseApplication.getContext(),tempFile));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST_SMRZ);
                        dialog_head_set.dismiss();
                    }
                });
            }
        });

        hb = findViewById(R.id.hb);
        // Same flow again; the HB request codes fill hb_img_id and the hb view.
        hb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(NewTb1Activity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)//弹出动画
                        .showAnimationFromBottom()
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

                final CommonBottomDialog dialog_head_set = builder.create();//创建dialog
                dialog_head_set.show();// 让dialog显示

                dialog_head_set.setText(R.id.user_cancel, "取消");//设置取消
                dialog_head_set.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_head_set.dismiss();
                    }
                });
                dialog_head_set.setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); //相片类型
                        startActivityForResult(intent1, RESULT_CODE_HB);
                        dialog_head_set.dismiss();
                    }
                });
                dialog_head_set.setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                getUriForFile(BaseApplication.getContext(),tempFile));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST_HB);
                        dialog_head_set.dismiss();
                    }
                });
            }
        });
        nl = findViewById(R.id.nl);
        ll_nl = findViewById(R.id.ll_nl);
        ll_nl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DateDialog.Builder(NewTb1Activity.this)
                .setTitle("请选择出生日期")
                .setListener(new DateDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int year, int month, int day) {
                        // month and day are concatenated exactly as DateDialog delivers them, and
                        // Conver.ConverToDate must accept that unpadded form.
                        ageStr = year+"-"+month+"-"+day;

                        // If parsing throws, converToDate stays null, and the second try catches
                        // any failure from getAge. age then keeps its previous value, 0 on first
                        // use, which the submit check rejects.
                        Date converToDate = null;
                        try {
                            converToDate = Conver.ConverToDate(ageStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                            try {
                                age = DateGetAge.getAge(converToDate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        // The label always shows the current age field, including a stale value
                        // when computing the age failed.
                        nl.setText(age+"周岁");
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
            }
        });

        //提交按钮
        tj = findViewById(R.id.tj);
        tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the age fields are checked. Empty text, null region ids, a null category id
                // and missing image ids are all posted as they are.
                if (ageStr != null && age != 0) {

                    // Same endpoint as initData; post_type "save" marks this request as the write.
                    // credit is sent as selectType + 3 and sex as the raw spinner position.
                    OkGo.<String>post(Authority.URL + "m=User&c=NewbieTask&a=tb_info").
                            params("openid", 1)
                            .params("openid_type", "android")
                            .params("moblie_edition", 1.0)
                            .params("key", Authority.key())
                            .params("post_type", "save")
                            .params("account", tbh.getText().toString())
                            .params("addressee", name.getText().toString())
                            .params("phone", phone.getText().toString())
                            .params("provinces", provincesId)
                            .params("city", cityId)
                            .params("areas", areasId)
                            .params("detailed", xxadd.getText().toString())
                            .params("sex", selectType_sex)
                            .params("age", age)
                            .params("birth_time", ageStr)
                            .params("credit", (selectType + 3))
                            .params("account_code", ddh.getText().toString())
                            .params("account_category", categoryId)
                            .params("img1", xy_img_id)
                            .params("img2", smrz_img_id)
                            .params("img3", hb_img_id)
                            .execute(new StringCallback() {
                                @Override
                                public void onBefore(BaseRequest request) {
                                    super.onBefore(request);
                                    // The blocking popup appears before the request leaves, and
                                    // onAfter removes it once the request ends.
                                    showPopupWindow();
                                }

                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("提交---" + s.toString());
                                    Gson gson = new Gson();
                                    TbtjRes tbtjRes = gson.fromJson(s, TbtjRes.class);
                                    // Only is_login 1 together with status 1 counts as saved. The
                                    // activity finishes and the server's err text is toasted; in
                                    // every other case the err text is shown and the form stays
                                    // open.
                                    if (tbtjRes.getIs_login() == 1 && tbtjRes.getStatus() == 1) {
                                        finish();
                                        ToastUtils.show(tbtjRes.getErr());
                                    } else {
                                        ToastUtils.show(tbtjRes.getErr());
                                    }

                                }
                                @Override
                                public void onAfter(String s, Exception e) {
                                    super.onAfter(s, e);
                                    // onAfter runs after success or failure, so the popup does not
                                    // stay up whatever the outcome.
                                    mPopWindow.dismiss();
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    mPopWindow.dismiss();
                                }
                            });
                }else {
                    ToastUtils.show("请选择年龄");
                }
            }
        });

    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        // Loads the existing record without post_type. The reply is kept in res, and the err text
        // is toasted only when is_login is 1 and status is 0.
        OkGo.<String>post(Authority.URL + "m=User&c=NewbieTask&a=tb_info").
                params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LUtil.e("新增淘宝号----" + s.toString());
                        Gson gson = new Gson();
                        res = gson.fromJson(s, XztbRes.class);
                        if (res.getIs_login() == 1 && res.getStatus() == 0) {
                            res.getArr().getInfo();
                            ToastUtils.show(res.getErr());
                        }

                    }
                });

    }


    /*加载城市的json文件*/
    private String getCityJson() {
        // Reads region.json from assets line by line and joins the lines without newlines, which
        // JSON tolerates. An IOException is printed and the partial text is returned.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("region.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code, so the inner
        // resultCode == RESULT_OK checks always pass inside this block.
        if (resultCode==Activity.RESULT_OK) {
            // Cases 1 and 2 read extras from the pickers. Camera cases upload tempFile, gallery
            // cases resolve the picked URI to a path first, and the crop case chooses a slot from
            // the output file name.
            switch (requestCode) {
                case 1:
                    if (resultCode == RESULT_OK) {
                        // The two lists come from GwlmActivity. The ids are joined and kept for
                        // submission, and the names are joined for display, for example ["a","b"]
                        // becomes "a,b".
                        ArrayList<String> goods_name = data.getStringArrayListExtra("data_return");
                        ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("data_id");
                        categoryId = listToString(stringArrayListExtra);
                        LogUtil.e("返回的ID---" + listToString(stringArrayListExtra));
                        gwlm.setText(listToString(goods_name));
                    }
                    break;
                case 2:
                    if (resultCode == RESULT_OK) {
                        String tbh = data.getStringExtra("tbh_return");
                        ddh.setText(tbh);
                    }
                    break;
                case CAMERA_REQUEST_XYDJ:
                    // Uploads the photo the camera wrote to tempFile with fixed form fields. On
                    // state "SUCCESS" the returned id fills xy_img_id and the returned URL is
                    // loaded into the view; any other state is toasted.
                    OkGo.<String>post(Authority.IMG_URL).params("facility", "android")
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
                                        xy_img_id = resimg.getImg_id();

                                        Glide.with(NewTb1Activity.this).load(resimg.getImg_url()).into(xydj);
                                    }else {
                                        ToastUtils.show(resimg.getState());
                                    }
                                }
                            });

                    break;
                case RESULT_CODE_XYDJ:
                    //data为所要给图库的回传数据
                    String xydj_img = GetImagePathUtil.getPath(this, data.getData());
                    // The gallery reply carries a content URI, which GetImagePathUtil turns into a
                    // file path for the multipart upload. This branch shows no toast when the
                    // state is not "SUCCESS".
                    OkGo.<String>post(Authority.IMG_URL).params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(xydj_img))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        xy_img_id = resimg.getImg_id();

                                        Glide.with(NewTb1Activity.this).load(resimg.getImg_url()).into(xydj);
                                    }
                                }
                            });

                    break;
                case CAMERA_REQUEST_SMRZ:
                    // Same upload as the xydj camera case, but the result fills smrz_img_id and
                    // the smrz view.
                    OkGo.<String>post(Authority.IMG_URL).params("facility", "android")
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
                                        smrz_img_id = resimg.getImg_id();

                                        Glide.with(NewTb1Activity.this).load(resimg.getImg_url()).into(smrz);
                                    }else {
                                        ToastUtils.show(resimg.getState());
                                    }
                                }
                            });


                    break;
                case RESULT_CODE_SMRZ:
                    //data为所要给图库的回传数据
                    String smrz_img = GetImagePathUtil.getPath(this, data.getData());

                    // Gallery upload for the smrz slot; on success only, it fills smrz_img_id and
                    // loads the image into the smrz view.
                    OkGo.<String>post(Authority.IMG_URL).params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(smrz_img))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        smrz_img_id = resimg.getImg_id();

                                        Glide.with(NewTb1Activity.this).load(resimg.getImg_url()).into(smrz);
                                    }
                                }
                            });

                    break;
                case CAMERA_REQUEST_HB:
                    // Camera upload for the hb slot. tempFile is shared by all three camera codes,
                    // so the upload reads whatever the latest capture wrote there.
                    OkGo.<String>post(Authority.IMG_URL).params("facility", "android")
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
                                        hb_img_id = resimg.getImg_id();

                                        Glide.with(NewTb1Activity.this).load(resimg.getImg_url()).into(hb);
                                    }else {
                                        ToastUtils.show(resimg.getState());
                                    }
                                }
                            });

                    break;
                case RESULT_CODE_HB:
                    //data为所要给图库的回传数据
                    String hb_img = GetImagePathUtil.getPath(this, data.getData());
                    // Gallery upload for the hb slot; on success it fills hb_img_id and the hb
                    // view.
                    OkGo.<String>post(Authority.IMG_URL).params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(hb_img))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        hb_img_id = resimg.getImg_id();

                                        Glide.with(NewTb1Activity.this).load(resimg.getImg_url()).into(hb);
                                    }
                                }
                            });
                    break;
                case UCrop.REQUEST_CROP:
                    super.onActivityResult(requestCode, resultCode, data);
                    // UCrop.getOutput reads the destination URI from the crop result; null means
                    // there is nothing to upload.
                    Uri uri2 = UCrop.getOutput(data);
                    if (uri2!=null) {
                        try {
                            // The slot comes from the destination file names used by startUCrop,
                            // startUCrop1 and startUCrop2, which contain "xy", "smrz" or "hb". The
                            // tests run in that order, so the first match wins.
                            if (uri2.getPath().contains("xy")) {
                                OkGo.<String>post(Authority.IMG_URL).params("facility", "android")
                                        .params("user_id", "10012")
                                        .params("up_type", 1)
                                        .params("source", "tsk")
                                        .params("file", new File(uri2.getPath()))
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                LogUtil.e("上传成功" + s.toString());
                                                Gson gson = new Gson();
                                                resimg = gson.fromJson(s, UploadRes.class);
                                                if (resimg.getState().equals("SUCCESS")) {
                                                    xy_img_id = resimg.getImg_id();

                                                    Glide.with(NewTb1Activity.this).load(resimg.getImg_url()).into(xydj);
                                                }
                                            }
                                        });
                            } else if (uri2.getPath().contains("smrz")) {
                                OkGo.<String>post(Authority.IMG_URL).params("facility", "android")
                                        .params("user_id", "10012")
                                        .params("up_type", 1)
                                        .params("source", "tsk")
                                        .params("file", new File(uri2.getPath()))
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                LogUtil.e("上传成功" + s.toString());
                                                Gson gson = new Gson();
                                                resimg = gson.fromJson(s, UploadRes.class);
                                                if (resimg.getState().equals("SUCCESS")) {
                                                    smrz_img_id = resimg.getImg_id();

                                                    Glide.with(NewTb1Activity.this).load(resimg.getImg_url()).into(smrz);
                                                }
                                            }
                                        });


                            } else if (uri2.getPath().contains("hb")) {
                                OkGo.<String>post(Authority.IMG_URL).params("facility", "android")
                                        .params("user_id", "10012")
                                        .params("up_type", 1)
                                        .params("source", "tsk")
                                        .params("file", new File(uri2.getPath()))
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                LogUtil.e("上传成功" + s.toString());
                                                Gson gson = new Gson();
                                                resimg = gson.fromJson(s, UploadRes.class);
                                                if (resimg.getState().equals("SUCCESS")) {
                                                    hb_img_id = resimg.getImg_id();

                                                    Glide.with(NewTb1Activity.this).load(resimg.getImg_url()).into(hb);
                                                }
                                            }
                                        });

                            }

                        } catch (Exception e) {
                            // Any exception thrown while building or starting the upload is
                            // printed, and no image field changes.
                            e.printStackTrace();
                        }



                    }
                    break;
            }
        }
    }

    /**
     * Starts a UCrop session that writes to a fixed file whose name contains "xy", so the
     * REQUEST_CROP branch uploads the result into the xydj slot. Free-style cropping is on and
     * quality is 100.
     */
    private void startUCrop(Uri sourceUri) {
        destinationUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"xyCroppedImage.jpg"));
        LogUtil.e("开始裁剪===="+destinationUri);

        UCrop uCrop = UCrop.of(sourceUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.green_normal));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.green_normal));
        options.setFreeStyleCropEnabled(true);
        options.setCompressionQuality(100);
        uCrop.withOptions(options);
        uCrop.start(this);
    }
    private void startUCrop1(Uri sourceUri) {
        // Same as startUCrop, but the "smrz" file name routes the crop result to the smrz slot.
        destinationUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"smrzCroppedImage.jpg"));
        LogUtil.e("开始裁剪===="+destinationUri);

        UCrop uCrop = UCrop.of(sourceUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.green_normal));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.green_normal));
        options.setFreeStyleCropEnabled(true);
        options.setCompressionQuality(100);
        uCrop.withOptions(options);
        uCrop.start(this);
    }
    private void startUCrop2(Uri sourceUri) {
        // The "hb" file name routes this crop result to the hb slot.
        destinationUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"hbCroppedImage.jpg"));
        LogUtil.e("开始裁剪===="+destinationUri);

        UCrop uCrop = UCrop.of(sourceUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.green_normal));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.green_normal));
        options.setFreeStyleCropEnabled(true);
        options.setCompressionQuality(100);
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * Shared by the three startUCrop methods; each call overwrites it with its own destination.
     */
    private Uri destinationUri;

    /**
     * Writes the bitmap as JPEG at quality 100. If the file cannot be opened, the
     * FileNotFoundException is printed and nothing is written.
     */
    private void saveBitmapToFile(Bitmap bitmap,File fileurl) {

        try {
            FileOutputStream out = new FileOutputStream(fileurl);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a system crop activity asking for a 1:1 crop scaled to 300 by 300 and returned as data
     * in the result Intent. On API 24 and above, the file is passed as a media-store content URI
     * with read permission.
     */
    private void startPhotoZoom(File file) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = NewTb1Activity.getImageContentUri(BaseApplication.getContext(), file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, IMAGE_CUT);
    }

    /**
     * Same crop request as startPhotoZoom, but the result carries request code IMAGE_CUT_SMRZ.
     */
    private void startPhotoZoomSmrz(File file) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = NewTb1Activity.getImageContentUri(BaseApplication.getContext(), file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, IMAGE_CUT_SMRZ);
    }

    /**
     * Same crop request, with request code IMAGE_CUT_HB.
     */
    private void startPhotoZoomHb(File file) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = NewTb1Activity.getImageContentUri(BaseApplication.getContext(), file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, IMAGE_CUT_HB);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the submit popup if the activity is destroyed while the request is still
        // running, so the popup's window does not outlive the activity.
        if (mPopWindow!=null) {
            mPopWindow.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        // CommonActivity inflates this layout, and initView's findViewById calls depend on its
        // ids.
        return R.layout.activity_new_tb1;
    }

    @Override
    protected int getTitleBarId() {
        // The title bar id that CommonActivity looks up in the layout above.
        return R.id.new_tab1_title;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the camera target path so a recreated activity uploads from the same file rather
        // than from a newly timestamped name.
        outState.putString("tempFile", tempFile.getAbsolutePath());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("tempFile");
        // The path is restored only when one was saved; otherwise tempFile keeps the new
        // instance's timestamped name.
        if (path != null) {
            tempFile = new File(path);
        }
    }
}
