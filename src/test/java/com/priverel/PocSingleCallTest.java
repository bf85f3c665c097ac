package com.priverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.normetix.audio.AudioWrapper;
import com.priverel.poc.listener.ICallApplyListener;
import com.priverel.poc.listener.ISpeakApplyListener;
import com.priverel.poc.manager.PocCfgManager;
import com.priverel.websocket.request.CallApplyReq;
import com.priverel.websocket.request.CallReleaseReq;
import com.priverel.websocket.response.CallApplyRsp;
import com.priverel.websocket.response.SpeakApplyRsp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** I4: single calls: an incoming call is taken, the app talks in it, the caller hangs up; an offline user can't be called. */
@RunWith(RobolectricTestRunner.class)
public class PocSingleCallTest {
    private final AtomicReference<Object> got = new AtomicReference<>();
    private Poc.Peer peer;

    @Before
    public void setUp() throws Exception {
        Poc.server();
        Poc.microphone();
    }

    @After
    public void tearDown() {
        if (peer != null) peer.close();
        Poc.logout();
    }

    @Test
    public void incomingCallTalkAndHangUp() throws Exception {
        PocCfgManager poc = RtcManager.getPocManager();
        assertEquals(0, Poc.login("60001").getnRetCode());
        peer = new Poc.Peer("60002");
        peer.req(8, new CallApplyReq(7, 1, Arrays.asList("60001"), Collections.emptyList()));
        Poc.await(() -> !peer.frames.isEmpty());
        int callId = peer.next(108).getIntValue("nCallID");
        assertEquals(PocCfgManager.INCALLING, PocCfgManager.callState);

        poc.speakApply(callId, Poc.into(ISpeakApplyListener.class, got));
        assertEquals(0, ((SpeakApplyRsp) Poc.await(got)).getnRetCode());
        Poc.await(() -> !peer.voice.isEmpty());
        assertEquals(callId, ByteBuffer.wrap(peer.voice.peek()).getInt(16));

        peer.req(9, new CallReleaseReq(callId, 1));
        Poc.await(() -> PocCfgManager.callState == PocCfgManager.FREE);
        Poc.await(() -> !AudioWrapper.getInstance().isRecording());
    }

    @Test
    public void offlineUserCannotBeCalled() {
        assertEquals(0, Poc.login("60001").getnRetCode());
        RtcManager.getPocManager().callApply(1, 1, Arrays.asList("60003"), Collections.emptyList(), Poc.into(ICallApplyListener.class, got));
        assertEquals(6, ((CallApplyRsp) Poc.await(got)).getnRetCode());
    }
}
