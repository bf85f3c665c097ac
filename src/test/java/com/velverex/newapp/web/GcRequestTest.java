/*
 * Signs in, opens a page, and sends a gcRequest whose JSON names the API path, method, params and
 * the jsMethod to answer. It checks that the call returns "Success" at once, and that appLoaded
 * later receives the server's JSON, escaped inside a quoted JS string.
 */
package com.velverex.newapp.web;

import android.webkit.WebView;

import com.velverex.app_base.web.WebActivity;
import com.velverex.newapp.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A page's gcRequest goes to the API with the user's session, and the answer comes back to its jsMethod. */
@RunWith(RobolectricTestRunner.class)
public class GcRequestTest {
    @Test
    public void aPagesGetRequestIsAnsweredToItsJsMethod() {
        Web.login("lisi", "654321");
        WebActivity a = Web.open("http://127.0.0.1:18080/web/law/");
        WebView w = Web.webView(a);
        // The call returns "Success" straight away; the response itself arrives later through the
        // named jsMethod.
        assertEquals("Success", Web.bridge(w).gcRequest("", "{\"url\":\"/api/blade-app/Store/selectAppByAppId\",\"requestMethod\":\"get\","
                + "\"header\":{},\"params\":{\"appId\":\"31\"},\"jsMethod\":\"appLoaded\"}"));
        Screen.settle(2_000);
        String js = Web.last(w);
        // The response JSON sits inside a single-quoted JS string with each double quote escaped,
        // so the page sees {\"code\":200 where the raw JSON has {"code":200.
        assertTrue(js, js.startsWith("javascript:appLoaded('{\\\"code\\\":200"));
        assertTrue(js, js.contains("\\\"appId\\\":\\\"31\\\"") && js.contains("\\\"lastVersion\\\":\\\"1.0.0\\\""));
        // The quoted argument must close before the call does.
        assertTrue(js, js.endsWith("')"));
    }
}
