/*
 * Drives a group switch through the app's main screen and checks both sides of it. After login it
 * waits until ptt_connect is stored as true, then reads the connected group from the Room DAO. It
 * marks that group disconnected and posts it on LiveEvent.PTT_LISTERNER, then stores and posts
 * 12845 as connected. A peer 60003 then talks in 12845, and a PttReceiverEvent on the EventBus
 * shows the app heard it. The server log must also hold the monitor request that named the old
 * group.
 */
package com.priverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvolia.app_base.event.PttReceiverEvent;
import com.calvolia.common.utils.SpUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.priverel.websocket.request.MonitorGroupReq;
import com.priverel.websocket.request.SpeakApplyReq;
import com.velverex.app_base.MainApplication;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.database.room.PttGroupInfoDao;
import com.velverex.app_base.event.LiveEvent;
import com.velverex.app_base.pojo.PttGroupInfo;
import com.velverex.newapp.main.Main;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.PocServer;

/** I2: after the main screen's PTT login listens to the user's first group, a switch (PTT_LISTERNER, as the H5 PTT page posts it) stops that group and listens to the new one. */
@RunWith(RobolectricTestRunner.class)
public class PttGroupSwitchTest {
    /**
     * Set by the EventBus subscriber below; the test waits on it.
     */
    private final AtomicBoolean heard = new AtomicBoolean();
    private Poc.Peer peer;

    @Subscribe
    public void on(PttReceiverEvent e) {
        heard.set(true);
    }

    @After
    public void tearDown() {
        // Unregisters this instance from the default EventBus so that events from later tests are
        // not delivered to it.
        EventBus.getDefault().unregister(this);
        if (peer != null) peer.close();
        Poc.logout();
    }

    @Test
    public void theNewGroupIsHeardAndTheOldOneLeft() throws Exception {
        // The PocServer handle is used only for its log at the end.
        PocServer server = PocServer.start();
        Poc.server();
        EventBus.getDefault().register(this);
        Main.open("lisi", "654321");
        // The flag defaults to false, so this waits until the PTT login has stored true.
        Poc.await(() -> SpUtils.getBoolean("gc_portal_user", "ptt_connect", false));
        PttGroupInfoDao dao = AppDatabase.getInstance(MainApplication.getMainInstance()).pttGroupInfoDao();
        PttGroupInfo old = dao.queryOnlineGroup();
        assertEquals("12844", old.getPttNum());
        // The old group is saved with isConnect "0" before it is posted, and the new one with "1".
        old.setIsConnect("0");
        dao.insertSingle(old);
        LiveEventBus.get(LiveEvent.PTT_LISTERNER).post(old);
        PttGroupInfo next = new PttGroupInfo();
        next.setPttNum("12845");
        next.setPttGroupId("2");
        next.setPriority("7");
        next.setIsConnect("1");
        dao.insertSingle(next);
        LiveEventBus.get(LiveEvent.PTT_LISTERNER).post(next);

        peer = new Poc.Peer("60003");
        peer.req(4, new MonitorGroupReq("12845", 0, 1));
        peer.next(104);
        // Gives the app a second of background work before the peer asks for the floor in the new
        // group.
        Poc.settle(1_000);
        peer.req(5, new SpeakApplyReq(12845));
        Poc.await(heard::get);
        synchronized (server) {
            // The server log must hold a type-4 message from 60002 naming 12844 with
            // nGroupHostType 0.
            assertTrue(server.log.stream().anyMatch(l -> l.startsWith("60002 -> 4 ") && l.contains("12844") && l.contains("\"nGroupHostType\":0")));
        }
    }
}
