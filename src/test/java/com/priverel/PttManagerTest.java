package com.priverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvolia.app_base.event.PttReceiverEvent;
import com.calvolia.app_base.event.PttReleaseEvent;
import com.calvolia.common.utils.SpUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.priverel.websocket.request.CallApplyReq;
import com.priverel.websocket.request.CallReleaseReq;
import com.priverel.websocket.request.MonitorGroupReq;
import com.priverel.websocket.request.SpeakApplyReq;
import com.priverel.websocket.request.SpeakReleaseReq;
import com.priverel.websocket.response.CalledSearchRsp;
import com.velverex.app_base.event.LiveEvent;
import com.velverex.app_base.event.PttAcceptEvent;
import com.velverex.app_base.event.PttRealseSingleEvent;
import com.velverex.app_base.manager.PttManager;
import com.velverex.app_base.pojo.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.PocServer;

/** I1-I4 as the app runs them: PTT login listening to the stored group, group talk, a single call taken, talked and hung up, a single call made twice, logout. */
@RunWith(RobolectricTestRunner.class)
public class PttManagerTest {
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private Poc.Peer peer;

    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    private boolean seen(Object event) {
        return events.stream().anyMatch(e -> e.equals(event) || e.getClass() == event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (peer != null) peer.close();
        Poc.logout();
    }

    @Test
    public void listensTalksTakesASingleCallAndLogsOut() throws Exception {
        PocServer server = PocServer.start();
        Poc.server();
        Poc.microphone();
        EventBus.getDefault().register(this);
        LiveEventBus.get(LiveEvent.PTT_SPEAK_STATE).observeForever(events::add);
        Poc.signIn();
        PttManager ptt = PttManager.Companion.getInstance();

        // the app listens to the stored group: a member's talk shows up
        peer = new Poc.Peer("60002");
        peer.req(4, new MonitorGroupReq("12844", 0, 1));
        peer.next(104);
        peer.req(5, new SpeakApplyReq(12844));
        Poc.await(() -> seen(PttReceiverEvent.class));
        peer.req(6, new SpeakReleaseReq(12844));
        Poc.await(() -> seen(PttReleaseEvent.class));

        // group talk: the floor, the microphone to the member, the release
        ptt.speak();
        Poc.await(() -> seen(LiveEvent.PTT_SPEAK_SUCCESS) && peer.voice.size() > 2);
        assertEquals(1001, ByteBuffer.wrap(peer.voice.peek()).getInt(12));
        assertTrue(Poc.peak(peer.voice.peek()) > 2000);
        ptt.talkRelease();
        assertEquals("60001", peer.next(202).getString("cCallingUserNum"));

        // a single call from the member: taken, talked in, hung up by the caller
        events.clear();
        peer.voice.clear();
        peer.req(8, new CallApplyReq(7, 1, Arrays.asList("60001"), Collections.emptyList()));
        int callId = peer.next(108).getIntValue("nCallID");
        Poc.await(() -> seen(PttAcceptEvent.class));
        ptt.speakSingle();
        Poc.await(() -> seen(LiveEvent.PTT_SPEAK_SUCCESS) && !peer.voice.isEmpty());
        assertEquals(callId, ByteBuffer.wrap(peer.voice.peek()).getInt(16));
        ptt.talkSingleSeakRelease();
        assertEquals(callId, peer.next(202).getIntValue("nCallID"));
        peer.req(9, new CallReleaseReq(callId, 1));
        Poc.await(() -> seen(PttRealseSingleEvent.class));

        // the app calls the member (the person the page picked), talks and hangs up; its next call reaches him again
        SpUtils.putString("ptt_single", "{\"pttNum\":\"60002\"}");
        events.clear();
        ptt.speakSingle();
        int outgoing = peer.next(204).getIntValue("nCallID");
        peer.req(304, new CalledSearchRsp(outgoing, 1, 0));
        Poc.await(() -> seen(LiveEvent.PTT_SPEAK_SUCCESS));
        ptt.talkSingleSeakRelease();
        ptt.talkSinglesCallRelease(1);
        Poc.await(() -> seen(PttRealseSingleEvent.class));
        ptt.speakSingle();
        assertEquals("60001", peer.next(204).getString("cCallingUserNum"));

        // the app's logout ends the PTT session on the server
        UserHelper.instance().logoutUser();
        Poc.await(() -> !server.isOnline("60001"));
    }
}
