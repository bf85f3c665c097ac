package com.velverex.newapp.web;

import com.velverex.app_base.web.WebActivity;
import com.velverex.newapp.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Issue 11 (G5 events): a page's sticky event reaches the pages open now and a page opened later, as onEvent(mark, content). */
@RunWith(RobolectricTestRunner.class)
public class PageEventsTest {
    @Test
    public void aStickyEventReachesThePagesOpenAndLater() {
        Web.login("lisi", "654321");
        WebActivity first = Web.open("http://127.0.0.1:18080/web/law/");
        Web.bridge(Web.webView(first)).postStickyEvent("caseSaved", "it's 42");
        Screen.settle(300);
        assertEquals("javascript:onEvent('caseSaved','it\\'s 42')", Web.last(Web.webView(first)));
        WebActivity later = Web.open("http://127.0.0.1:18080/web/case/");
        assertEquals("javascript:onEvent('caseSaved','it\\'s 42')", Web.last(Web.webView(later)));
    }
}
