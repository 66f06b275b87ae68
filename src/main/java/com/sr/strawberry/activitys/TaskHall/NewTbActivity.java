/*
 * Loads one account record by the "id" intent extra and lets the user edit and resubmit it.
 * initData posts to the tb_info endpoint and fills the form from the response. The handlers set up
 * in initView gather region, categories, order number, birth date, rating, sex and three pictures.
 * Each picture is uploaded as soon as it is picked or taken, and only the returned image id is
 * kept. The tj button posts every field back with post_type "save". The load callback writes into
 * views that initView assigns, so initView must have run before the response arrives; both the
 * address button and the submit button do nothing until the parsed response res exists.
 */
package com.sr.strawberry.activitys.TaskHall;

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
import com.sr.strawberry.Dialog.MessageDialog;
import com.sr.strawberry.Dialog.ToastDialog;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Me.DdhActivity;
import com.sr.strawberry.activitys.Me.GgshxxActivity;
import com.sr.strawberry.activitys.Me.HuabeiActivity;
import com.sr.strawberry.activitys.Me.NewTeachXqActivity;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.UploadRes;
import com.sr.strawberry.bean.shouye.TbtjRes;
import com.sr.strawberry.bean.wode.GgshxxRes;
import com.sr.strawberry.bean.wode.XgtbRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.net.latte.Latte;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;

public class NewTbActivity extends CommonActivity {

    private EditText tbh;
    private TextView xuanze;
    private Button ck;
    private LinearLayout xzlm;
    private NiceSpinner spinner;
    private TextView gwlm;
    private EditText name;
    private EditText phone;
    private EditText xxadd;
    private ImageView xydj;
    private ImageView smrz;
    private ImageView hb;
    private Button tj;
    private TextView nl;
    private LinearLayout ll_nl;
    /**
     * Age in whole years, shown in nl and sent as "age"; it stays 0 until the record is loaded or
     * a birth date is picked.
     */
    private int age=0;
    /**
     * Birth date text sent as "birth_time"; it is either the server's value or the year-month-day
     * string the date dialog builds.
     */
    private String ageStr;
    /**
     * Last parsed upload response; every upload callback overwrites it and reads it back right
     * after parsing.
     */
    private UploadRes resimg;
    private TextView ddh;
    private String add;
    private TextView ghshxx;
    private TextView huabei;
    private TextView wtgyy;
    private LinearLayout ll_ddh;
    private NiceSpinner spinner_sex;

    /**
     * Holds the popup from the latest submit; each showPopupWindow call replaces it.
     */
    private PopupWindow mPopWindow;
    private LinearLayout ll_hb;

    /**
     * Request codes for the three image slots; onActivityResult tells gallery and camera results
     * apart by these values, so each must differ from the others, from 1 and 2, and from
     * UCrop.REQUEST_CROP, or the switch there will not compile.
     */
    public static final int RESULT_CODE_XYDJ = 17;//相册
    private static final int CAMERA_REQUEST_XYDJ = 51;
    private static final int IMAGE_CUT = 34;

    public static final int RESULT_CODE_SMRZ = 136;//相册
    private static final int CAMERA_REQUEST_SMRZ = 68;
    private static final int IMAGE_CUT_SMRZ = 85;

    public static final int RESULT_CODE_HB = 153;//相册
    private static final int CAMERA_REQUEST_HB = 102;
    private static final int IMAGE_CUT_HB = 119;

