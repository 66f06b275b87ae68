/*
 * Runs the newbie exam through its twelve questions and checks the results page, the pass and fail
 * outcomes, and the progress screen that gates the newbie tasks. takeExam picks each answer from
 * the newbie_questions rows in the store, so the right answers follow whatever data was seeded. It
 * leaves the page it used last in the field last, and the tests inspect the results on that page.
 */
package com.sr.strawberry.newbie;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.sr.strawberry.R;
import com.sr.strawberry.activitys.TaskHall.BangdRenwuActivity;
import com.sr.strawberry.activitys.TaskHall.CuowuActivity;
import com.sr.strawberry.activitys.TaskHall.KsdtActivity;
import com.sr.strawberry.activitys.TaskHall.XinsRenwActivity;
import com.sr.strawberry.activitys.TaskHall.XsksActivity;
import com.sr.strawberry.bean.renwu.DntjRes;

import org.junit.Test;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewbieExamTest extends NewbieTestBase {
    /** The page being answered; at the end the last one, which holds the results (all pages share the ids). */
    private View last;

    /** Takes the exam through its pages, the first `wrong` questions answered wrongly, and submits it. */
    private KsdtActivity takeExam(int wrong) {
        XinsRenwActivity xr = progress(login());
        xr.findViewById(R.id.xsks).performClick();
        XsksActivity start = next(xr, XsksActivity.class);
        start.findViewById(R.id.ks).performClick();
        KsdtActivity k = next(start, KsdtActivity.class);
        // The start screen finishes once the exam opens, so going back does not return to it.
        assertTrue(start.isFinishing());
        waitForText(k, Store.s(backend.store.table("newbie_questions").get(0), "title"));
        ViewPager pager = k.findViewById(R.id.viewpager);
        // The ViewPager keeps several pages as children, so each round searches for the child
        // showing question q+1 rather than using a fixed index.
        for (int q = 0; q < 12; q++) {
            for (int c = 0; c < pager.getChildCount(); c++)
                if (findText(pager.getChildAt(c), "第 " + (q + 1) + " 题，共12题") != null) last = pager.getChildAt(c);
            // The stored answer A, B or C maps to 0, 1 or 2; a wrong choice is (right+1)%3, so a
            // right answer of B (1) gives C (2).
            int right = "ABC".indexOf(Store.s(backend.store.table("newbie_questions").get(q), "right"));
            last.findViewById(new int[] {R.id.one, R.id.two, R.id.three}[q < wrong ? (right + 1) % 3 : right]).performClick();
            // Questions 1 to 11 use the next button and the twelfth submits; the pager stops at
            // index 11, hence min(q+1, 11).
            last.findViewById(q < 11 ? R.id.xyt : R.id.tijiao).performClick();
            assertEquals(Math.min(q + 1, 11), pager.getCurrentItem());
        }
        return k;
    }

    @Test
    public void progressShowsEachTaskAndOpensOnlyUndoneOnes() {
        // With the exam marked done, clicking it only shows a toast, while the unfinished binding
        // task still opens.
        user().addProperty("newbie_examination", 1);
        XinsRenwActivity xr = progress(login());
        assertEquals("已完成", text(xr, R.id.ks_wc));
        assertEquals("未完成", text(xr, R.id.bd_wc));
        xr.findViewById(R.id.xsks).performClick();
        waitForToast("您已完成新手考试任务");
        xr.findViewById(R.id.xsbd).performClick();
        next(xr, BangdRenwuActivity.class);
        user().addProperty("newbie_binding", 1);
        resume(xr);
        waitFor(() -> text(xr, R.id.bd_wc).equals("已完成"));
        xr.findViewById(R.id.xsbd).performClick();
        waitForToast("您已完成新手绑定任务");
    }

    @Test
    public void passedExamShowsMarksPerQuestionAndRetakeGoesBack() {
        // Two wrong answers leave ten right, enough to pass, so row 1 is the second wrong answer
        // and row 2 is the first right one.
        KsdtActivity k = takeExam(2);
        ListView list = last.findViewById(R.id.listView);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(12, list.getAdapter().getCount());
        assertEquals(0, ((DntjRes.ArrBean.ListBean) list.getAdapter().getItem(1)).getStatus());
        int[] marks = {R.mipmap.cuo, R.mipmap.gou};
        // marks[row - 1] expects the cross icon on row 1 and the tick icon on row 2.
        for (int row : new int[] {1, 2}) {
            ImageView mark = list.getAdapter().getView(row, null, list).findViewById(R.id.dui);
            assertEquals(marks[row - 1], shadowOf(mark.getDrawable()).getCreatedFromResId());
        }
        assertEquals(1, Store.i(user(), "newbie_examination"));
        list.performItemClick(null, 2, 0);                      // a right answer opens nothing
        assertNull(shadowOf(k).peekNextStartedActivity());
        // A wrong row opens the error screen with that question passed in the statue extra.
        list.performItemClick(null, 1, 0);
        CuowuActivity wrong = next(k, CuowuActivity.class);
        assertEquals(((DntjRes.ArrBean.ListBean) list.getAdapter().getItem(1)).getTitle(),
                ((DntjRes.ArrBean.ListBean) wrong.getIntent().getSerializableExtra("statue")).getTitle());
        // Retaking returns to the exam's start screen.
        last.findViewById(R.id.cxks).performClick();
        next(k, XsksActivity.class);
    }

    @Test
    public void failedExamShowsTheServersReasonAndCloses() {
        // Three wrong answers leave 9 of 12 right, one short of the 10 required, so the exam is
        // not recorded.
        KsdtActivity k = takeExam(3);
        waitForToast("考试未通过：答对9题，需答对10题");
        waitFor(k::isFinishing);
        assertEquals(0, Store.i(user(), "newbie_examination"));
    }
}
