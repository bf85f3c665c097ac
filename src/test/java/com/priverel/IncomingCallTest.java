package com.priverel;

import static org.junit.Assert.assertEquals;


import com.alibaba.fastjson.JSONObject;
import com.priverel.video.bean.ICallSessionMonitor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.PocServer;

/** J2: video and VoIP calls from another user reach the call-session service: they ring, are answered and hung up, a second one is refused as busy, or they time out unanswered. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    private Poc.Peer peer;

    @After
    public void tearDown() {
        if (peer != null) peer.close();
        Poc.logout();
    }

    /** The state of the app's current call (0: none). */
    private static int state(ICallSessionMonitor calls) {
        try {
            return calls.getCalls().length == 0 ? 0 : calls.getCalls()[0].getmCallState();
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void callsRingAreAnsweredAndHungUpOrTimeOut() throws Exception {
        PocServer.start();
        Poc.server();
        Poc.signIn();
        ICallSessionMonitor calls = Poc.callService();

        // a VoIP call rings, the caller's ack connects it, a second one meanwhile is refused, the bye reply ends the first
        peer = new Poc.Peer("60002");
        peer.req(801, Map.of("cCallID", "voip-1", "cCalledUserNum", "60001", "cSdp", "m=audio 4000 RTP/AVP 0"));
        assertEquals(101, peer.next(802).getIntValue("nRetCode"));
        assertEquals(180, peer.next(802).getIntValue("nRetCode"));
        assertEquals(1, calls.getCalls().length);
        peer.req(803, Map.of("cCallID", "voip-1", "cSdp", "m=audio 4002 RTP/AVP 0"));
        Poc.await(() -> state(calls) == 5);
        peer.req(801, Map.of("cCallID", "voip-2", "cCalledUserNum", "60001", "cSdp", "m=audio 4004 RTP/AVP 0"));
        JSONObject busy = peer.next(802);
        assertEquals("voip-2", busy.getString("cCallID"));
        assertEquals(603, busy.getIntValue("nRetCode"));
        peer.req(806, Map.of("cCallID", "voip-1", "nRetCode", 0));
        Poc.await(() -> state(calls) == 0);

        // a video call nobody answers: after 30 s the caller hears 408 and the call is gone
        peer.req(701, Map.of("cCallID", "video-1", "cCalledUserNum", "60001", "nCallMode", 1));
        assertEquals(101, peer.next(702).getIntValue("nRetCode"));
        assertEquals(180, peer.next(702).getIntValue("nRetCode"));
        assertEquals(1, calls.getCalls().length);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(408, peer.next(702).getIntValue("nRetCode"));
        assertEquals(0, calls.getCalls().length);
    }
}
