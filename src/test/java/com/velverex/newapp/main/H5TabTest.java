/*
 * Opens the main screen with portal_url set, taps the fourth tab, and checks that the fragment
 * tagged 210 loads that address in its WebView. It then calls the page's bridge object directly.
 * postEvent and showScan must each lead to a javascript: URL loaded into the same WebView, which
 * args() parses back into string arguments. For showScan, the test feeds the started activity a
 * result and checks the page gets that text unchanged. webView() finds the WebView anywhere under
 * the fragment's view.
 */
package com.velverex.newapp.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvolia.common.utils.SpUtils;
import com.king.zxing.CaptureActivity;
import com.velverex.app_base.utils.TbsInterface;
import com.velverex.app_base.web.TbsFragment;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.apache.commons.text.StringEscapeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import stubserver.ApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The job-dispatch tab (menu 210) opens the portal page, whose address is the portal_url setting, in TbsFragment; its page gets page events (quotes kept) and its showScan's result. */
@RunWith(RobolectricTestRunner.class)
public class H5TabTest {
    @Test
    public void theWorkTabLoadsThePortalInTbsFragment() throws Exception {
        // A hash-routed address on the server's port; the check below shows it is loaded exactly
        // as stored.
        String portal = "http://127.0.0.1:" + ApiServer.PORT + "/portal/#/";
        SpUtils.putString("portal_url", portal);
        PadMainActivity m = Main.open("lisi", "654321");
        ((RecyclerView) m.findViewById(R.id.rv_tab)).findViewHolderForAdapterPosition(3).itemView.performClick();
        // Settles after the tap at position 3, the fourth tab.
        Screen.settle(500);
        TbsFragment tab = (TbsFragment) m.getSupportFragmentManager().findFragmentByTag("210");
        WebView w = webView(tab.requireView());
        assertEquals(portal, Shadows.shadowOf(w).getLastLoadedUrl());

        // The object registered under "android" is the one the page calls, so calling it here acts
        // as the page would.
        TbsInterface android = (TbsInterface) Shadows.shadowOf(w).getJavascriptInterface("android");
        // The text contains a single quote, so the next check passes only if the script escapes
        // it.
        android.postEvent("note", "王五's note");
        assertArrayEquals(new String[]{"note", "王五's note"}, args(Shadows.shadowOf(w).getLastLoadedUrl(), "onEvent"));

        android.showScan();
        ShadowActivity.IntentForResult scan = Shadows.shadowOf(m).getNextStartedActivityForResult();
        assertEquals(6656, scan.requestCode);
        // receiveResult delivers the result as if the scanner had returned RESULT_OK.
        Shadows.shadowOf(m).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(CaptureActivity.KEY_RESULT, "案件编号:A-2024-007"));
        assertArrayEquals(new String[]{"案件编号:A-2024-007"}, args(Shadows.shadowOf(w).getLastLoadedUrl(), "scanResult"));
    }

    /** The single-quoted arguments of the script's call of the function, as the page's JavaScript reads them; fails when the script is no such call. */
    private static String[] args(String js, String function) {
        // One single-quoted script string: any character but a quote or backslash, or a backslash
        // followed by any character. For example, 'a\'b' matches whole, with group 1 being a\'b.
        String arg = "'((?:[^'\\\\]|\\\\.)*)'";
        // The whole URL must be one call with one or more quoted arguments, separated by commas
        // and no spaces.
        assertTrue("a well-formed call: " + js, js.matches("javascript:" + function + "\\(" + arg + "(," + arg + ")*\\)"));
        // find() then walks the quoted arguments in order; the prefix and the function name hold
        // no quote, so only arguments match.
        Matcher m = Pattern.compile(arg).matcher(js);
        List<String> out = new ArrayList<>();
        while (m.find()) out.add(StringEscapeUtils.unescapeJson(m.group(1)));
        return out.toArray(new String[0]);
    }

    private static WebView webView(View v) {
        // A depth-first search over the view tree.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                // Returns the first WebView in child order.
                if (w != null) return w;
            }
        }
        // Null when the subtree holds no WebView.
        return null;
    }
}
