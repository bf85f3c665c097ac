package com.velverex.newapp.main;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.web.TbsFragment;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** Issue 5 (G1): the job-dispatch tab (menu 210) opens the portal page, whose address is the portal_url setting, in TbsFragment. */
@RunWith(RobolectricTestRunner.class)
public class H5TabTest {
    @Test
    public void theWorkTabLoadsThePortalInTbsFragment() throws Exception {
        String portal = "http://127.0.0.1:" + ApiServer.PORT + "/portal/#/";
        SpUtils.putString("portal_url", portal);
        PadMainActivity m = Main.open("lisi", "654321");
        ((RecyclerView) m.findViewById(R.id.rv_tab)).findViewHolderForAdapterPosition(3).itemView.performClick();
        Screen.settle(500);
        TbsFragment tab = (TbsFragment) m.getSupportFragmentManager().findFragmentByTag("210");
        assertEquals(portal, Shadows.shadowOf(webView(tab.requireView())).getLastLoadedUrl());
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
