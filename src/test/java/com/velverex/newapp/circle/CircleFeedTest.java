package com.velverex.newapp.circle;

import android.view.View;

import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The circle tab shows the server's posts of the first category; tapping the other category's title shows its posts
 *  (a text-only post, whose fileList the server leaves out, shows without pictures). */
@RunWith(RobolectricTestRunner.class)
public class CircleFeedTest {
    @Test
    public void theFeedFollowsTheCategory() throws Exception {
        PadMainActivity m = Circles.open("lisi", "654321");
        String feed = Screen.texts(Circles.feed(m));
        assertTrue(feed, feed.contains("东站人流正常") && feed.contains("今天巡逻顺利"));
        assertFalse(feed, feed.contains("一中队例会纪要"));
        Circles.category(m, "工作动态");
        feed = Screen.texts(Circles.feed(m));
        assertTrue(feed, feed.contains("一中队例会纪要"));
        assertEquals(View.GONE, Circles.row(m, "一中队例会纪要").findViewById(R.id.rv_circle_pic).getVisibility());
        assertFalse(feed, feed.contains("今天巡逻顺利"));
    }
}
