/*
 * Taps the add icon on the main screen and finds the resulting popup by walking the window's view
 * tree. It checks that the popup lists exactly one link and clicks it, then inspects the intent
 * the activity started and its url extra.
 */
package com.velverex.newapp.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.web.WebActivity;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;
import com.velverex.newapp.view.ExtendEditPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** "+" lists the web links the server grants the user's role; a link opens in WebActivity with the user's id, tenant and token. */
@RunWith(RobolectricTestRunner.class)
public class WebLinkTest {
    @Test
    public void aGrantedLinkOpensInTheWebScreen() throws Exception {
        PadMainActivity m = Main.open("lisi", "654321");
        m.findViewById(R.id.iv_tab_add).performClick();
        Screen.settle(500);
        // The popup is looked for inside the activity's decor view rather than as a dialog, which
        // is why the recursive search below is needed.
        RecyclerView links = popup(m.getWindow().getDecorView()).findViewById(R.id.recyclerView);
        assertEquals(1, links.getAdapter().getItemCount());
        // Earlier started activities are cleared so the next intent read is the one the link click
        // starts.
        Shadows.shadowOf(m.getApplication()).clearNextStartedActivities();
        links.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent web = Shadows.shadowOf(m).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        // The link's address carries the user id, tenant and token as query parameters. The check
        // on the next line requires the token to match the one stored at login.
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/web/law/?&userId=1002&tenantId=000000&token="));
        assertTrue(url, url.endsWith("&token=" + SpUtils.getString("gc_portal_user", "user_access_token", "")));
    }

    /**
     * Depth-first search that returns the first ExtendEditPopupWindow it meets, or null when the
     * tree holds none.
     */
    private static View popup(View v) {
        if (v instanceof ExtendEditPopupWindow) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View p = popup(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }
}
