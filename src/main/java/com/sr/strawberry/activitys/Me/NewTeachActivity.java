/*
 * Shows the novice teaching catalogue as an expandable list and opens a detail page for a tapped
 * entry. initView attaches an adapter and an expand listener that collapses every other group,
 * giving accordion behaviour. initData posts to the NoviceTeaching endpoint. On a logged-in,
 * successful reply it copies each group name into the static groupString array, attaches a fresh
 * adapter and installs a child-click listener. That listener reads the parsed res, picks the group
 * and child by position, and passes the child's id to NewTeachXqActivity.
 */
package com.sr.strawberry.activitys.Me;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.sr.strawberry.R;
import com.sr.strawberry.adapter.MyExtendableListViewAdapter;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.wode.NewTeachRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

/**
 * Description:新手教学页面
 */

public class NewTeachActivity extends CommonActivity {

    /**
     * Filled from the server list in onSuccess and null until the first successful reply. Being
     * static, it is shared by every instance of this activity.
     */
    public static String[] groupString;
    /**
     * Static child titles in five groups of 5, 3, 4, 4 and 7 entries.
     */
    public static String[][] childString = {
            {"绑定身份证", "绑定银行卡与QQ号", "绑定淘宝号及要求", "绑定京东账号及要求", "绑定拼多多账号及要求"},
            {"任务类型", "接任务", "操作任务"},
            {"评价的基本类型及要求", "手机任务截图评价示例", "电脑任务评价截图示例", "任务常见的5种物流状态"},
            {"如何发起申述", "如何查看申述及注意事项", "撤销任务查看","申诉撤销类型及注意事项"},
            {"任务取消规则", "帮助与客服", "推广奖励及相关信息", "常见注意事项", "忘记截图", "评价时订单找不到或删除了", "安卓声音与震动设置"}};
    private ExpandableListView expandableListView;
    /**
     * The parsed reply is kept after onSuccess so the child-click listener can look up ids by
     * position.
     */
    private NewTeachRes res;

    @Override
    protected void initView() {
        expandableListView = (ExpandableListView) findViewById(R.id.expend_list);
        expandableListView.setAdapter(new MyExtendableListViewAdapter());
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                //实现手风琴效果
                int count = new MyExtendableListViewAdapter().getGroupCount();
                // Collapses every group except the one just opened. For example, expanding group 2
                // of 5 collapses groups 0, 1, 3 and 4.
                for (int i = 0; i < count; i++) {
                    if (i != groupPosition) {
                        expandableListView.collapseGroup(i);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        String  url1 = Authority.URL + "m=User&c=UserInfo&a=NoviceTeaching";
        // openid 1, openid_type android, moblie_edition 1.0 and Authority.key() are sent with
        // every request in these screens.
        RestClient.builder()
                .url(url1)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.e("新手教学--" + response.toString());
                        Gson gson = new Gson();
                        res = gson.fromJson(response, NewTeachRes.class);
                        // Both flags must equal 1. Any other reply leaves the list and the click
                        // handling as they were.
                        if (res.getIs_login() == 1 && res.getStatus() == 1) {
                            // The array length equals the server list size, so group names follow
                            // the order of the response.
                            groupString = new String[res.getArr().getList().size()];
                            for (int i = 0; i < res.getArr().getList().size(); i++) {
                                groupString[i] = res.getArr().getList().get(i).getName();
                            }
                            // A new adapter replaces the one set in initView once the names are in
                            // place.
                            expandableListView.setAdapter(new MyExtendableListViewAdapter());
                            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                @Override
                                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                    Intent intent = new Intent(NewTeachActivity.this, NewTeachXqActivity.class);
                                    // Indexes the response by the clicked group and child
                                    // positions, so the displayed order must match the response's
                                    // nested lists.
                                    intent.putExtra("id",res.getArr().getList().get(groupPosition).getList().get(childPosition).getId());
                                    startActivity(intent);
                                    // Returning true marks the click as handled.
                                    return true;
                                }
                            });
                        }
                }
                }).build().post();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_teach;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.taskhall_title;
    }
}
