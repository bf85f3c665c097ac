/*
 * Checks the PoC manager's protocol answers against the server set up by Poc.server(), mostly by
 * return code. The private login and monitor helpers each clear got, call the manager with a
 * listener from Poc.into, and wait for the reply. The tests cover a login and listening to groups,
 * a refused login, a call to an offline user, a queued GPS position sent by the heartbeat alarm,
 * and failures when the server cannot be reached or does not answer. tearDown logs out after each
 * test.
 */
package com.priverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.telephony.TelephonyManager;

import com.priverel.poc.listener.ICallApplyListener;
import com.priverel.poc.listener.ILoginRspListener;
import com.priverel.poc.bean.GpsNotifyBean;
import com.priverel.poc.listener.IMonitorGroupListener;
import com.priverel.poc.listener.IQueryGroupListener;
import com.priverel.utils.ShareUtils;
import com.priverel.websocket.response.CallApplyRsp;
import com.priverel.websocket.response.LoginRsp;
import com.priverel.websocket.response.MonitorGroupRsp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.PocServer;

/** I6/L6: the PoC protocol: login and its refusals, listening to groups, calls to offline users, heartbeat with GPS, failures. */
@RunWith(RobolectricTestRunner.class)
public class PocProtocolTest {
    private final AtomicReference<Object> got = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        Poc.server();
    }

    @After
    public void tearDown() {
        Poc.logout();
    }

    private LoginRsp login(String num, String password) {
        return login(Poc.ADDRESS, num, password);
    }

    /**
     * The address parameter lets a test aim at a server that is not there; the two-argument
     * overload uses Poc.ADDRESS.
     */
    private LoginRsp login(String address, String num, String password) {
        got.set(null);
        RtcManager.getPocManager().login(address, num, password, Poc.into(ILoginRspListener.class, got));
        return Poc.await(got);
    }

    private MonitorGroupRsp monitor(String group) {
        got.set(null);
        RtcManager.getPocManager().monitorGroup(group, 0, 1, Poc.into(IMonitorGroupListener.class, got));
        return Poc.await(got);
    }

    @Test
    public void loginThenListenToOwnGroupOnly() {
        LoginRsp rsp = login("60001", "60001");
        assertEquals(0, rsp.getnRetCode());
        assertEquals(1001, rsp.getnUserID());
        // A successful login also stores the server's IP, read back through ShareUtils.
        assertEquals("127.0.0.1", ShareUtils.getIp());
        MonitorGroupRsp m = monitor("12844");
        assertEquals(0, m.getnRetCode());
        assertEquals(12844, m.getnCallID());
        // Group 12845 is refused with code 4, while 12844 was accepted with the call id equal to
        // the group number.
        assertEquals(4, monitor("12845").getnRetCode());
    }

    @Test
    public void heartbeatAlarmSendsTheQueuedPositions() throws Exception {
        // A PocServer handle is started here because this test reads its positions map and log.
        PocServer server = PocServer.start();
        assertEquals(0, login("60001", "60001").getnRetCode());
        // gpsNotify only queues the position; it reaches the server when the alarm below fires.
        RtcManager.getPocManager().gpsNotify(new GpsNotifyBean("60001", 0, 0, 10, 0, 0, 0, 30.59, 0, 114.3, 0, 0, "江汉路"), 1);
        Shadows.shadowOf(RtcManager.mContext.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        ShadowAlarmManager alarms = Shadows.shadowOf(RtcManager.mContext.getSystemService(AlarmManager.class));
        // Sends the PendingIntent of the next scheduled alarm directly instead of waiting for its
        // time.
        alarms.getNextScheduledAlarm().operation.send();
        Poc.await(() -> server.positions.containsKey("60001"));
        // The log is read while holding the server's monitor.
        synchronized (server) {
            // A log line must show 60001 sending message 999, alongside the stored position.
            assertTrue(server.log.stream().anyMatch(l -> l.startsWith("60001 -> 999 ")));
        }
        // The value at position 8 of the bean, 30.59, is the one read back as positions[0].
        assertEquals(30.59, server.positions.get("60001")[0], 1e-4);
    }

    @Test
    public void unreachableServerAndUnansweredRequestFail() {
        // No server listens on port 1 of the local host, so the login fails with -3.
        assertEquals(-3, login("127.0.0.1:1", "60001", "60001").getnRetCode());
        got.set(null);
        RtcManager.getPocManager().queryGroupList(Poc.into(IQueryGroupListener.class, got));
        // Runs five seconds of looper time so the request's timeout can fire; the listener then
        // delivers the text "connect time out" instead of a response.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("connect time out", got.get());
    }

    @Test
    public void offlineUserCannotBeCalled() {
        assertEquals(0, login("60001", "60001").getnRetCode());
        got.set(null);
        RtcManager.getPocManager().callApply(1, 1, Arrays.asList("60003"), Collections.emptyList(), Poc.into(ICallApplyListener.class, got));
        // 60003 is not logged in, so the call is refused with 6.
        assertEquals(6, ((CallApplyRsp) Poc.await(got)).getnRetCode());
    }

    @Test
    public void wrongPasswordOrUnknownUserIsRefused() {
        // A wrong password gives 2, and an unknown number gives 1.
        assertEquals(2, login("60001", "nope").getnRetCode());
        assertEquals(1, login("69999", "69999").getnRetCode());
    }
}
