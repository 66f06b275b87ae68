/*
 * Drives the message screens against the in-process backend store: the system messages on the home
 * page and in the message list, the user conversations with their paging and chat link, and the
 * unread badges on the bottom menu. Every test reaches MyMessageActivity through messages().
 * Writes to backend.store are wrapped in a synchronized block on the store, so they do not
 * interleave with reads the app makes while its screens load. badge() reads a menu item's badge
 * count by reflection, so the assertions can compare plain numbers.
 */
package com.sr.strawberry.messages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.webkit.WebView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sr.strawberry.AppTestBase;
import com.sr.strawberry.MainActivity;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Already.ChatActivity;
import com.sr.strawberry.activitys.Me.MyMessageActivity;

import org.junit.Test;

import java.lang.reflect.Field;

import backend.Backend;
import backend.MessageApi;
import backend.Store;
import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends AppTestBase {
    /**
     * Clicks the rl_message row on an already logged-in main screen and returns the activity that
     * click started.
     */
    MyMessageActivity messages(MainActivity main) {
        main.findViewById(R.id.rl_message).performClick();
        return next(main, MyMessageActivity.class);
    }

    @Test
    public void systemMessagesShowOnHomePageAndInMyMessages() {
        MainActivity main = login();
        waitForText(main, "平台将于今晚23点进行系统维护");              // page 3 of the bottom menu
        MyMessageActivity m = messages(main);
        waitForText(m, "您的任务佣金已到账，请注意查收");
        assertNotNull(findText(m.getWindow().getDecorView(), "2024-05-03 20:10"));
        assertEquals(1, Store.i(backend.store.byId("messages", 2), "is_read"));     // shown = read
    }

    @Test
    public void userConversationRowOpensTheChatWithBothIds() {
        MyMessageActivity m = messages(login());
        findText(m.findViewById(R.id.stl), "用户消息").performClick();
        waitForText(m, "您好，任务已经下单了");
        assertNotNull(findText(m.getWindow().getDecorView(), "20001"));
        findText(m.getWindow().getDecorView(), "回复").performClick();
        ChatActivity chat = next(m, ChatActivity.class);
        String url = shadowOf((WebView) chat.findViewById(R.id.webview)).getLastLoadedUrl();
        // The chat page is a WebView, and its URL must carry the other user 20001 as to_id and the
        // logged-in user 10012 as from_id.
        assertTrue(url, url.contains("to_id=20001&from_id=10012&key="));
    }

    @Test
    public void userConversationsLoadTenAPage() {
        // Ten inserted chats plus the seeded one make eleven rows: a first page of ten, one more
        // row on the first load-more, and nothing on the second.
        synchronized (backend.store) {
            for (int n = 0; n < 10; n++) backend.store.insert("chats", Backend.obj("from_id", 10012, "to_id", "2010" + n,
                    "avatar", "", "finally_content", "第" + n + "条", "finally_time", "2024-05-02 10:00"));
        }
        MyMessageActivity m = messages(login());
        findText(m.findViewById(R.id.stl), "用户消息").performClick();
        View page = tab(m, 1);
        ListView lv = rows(page, 10);
        RefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        rows(page, 11);
        refresh.autoLoadMore();
        // The second load-more returns no rows, so the list stays at 11 and the screen reports
        // that everything is loaded.
        waitForToast("数据全部加载完毕");
        assertEquals(11, lv.getCount());
    }

    @Test
    public void unreadBadgeCountsNewMessagesAndReadingClearsIt() throws Exception {
        MainActivity main = login();
        waitForText(main, "平台将于今晚23点进行系统维护");              // page 3 read the seeded ones
        synchronized (backend.store) {
            // The new message has is_read 0, and page 3 has already marked the seeded messages
            // read, so it is the only unread message; the open appeal feeds the home_ss badge.
            backend.store.insert("messages", Backend.obj("user_id", 10012, "create_time", "2099-01-01 08:00",
                    "content", "新的系统通知", "is_read", 0));
            backend.store.insert("appeals", Backend.obj("user_id", 10012, "is_status", "0"));
        }
        waitFor(() -> badge(main, R.id.home_xx) == 1);                // polled every 3 s
        assertEquals(2, badge(main, R.id.home_Already));                // advance and browse orders to operate
        // The expected appeal count comes from MessageApi.openAppeals over the same store rather
        // than from a fixed number, and the next line makes sure it is not zero.
        assertEquals(MessageApi.openAppeals(backend.store, "10012"), badge(main, R.id.home_ss));
        assertTrue(badge(main, R.id.home_ss) > 0);
        waitForText(messages(main), "新的系统通知");
        // Opening the list marks the new message read, so a later poll brings the badge back to 0.
        waitFor(() -> badge(main, R.id.home_xx) == 0);
    }

    /**
     * Takes the first QBadgeView child of the menu item and reads its private number field;
     * returns 0 when the item has no badge view, and throws if that field does not exist.
     */
    static int badge(MainActivity main, int item) throws Exception {
        ViewGroup v = main.findViewById(item);
        for (int i = 0; i < v.getChildCount(); i++)
            if (v.getChildAt(i) instanceof QBadgeView) {
                Field f = QBadgeView.class.getDeclaredField("number");
                f.setAccessible(true);
                return f.getInt(v.getChildAt(i));
            }
        return 0;
    }
}
