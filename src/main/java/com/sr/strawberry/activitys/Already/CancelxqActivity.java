/*
 * Shows the details of a cancelled order, taken from string extras of the launching intent.
 * initView looks up the seven views, and initData must run after it because it writes into them:
 * the image URL is loaded with Glide and each text gets a fixed label in front.
 */
package com.sr.strawberry.activitys.Already;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;

public class CancelxqActivity extends CommonActivity {

    private ImageView img;
    private TextView name;
    private TextView sjid;
    private TextView ddbh;
    private TextView jd_time;
    private TextView cx_time;
    private TextView cxyx;

    @Override
    protected void initView() {
        img=(ImageView)findViewById(R.id.img);
        name=(TextView)findViewById(R.id.name);
        sjid=(TextView)findViewById(R.id.sjid);
        ddbh=(TextView)findViewById(R.id.ddbh);
        jd_time=(TextView)findViewById(R.id.jd_time);
        cx_time=(TextView)findViewById(R.id.cx_time);
        cxyx=(TextView)findViewById(R.id.cxyx);
    }

    @Override
    protected void initData() {
        // Each extra is read as a string; a missing one comes back null, and the label
        // concatenation then shows it as the text "null".
        Intent intent =getIntent();
        String imgs=intent.getStringExtra("img");
        String names=intent.getStringExtra("name");
        String sjids=intent.getStringExtra("sjid");
        String bh=intent.getStringExtra("bh");
        String jd_times=intent.getStringExtra("jd_time");
        String cx_times=intent.getStringExtra("cx_time");
        String liyou=intent.getStringExtra("liyou");
        // Glide loads the URL asynchronously into img, so the image can appear after the text
        // fields are already filled.
        Glide.with(this)
                .load(imgs)
                .into(img);
        name.setText(names);
        sjid.setText("商家ID："+sjids);
        ddbh.setText("订单编号："+bh);
        jd_time.setText("接单时间："+jd_times);
        cx_time.setText("撤销时间："+cx_times);
        cxyx.setText("撤销原因："+liyou);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancelxq;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.cancelxq_title;
    }
}
