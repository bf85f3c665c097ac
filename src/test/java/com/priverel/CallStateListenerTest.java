package com.priverel;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.priverel.video.bean.CallSessionImpl;
import com.priverel.video.bean.ICallSessionMonitor;
import com.priverel.video.manager.CallSessionHelper;
import com.priverel.video.manager.CallSessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.PocServer;

/**
 * J2: a video call from another user reaches CallSessionManager's state listener when it connects, and refusing a
 * ringing video VoIP call sends the refusal. No screen of the tree registers the listener (the call screen's route
 * /newapp/voip has no class), so the test registers it as that screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class CallStateListenerTest {
    private Poc.Peer peer;

    @After
    public void tearDown() {
        if (peer != null) peer.close();
        Poc.logout();
    }

    @Test
    public void aConnectedCallReachesTheListenerAndARefusalIsSent() throws Exception {
        PocServer.start();
        Poc.server();
        Poc.signIn();
        ICallSessionMonitor calls = Poc.callService();
        List<String> states = new CopyOnWriteArrayList<>();
        CallSessionManager.getInstance().setOnCallStateChangeListener(new CallSessionManager.AbstractOnCallStateChangeListener() {
            @Override
            public void onCallStateChanged(CallSessionImpl call) {
                states.add(call.getmCallId() + " " + call.getmCallState() + " " + call.getRemoteContact());
            }
        });

        peer = new Poc.Peer("60002");
        peer.req(701, Map.of("cCallID", "video-1", "cCalledUserNum", "60001", "nCallMode", 1));
        assertEquals(101, peer.next(702).getIntValue("nRetCode"));
        assertEquals(180, peer.next(702).getIntValue("nRetCode"));
        peer.req(703, Map.of("cCallID", "video-1", "cSdp", "m=video 4000 RTP/AVP 96"));
        Poc.await(() -> states.contains("video-1 5 李四"));

        peer.req(801, Map.of("cCallID", "voip-1", "cCalledUserNum", "60001", "cSdp", "m=video 4002 RTP/AVP 96"));
        assertEquals(101, peer.next(802).getIntValue("nRetCode"));
        assertEquals(180, peer.next(802).getIntValue("nRetCode"));
        assertEquals(4, calls.getCalls()[1].getCallMode());
        CallSessionHelper.voipRefuse("voip-1");
        JSONObject refusal = peer.next(802);
        assertEquals("voip-1", refusal.getString("cCallID"));
        assertEquals(603, refusal.getIntValue("nRetCode"));
        assertEquals(1, calls.getCalls().length);
    }
}
