package com.velverex.newapp.web;

import com.velverex.app_base.web.WebActivity;
import com.velverex.newapp.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** An event one page posts reaches the other open pages as onEvent(mark, content); a sticky one also reaches a page opened later. */
@RunWith(RobolectricTestRunner.class)
public class PageEventsTest {
    @Test
    public void aPagesEventReachesTheOtherOpenPage() {
        Web.login("lisi", "654321");
        WebActivity list = Web.open("http://127.0.0.1:18080/web/law/");
        WebActivity form = Web.open("http://127.0.0.1:18080/web/case/");
        Web.bridge(Web.webView(form)).postEvent("caseSaved", "it's 42");
        Screen.settle(300);
        assertEquals("javascript:onEvent('caseSaved','it\\'s 42')", Web.last(Web.webView(list)));

        Web.bridge(Web.webView(form)).postStickyEvent("caseClosed", "结案");
        WebActivity later = Web.open("http://127.0.0.1:18080/web/law/");
        assertEquals("a page opened after a sticky event gets it", "javascript:onEvent('caseClosed','结案')", Web.last(Web.webView(later)));
    }
}
