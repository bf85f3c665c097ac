/*
 * Robolectric test in which a second client, Peer 60002, calls the signed-in user 60001 through
 * the PocServer stub. The peer sends requests 701, 703 and 705 for a video call, then 801 for a
 * VoIP call. It reads the app's replies by id, 702 and 802, first 101 and then 180 while ringing.
 * callScreen picks the VoipActivity intent out of the started activities and builds that screen.
 * The test then clicks its buttons and waits for the tvTip text to change.
 */
package com.priverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.priverel.video.bean.ICallSessionMonitor;
import com.velverex.app_base.MainApplication;
import com.velverex.newapp.R;
import com.velverex.newapp.pad.ui.activity.VoipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.PocServer;

/**
 * J2: an incoming video call from another user opens the call screen (/newapp/voip); answering it sends 200, the
 * connected and released states reach the screen's state listener, and refusing a VoIP video call on the screen
 * sends 603.
 */
@RunWith(RobolectricTestRunner.class)
public class CallStateListenerTest {
    /**
     * Created partway through the test, so it is still null if setup fails earlier. That is why
     * tearDown checks it before closing.
     */
    private Poc.Peer peer;

    @After
    public void tearDown() {
        if (peer != null) peer.close();
        Poc.logout();
    }

    /** The call screen the app opened for the ringing call (other screens it started are passed over). */
    private static Activity callScreen() {
        AtomicReference<Intent> shown = new AtomicReference<>();
        Poc.await(() -> {
            // getNextStartedActivity removes each intent it returns, so intents for other screens
            // are consumed and skipped. Polling repeats while Poc.await runs the main looper,
            // failing after 30 s.
            Intent next = Shadows.shadowOf(MainApplication.getMainInstance()).getNextStartedActivity();
            if (next != null && VoipActivity.class.getName().equals(next.getComponent().getClassName())) shown.set(next);
            return shown.get() != null;
        });
        // setup() takes the screen through create, start and resume, using the captured intent as
        // its launch intent.
        return Robolectric.buildActivity(VoipActivity.class, shown.get()).setup().get();
    }

    private static String tip(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tvTip)).getText().toString();
    }

    @Test
    public void theCallScreenAnswersShowsTheStatesAndRefuses() throws Exception {
        PocServer.start();
        Poc.server();
        Poc.signIn();
        ICallSessionMonitor calls = Poc.callService();

        peer = new Poc.Peer("60002");
        peer.req(701, Map.of("cCallID", "video-1", "cCalledUserNum", "60001", "nCallMode", 1));
        // next skips frames with other ids and removes the ones it reads. The two calls therefore
        // get the first and second 702 replies in order of arrival.
        assertEquals(101, peer.next(702).getIntValue("nRetCode"));
        assertEquals(180, peer.next(702).getIntValue("nRetCode"));
        Activity screen = callScreen();
        assertEquals("李四 60002", ((TextView) screen.findViewById(R.id.tvName)).getText().toString());
        assertEquals("视频来电", tip(screen));
        screen.findViewById(R.id.btnAccept).performClick();
        assertEquals(200, peer.next(702).getIntValue("nRetCode"));
        peer.req(703, Map.of("cCallID", "video-1", "cSdp", "m=video 4000 RTP/AVP 96"));
        // The screen updates its tip asynchronously, so the test waits for the text instead of
        // asserting it at once.
        Poc.await(() -> tip(screen).equals("接听中"));
        peer.req(705, Map.of("cCallID", "video-1"));
        Poc.await(() -> tip(screen).equals("已挂断") && screen.isFinishing());
        // After the release, the service must hold no calls, so the VoIP call below starts from an
        // empty list.
        assertEquals(0, calls.getCalls().length);

        // Unlike the video request, this one carries its SDP in the initial request.
        peer.req(801, Map.of("cCallID", "voip-1", "cCalledUserNum", "60001", "cSdp", "m=video 4002 RTP/AVP 96"));
        assertEquals(101, peer.next(802).getIntValue("nRetCode"));
        assertEquals(180, peer.next(802).getIntValue("nRetCode"));
        Activity refused = callScreen();
        assertEquals("视频来电", tip(refused));
        refused.findViewById(R.id.btnReject).performClick();
        JSONObject refusal = peer.next(802);
        // The refusal must name the call it refuses.
        assertEquals("voip-1", refusal.getString("cCallID"));
        assertEquals(603, refusal.getIntValue("nRetCode"));
        assertTrue(refused.isFinishing());
        assertEquals(0, calls.getCalls().length);
    }
}
