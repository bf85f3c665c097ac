/*
 * Likes and comments on another user's post through the action popup, then deletes that comment
 * from the post's comment list. After each step the row is looked up again with Circles.row,
 * because the list rebinds rows when the post is reloaded. The server side is checked in two ways:
 * the request log for the like and comment calls, and Circles.onServer for the post's comments
 * after the delete.
 */
package com.velverex.newapp.circle;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A like and a comment on another user's post are stored by the server, and the post shows them as the
 *  server returns it afterwards (its detail); deleting the own comment removes it from the server and the post. */
@RunWith(RobolectricTestRunner.class)
public class CircleLikeCommentTest {
    @Test
    public void likeAndCommentAreStoredAndShownThenTheCommentIsDeleted() throws Exception {
        PadMainActivity m = Circles.open("lisi", "654321");
        Circles.row(m, "今天巡逻顺利").findViewById(R.id.tv_circle_action).performClick();
        Screen.settle(500);
        Circles.popup().findViewById(R.id.tv_zan).performClick();
        Screen.settle(2_000);
        assertTrue(Screen.toasted(m, "操作成功"));
        // A success toast alone does not prove the row changed, so the liker's name and the view
        // count are read from the refreshed row.
        View row = Circles.row(m, "今天巡逻顺利");
        assertTrue(Screen.texts(row), Screen.texts(row).contains("李四") && Screen.texts(row).contains("浏览1次"));

        row.findViewById(R.id.tv_circle_action).performClick();
        Screen.settle(500);
        Circles.popup().findViewById(R.id.tv_comment).performClick();
        Screen.settle(500);
        // The comment input lives inside the row, which is fetched again after the popup's comment
        // action.
        row = Circles.row(m, "今天巡逻顺利");
        ((EditText) row.findViewById(R.id.et_comment)).setText("辛苦了");
        row.findViewById(R.id.btn_send).performClick();
        Screen.settle(2_000);
        row = Circles.row(m, "今天巡逻顺利");
        // The count read from the row rises by one with the comment and falls back to 1 after its
        // deletion, as this and the last assertion check.
        assertTrue(Screen.texts(row), Screen.texts(row).contains("李四：辛苦了") && Screen.texts(row).contains("浏览2次"));
        String log = ApiServer.shared().log().toString();
        // The log is matched on whole entries, so each path must appear followed by exactly the
        // text after it.
        assertTrue(log.contains("/zyq/zyqMain/like/v2 {} -> 200 200") && log.contains("/zyq/zyqMain/comment/v2 {} -> 200 200"));

        ((RecyclerView) row.findViewById(R.id.rv_commend)).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        Screen.settle(2_000);
        assertTrue(Screen.toasted(m, "删除成功"));
        // "501" is the post id passed to onServer; its commentVos array must be empty once the
        // delete has reached the server.
        assertEquals(0, Circles.onServer("501").getAsJsonArray("commentVos").size());
        row = Circles.row(m, "今天巡逻顺利");
        assertTrue(Screen.texts(row), !Screen.texts(row).contains("辛苦了") && Screen.texts(row).contains("浏览1次"));
    }
}
