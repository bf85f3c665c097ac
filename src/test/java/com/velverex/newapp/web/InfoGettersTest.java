/*
 * Signs in, opens a page, and reads getUserInfo and getHost through its bridge. It checks that the
 * user JSON carries the signed-in user's id, name, tenant and token, and the same host as getHost.
 */
package com.velverex.newapp.web;

import com.calvolia.common.utils.SpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velverex.app_base.utils.TbsInterface;
import com.velverex.app_base.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The page reads the signed-in user, the session token and the API host from the bridge. */
@RunWith(RobolectricTestRunner.class)
public class InfoGettersTest {
    @Test
    public void thePageReadsTheSignedInUser() {
        Web.login("lisi", "654321");
        WebActivity page = Web.open("http://127.0.0.1:18080/web/law/");
        TbsInterface android = Web.bridge(Web.webView(page));
        JsonObject user = JsonParser.parseString(android.getUserInfo()).getAsJsonObject();
        assertEquals("1002", user.get("userId").getAsString());
        assertEquals("李四", user.get("name").getAsString());
        assertEquals("000000", user.get("tenantId").getAsString());
        // The token must be the one stored for the signed-in user under user_access_token in the
        // gc_portal_user store.
        assertEquals(SpUtils.getString("gc_portal_user", "user_access_token", ""), user.get("token").getAsString());
        assertEquals("http://127.0.0.1:18080", android.getHost());
        // pcBaseIp in the user JSON and getHost must agree.
        assertEquals(android.getHost(), user.get("pcBaseIp").getAsString());
    }
}
