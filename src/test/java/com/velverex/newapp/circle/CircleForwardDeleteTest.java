/*
 * Covers forwarding a post and deleting the result. The forward popup's text is published as a new
 * post of the logged-in user, and a pull to refresh brings it to position 0 of the feed. Its
 * delete button and the dialog's confirm then remove it while the forwarded post stays. GPS
 * coordinates stored before login supply the address the new post shows.
 */
package com.velverex.newapp.circle;

import android.widget.EditText;

import com.calvolia.common.utils.SpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velverex.newapp.R;
import com.velverex.newapp.contact.ContactTab;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Forwarding another user's post makes a post of one's own quoting it (shown after a pull to refresh,
 *  with the nearest place as its address); deleting that own post after the confirmation removes it. */
@RunWith(RobolectricTestRunner.class)
public class CircleForwardDeleteTest {
    @Test
    public void forwardThenDeleteOwnPost() throws Exception {
        // The coordinates go into SpUtils before the main screen opens, so they are in place when
        // the forward reads a location.
        SpUtils.putFloat("gps_lng", 116.4f);
        SpUtils.putFloat("gps_lat", 39.9f);
        PadMainActivity m = Circles.open("lisi", "654321");
        Circles.row(m, "今天巡逻顺利").findViewById(R.id.tv_circle_action).performClick();
        Screen.settle(500);
        Circles.popup().findViewById(R.id.tv_forward).performClick();
        Screen.settle(500);
        ((EditText) Circles.popup().findViewById(R.id.et_content)).setText("转给各中队");
        Circles.popup().findViewById(R.id.sp_ok).performClick();
        Screen.settle(2_000);
        assertTrue(Screen.toasted(m, "转发成功"));

        ((SmartRefreshLayout) Circles.feed(m).getParent()).autoRefresh();
        Screen.settle(2_500);
        String top = Screen.texts(Circles.feed(m).findViewHolderForAdapterPosition(0).itemView);
        // The forwarded text is the typed comment, then "//@", the original author's name, ":" and
        // the original text.
        assertTrue(top, top.contains("李四") && top.contains("转给各中队//@张三:今天巡逻顺利") && top.contains("中心路1号"));

        Circles.row(m, "转给各中队").findViewById(R.id.tv_circle_delete).performClick();
        Screen.settle(500);
        ContactTab.clickInDialog("确定");
        assertTrue(Screen.toasted(m, "删除成功"));
        // row returns null once no shown row holds the text.
        assertNull(Circles.row(m, "转给各中队"));
        assertTrue(Screen.texts(Circles.feed(m)).contains("今天巡逻顺利"));
    }
}
