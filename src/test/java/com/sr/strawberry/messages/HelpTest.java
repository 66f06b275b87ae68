/*
 * Covers the help features: the tutorial list, the help screen's cards, question search and the QQ
 * customer-service link. help() opens the help screen from home and waits for its card text. ask()
 * types into the help screen's question field and follows the screen started by the ask button,
 * where matches or an empty notice appear. The QQ test changes Robolectric's package manager so
 * the same login-screen button is tried first with no app to take the link and then with one.
 */
package com.sr.strawberry.messages;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sr.strawberry.AppTestBase;
import com.sr.strawberry.LoginActivity;
import com.sr.strawberry.MainActivity;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Me.HelpActivity;
import com.sr.strawberry.activitys.Me.HelpxqActivity;
import com.sr.strawberry.activitys.Me.NewTeachActivity;
import com.sr.strawberry.activitys.Me.NewTeachXqActivity;
import com.sr.strawberry.activitys.Me.TiwenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class HelpTest extends AppTestBase {
    HelpActivity help() {
        MainActivity main = login();
        main.findViewById(R.id.rl_help).performClick();
        HelpActivity h = next(main, HelpActivity.class);
        waitForText(h, "反馈与申诉");
        return h;
    }

    TiwenActivity ask(HelpActivity h, String question) {
        ((TextView) h.findViewById(R.id.wt)).setText(question);
        h.findViewById(R.id.tw).performClick();
        return next(h, TiwenActivity.class);
    }

    @Test
    public void tutorialGroupsExpandAndAnItemOpensItsPage() {
        MainActivity main = login();
        main.findViewById(R.id.xsjx).performClick();                  // home 新手教学
        NewTeachActivity t = next(main, NewTeachActivity.class);
        waitForText(t, "账号绑定");
        ExpandableListView list = t.findViewById(R.id.expend_list);
        // Clicking the group header at position 0 expands it, which makes the child titles appear
        // for the wait below.
        list.performItemClick(findText(list, "账号绑定"), 0, 0);
        waitForText(t, "绑定淘宝号及要求");
        View item = findText(list, "绑定淘宝号及要求");
        // The child's flat position is looked up from its view, because the expanded list now has
        // the group header before it.
        list.performItemClick(item, list.getPositionForView(item), 0);
        NewTeachXqActivity page = next(t, NewTeachXqActivity.class);
        waitForText(page, "绑定淘宝号及要求的图文说明");
    }

    @Test
    public void helpCardsOpenTheirEntriesAndAQuestionFindsMatches() {
        HelpActivity h = help();
        assertEquals("任务问题", ((TextView) h.findViewById(R.id.qt)).getText().toString());
        h.findViewById(R.id.qt_dj).performClick();
        HelpxqActivity x = next(h, HelpxqActivity.class);
        waitForText(x, "返款多久到账");
        assertNotNull(findText(x.getWindow().getDecorView(), "商家确认后24小时内返款到本金账户。"));
        waitForText(ask(h, "超时"), "任务超时怎么办");
        h.findViewById(R.id.kf).performClick();                       // QQ service of the help screen
        // The help screen's button starts the chat link with its own number, distinct from the
        // login screen's.
        assertEquals("mqqwpa://im/chat?chat_type=crm&uin=800000000", shadowOf(h).getNextStartedActivity().getDataString());
    }

    @Test
    public void questionWithoutMatchSaysNoContent() {
        TiwenActivity t = ask(help(), "不存在的问题");
        waitForToast("暂无内容");
        // With no match, the result list is hidden rather than shown empty.
        assertEquals(View.GONE, t.findViewById(R.id.listView).getVisibility());
    }

    @Test
    public void qqServiceAsksToInstallQqWhereNoAppTakesIt() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // checkActivities(true) makes starting an intent that nothing resolves fail, so the first
        // click finds no app for the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // nothing resolves mqqwpa:
        a.findViewById(R.id.kefu).performClick();
        waitForToast("请检查是否安装QQ");
        Intent qq = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=10000000"));
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "qq.app";
        ri.activityInfo.name = "qq.app.Chat";
        // A resolver is registered for the same link the login button uses, so the second click
        // can start it.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(qq, ri);  // now QQ is there
        a.findViewById(R.id.kefu).performClick();
        waitForToast("请咨询此QQ客服");
        // Only the data URI is compared, as the other fields of the started intent are not set by
        // this test.
        assertEquals(qq.getData(), shadowOf(a).getNextStartedActivity().getData());
    }
}
