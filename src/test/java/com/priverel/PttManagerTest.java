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
import com.velverex.app_base.MainApplication;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.event.LiveEvent;
import com.velverex.app_base.event.PttAcceptEvent;
import com.velverex.app_base.event.PttRealseSingleEvent;
import com.velverex.app_base.manager.PttManager;
import com.velverex.app_base.pojo.PttGroupInfo;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.pojo.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** I1-I4 as the app runs them: PTT login with the user's ptt account, listening to the stored group, group and single talk, logout. */
@RunWith(RobolectricTestRunner.class)
public class PttManagerTest {
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private Poc.Peer peer;

    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    private boolean seen(Class<?> type) {
        return events.stream().anyMatch(type::isInstance);
    }

    @Before
    public void setUp() throws Exception {
        Poc.server();
        Poc.microphone();
        EventBus.getDefault().register(this);
        LiveEventBus.get(LiveEvent.PTT_SPEAK_STATE).observeForever(events::add);
        // signed in (the login screen's work) and the listened group stored (PadMainViewModel.selectListeningGroup's)
        UserInfo me = new UserInfo();
        me.setUserId("1001");
        me.setRealName("张三");
        me.setPttNum("60001");
        me.setPttPassword("60001");
        UserHelper.instance().loginInUser(me);
        PttGroupInfo group = new PttGroupInfo();
        group.setPttNum("12844");
        group.setPttGroupId("1");
        group.setPriority("5");
        group.setIsListen("1");
        group.setIsConnect("1");
        AppDatabase.getInstance(MainApplication.getMainInstance()).pttGroupInfoDao().insertSingle(group);
        PttManager.Companion.getInstance().loginPtt();
        Poc.await(() -> SpUtils.getBoolean("gc_portal_user", "ptt_connect", false));
        peer = new Poc.Peer("60002");
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        peer.close();
        PttManager.Companion.getInstance().loginOut();
        Poc.logout();
    }

    @Test
    public void listensToTheStoredGroupAndTalksInIt() throws Exception {
        peer.req(4, new MonitorGroupReq("12844", 0, 1));
        peer.next(104);
        peer.req(5, new SpeakApplyReq(12844));
        Poc.await(() -> seen(PttReceiverEvent.class));
        peer.req(6, new SpeakReleaseReq(12844));
        Poc.await(() -> seen(PttReleaseEvent.class));

        PttManager.Companion.getInstance().speak();
        Poc.await(() -> events.contains(LiveEvent.PTT_SPEAK_SUCCESS) && peer.voice.size() > 2);
        assertEquals(1001, ByteBuffer.wrap(peer.voice.peek()).getInt(12));
        assertTrue(Poc.peak(peer.voice.peek()) > 2000);
        PttManager.Companion.getInstance().talkRelease();
        assertEquals("60001", peer.next(202).getString("cCallingUserNum"));
    }

    @Test
    public void appLogoutEndsThePttSession() throws Exception {
        UserHelper.instance().logoutUser();
        Poc.settle(300);
        peer.req(8, new CallApplyReq(1, 1, Arrays.asList("60001"), Collections.emptyList()));
        assertEquals(6, peer.next(108).getIntValue("nRetCode"));
    }

    @Test
    public void takesASingleCallTalksAndIsHungUp() throws Exception {
        peer.req(8, new CallApplyReq(7, 1, Arrays.asList("60001"), Collections.emptyList()));
        Poc.await(() -> seen(PttAcceptEvent.class) && !peer.frames.isEmpty());
        int callId = peer.next(108).getIntValue("nCallID");

        PttManager.Companion.getInstance().speakSingle();
        Poc.await(() -> events.contains(LiveEvent.PTT_SPEAK_SUCCESS) && !peer.voice.isEmpty());
        assertEquals(callId, ByteBuffer.wrap(peer.voice.peek()).getInt(16));
        PttManager.Companion.getInstance().talkSingleSeakRelease();
        Poc.await(() -> !peer.frames.isEmpty());
        assertEquals(callId, peer.next(202).getIntValue("nCallID"));

        peer.req(9, new CallReleaseReq(callId, 1));
        Poc.await(() -> seen(PttRealseSingleEvent.class));
    }
}
