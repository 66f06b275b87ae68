/*
 * Checks the promotion screen and the lists it opens, using the seeded invitations of user 10012.
 * The tests cover the totals and the reward, copying the invite code and the registration link to
 * the clipboard, and the lists of invited users, buyers and sellers. promote() logs in, opens the
 * screen from the rl_promote row and waits for the invite-code text. Every test therefore starts
 * from a screen whose data has already arrived.
 */
package com.sr.strawberry.messages;

import android.webkit.WebView;
import android.widget.ListView;

import com.sr.strawberry.AppTestBase;
import com.sr.strawberry.MainActivity;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Already.ChatActivity;
import com.sr.strawberry.activitys.Me.JhsjActivity;
import com.sr.strawberry.activitys.Me.JhyhActivity;
import com.sr.strawberry.activitys.Me.PromoteActivity;
import com.sr.strawberry.activitys.Me.TgyhActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PromoteTest extends AppTestBase {
    PromoteActivity promote() {
        MainActivity main = login();
        main.findViewById(R.id.rl_promote).performClick();
        PromoteActivity p = next(main, PromoteActivity.class);
        // The counts are read only after this text appears, because the text is the sign that the
        // promotion data has loaded.
        waitForText(p, "我的邀请码10012");
        return p;
    }

    @Test
    public void promoteShowsCountsRewardAndCopiesCodeAndLink() {
        PromoteActivity p = promote();
        assertEquals("5", text(p, R.id.tv_totalinvite));
        assertEquals("8.00", text(p, R.id.tv_rewordmoney));
        assertEquals("已接单2人", text(p, R.id.rb_buyer_rb1));
        assertEquals("已完成1人", text(p, R.id.rb_seller_rb3));
        // A long click copies only the code, while the invite button copies the full registration
        // link with the code as invite_code.
        p.findViewById(R.id.tv_invite_code).performLongClick();
        waitForToast("复制成功");
        assertEquals("10012", clip());
        p.findViewById(R.id.btn_invite).performClick();
        waitForToast("推广链接已复制，可以分享给微信、QQ和微博好友哦");
        assertEquals("http://api.example/reg.html?invite_code=10012", clip());
    }

    @Test
    public void invitedUsersAreListedNewestFirstWithTheirState() {
        PromoteActivity p = promote();
        p.findViewById(R.id.layout_totalinvite).performClick();
        TgyhActivity t = next(p, TgyhActivity.class);
        waitForText(t, "ID:10105");
        ListView lv = t.findViewById(R.id.listView);
        assertEquals(5, lv.getCount());
        assertNotNull(findText(lv.getChildAt(0), "ID:10105"));         // newest first, has taken an order
        assertNotNull(findText(lv.getChildAt(0), "已激活"));
        assertNotNull(findText(lv.getChildAt(1), "未激活"));            // 10103 took none yet
        lv.getChildAt(0).findViewById(R.id.chat).performClick();
        ChatActivity chat = next(t, ChatActivity.class);
        // The chat button on a row passes that invited user as to_id.
        assertTrue(shadowOf((WebView) chat.findViewById(R.id.webview)).getLastLoadedUrl().contains("?to_id=10105&"));
    }

    @Test
    public void invitedBuyersAndSellersByTakenAndCompleted() {
        PromoteActivity p = promote();
        p.findViewById(R.id.rb_buyer_rb1).performClick();
        JhyhActivity buyers = next(p, JhyhActivity.class);
        waitForText(buyers, "10102");                                  // 已接单: 10101, 10102
        assertNotNull(findText(buyers.findViewById(R.id.stl), "已完成人1人"));
        // The completed tab shows the buyer together with its commission, so its amount is the
        // text to wait for.
        findText(buyers.findViewById(R.id.stl), "已完成人1人").performClick();
        waitForText(buyers, "3.00");                                   // 已完成: 10101 with its commission
        p.findViewById(R.id.rb_seller_rb3).performClick();
        JhsjActivity sellers = next(p, JhsjActivity.class);
        waitForText(sellers, "5.00");
        // 10105 is listed among invited users but must not appear among the sellers.
        assertNull(findText(sellers.getWindow().getDecorView(), "10105"));
    }
}
