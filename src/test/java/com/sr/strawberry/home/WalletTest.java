/*
 * Tests the two wallet balances reached from home, commission and principal. The helpers chain
 * login, a balance card's ledger and its withdrawal screen, and each waits until data has shown,
 * so a test starts from a loaded screen. Tests then submit withdrawals and check both the toast
 * and what the backend recorded in user(), member_log and the withdrawal table. In that table,
 * wallet_type 1 holds commission withdrawals and wallet_type 2 principal ones.
 */
package com.sr.strawberry.home;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sr.strawberry.AppTestBase;
import com.sr.strawberry.MainActivity;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.TaskHall.BenjinActivity;
import com.sr.strawberry.activitys.TaskHall.BjtxActivity;
import com.sr.strawberry.activitys.TaskHall.TxmxActivity;
import com.sr.strawberry.activitys.TaskHall.XqActivity;
import com.sr.strawberry.activitys.TaskHall.YjtxActivity;
import com.sr.strawberry.activitys.TaskHall.YongjinActivity;

import org.junit.Test;

import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class WalletTest extends AppTestBase {
    /** Home → a balance card's ledger, waiting for its rows. */
    private <T extends Activity> T ledger(int card, Class<T> type, int rows) {
        MainActivity main = login();
        main.findViewById(card).performClick();
        T a = next(main, type);
        // rows is given the expected row count and returns the list it found; the tests pass 7 for
        // the commission ledger and 4 for the principal one.
        rows(a.getWindow().getDecorView(), rows);
        return a;
    }

    /** The ledger's title-bar right ("提现") → the withdrawal screen, loaded. */
    private <T extends Activity> T withdrawal(Activity ledger, int bar, Class<T> type) {
        findText(ledger.findViewById(bar), "提现").performClick();
        T a = next(ledger, type);
        // Both withdrawal screens show this card number once loaded, so it serves as the ready
        // signal for either wallet.
        waitForText(a, "6222020000001234");
        return a;
    }

    /**
     * Checks the newest entry: the first row must show the running balance, and the detail opened
     * from it must show the signed amount and the entry type.
     */
    private void checkEntry(Activity ledger, String balance, String amount, String name) {
        ListView lv = ledger.findViewById(R.id.listView);
        assertNotNull(findText(row(lv, 0, true), "余额 :" + balance));
        XqActivity xq = next(ledger, XqActivity.class);
        waitForText(xq, amount);
        assertNotNull(findText(xq.findViewById(R.id.jylx), name));
    }

    /**
     * Takes the last element, which is the row a test just caused only if rows are appended in
     * order; an empty list throws IndexOutOfBoundsException.
     */
    private static JsonObject last(List<JsonObject> rows) { return rows.get(rows.size() - 1); }

    @Test
    public void commissionLedgerAndAnEntry() {
        checkEntry(ledger(R.id.rl_getmoney, YongjinActivity.class, 7), "12.50", "+0.10", "签到奖励");
    }

    @Test
    public void principalLedgerAndAnEntry() {
        checkEntry(ledger(R.id.rl_remoney, BenjinActivity.class, 4), "100.00", "+40.00", "本金返款");
    }

    @Test
    public void commissionWithdrawalLowersTheBalanceAndIsRecorded() {
        YjtxActivity t = withdrawal(ledger(R.id.rl_getmoney, YongjinActivity.class, 7), R.id.yongjin_title, YjtxActivity.class);
        // The amount choice starts at 10, the value the balance arithmetic below relies on.
        assertEquals("10金", text(t, R.id.spinner));
        type(t, R.id.pwd, "666666");
        t.findViewById(R.id.queren).performClick();
        waitForToast("提现申请已提交");
        waitFor(t::isFinishing);
        // 12.50 minus the 10 withdrawn leaves 2.5, and both the ledger row and the withdrawal row
        // record the same 10.
        assertEquals(2.5, Store.d(user(), "yj_money"), 1e-9);
        assertEquals("-10.00", Store.s(last(backend.store.table("member_log")), "num"));
        assertEquals("10.00", Store.s(last(backend.store.all("withdrawal", "wallet_type", 1)), "money"));
    }

    @Test
    public void commissionWithdrawalRefusesWrongPasswordAndTooSmallBalance() {
        YongjinActivity y = ledger(R.id.rl_getmoney, YongjinActivity.class, 7);
        YjtxActivity t = withdrawal(y, R.id.yongjin_title, YjtxActivity.class);
        type(t, R.id.pwd, "000000");
        t.findViewById(R.id.queren).performClick();
        waitForToast("提现密码错误");
        // Lowering the balance between attempts makes the second, correct password reach the
        // balance check instead: 5 is below the 10 offered.
        user().addProperty("yj_money", 5);                      // spent meanwhile
        type(t, R.id.pwd, "666666");
        t.findViewById(R.id.queren).performClick();
        waitForToast("余额不足");
        assertEquals(5, Store.d(user(), "yj_money"), 1e-9);
        // Neither refused attempt adds a withdrawal, so the count stays at the single commission
        // withdrawal already present.
        assertEquals(1, backend.store.all("withdrawal", "wallet_type", 1).size());
        YjtxActivity again = withdrawal(y, R.id.yongjin_title, YjtxActivity.class);
        // With 5 left, the reopened screen shows the shortage notice and hides the confirm button,
        // so no request can be sent from it.
        assertEquals(View.VISIBLE, again.findViewById(R.id.yuebuzu).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.queren).getVisibility());
    }

    @Test
    public void principalWithdrawalNeedsTheTextedCode() {
        BjtxActivity t = withdrawal(ledger(R.id.rl_remoney, BenjinActivity.class, 4), R.id.benjin_title, BjtxActivity.class);
        assertEquals("100.00金", text(t, R.id.bj));
        t.findViewById(R.id.btn_mobile_send).performClick();
        waitForToast("验证码已发送");
        String code = Store.s(user(), "tx_sms_code");
        type(t, R.id.pwd, "666666");
        // Appending a digit gives a code that cannot match the one sent, so this submit must fail
        // and leave the 100 principal untouched.
        type(t, R.id.et_verify, code + "1");
        t.findViewById(R.id.queren).performClick();
        waitForToast("验证码错误");
        assertEquals(100, Store.d(user(), "bj_money"), 1e-9);
        type(t, R.id.et_verify, code);
        t.findViewById(R.id.queren).performClick();
        waitForToast("提现申请已提交");
        // The whole 100.00 shown is withdrawn, leaving 0.
        assertEquals(0, Store.d(user(), "bj_money"), 1e-9);
        assertEquals("100.00", Store.s(last(backend.store.all("withdrawal", "wallet_type", 2)), "money"));
    }

    @Test
    public void withdrawalHistoryListsTheWalletsWithdrawals() {
        YjtxActivity t = withdrawal(ledger(R.id.rl_getmoney, YongjinActivity.class, 7), R.id.yongjin_title, YjtxActivity.class);
        t.findViewById(R.id.ck).performClick();
        TxmxActivity h = next(t, TxmxActivity.class);
        // The history holds one row, the 10.00 commission withdrawal; false is passed here because
        // the row is only read and no next screen follows.
        View row = row(rows(h.getWindow().getDecorView(), 1), 0, false);
        assertEquals("10.00", ((TextView) row.findViewById(R.id.dzje)).getText().toString());
        assertEquals("已到账", ((TextView) row.findViewById(R.id.zt)).getText().toString());
    }
}
