/*
 * Signs in, loads the pad main screen, clicks the 便签 tab, and checks that the click starts
 * FloatWindowService for app 34. It then starts that service itself. Among the views the service
 * added to the window manager, it finds an application overlay holding a web view with the bridge,
 * loaded from the installed mini-app's local index.html.
 */
package com.velverex.newapp.web;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.floatwindow.FloatWindowService;
import com.velverex.newapp.pad.ui.adapter.MainTabPadAdapter;
import com.velverex.app_base.bean.HomeTab;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A type "1" tab opens its mini-app, installed from the store, in the floating window over the screen. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    @Test
    public void aFloatingTabOpensItsAppInTheOverlay() {
        Web.login("lisi", "654321");
        PadMainActivity m = Robolectric.buildActivity(PadMainActivity.class).setup().get();
        // The tab list is filled from the server, so the looper runs three seconds before the
        // adapter is read.
        Screen.settle(3_000);
        RecyclerView tabs = m.findViewById(R.id.rv_tab);
        List<HomeTab> data = ((MainTabPadAdapter) tabs.getAdapter()).getData();
        // If no tab is named 便签, note stays -1 and the view holder lookup below fails; with
        // several, the last one wins.
        int note = -1;
        for (int i = 0; i < data.size(); i++) if (data.get(i).getName().equals("便签")) note = i;
        // Services started while loading are dropped, so the next started service is the one the
        // click starts.
        Shadows.shadowOf(m.getApplication()).clearStartedServices();
        tabs.scrollToPosition(note);
        // Scrolling alone lays nothing out under Robolectric; measuring and laying out at the
        // current size binds a view holder for the position.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(tabs.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(tabs.getHeight(), View.MeasureSpec.EXACTLY));
        tabs.layout(tabs.getLeft(), tabs.getTop(), tabs.getRight(), tabs.getBottom());
        tabs.findViewHolderForAdapterPosition(note).itemView.performClick();
        Intent start = Shadows.shadowOf(m.getApplication()).getNextStartedService();
        assertEquals(FloatWindowService.class.getName(), start.getComponent().getClassName());
        // The tab must launch app "34" in the floating window.
        assertEquals("34", start.getStringExtra("appId"));
        // The service is run from the same intent the click produced, with start id 1.
        FloatWindowService s = Robolectric.buildService(FloatWindowService.class, start).create().startCommand(0, 1).get();
        Screen.settle(3_000);
        List<View> overlay = ((ShadowWindowManagerImpl) Shadow.extract(s.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View window = null;
        // If several overlays exist, the last one of type TYPE_APPLICATION_OVERLAY is taken.
        for (View v : overlay) {
            if (((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) window = v;
        }
        assertNotNull("no overlay window", window);
        WebView w = Web.webView(window);
        assertNotNull(Web.bridge(w));
        String url = Web.last(w);
        // The window loads the local copy of app 34, version 2.0.1, from a file URL.
        assertTrue(url, url != null && url.startsWith("file:///") && url.endsWith("/34/2.0.1/index.html"));
    }
}
