/*
 * Opens the meeting screen with type "1" and works its controls through the view tree. The
 * more-menu is used twice, first to turn on voice only and then to open the effects. The test
 * checks that the video render view hides, that the second background sets the SDK's private
 * virtualBgMode to 1, and that a touch tap on the floating mic leaves the SDK muted. The helpers
 * are chained: text resolves a string resource, first requires at least one match, and find
 * collects views in pre-order.
 */
package com.velverex.newapp.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.XyCallActivity;
import com.valvirex.sdk.otf.NemoSDK;
import com.velverex.newapp.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** J3: in the meeting screen the more-menu switches to voice only and blurs the background in the video SDK; the floating mic mutes it. */
@RunWith(RobolectricTestRunner.class)
public class MeetingMenuTest {
    /**
     * Set by the test before any helper runs, because text resolves its string resources from this
     * activity.
     */
    private XyCallActivity xy;

    /**
     * Walks the tree in pre-order and adds every view that matches p, so into lists parents before
     * their children.
     */
    private static void find(View v, java.util.function.Predicate<View> p, List<View> into) {
        if (p.test(v)) into.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), p, into);
    }

    /**
     * Fails with "not shown" when nothing matches; otherwise returns the earliest match in
     * pre-order.
     */
    private View first(View root, java.util.function.Predicate<View> p) {
        List<View> found = new ArrayList<>();
        find(root, p, found);
        assertTrue("not shown", !found.isEmpty());
        return found.get(0);
    }

    /**
     * Matches the exact resource text, so a label with extra characters is not found.
     */
    private View text(View root, int text) {
        String s = xy.getString(text);
        return first(root, v -> v instanceof TextView && s.contentEquals(((TextView) v).getText()));
    }

    /** Opens the more-menu and taps the entry. */
    private void more(int entry) {
        text(xy.getWindow().getDecorView(), R.string.str_call_more_title).performClick();
        Screen.settle(200);
        // The menu is a framework DialogFragment tagged "call_more", and its entries live in the
        // dialog's own window, not in the activity's decor view.
        DialogFragment menu = (DialogFragment) xy.getFragmentManager().findFragmentByTag("call_more");
        text(menu.getDialog().getWindow().getDecorView(), entry).performClick();
        Screen.settle(200);
    }

    @Test
    public void moreMenuVoiceOnlyAndBlurredBackgroundFloatingMicMutes() throws Exception {
        Screen.grantAll(RuntimeEnvironment.getApplication());
        xy = Robolectric.buildActivity(XyCallActivity.class, new Intent().putExtra("type", "1")).setup().get();
        View video = first(xy.getWindow().getDecorView(), v -> v instanceof com.valvirex.sdk.otf.VideoRenderView);
        assertEquals(View.VISIBLE, video.getVisibility());

        // Voice only must take the render view from VISIBLE to GONE.
        more(R.string.str_call_more_audio_only);
        assertEquals(View.GONE, video.getVisibility());

        more(R.string.str_call_more_special_effects);
        List<View> backgrounds = new ArrayList<>();
        // Every background item shares the id cv_virtual_item; index 1 picks the second one, and
        // the mode read by reflection must then be 1.
        find(xy.getWindow().getDecorView(), v -> v.getId() == R.id.cv_virtual_item, backgrounds);
        backgrounds.get(1).performClick();
        Field mode = NemoSDK.class.getDeclaredField("virtualBgMode");
        mode.setAccessible(true);
        assertEquals(1, mode.getInt(NemoSDK.getInstance()));

        // The mic exists in a portrait and a landscape layout; isShown picks whichever one is on
        // screen.
        View mic = first(xy.getWindow().getDecorView(), v -> (v.getId() == R.id.audio_layout_port || v.getId() == R.id.audio_layout_landscape) && v.isShown());
        // A down and an up at the same point, with event times 0 and 50, make a tap through touch
        // dispatch rather than through performClick.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Screen.settle(200);
        assertTrue(NemoSDK.getInstance().isMicMuted());
        Screen.print(xy);
    }
}
