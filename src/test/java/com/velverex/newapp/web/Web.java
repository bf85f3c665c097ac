package com.velverex.newapp.web;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.utils.TbsInterface;
import com.velverex.app_base.web.WebActivity;
import com.velverex.newapp.Screen;
import com.velverex.newapp.login.PasswordLoginTest;
import com.velverex.newapp.pad.ui.activity.PadLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.ApiServer;

import static org.junit.Assert.assertNotNull;

/** Test helper: logs in, then opens a page in WebActivity as the app does; the page reaches the app through "android". */
final class Web {
    private Web() {
    }

    static void login(String account, String password) {
        try {
            ApiServer.shared();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        SpUtils.putString("cityHost", "http://127.0.0.1:" + ApiServer.PORT);
        Screen.grantAll(RuntimeEnvironment.getApplication());
        PadLoginActivity login = Robolectric.buildActivity(PadLoginActivity.class).setup().get();
        assertNotNull(PasswordLoginTest.login(login, account, password));
    }

    static WebActivity open(Intent intent) {
        WebActivity a = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        Screen.settle(300);
        return a;
    }

    static WebActivity open(String url) {
        return open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url));
    }

    static WebView webView(View v) {
        return find(v, WebView.class);
    }

    /** The first view of the type in the tree, depth first. */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T w = find(((ViewGroup) v).getChildAt(i), type);
                if (w != null) return w;
            }
        }
        return null;
    }

    static WebView webView(android.app.Activity a) {
        return webView(a.getWindow().getDecorView());
    }

    /** The bridge the page calls as window.android. */
    static TbsInterface bridge(WebView w) {
        return (TbsInterface) Shadows.shadowOf(w).getJavascriptInterface("android");
    }

    /** The last script or address the page was asked to load. */
    static String last(WebView w) {
        return Shadows.shadowOf(w).getLastLoadedUrl();
    }
}
