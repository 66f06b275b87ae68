/*
 * Runs a twelve-question multiple-choice exam on a swipeable ViewPager and sends the chosen
 * answers to be graded. initView builds twelve pages from one layout. It wires each page's
 * RadioGroup to record the chosen option and wires the next and previous buttons. initData then
 * fetches the questions and fills in each page's title and its three option labels. Choices
 * collect in two shared maps keyed by question number; the submit button on the last page reads
 * them, joins them into comma-separated strings and posts them. A graded reply replaces the last
 * page's controls with a result list, and a rejected one shows the server's message and closes the
 * screen after one second.
 */
package com.sr.strawberry.activitys.TaskHall;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.R;
import com.sr.strawberry.adapter.DatiAdapter;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.DntjRes;
import com.sr.strawberry.bean.renwu.XsksRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LUtil;
import com.sr.strawberry.utils.LogUtil;
import com.sr.strawberry.view.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 考试答题
 */
public class KsdtActivity extends CommonActivity {

    /**
     * Hosts the twelve question pages through DatiAdapter. Pages are moved by swiping or by the
     * setCurrentItem calls in each page's buttons.
     */
    private ViewPager viewpager;
    /**
     * Holds the inflated pages in question order. Position N here is question N+1, which is the
     * index every setCurrentItem call below targets.
     */
    private List<View> viewList;

    //答题专用
    private View view1, view2, view3, view4, view5, view6, view7, view8, view9, view10,
            view11, view12;
    /**
     * For each page, the oneti field shows the fixed "question N of 12" label. The timu field is
     * blank until initData writes the question title into it.
     */
    private TextView oneti1, timu1, oneti2, timu2, oneti3, timu3, oneti4, timu4, oneti5,
            timu5, oneti6, timu6, oneti7, timu7, oneti8, timu8, oneti9, timu9, oneti10,
            timu10, oneti11, timu11, oneti12, timu12;
    /**
     * Holds the three option buttons of each page. initData labels them from question entries 0, 1
     * and 2 of the matching list item, and the listeners read answers from the same positions.
     */
    private RadioButton one1, two1, three1;
    private RadioButton one2, two2, three2;
    private RadioButton one3, two3, three3;
    private RadioButton one4, two4, three4;
    private RadioButton one5, two5, three5;
    private RadioButton one6, two6, three6;
    private RadioButton one7, two7, three7;
    private RadioButton one8, two8, three8;
    private RadioButton one9, two9, three9;
    private RadioButton one10, two10, three10;
    private RadioButton one11, two11, three11;
    private RadioButton one12, two12, three12;
    /**
     * Holds one RadioGroup per page. Its check-change listener is the only place an answer gets
     * recorded; the RadioButton fields themselves only receive labels.
     */
    private RadioGroup rg1, rg2, rg3, rg4, rg5, rg6, rg7, rg8, rg9, rg10, rg11, rg12;
    /**
     * xyt and syt are reassigned for every page, so after initView they point at page twelve's
     * buttons. Each earlier page's listener was attached to that page's own button before the
     * field moved on. tijiao and cxks are only looked up on page twelve.
     */
    private Button xyt, syt, tijiao, cxks;

    //结果显示区域
    private ListView listView;
    /**
     * Holds the answer controls on page twelve. They are hidden once a graded reply arrives, so
     * the result list can take their place.
     */
    private LinearLayout ll_kt;

    //新手考试对象
    private XsksRes res;
    private List<XsksRes.ArrBean.ListBean> resList = new ArrayList<>();
    /**
     * Maps "answer1" through "answer12" to the answer string of the chosen option. The RadioGroup
     * listeners write it and submit reads it. A missing key means that question was never
     * answered.
     */
    private WeakHashMap<String, String> map = new WeakHashMap<>();
    /**
     * Maps "id1" through "id12" to each question's id. It is written in the same listener step as
     * map, so a question with an answer entry also has an id entry.
     */
    private WeakHashMap<String, String> map1 = new WeakHashMap<>();
    /**
     * Holds the answers in question order. It is rebuilt from map on every submit.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Holds the question ids in question order. It is rebuilt from map1 on every submit, so index
     * i matches index i of list.
     */
    private ArrayList<String> ks_list = new ArrayList<>();
    private ArrayList<String> cuowu_list = new ArrayList<>();

    //答题对象
    private DntjRes dntjRes;
    private ArrayList<DntjRes.ArrBean.ListBean> dnList = new ArrayList<>();


    /**
     * Gives the base activity the id of the title bar view inside this screen's layout.
     */
    @Override
    protected int getTitleBarId() {
        return R.id.renwu_title;
    }