    /**
     * Camera output target shared by all three image slots; the name comes from the time this
     * activity object was built, and its path is carried through onSaveInstanceState and
     * onRestoreInstanceState.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
    /**
     * Server image ids for the three slots, sent as img1, img2 and img3; filled from the loaded
     * record and replaced after each successful upload.
     */
    private String xy_img_id;
    private String smrz_img_id;
    private String hb_img_id;
    /**
     * Comma-joined category ids sent as account_category, for example "2,5"; taken from the record
     * or from the category screen.
     */
    private String categoryId;
    /**
     * Record id from the launching intent; sent with the load and with both save requests, and
     * passed on to the sub-screens.
     */
    private String id;
    /**
     * Parsed load response; null until initData's request returns, which the address and submit
     * handlers check before acting.
     */
    private XgtbRes res;
    public static Uri getUriForFile(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = getUriForFile24(context, file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
    /**
     * The authority is the package name plus ".fileprovider", which has to match a FileProvider
     * declared for this app for the file to be resolved.
     */
    public static Uri getUriForFile24(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
    /**
     * Joins with commas and no spaces; the flag skips the separator before the first item, so
     * ["2","5","9"] gives "2,5,9", an empty list gives "" and null gives null.
     */
    public static String listToString(List<String> list){
        if(list==null){
            return null;
        }
        StringBuilder result=new StringBuilder();
        boolean flag=true;
        for (String string : list) {
            if (flag) {
                flag=false;
            }else{
                result.append(",");
            }
            result.append(string);
        }
        return result.toString();
    }
    //将图片路径转换为Uri
    public static Uri getImageContentUri(Context context, File imageFile) {
        // Looks up the MediaStore row whose DATA column equals the absolute path; when one exists,
        // the result is the external images base URI with that row's _ID appended.
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor=context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA+"=? ", new String[]{filePath},null);
        if (cursor!=null && cursor.moveToFirst()) {
            int id=cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            Uri baseUri=Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // With no matching row, an existing file is registered by inserting its path and the
            // inserted row's URI is returned; a missing file yields null.
            if (imageFile.exists()) {
                ContentValues values=new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
    /**
     * Covers the whole window with the item_tijiao layout while the submit request runs; being
     * neither focusable nor outside-touchable, it takes no input focus and ignores outside
     * touches.
     */
    private void showPopupWindow() {
        //加载布局
        View contentView= LayoutInflater.from(this).inflate(R.layout.item_tijiao, null);
        //加载弹框的布局、弹框的高和宽
        mPopWindow=new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, false);
        //设置布局
        mPopWindow.setContentView(contentView);
        //设置弹框以外部分是否可点击，
        mPopWindow.setOutsideTouchable(false);
        //弹框内容区域是否可点击
        mPopWindow.setFocusable(false);
        //把弹框显示在指定位置
        View rootView= getWindow().getDecorView();
        // Each call builds a new PopupWindow and stores it in mPopWindow, so only the latest one
        // can be dismissed later.
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

    }

    private ToastDialog dialog;
    private List<String>dataset;
    private List<String>dataset_sex;
    /**
     * Position in the rating spinner; the submit sends it as credit = position + 3.
     */
    private int selectType;
    /**
     * Position in the sex spinner, 0 for the first entry and 1 for the second; the loaded record's
     * sex type overwrites it.
     */
    private int selectType_sex;
    private Uri imageUri_xy;
    private Uri imageUri_smrz;
    private Uri destinationUri;
    private Uri imageUri_hb;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_tb;
    }

    /**
     * The load request carries no post_type, unlike the two save requests in initView, and the
     * same endpoint serves all three.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        add = intent.getStringExtra("add");
        OkGo.post(Authority.URL + "m=User&c=NewbieTask&a=tb_info")
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("id",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The response can arrive after the user has left; returning here keeps
                        // the callback away from views and Glide once the activity is destroyed.
                        if (isDestroyed()) {
                            return;
                        }
                        LUtil.e( "新增淘宝号----" + s.toString());
                        Gson gson = new Gson();
                        res = gson.fromJson(s, XgtbRes.class);
                        // A loaded record needs is_login 1 and status 0, while the save calls in
                        // this class expect status 1; with any other pair nothing is filled and no
                        // toast appears.
                        if (res.is_login==1&&res.status==0){
                            if (res.getArr().getInfo()!=null){
                                //更新数据
                                spinner_sex.setTextInternal(res.getArr().getInfo().getSex().getName());
                                selectType_sex=res.getArr().getInfo().getSex().getType();
                                nl.setText(""+res.getArr().getInfo().getInfo().getAge());
                                // Integer.parseInt throws NumberFormatException on a non-numeric
                                // age string, which would abort the rest of this callback.
                                age=Integer.parseInt(res.getArr().getInfo().getInfo().getAge());
                                ageStr=res.getArr().getInfo().getInfo().getBirth_time();
                                tbh.setText(res.getArr().getInfo().getInfo().getAccount());
                                name.setText(res.getArr().getInfo().getInfo().getAddressee());
                                phone.setText(res.getArr().getInfo().getInfo().getPhone());
                                xxadd.setText(res.getArr().getInfo().getInfo().getDetailed());
                                ddh.setText(res.getArr().getInfo().getInfo().getAccount_code());
                                xuanze.setText(res.getArr().getInfo().getTb_info().getS_s_x());
                                Glide.with(NewTbActivity.this).load(res.getArr().getInfo().getInfo().getImg_1()).into(xydj);
                                Glide.with(NewTbActivity.this).load(res.getArr().getInfo().getInfo().getImg_2()).into(smrz);
                                Glide.with(NewTbActivity.this).load(res.getArr().getInfo().getInfo().getImg_3()).into(hb);

                                // Maps status codes "0" to "3" to labels; any other value leaves
                                // the huabei text as the layout set it.
                                if (res.getArr().getInfo().getInfo().getHuabei_status().equals("0")){
                                    huabei.setText("未审核");
                                }else if (res.getArr().getInfo().getInfo().getHuabei_status().equals("1")){
                                    huabei.setText("审核通过");
                                }else if (res.getArr().getInfo().getInfo().getHuabei_status().equals("2")){
                                    huabei.setText("审核未通过");
                                }else if (res.getArr().getInfo().getInfo().getHuabei_status().equals("3")){
                                    huabei.setText("审核中");
                                }

                                // Address status "1" is the same test the ghshxx click handler
                                // uses to pick between revoking and opening the change form, so
                                // this label matches what a click will do.
                                if (res.getArr().getInfo().getTb_info().getAddress_status().equals("1")){
                                    ghshxx.setText("撤销更改");
                                }else{
                                    ghshxx.setText("更改收货信息");
                                }
                                // The underscore getters supply the image ids that are
                                // resubmitted, while the plain getters above supply what Glide
                                // loads.
                                xy_img_id=res.getArr().getInfo().getInfo().getImg_1_();
                                smrz_img_id=res.getArr().getInfo().getInfo().getImg_2_();
                                hb_img_id=res.getArr().getInfo().getInfo().getImg_3_();
                                categoryId=res.getArr().getInfo().getInfo().getAccount_category();
                                // Preloading the region ids means a submit without reopening the
                                // picker resends the stored province, city and district.
                                provincesId=res.getArr().getInfo().getInfo().getProvince();
                                cityId=res.getArr().getInfo().getInfo().getCity();
                                areasId=res.getArr().getInfo().getInfo().getDistrict();
                                // An empty error message hides the rejection line; otherwise the
                                // reason is shown after a fixed prefix.
                                if (res.getArr().getInfo().getInfo().getError_msg().length()==0){
                                    wtgyy.setVisibility(View.GONE);
                                }else{
                                    wtgyy.setVisibility(View.VISIBLE);
                                    wtgyy.setText("审核未通过原因: "+res.getArr().getInfo().getInfo().getError_msg());
                                }
                                // info_account_category_arr holds 1-based positions into
                                // account_category_arr, so 1 is subtracted before indexing. For
                                // example, positions [1, 4, 6] pick entries 0, 3 and 5.
                                List<String> categoryNames = new ArrayList<>();
                                for (int position : res.getArr().getInfo().getInfo_account_category_arr()) {
                                    categoryNames.add(res.getArr().getInfo().getAccount_category_arr().get(position - 1).getName());
                                }
                                gwlm.setText(listToString(categoryNames));
                            }
                            // Shown for every response with is_login 1 and status 0, including
                            // ones whose info is null.
                            ToastUtils.show(res.getErr());
                        }
                    }
                });
    }
    @Override
    protected void initView() {
        wtgyy = (TextView) findViewById(R.id.wtgyy);
        ll_hb = (LinearLayout) findViewById(R.id.ll_hb);
        ll_hb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the record id to HuabeiActivity and closes this screen, so a later visit
                // starts a new instance that loads the record again.
                Intent intent = new Intent(NewTbActivity.this, HuabeiActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                finish();
            }
        });
        huabei = (TextView) findViewById(R.id.huabei);

        ghshxx = (TextView) findViewById(R.id.ghshxx);
        ghshxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // res is the record loaded in initData, so this handler does nothing before that
                // load has completed. Address status "1" marks a pending change, and the button then
                // revokes it instead of opening the change form.
                if (res==null){
                    return;
                }
                if (res.getArr().getInfo().getTb_info().getAddress_status().equals("1")){
                    // Revoke path: posts post_type "save" with area_type 1 and the record id only,
                    // leaving the other form fields out.
                    String url=Authority.URL + "m=User&c=NewbieTask&a=tb_info";
                    RestClient.builder()
                            .url(url)
                            .loader(NewTbActivity.this)
                            .params("openid", 1)
                            .params("openid_type", "android")
                            .params("moblie_edition", 1.0)
                            .params("key", Authority.key())
                            .params("id",id)
                            .params("post_type","save")
                            .params("area_type",1)
                            .success(new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    LogUtil.e("撤销修改" + response.toString());
                                    Gson gson = new Gson();
                                    // This local res shadows the loaded-record field inside the
                                    // callback only; the field keeps the loaded record.
                                    GgshxxRes res = gson.fromJson(response, GgshxxRes.class);
                                    // On is_login 1 and status 1 the toast appears at once and the
                                    // screen closes 1000 ms later through Latte's handler; on any
                                    // other result only the message is shown.
                                    if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                        Latte.getHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 1000);
                                        ToastUtils.show(res.getErr());
                                    } else {
                                        ToastUtils.show(res.getErr());
                                    }
                                }
                            })
                            .build()
                            .post();

                }else{
                    // Any other address status asks for confirmation first; confirming opens
                    // GgshxxActivity with the id and closes this screen, cancelling does nothing.
                    new MessageDialog.Builder(NewTbActivity.this)
                            // 标题
                            .setTitle("提示")
                            // 内容
                            .setMessage("修改收货信息需要进行人工审核，审核期间只能接浏览任务，如需紧急处理可在工作期间联系在线客服")
                            // 确定按钮文本
                            .setConfirm("确定")
                            // 取消按钮文本
                            .setCancel("取消")
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    Intent intent = new Intent(NewTbActivity.this, GgshxxActivity.class);
                                    intent.putExtra("id",id);
                                    startActivity(intent);
                                    finish();

                                }
                                @Override
                                public void onCancel(Dialog dialog) {
                                }
                            })
                            .show();
                }
            }
        });
        ll_ddh = (LinearLayout)findViewById(R.id.ll_ddh);
        ll_ddh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 is matched in onActivityResult, which copies the "tbh_return"
                // extra into ddh.
                Intent intent=new Intent(NewTbActivity.this, DdhActivity.class);
                startActivityForResult(intent,2);
            }
        });
        ck = (Button) findViewById(R.id.ck);
        ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NewTeachXqActivity with the fixed id "3", independent of this record's id.
                Intent intent=new Intent(NewTbActivity.this, NewTeachXqActivity.class);
                intent.putExtra("id","3");
                startActivity(intent);
            }
        });
        xuanze = (TextView) findViewById(R.id.xuanze);
        xuanze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // i holds the indexes of the last pick, or null before any pick, so the picker
                // reopens at the previous choice.
                areaPickerView.setSelect(i);
                areaPickerView.show();
            }
        });

        // Parses the bundled region.json into the province, city and district tree; both the
        // picker and its callback index into addressBeans.
        Gson gson=new Gson();
        //取出json字符串转换成实体
        addressBeans = gson.fromJson(getCityJson(), new TypeToken<List<AddressBean>>() {
        }.getType());
        // The xuanze listener reads areaPickerView only when clicked, so creating the picker after
        // that listener is registered is fine.
        areaPickerView = new AreaPickerView(this, R.style.Dialog, addressBeans);
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(int... i) {
                // The picker reports either three indexes (province, city, district) or two
                // (province, city). In the two-level case areasId is cleared.
                NewTbActivity.this.i = i;
                // Example: i = {1, 0, 3} takes the second province, its first city and that city's
                // fourth district, and joins the three labels with no separator.
                if (i.length == 3) {
                    provincesId = addressBeans.get(i[0]).getValue();
                    cityId = addressBeans.get(i[0]).getChildren().get(i[1]).getValue();
                    areasId = addressBeans.get(i[0]).getChildren().get(i[1]).getChildren().get(i[2]).getValue();

                    LogUtil.e("城市ID--" + addressBeans.get(i[0]).getValue());
                    add_three = addressBeans.get(i[0]).getLabel() + addressBeans.get(i[0]).getChildren().get(i[1]).getLabel()
                            + addressBeans.get(i[0]).getChildren().get(i[1]).getChildren().get(i[2]).getLabel();
                    xuanze.setText(add_three);

                } else {
                    provincesId = addressBeans.get(i[0]).getValue();
                    cityId = addressBeans.get(i[0]).getChildren().get(i[1]).getValue();
                    areasId = null;
                    LogUtil.e("城市ID--" + addressBeans.get(i[0]).getValue());
                    add_two = addressBeans.get(i[0]).getLabel() + addressBeans.get(i[0]).getChildren().get(i[1]).getLabel();
                    xuanze.setText(add_two);
                }
                // The text turns black only after a pick; text set from the loaded record keeps
                // the layout's color.
                xuanze.setTextColor(Color.BLACK);
            }
        });

        xzlm = (LinearLayout) findViewById(R.id.xzlm);
        xzlm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Request code 1 comes back in onActivityResult with parallel lists of category
                // names and ids.
                Intent intent=new Intent(NewTbActivity.this, GwlmActivity.class);
                startActivityForResult(intent,1);
            }
        });


        spinner = (NiceSpinner) findViewById(R.id.spinner);

        // Six rating labels; the submit adds 3 to the position, so "3心" at position 0 becomes
        // credit 3 and "3钻及以上" at position 5 becomes credit 8.
        dataset = new LinkedList<>(Arrays.asList("3心", "4心", "5心", "1钻", "2钻", "3钻及以上"));
        spinner.attachDataSource(dataset);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stays 0 until the user picks an entry, which the submit turns into credit 3.
                selectType=position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //性别
        spinner_sex = (NiceSpinner) findViewById(R.id.spinner_sex);

        // Position 0 is "女" and 1 is "男", and that position is what the submit sends as "sex".
        dataset_sex = new LinkedList<>(Arrays.asList("女","男"));
        spinner_sex.attachDataSource(dataset_sex);

        spinner_sex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
              selectType_sex=position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        gwlm = (TextView) findViewById(R.id.gwlm);
        tbh = (EditText) findViewById(R.id.tbh);
        name = (EditText) findViewById(R.id.name);
        phone = (EditText) findViewById(R.id.phone);
        xxadd = (EditText) findViewById(R.id.xxadd);

        ddh = (TextView) findViewById(R.id.ddh);
        xydj = (ImageView) findViewById(R.id.xydj);
        // Each image slot opens the same bottom sheet; only the request code differs, and that
        // code alone decides which id field and view the upload result reaches.
        xydj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(NewTbActivity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)     //设置动画
                        .showAnimationFromBottom()
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                //设置宽度

                final CommonBottomDialog dialog= builder.create();
                dialog.show();
                dialog.setText(R.id.user_cancel,"取消");

                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                dialog. setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picked image returns as a URI in the result intent, which
                        // onActivityResult resolves to a file path before uploading.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_XYDJ);

                        dialog.dismiss();
                    }
                });

                dialog. setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The camera writes the photo to tempFile through EXTRA_OUTPUT, so
                        // onActivityResult uploads tempFile rather than reading an image from the
                        // result intent.
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                              /*第二个参数为 你申明的uri*/
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,getUriForFile(BaseApplication.getContext(),tempFile));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST_XYDJ);
                        dialog.dismiss();
                    }
                });

            }
        });
        // Same sheet as xydj; results come back under RESULT_CODE_SMRZ or CAMERA_REQUEST_SMRZ.
        smrz= (ImageView) findViewById(R.id.smrz);
        smrz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(NewTbActivity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)     //设置动画
                        .showAnimationFromBottom()
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                //设置宽度

                final CommonBottomDialog dialog= builder.create();
                dialog.show();
                dialog.setText(R.id.user_cancel,"取消");

                dialog.setOnClickListener(R.id.user_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                dialog. setOnClickListener(R.id.image_depot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, RESULT_CODE_SMRZ);

                        dialog.dismiss();
                    }
                });

                dialog. setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // All three slots share tempFile, so each capture overwrites the previous
                        // photo; each upload starts as soon as its own capture returns.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,getUriForFile(BaseApplication.getContext(),tempFile));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST_SMRZ);
                        dialog.dismiss();
                    }
                });
            }
        });
        // Same sheet as xydj; results come back under RESULT_CODE_HB or CAMERA_REQUEST_HB.
        hb= (ImageView) findViewById(R.id.hb);
        hb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(NewTbActivity.this);
                builder.setView(R.layout.photo_choose_dialog)
                        .showAnimation(R.style.dialog_scale_animstyle)     //设置动画
                        .showAnimationFromBottom()
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                //设置宽度

                final CommonBottomDialog dialog= builder.create();
                dialog.show();
                dialog.setText(R.id.user_cancel,"取消");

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
                        startActivityForResult(intent, RESULT_CODE_HB);

                        dialog.dismiss();
                    }
                });
                dialog. setOnClickListener(R.id.photo_camre, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,getUriForFile(BaseApplication.getContext(),tempFile));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAMERA_REQUEST_HB);
                        dialog.dismiss();
                    }
                });
            }
        });
        nl = (TextView) findViewById(R.id.nl);
        ll_nl = (LinearLayout) findViewById(R.id.ll_nl);
        ll_nl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picked date becomes ageStr as year-month-day without zero padding, so 1990,
                // 5, 8 gives "1990-5-8"; Conver parses that string and DateGetAge turns the date
                // into whole years.
                new DateDialog.Builder(NewTbActivity.this)
                        .setTitle("请选择出生日期")
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int year, int month, int day) {
                                ageStr=year+"-"+month+"-"+day;
                                Date date = null;
                                // If parsing fails, date stays null and is still handed to
                                // DateGetAge; if the age calculation fails, age keeps its previous
                                // value and nl shows that value.
                                try {
                                    date= Conver.ConverToDate(ageStr);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    age= DateGetAge.getAge(date);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                nl.setText(""+age);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        })
                        .show();
            }

        });

        tj = (Button) findViewById(R.id.tj);
        tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard blocks a submit when the loaded record has no info and shows the
                // server message instead. Before initData has set res, the click does nothing.
                if (res==null){
                    return;
                }
                if (res.getArr().getInfo()==null){
                    ToastUtils.show(res.getErr());
                    return;
                }
                // Sends the whole form in one post. Fields the user left alone carry the values
                // initData loaded, the text fields are read at click time, and credit is the
                // rating position plus 3.
                OkGo.post(Authority.URL + "m=User&c=NewbieTask&a=tb_info")
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .params("post_type", "save")//操作类型，固定参数
                        .params("account", tbh.getText().toString())
                        .params("addressee", name.getText().toString())
                        .params("phone", phone.getText().toString())
                        .params("id", id)
                        .params("provinces", provincesId)
                        .params("city", cityId)
                        .params("areas", areasId)
                        .params("detailed", xxadd.getText().toString())
                        .params("sex", selectType_sex)
                        .params("age", age)
                        .params("birth_time", ageStr)
                        .params("credit", selectType+3)
                        .params("account_code", ddh.getText().toString())
                        .params("account_category", categoryId)
                        .params("img1", xy_img_id)
                        .params("img2", smrz_img_id)
                        .params("img3", hb_img_id)
                        .execute(new StringCallback() {
                            // onBefore runs before the request is sent, so the popup covers the
                            // form for the whole round trip.
                            @Override
                            public void onBefore(BaseRequest request) {
                                super.onBefore(request);
                                showPopupWindow();
                            }

                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.e("提交---" + s.toString());
                                Gson gson = new Gson();
                                TbtjRes res = gson.fromJson(s, TbtjRes.class);
                                // Success is is_login 1 and status 1, which closes the screen; the
                                // server message is shown in both branches.
                                if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                    finish();
                                    ToastUtils.show(res.getErr());
                                } else {
                                    ToastUtils.show(res.getErr());
                                }
                            }

                            // onAfter and onError both dismiss the popup, so it comes down whether
                            // the request succeeds or fails.
                            @Override
                            public void onAfter(String s, Exception e) {
                                super.onAfter(s, e);
                                mPopWindow.dismiss();
                            }
                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                mPopWindow.dismiss();
                            }

                        });
            }
        });
    }
    private int[] i;
    private String provincesId;
    private String cityId;
    private String areasId;
    private String add_two;
    private String add_three;
    private AreaPickerView areaPickerView;
    private String[] arr;
    private String categoryId1;
    private List<AddressBean> addressBeans;

    /**
     * Reads region.json from the assets line by line and joins the lines without newlines, which
     * keeps the JSON valid; on an IOException the text read so far, possibly empty, is returned.
     */
    private String getCityJson() {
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

    /**
     * Results other than RESULT_OK are ignored. Codes 1 and 2 fill fields directly, while each
     * image code starts an upload whose callback later stores the returned id and shows the
     * returned picture.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 1://购物类目
                    if (resultCode == RESULT_OK) {
                        // Names and ids arrive as parallel lists; the ids become categoryId and
                        // the names become the gwlm text, both comma-joined.
                        ArrayList<String> names = data.getStringArrayListExtra("data_return");
                        ArrayList<String> ids = data.getStringArrayListExtra("data_id");
                        categoryId = listToString(ids);
                        LogUtil.e("返回的ID---" + listToString(ids));
                        gwlm.setText(listToString(names));
                    }
                    break;
                case 2://订单号
                    if (resultCode == RESULT_OK) {
                        String tbhReturn = data.getStringExtra("tbh_return");
                        ddh.setText(tbhReturn);
                    }
                    break;

                case RESULT_CODE_XYDJ://相册
                    // GetImagePathUtil turns the picked URI into a file path, which OkGo uploads
                    // as the "file" part along with the fixed facility, user_id, up_type and
                    // source values.
                    String path = GetImagePathUtil.getPath(this, data.getData());
                        OkGo.post(Authority.IMG_URL)
                                .params("facility", "android")
                                .params("user_id", "10012")
                                .params("up_type", 1)
                                .params("source", "tsk")
                                .params("file", new File(path)) //文件参数

                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        LogUtil.e("上传成功" + s.toString());
                                        Gson gson = new Gson();
                                        resimg = gson.fromJson(s, UploadRes.class);
                                        // Only a state of exactly "SUCCESS" updates the slot; a
                                        // gallery upload with any other state shows no message.
                                        if (resimg.getState().equals("SUCCESS")) {
                                            xy_img_id = resimg.getImg_id();
                                            Glide.with(NewTbActivity.this)
                                                    .load(resimg.getImg_url())
                                                    .into(xydj);
                                        }
                                    }
                                });
                    break;

                case RESULT_CODE_SMRZ://相册
                    // Same upload as the xydj gallery case, but the id goes to smrz_img_id and the
                    // picture to smrz.
                    String path1 = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(path1)) //文件参数

                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        smrz_img_id = resimg.getImg_id();
                                        Glide.with(NewTbActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(smrz);
                                    }
                                }
                            });
                    break;
                case RESULT_CODE_HB://相册
                    // Same upload as the xydj gallery case, but the id goes to hb_img_id and the
                    // picture to hb.
                    String path2 = GetImagePathUtil.getPath(this, data.getData());
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(path2)) //文件参数

                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        hb_img_id = resimg.getImg_id();
                                        Glide.with(NewTbActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(hb);
                                    }
                                }
                            });
                    break;


                // Camera results upload the shared tempFile, because the photo was written there
                // through EXTRA_OUTPUT.
                case CAMERA_REQUEST_XYDJ://相机

                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(tempFile.getAbsolutePath())) //文件参数

                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        xy_img_id = resimg.getImg_id();
                                        Glide.with(NewTbActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(xydj);
                                    }else{
                                        // Unlike the gallery cases, a failed camera upload shows
                                        // the returned state as a toast.
                                        ToastUtils.show(resimg.getState());
                                    }
                                }
                            });

                    break;
                // Uploads tempFile for the smrz slot; a success fills smrz_img_id and the smrz
                // view.
                case CAMERA_REQUEST_SMRZ://相机
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(tempFile.getAbsolutePath())) //文件参数

                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        smrz_img_id = resimg.getImg_id();
                                        Glide.with(NewTbActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(smrz);
                                    }else{
                                        ToastUtils.show(resimg.getState());
                                    }
                                }
                            });

                    break;
                // Uploads tempFile for the hb slot; a success fills hb_img_id and the hb view.
                case CAMERA_REQUEST_HB://相机
                    OkGo.post(Authority.IMG_URL)
                            .params("facility", "android")
                            .params("user_id", "10012")
                            .params("up_type", 1)
                            .params("source", "tsk")
                            .params("file", new File(tempFile.getAbsolutePath())) //文件参数

                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtil.e("上传成功" + s.toString());
                                    Gson gson = new Gson();
                                    resimg = gson.fromJson(s, UploadRes.class);
                                    if (resimg.getState().equals("SUCCESS")) {
                                        hb_img_id = resimg.getImg_id();
                                        Glide.with(NewTbActivity.this)
                                                .load(resimg.getImg_url())
                                                .into(hb);
                                    }else{
                                        ToastUtils.show(resimg.getState());
                                    }
                                }
                            });

                    break;


                // Crop results are routed by substrings of the output path, tested in the order
                // "xy", "smrz", "hb"; the first match wins, a path with none of them is not
                // uploaded, and any exception here is caught and printed.
                case UCrop.REQUEST_CROP:
                    final Uri resultUri = UCrop.getOutput(data);

                    try {
                        if (resultUri != null) {
                            if (resultUri.getPath().contains("xy")) {
                                OkGo.post(Authority.IMG_URL)
                                        .params("facility", "android")
                                        .params("user_id", "10012")
                                        .params("up_type", 1)
                                        .params("source", "tsk")
                                        .params("file", new File(resultUri.getPath())) //文件参数

                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                LogUtil.e("上传成功" + s.toString());
                                                Gson gson = new Gson();
                                                resimg = gson.fromJson(s, UploadRes.class);
                                                if (resimg.getState().equals("SUCCESS")) {
                                                    xy_img_id = resimg.getImg_id();
                                                    Glide.with(NewTbActivity.this)
                                                            .load(resimg.getImg_url())
                                                            .into(xydj);
                                                }
                                            }
                                        });

                            } else if (resultUri.getPath().contains("smrz")){
                                OkGo.post(Authority.IMG_URL)
                                        .params("facility", "android")
                                        .params("user_id", "10012")
                                        .params("up_type", 1)
                                        .params("source", "tsk")
                                        .params("file", new File(resultUri.getPath())) //文件参数

                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                LogUtil.e("上传成功" + s.toString());
                                                Gson gson = new Gson();
                                                resimg = gson.fromJson(s, UploadRes.class);
                                                if (resimg.getState().equals("SUCCESS")) {
                                                    smrz_img_id = resimg.getImg_id();
                                                    Glide.with(NewTbActivity.this)
                                                            .load(resimg.getImg_url())
                                                            .into(smrz);
                                                }
                                            }
                                        });
                            } else if (resultUri.getPath().contains("hb")){
                                OkGo.post(Authority.IMG_URL)
                                        .params("facility", "android")
                                        .params("user_id", "10012")
                                        .params("up_type", 1)
                                        .params("source", "tsk")
                                        .params("file", new File(resultUri.getPath())) //文件参数

                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                LogUtil.e("上传成功" + s.toString());
                                                Gson gson = new Gson();
                                                resimg = gson.fromJson(s, UploadRes.class);
                                                if (resimg.getState().equals("SUCCESS")) {
                                                    hb_img_id = resimg.getImg_id();
                                                    Glide.with(NewTbActivity.this)
                                                            .load(resimg.getImg_url())
                                                            .into(hb);
                                                }
                                            }
                                        });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }

    }
    private void startUCrop(Uri uri) {
        // The output file name starts with "xy", which is what sends this crop to the xydj slot in
        // the REQUEST_CROP branch; each call also overwrites destinationUri.
        destinationUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "xyCroppedImage.jpg"));
        LogUtil.e("开始裁剪====" + destinationUri);
        UCrop uCrop = UCrop.of(uri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3); //裁剪功能
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.green_normal)); // 标题栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.green_normal)); // 状态栏颜色
        options.setFreeStyleCropEnabled(true); // 自由拖动
        options.setCompressionQuality(100); //压缩

        uCrop.withOptions(options);
        uCrop.start(this);
    }
    private void startUCrop1(Uri uri) {
        // The "smrz" file name routes this crop to the smrz slot in the REQUEST_CROP branch.
        destinationUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "smrzCroppedImage.jpg"));
        LogUtil.e("开始裁剪====" + destinationUri);
        UCrop uCrop = UCrop.of(uri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3); //裁剪功能
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.green_normal)); // 标题栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.green_normal)); // 状态栏颜色
        options.setFreeStyleCropEnabled(true); // 自由拖动
        options.setCompressionQuality(100); //压缩

        uCrop.withOptions(options);
        uCrop.start(this);
    }
    private void startUCrop2(Uri uri) {
        // The "hb" file name routes this crop to the hb slot in the REQUEST_CROP branch.
        destinationUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "hbCroppedImage.jpg"));
        LogUtil.e("开始裁剪====" + destinationUri);
        UCrop uCrop = UCrop.of(uri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3); //裁剪功能
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.green_normal)); // 标题栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.green_normal)); // 状态栏颜色
        options.setFreeStyleCropEnabled(true); // 自由拖动
        options.setCompressionQuality(100); //压缩

        uCrop.withOptions(options);
        uCrop.start(this);
    }

    private void saveBitmapToFile(Bitmap bitmap, File file) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    //图片裁剪
    private void startPhotoZoom(File uri) {
        //调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");

        //临时赋值
        Uri urireset;
        // From API 24 on, the file goes to the crop intent as a MediaStore content URI with a read
        // grant; older versions use a file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            urireset = getImageContentUri(BaseApplication.getContext(), uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            urireset = Uri.fromFile(uri);
        }
        //设置剪切图片
        intent.setDataAndType(urireset, "image/*");
        intent.putExtra("crop", "true");

        //设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        //设置图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        //设置是否返回图片数据
        intent.putExtra("return-data", true);

        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, IMAGE_CUT);
    }

    //图片裁剪
    private void startPhotoZoomSmrz(File uri) {
        //调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");

        //临时赋值
        Uri urireset;
        if (Build.VERSION.SDK_INT >= 24) {
            urireset = getImageContentUri(BaseApplication.getContext(), uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            urireset = Uri.fromFile(uri);
        }
        //设置剪切图片
        intent.setDataAndType(urireset, "image/*");
        intent.putExtra("crop", "true");

        //设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        //设置图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        //设置是否返回图片数据
        intent.putExtra("return-data", true);

        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, IMAGE_CUT_SMRZ);
    }

    //图片裁剪
    private void startPhotoZoomHb(File uri) {
        //调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");

        //临时赋值
        Uri urireset;
        if (Build.VERSION.SDK_INT >= 24) {
            urireset = getImageContentUri(BaseApplication.getContext(), uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            urireset = Uri.fromFile(uri);
        }
        //设置剪切图片
        intent.setDataAndType(urireset, "image/*");
        intent.putExtra("crop", "true");

        //设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        //设置图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        //设置是否返回图片数据
        intent.putExtra("return-data", true);

        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, IMAGE_CUT_HB);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.renwu_title;
    }

    /**
     * mPopWindow stays null until the first submit; a popup still showing is dismissed so it does
     * not outlive this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPopWindow!=null){
        mPopWindow.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Saves tempFile's path so that, if the activity is recreated while the camera is open, the
     * restored field still points at the file the camera wrote.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempFile", tempFile.getAbsolutePath());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("tempFile");
        // A null path leaves the tempFile built with the new instance in place.
        if (path != null) {
            tempFile = new File(path);
        }
    }
}
