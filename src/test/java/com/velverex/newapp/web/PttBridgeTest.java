package com.velverex.newapp.web;

import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.utils.TbsInterface;
import com.velverex.newapp.Screen;
import com.velverex.newapp.main.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.PocServer;

import static org.junit.Assert.assertTrue;

/** The page stops and restarts listening to the user's talk group, then presses and releases the talk button; the main screen's PTT session sends each to the PoC server. */
@RunWith(RobolectricTestRunner.class)
public class PttBridgeTest {
    @Test
    public void thePageListensTalksAndLetsGo() throws Exception {
        PocServer poc = PocServer.start();
        SpUtils.putString("ptt_ip", "127.0.0.1:" + PocServer.PORT);
        SpUtils.putString("ptt_gaip", "127.0.0.1:" + PocServer.PORT);
        Main.open("lisi", "654321");
        for (long end = System.currentTimeMillis() + 20_000; !poc.isOnline("60002") && System.currentTimeMillis() < end; ) Screen.settle(100);
        TbsInterface android = Web.bridge(Web.webView(Web.open("http://127.0.0.1:18080/web/law/")));

        int mark = poc.log.size();
        android.isPttConnect(false, "12844");
        String stop = sent(poc, mark, "60002 -> 4 ");
        mark = poc.log.size();
        android.isPttConnect(true, "12844");
        String listen = sent(poc, mark, "60002 -> 4 ");
        assertTrue(stop + "\n" + listen, stop.contains("12844") && listen.contains("12844") && !stop.equals(listen));
        mark = poc.log.size();
        android.pttPerssTalk();
        assertTrue(sent(poc, mark, "60002 -> 5 ").contains("12844"));
        android.pttOverTalk();
        assertTrue(sent(poc, mark, "60002 -> 6 ").endsWith("{\"nCallID\":1}")); // the release names the group by its id
    }

    /** The first line the server logged from index from on that starts with prefix (a request of that type from that user). */
    private static String sent(PocServer poc, int from, String prefix) {
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; Screen.settle(50)) {
            synchronized (poc) {
                for (int i = from; i < poc.log.size(); i++) if (poc.log.get(i).startsWith(prefix)) return poc.log.get(i);
            }
        }
        throw new AssertionError("no " + prefix + " in " + poc.log);
    }
}