    /**
     * Gives the base activity the layout for this screen. initView looks up R.id.viewpager in it,
     * so the layout has to contain that view.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ksdt;
    }

    /**
     * Builds all twelve pages before any exam data exists. The question text arrives later in
     * initData, which is why each listener first checks whether res is still null. Every page uses
     * the same layout, so the ids oneti, timu, one, two, three, rg, xyt and syt are looked up
     * inside each inflated page view rather than in the activity.
     */
    @Override
    protected void initView() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewList = new ArrayList<View>();
        // Inflates the page with no parent. The pager adapter attaches it later, when the page
        // becomes a pager item.
        view1 = View.inflate(this, R.layout.fragment_one, null);
        oneti1 = (TextView) view1.findViewById(R.id.oneti);
        // Sets a fixed counter text. The page count is built into the code as twelve, no matter
        // how many items the server returns.
        oneti1.setText("第 1 题，共12题");
        timu1 = (TextView) view1.findViewById(R.id.timu);
        one1 = (RadioButton) view1.findViewById(R.id.one);
        two1 = (RadioButton) view1.findViewById(R.id.two);
        three1 = (RadioButton) view1.findViewById(R.id.three);
        rg1 = (RadioGroup) view1.findViewById(R.id.rg);
        // Maps the checked RadioButton to an option by position: R.id.one is option 0, two is 1,
        // three is 2, all of list item 0. That option's answer goes under "answer1" and the item's
        // id under "id1". Checking another option overwrites both. Before initData has loaded res, a
        // check records nothing. A checked id of -1, as sent by
        // clearCheck, matches no case and leaves the previous entry in place.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (res == null) {
                    return;
                }

                switch (i) {
                    case R.id.one:
                        map.put("answer1", res.getArr().getList().get(0).getQuestion().get(0).getAnswer());
                        map1.put("id1", res.getArr().getList().get(0).getId());
                        break;
                    case R.id.two:
                        map.put("answer1", res.getArr().getList().get(0).getQuestion().get(1).getAnswer());
                        map1.put("id1", res.getArr().getList().get(0).getId());
                        break;
                    case R.id.three:
                        map.put("answer1", res.getArr().getList().get(0).getQuestion().get(2).getAnswer());
                        map1.put("id1", res.getArr().getList().get(0).getId());
                        break;
                }
            }
        });
        // Page one's next button moves to pager index 1, the second question.
        xyt = (Button) view1.findViewById(R.id.xyt);
        xyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(1);
            }
        });
        // The first page has no earlier page, so its back button is removed from the layout
        // instead of being wired.
        syt = (Button) view1.findViewById(R.id.syt);
        syt.setVisibility(View.GONE);

        view2 = View.inflate(this, R.layout.fragment_one, null);
        oneti2 = (TextView) view2.findViewById(R.id.oneti);
        oneti2.setText("第 2 题，共12题");
        timu2 = (TextView) view2.findViewById(R.id.timu);
        one2 = (RadioButton) view2.findViewById(R.id.one);
        two2 = (RadioButton) view2.findViewById(R.id.two);
        three2 = (RadioButton) view2.findViewById(R.id.three);
        rg2 = (RadioGroup) view2.findViewById(R.id.rg);
        // Works like the page-one listener but reads list item 1 and writes the keys answer2 and
        // id2. For example, checking the third option stores item 1's question entry 2 answer
        // under answer2.
        rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (res == null) {
                    return;
                }

                switch (i) {
                    case R.id.one:
                        map.put("answer2", res.getArr().getList().get(1).getQuestion().get(0).getAnswer());
                        map1.put("id2", res.getArr().getList().get(1).getId());
                        break;
                    case R.id.two:
                        map.put("answer2", res.getArr().getList().get(1).getQuestion().get(1).getAnswer());
                        map1.put("id2", res.getArr().getList().get(1).getId());
                        break;
                    case R.id.three:
                        map.put("answer2", res.getArr().getList().get(1).getQuestion().get(2).getAnswer());
                        map1.put("id2", res.getArr().getList().get(1).getId());
                        break;
                }
            }
        });
        // Next goes to index 2 (question 3) and previous goes to index 0 (question 1). On every
        // middle page N, next targets index N and previous targets index N-2.
        xyt = (Button) view2.findViewById(R.id.xyt);
        xyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(2);
            }
        });
        syt = (Button) view2.findViewById(R.id.syt);
        syt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(0);
            }
        });

        // Builds the third question page from the shared layout.
        view3 = View.inflate(this, R.layout.fragment_one, null);
        oneti3 = (TextView) view3.findViewById(R.id.oneti);
        oneti3.setText("第 3 题，共12题");
        timu3 = (TextView) view3.findViewById(R.id.timu);
        one3 = (RadioButton) view3.findViewById(R.id.one);
        two3 = (RadioButton) view3.findViewById(R.id.two);
        three3 = (RadioButton) view3.findViewById(R.id.three);
        rg3 = (RadioGroup) view3.findViewById(R.id.rg);
        // Records answers for list item 2 under the keys answer3 and id3.
        rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (res == null) {
                    return;
                }

                switch (i) {
                    case R.id.one:
                        map.put("answer3", res.getArr().getList().get(2).getQuestion().get(0).getAnswer());
                        map1.put("id3", res.getArr().getList().get(2).getId());
                        break;
                    case R.id.two:
                        map.put("answer3", res.getArr().getList().get(2).getQuestion().get(1).getAnswer());
                        map1.put("id3", res.getArr().getList().get(2).getId());
                        break;
                    case R.id.three:
                        map.put("answer3", res.getArr().getList().get(2).getQuestion().get(2).getAnswer());
                        map1.put("id3", res.getArr().getList().get(2).getId());
                        break;
                }
            }
        });
        // Index 3 is the fourth question.
        xyt = (Button) view3.findViewById(R.id.xyt);
        xyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(3);
            }
        });
        // Index 1 is the second question.
        syt = (Button) view3.findViewById(R.id.syt);
        syt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(1);
            }
        });

        view4 = View.inflate(this, R.layout.fragment_one, null);
        view4 = View.inflate(this, R.layout.fragment_one, null);
        // Builds the fourth question page. The inflate just above creates a page that this one
        // replaces before it is used.
        oneti4 = (TextView) view4.findViewById(R.id.oneti);
        oneti4.setText("第 4 题，共12题");
        timu4 = (TextView) view4.findViewById(R.id.timu);
        one4 = (RadioButton) view4.findViewById(R.id.one);
        two4 = (RadioButton) view4.findViewById(R.id.two);
        three4 = (RadioButton) view4.findViewById(R.id.three);
        rg4 = (RadioGroup) view4.findViewById(R.id.rg);
        // Records answers for list item 3 under the keys answer4 and id4.
        rg4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (res == null) {
                    return;
                }

                switch (i) {
                    case R.id.one:
                        map.put("answer4", res.getArr().getList().get(3).getQuestion().get(0).getAnswer());
                        map1.put("id4", res.getArr().getList().get(3).getId());
                        break;
                    case R.id.two:
                        map.put("answer4", res.getArr().getList().get(3).getQuestion().get(1).getAnswer());
                        map1.put("id4", res.getArr().getList().get(3).getId());
                        break;
                    case R.id.three:
                        map.put("answer4", res.getArr().getList().get(3).getQuestion().get(2).getAnswer());
                        map1.put("id4", res.getArr().getList().get(3).getId());
                        break;
                }
            }
        });
        // Moves forward to index 4, the fifth question.
        xyt = (Button) view4.findViewById(R.id.xyt);
        xyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(4);
            }
        });
        // Moves back to index 2, the third question.
        syt = (Button) view4.findViewById(R.id.syt);
        syt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(2);
            }
        });

        // Builds the fifth question page.
        view5 = View.inflate(this, R.layout.fragment_one, null);
        oneti5 = (TextView) view5.findViewById(R.id.oneti);
        oneti5.setText("第 5 题，共12题");
        timu5 = (TextView) view5.findViewById(R.id.timu);
        one5 = (RadioButton) view5.findViewById(R.id.one);
        two5 = (RadioButton) view5.findViewById(R.id.two);
        three5 = (RadioButton) view5.findViewById(R.id.three);
        rg5 = (RadioGroup) view5.findViewById(R.id.rg);
        // Records answers for list item 4 under the keys answer5 and id5.
        rg5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (res == null) {
                    return;
                }

                switch (i) {
                    case R.id.one:
                        map.put("answer5", res.getArr().getList().get(4).getQuestion().get(0).getAnswer());
                        map1.put("id5", res.getArr().getList().get(4).getId());
                        break;
                    case R.id.two:
                        map.put("answer5", res.getArr().getList().get(4).getQuestion().get(1).getAnswer());
                        map1.put("id5", res.getArr().getList().get(4).getId());
                        break;
                    case R.id.three:
                        map.put("answer5", res.getArr().getList().get(4).getQuestion().get(2).getAnswer());
                        map1.put("id5", res.getArr().getList().get(4).getId());
                        break;
                }
            }
        });
        // Moves forward to index 5, the sixth question.
        xyt = (Button) view5.findViewById(R.id.xyt);
        xyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(5);
            }
        });
        // Moves back to index 3, the fourth question.
        syt = (Button) view5.findViewById(R.id.syt);
        syt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(3);
            }
        });

        view6 = View.inflate(this, R.layout.fragment_one, null);
        oneti6 = (TextView) view6.findViewById(R.id.oneti);
        oneti6.setText("第 6 题，共12题");
        timu6 = (TextView) view6.findViewById(R.id.timu);
        one6 = (RadioButton) view6.findViewById(R.id.one);
        two6 = (RadioButton) view6.findViewById(R.id.two);
        three6 = (RadioButton) view6.findViewById(R.id.three);
        rg6 = (RadioGroup) view6.findViewById(R.id.rg);
        // Records answers for list item 5 under the keys answer6 and id6.
        rg6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (res == null) {
                    return;
                }

                switch (i) {
                    case R.id.one:
                        map.put("answer6", res.getArr().getList().get(5).getQuestion().get(0).getAnswer());
                        map1.put("id6", res.getArr().getList().get(5).getId());
                        break;
                    case R.id.two:
                        map.put("answer6", res.getArr().getList().get(5).getQuestion().get(1).getAnswer());
                        map1.put("id6", res.getArr().getList().get(5).getId());
                        break;
                    case R.id.three:
                        map.put("answer6", res.getArr().getList().get(5).getQuestion().get(2).getAnswer());
                        map1.put("id6", res.getArr().getList().get(5).getId());
                        break;
                }
            }
        });
        // Moves forward to index 6 (question 7). The matching previous button goes to index 4
        // (question 5).
        xyt = (Button) view6.findViewById(R.id.xyt);
        xyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(6);
            }
        });
        syt = (Button) view6.findViewById(R.id.syt);
        syt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(4);
            }
        });

        view7 = View.inflate(this, R.layout.fragment_one, null);
        oneti7 = (TextView) view7.findViewById(R.id.oneti);
        oneti7.setText("第 7 题，共12题");
        timu7 = (TextView) view7.findViewById(R.id.timu);
        one7 = (RadioButton) view7.findViewById(R.id.one);
        two7 = (RadioButton) view7.findViewById(R.id.two);
        three7 = (RadioButton) view7.findViewById(R.id.three);
        rg7 = (RadioGroup) view7.findViewById(R.id.rg);
        // Records answers for list item 6 under the keys answer7 and id7.
        rg7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (res == null) {
                    return;
                }

                switch (i) {
                    case R.id.one:
                        map.put("answer7", res.getArr().getList().get(6).getQuestion().get(0).getAnswer());
                        map1.put("id7", res.getArr().getList().get(6).getId());
                        break;
                    case R.id.two:
                        map.put("answer7", res.getArr().getList().get(6).getQuestion().get(1).getAnswer());
                        map1.put("id7", res.getArr().getList().get(6).getId());
                        break;
                    case R.id.three:
                        map.put("answer7", res.getArr().getList().get(6).getQuestion().get(2).getAnswer());
                        map1.put("id7", res.getArr().getList().get(6).getId());
                        break;
                }
            }
        });
        // Moves forward to index 7 (question 8). Previous goes to index 5 (question 6).
        xyt = (Button) view7.findViewById(R.id.xyt);
        xyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(7);
            }
        });
        syt = (Button) view7.findViewById(R.id.syt);
        syt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(5);
            }
        });

        view8 = View.inflate(this, R.layout.fragment_one, null);
        oneti8 = (TextView) view8.findViewById(R.id.oneti);
        oneti8.setText("第 8 题，共12题");
        timu8 = (TextView) view8.findViewById(R.id.timu);
        one8 = (RadioButton) view8.findViewById(R.id.one);
        two8 = (RadioButton) view8.findViewById(R.id.two);
        three8 = (RadioButton) view8.findViewById(R.id.three);
        rg8 = (RadioGroup) view8.findViewById(R.id.rg);
        // Records answers for list item 7 under the keys answer8 and id8.
        rg8.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (res == null) {
                    return;
                }

                switch (i) {
                    case R.id.one:
                        map.put("answer8", res.getArr().getList().get(7).getQuestion().get(0).getAnswer());
                        map1.put("id8", res.getArr().getList().get(7).getId());
                        break;
                    case R.id.two:
                        map.put("answer8", res.getArr().getList().get(7).getQuestion().get(1).getAnswer());
                        map1.put("id8", res.getArr().getList().get(7).getId());
                        break;
                    case R.id.three:
                        map.put("answer8", res.getArr().getList().get(7).getQuestion().get(2).getAnswer());
                        map1.put("id8", res.getArr().getList().get(7).getId());
                        break;
                }
            }
        });
        // Moves forward to index 8 (question 9). Previous goes to index 6 (question 7).
        xyt = (Button) view8.findViewById(R.id.xyt);
        xyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(8);
            }
        });
        syt = (Button) view8.findViewById(R.id.syt);
        syt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(6);
            }
        });

        view9 = View.inflate(this, R.layout.fragment_one, null);
        oneti9 = (TextView) view9.findViewById(R.id.oneti);
        oneti9.setText("第 9 题，共12题");
        timu9 = (TextView) view9.findViewById(R.id.timu);
        one9 = (RadioButton) view9.findViewById(R.id.one);
        two9 = (RadioButton) view9.findViewById(R.id.two);
        three9 = (RadioButton) view9.findViewById(R.id.three);
        rg9 = (RadioGroup) view9.findViewById(R.id.rg);
        // Records answers for list item 8 under the keys answer9 and id9.
        rg9.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (res == null) {
                    return;
                }

                switch (i) {
                    case R.id.one:
                        map.put("answer9", res.getArr().getList().get(8).getQuestion().get(0).getAnswer());
                        map1.put("id9", res.getArr().getList().get(8).getId());
                        break;
                    case R.id.two:
                        map.put("answer9", res.getArr().getList().get(8).getQuestion().get(1).getAnswer());
                        map1.put("id9", res.getArr().getList().get(8).getId());
                        break;
                    case R.id.three:
                        map.put("answer9", res.getArr().getList().get(8).getQuestion().get(2).getAnswer());
                        map1.put("id9", res.getArr().getList().get(8).getId());
                        break;
                }
            }
        });
        // Moves forward to index 9 (question 10). Previous goes to index 7 (question 8).
        xyt = (Button) view9.findViewById(R.id.xyt);
        xyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(9);
            }
        });
        syt = (Button) view9.findViewById(R.id.syt);
        syt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(7);
            }
        });

        view10 = View.inflate(this, R.layout.fragment_one, null);
        oneti10 = (TextView) view10.findViewById(R.id.oneti);
        oneti10.setText("第 10 题，共12题");
        timu10 = (TextView) view10.findViewById(R.id.timu);
        one10 = (RadioButton) view10.findViewById(R.id.one);
        two10 = (RadioButton) view10.findViewById(R.id.two);
        three10 = (RadioButton) view10.findViewById(R.id.three);
        rg10 = (RadioGroup) view10.findViewById(R.id.rg);
        // Records answers for list item 9 under the keys answer10 and id10.
        rg10.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (res == null) {
                    return;
                }

                switch (i) {
                    case R.id.one:
                        map.put("answer10", res.getArr().getList().get(9).getQuestion().get(0).getAnswer());
                        map1.put("id10", res.getArr().getList().get(9).getId());
                        break;
                    case R.id.two:
                        map.put("answer10", res.getArr().getList().get(9).getQuestion().get(1).getAnswer());
                        map1.put("id10", res.getArr().getList().get(9).getId());
                        break;
                    case R.id.three:
                        map.put("answer10", res.getArr().getList().get(9).getQuestion().get(2).getAnswer());
                        map1.put("id10", res.getArr().getList().get(9).getId());
                        break;
                }
            }
        });
        // Moves forward to index 10 (question 11). Previous goes to index 8 (question 9).
        xyt = (Button) view10.findViewById(R.id.xyt);
        xyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(10);
            }
        });
        syt = (Button) view10.findViewById(R.id.syt);
        syt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(8);
            }
        });

        view11 = View.inflate(this, R.layout.fragment_one, null);
        oneti11 = (TextView) view11.findViewById(R.id.oneti);
        oneti11.setText("第 11 题，共12题");
        timu11 = (TextView) view11.findViewById(R.id.timu);
        one11 = (RadioButton) view11.findViewById(R.id.one);
        two11 = (RadioButton) view11.findViewById(R.id.two);
        three11 = (RadioButton) view11.findViewById(R.id.three);
        rg11 = (RadioGroup) view11.findViewById(R.id.rg);
        // Records answers for list item 10 under the keys answer11 and id11.
        rg11.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (res == null) {
                    return;
                }

                switch (i) {
                    case R.id.one:
                        map.put("answer11", res.getArr().getList().get(10).getQuestion().get(0).getAnswer());
                        map1.put("id11", res.getArr().getList().get(10).getId());
                        break;
                    case R.id.two:
                        map.put("answer11", res.getArr().getList().get(10).getQuestion().get(1).getAnswer());
                        map1.put("id11", res.getArr().getList().get(10).getId());
                        break;
                    case R.id.three:
                        map.put("answer11", res.getArr().getList().get(10).getQuestion().get(2).getAnswer());
                        map1.put("id11", res.getArr().getList().get(10).getId());
                        break;
                }
            }
        });
        // Moves forward to index 11, the last page, which holds the submit button.
        xyt = (Button) view11.findViewById(R.id.xyt);
        xyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(11);
            }
        });
        syt = (Button) view11.findViewById(R.id.syt);

        // Moves back to index 9, the tenth question.
        syt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(9);
            }
        });

        view12 = View.inflate(this, R.layout.fragment_one, null);
        oneti12 = (TextView) view12.findViewById(R.id.oneti);
        oneti12.setText("第 12 题，共12题");
        timu12 = (TextView) view12.findViewById(R.id.timu);
        one12 = (RadioButton) view12.findViewById(R.id.one);
        two12 = (RadioButton) view12.findViewById(R.id.two);
        three12 = (RadioButton) view12.findViewById(R.id.three);
        rg12 = (RadioGroup) view12.findViewById(R.id.rg);
        // Records answers for list item 11 under the keys answer12 and id12. Index 11 is the
        // highest position the exam response is read at.
        rg12.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (res == null) {
                    return;
                }

                switch (i) {
                    case R.id.one:
                        map.put("answer12", res.getArr().getList().get(11).getQuestion().get(0).getAnswer());
                        map1.put("id12", res.getArr().getList().get(11).getId());
                        break;
                    case R.id.two:
                        map.put("answer12", res.getArr().getList().get(11).getQuestion().get(1).getAnswer());
                        map1.put("id12", res.getArr().getList().get(11).getId());
                        break;
                    case R.id.three:
                        map.put("answer12", res.getArr().getList().get(11).getQuestion().get(2).getAnswer());
                        map1.put("id12", res.getArr().getList().get(11).getId());
                        break;
                }
            }
        });
        // Hides both navigation buttons on the last page. From here the user can only go back by
        // swiping.
        xyt = (Button) view12.findViewById(R.id.xyt);
        xyt.setVisibility(View.GONE);
        syt = (Button) view12.findViewById(R.id.syt);
        syt.setVisibility(View.GONE);
        // The ListView and the restart button live only in page twelve's layout, and the list is
        // filled only after a successful grading.
        listView = (ListView) view12.findViewById(R.id.listView);
        cxks = (Button) view12.findViewById(R.id.cxks);
        // Restarts the exam by handing off to XsksActivity through the base class's
        // startActivityFinish. This button is made visible only in the success branch below.
        cxks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityFinish(XsksActivity.class);
            }
        });

        ll_kt = (LinearLayout) view12.findViewById(R.id.ll_kt);
        tijiao = (Button) view12.findViewById(R.id.tijiao);
        // Shows the submit button; page twelve is the only page that turns it on.
        tijiao.setVisibility(View.VISIBLE);
        // Collects the twelve answers and ids in question order, joins each set with commas and
        // posts them. The reply is rendered on this same page.
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.e("YYYY=======" + map + "=======" + map1);
                // Clears both lists first. Without this, a second tap on submit would append
                // another twelve entries and send twenty-four values.
                list.clear();
                ks_list.clear();
                // Reads the keys in the fixed order 1 to 12, so each answer lines up with the id
                // at the same position. A question with no choice adds a null entry.
                list.add(map.get("answer1"));
                list.add(map.get("answer2"));
                list.add(map.get("answer3"));
                list.add(map.get("answer4"));
                list.add(map.get("answer5"));
                list.add(map.get("answer6"));
                list.add(map.get("answer7"));
                list.add(map.get("answer8"));
                list.add(map.get("answer9"));
                list.add(map.get("answer10"));
                list.add(map.get("answer11"));
                list.add(map.get("answer12"));

                ks_list.add(map1.get("id1"));
                ks_list.add(map1.get("id2"));
                ks_list.add(map1.get("id3"));
                ks_list.add(map1.get("id4"));
                ks_list.add(map1.get("id5"));
                ks_list.add(map1.get("id6"));
                ks_list.add(map1.get("id7"));
                ks_list.add(map1.get("id8"));
                ks_list.add(map1.get("id9"));
                ks_list.add(map1.get("id10"));
                ks_list.add(map1.get("id11"));
                ks_list.add(map1.get("id12"));

                // Joins the twelve answers with a comma before every entry except the first, which
                // gives 11 commas. For example, A, B and C give "A,B,C". A null entry is written
                // as the text "null" by string concatenation.
                String str1 = "";
                String str2 = "";
                for (int i = 0, l = list.size(); i < l; i++) {
                    if (i > 0) {
                        str1 = str1 + ",";
                    }
                    str1 += list.get(i);
                }
                str1 += "";

                //拼接--id
                for (int i = 0, l = ks_list.size(); i < l; i++) {
                    // Joins the ids the same way, so the n-th id and the n-th answer sit at the
                    // same comma position in the two strings.
                    if (i > 0) {
                        str2 = str2 + ",";
                    }
                    str2 += ks_list.get(i);
                }
                str2 += "";

                //答题参数
                String URL = Authority.URL + "m=User&c=NewbieTask&a=answer";
                // Sends the same identity parameters as initData plus the joined ids and answers.
                // Only a success callback is supplied here, and it receives the raw response text.
                RestClient.builder()
                        .url(URL)
                        .loader(KsdtActivity.this)
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .params("id", str2)
                        .params("answer", str1)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtil.e("答案提交" + response.toString());
                                Gson gson = new Gson();
                                // Parses the grading reply into dntjRes. The row click handler
                                // below reads this same field again.
                                dntjRes = gson.fromJson(response, DntjRes.class);

                                // Both is_login and status must equal 1 for the result view. Any
                                // other combination takes the error branch, which closes the
                                // activity.
                                if (dntjRes.getIs_login() == 1 && dntjRes.getStatus() == 1) {
                                    // Swaps page twelve's answer controls for the result list and
                                    // shows the restart button.
                                    cxks.setVisibility(View.VISIBLE);
                                    ll_kt.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);

                                    // Shows one row per graded item, with its title and an image.
                                    // Status 0 shows the cross and status 1 shows the tick; any
                                    // other status sets no image in this method.
                                    listView.setAdapter(new CommonAdapter<DntjRes.ArrBean.ListBean>(BaseApplication.getContext(),
                                            dntjRes.getArr().getList(),R.layout.item_cuowu) {
                                        @Override
                                        public void convert(ViewHolder componentViewHolder, DntjRes.ArrBean.ListBean mData) {

                                            componentViewHolder.setText(R.id.title,mData.getTitle());
                                            ImageView imageView = (ImageView) componentViewHolder.getView(R.id.dui);
                                            if (mData.getStatus() == 0){
                                                imageView.setImageResource(R.mipmap.cuo);
                                            }else if (mData.getStatus() == 1){
                                                imageView.setImageResource(R.mipmap.gou);
                                            }
                                        }
                                    });
                                    // A row marked wrong opens CuowuActivity with its bean.
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // The position indexes the same list that was given to
                                            // the adapter, so the clicked row and the bean always
                                            // match.
                                            DntjRes.ArrBean.ListBean bean = dntjRes.getArr().getList().get(position);
                                            // Rows with status 1 do nothing on click. The wrong
                                            // item is passed as an extra under the key "statue".
                                            if (bean.getStatus() == 0) {
                                                Intent intent = new Intent(KsdtActivity.this, CuowuActivity.class);
                                                intent.putExtra("statue", bean);
                                                startActivity(intent);
                                            }
                                        }
                                    });

                                } else {
                                    // Shows the server's error text. The activity finishes on the
                                    // shared HANDLER after a 1000 ms delay, leaving one second
                                    // before the screen closes.
                                    ToastUtils.show(dntjRes.getErr());
                                    HANDLER.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            KsdtActivity.this.finish();
                                        }
                                    }, 1000);
                                }

                            }
                        })
                        .build()
                        .post();
            }
        });

        // The order of these adds sets the pager positions: index 0 is question 1 and index 11 is
        // question 12. This matches every setCurrentItem target above.
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);
        viewList.add(view4);
        viewList.add(view5);
        viewList.add(view6);
        viewList.add(view7);
        viewList.add(view8);
        viewList.add(view9);
        viewList.add(view10);
        viewList.add(view11);
        viewList.add(view12);
        // The adapter receives the finished page list. All listeners are attached before it is
        // set, so no page can show up unwired.
        DatiAdapter adapter = new DatiAdapter(viewList, this);
        viewpager.setAdapter(adapter);
        // Passing true for reverse drawing order draws the pages in reverse order while
        // ScaleTransformer animates them during swipes.
        viewpager.setPageTransformer(true, new ScaleTransformer());
    }

    /**
     * Fetches the exam questions once and writes them into the pages built by initView. That works
     * only because initView has already looked up every timu and option field.
     */
    @Override
    protected void initData() {

        String url = Authority.URL + "m=User&c=NewbieTask&a=examination";
        // Tags the request with this activity so requests can be looked up by that tag. The
        // parameter set matches the one used for the answer submission.
        OkGo.post(url)
                .tag(this)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        LUtil.e("新手考试" + s.toString());
                        Gson gson = new Gson();
                        // res is assigned before the flag check. From this point on, the
                        // RadioGroup listeners stop returning early and read from it.
                        res = gson.fromJson(s, XsksRes.class);

                        // Labels are filled only when both flags equal 1. The response must then
                        // contain at least twelve items, each with at least three question
                        // entries; fewer makes a get call throw IndexOutOfBoundsException.
                        if (res.getIs_login() == 1 && res.getStatus() == 1) {

                            // List item k feeds page k+1. Its title goes to timu and its question
                            // entries 0 to 2 go to the three option buttons in order.
                            timu1.setText(res.getArr().getList().get(0).getTitle());
                            one1.setText(res.getArr().getList().get(0).getQuestion().get(0).getName());
                            two1.setText(res.getArr().getList().get(0).getQuestion().get(1).getName());
                            three1.setText(res.getArr().getList().get(0).getQuestion().get(2).getName());


                            timu2.setText(res.getArr().getList().get(1).getTitle());
                            one2.setText(res.getArr().getList().get(1).getQuestion().get(0).getName());
                            two2.setText(res.getArr().getList().get(1).getQuestion().get(1).getName());
                            three2.setText(res.getArr().getList().get(1).getQuestion().get(2).getName());

                            timu3.setText(res.getArr().getList().get(2).getTitle());
                            one3.setText(res.getArr().getList().get(2).getQuestion().get(0).getName());
                            two3.setText(res.getArr().getList().get(2).getQuestion().get(1).getName());
                            three3.setText(res.getArr().getList().get(2).getQuestion().get(2).getName());


                            timu4.setText(res.getArr().getList().get(3).getTitle());
                            one4.setText(res.getArr().getList().get(3).getQuestion().get(0).getName());
                            two4.setText(res.getArr().getList().get(3).getQuestion().get(1).getName());
                            three4.setText(res.getArr().getList().get(3).getQuestion().get(2).getName());


                            timu5.setText(res.getArr().getList().get(4).getTitle());
                            one5.setText(res.getArr().getList().get(4).getQuestion().get(0).getName());
                            two5.setText(res.getArr().getList().get(4).getQuestion().get(1).getName());
                            three5.setText(res.getArr().getList().get(4).getQuestion().get(2).getName());


                            timu6.setText(res.getArr().getList().get(5).getTitle());
                            one6.setText(res.getArr().getList().get(5).getQuestion().get(0).getName());
                            two6.setText(res.getArr().getList().get(5).getQuestion().get(1).getName());
                            three6.setText(res.getArr().getList().get(5).getQuestion().get(2).getName());

                            timu7.setText(res.getArr().getList().get(6).getTitle());
                            one7.setText(res.getArr().getList().get(6).getQuestion().get(0).getName());
                            two7.setText(res.getArr().getList().get(6).getQuestion().get(1).getName());
                            three7.setText(res.getArr().getList().get(6).getQuestion().get(2).getName());


                            timu8.setText(res.getArr().getList().get(7).getTitle());
                            one8.setText(res.getArr().getList().get(7).getQuestion().get(0).getName());
                            two8.setText(res.getArr().getList().get(7).getQuestion().get(1).getName());
                            three8.setText(res.getArr().getList().get(7).getQuestion().get(2).getName());


                            timu9.setText(res.getArr().getList().get(8).getTitle());
                            one9.setText(res.getArr().getList().get(8).getQuestion().get(0).getName());
                            two9.setText(res.getArr().getList().get(8).getQuestion().get(1).getName());
                            three9.setText(res.getArr().getList().get(8).getQuestion().get(2).getName());

                            timu10.setText(res.getArr().getList().get(9).getTitle());
                            one10.setText(res.getArr().getList().get(9).getQuestion().get(0).getName());
                            two10.setText(res.getArr().getList().get(9).getQuestion().get(1).getName());
                            three10.setText(res.getArr().getList().get(9).getQuestion().get(2).getName());


                            timu11.setText(res.getArr().getList().get(10).getTitle());
                            one11.setText(res.getArr().getList().get(10).getQuestion().get(0).getName());
                            two11.setText(res.getArr().getList().get(10).getQuestion().get(1).getName());
                            three11.setText(res.getArr().getList().get(10).getQuestion().get(2).getName());


                            timu12.setText(res.getArr().getList().get(11).getTitle());
                            one12.setText(res.getArr().getList().get(11).getQuestion().get(0).getName());
                            two12.setText(res.getArr().getList().get(11).getQuestion().get(1).getName());
                            three12.setText(res.getArr().getList().get(11).getQuestion().get(2).getName());

                        }

                    }
                });

    }

    /**
     * Creates one static Handler with no arguments, bound to the Looper of the thread that
     * initializes the class. The error branch uses it to delay finish().
     */
    private static final Handler HANDLER = new Handler();

}
