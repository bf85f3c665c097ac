package com.velverex.newapp.circle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 9 (E1): the circle tab shows the server's posts of the first category; switching the category shows the other's. */
@RunWith(RobolectricTestRunner.class)
public class CircleFeedTest {
    @Test
    public void theFeedFollowsTheCategory() throws Exception {
        PadMainActivity m = Main.open("lisi", "654321");
        ((RecyclerView) m.findViewById(R.id.rv_tab)).findViewHolderForAdapterPosition(2).itemView.performClick();
        Screen.settle(2_500);
        String texts = Screen.texts(m);
        assertTrue(texts, texts.contains("身边事") && texts.contains("工作动态"));
        assertTrue(texts, texts.contains("东站人流正常") && texts.contains("今天巡逻顺利"));
        assertFalse(texts.contains("一中队例会纪要"));
        ViewPager2 pager = m.getSupportFragmentManager().findFragmentByTag("203").requireView().findViewById(R.id.viewPager2);
        pager.setCurrentItem(1, false);
        Screen.settle(2_000);
        texts = Screen.texts(m);
        assertTrue(texts, texts.contains("一中队例会纪要"));
    }
}
