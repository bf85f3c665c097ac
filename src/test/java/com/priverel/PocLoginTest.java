package com.priverel;

import static org.junit.Assert.assertEquals;

import com.priverel.poc.listener.ILoginRspListener;
import com.priverel.poc.listener.IMonitorGroupListener;
import com.priverel.utils.ShareUtils;
import com.priverel.websocket.response.LoginRsp;
import com.priverel.websocket.response.MonitorGroupRsp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** I1/I2: PoC login with the user's ptt number at the configured address, then listening to a group. */
@RunWith(RobolectricTestRunner.class)
public class PocLoginTest {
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
        got.set(null);
        RtcManager.getPocManager().login(Poc.ADDRESS, num, password, Poc.into(ILoginRspListener.class, got));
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
        assertEquals("127.0.0.1", ShareUtils.getIp());
        MonitorGroupRsp m = monitor("12844");
        assertEquals(0, m.getnRetCode());
        assertEquals(12844, m.getnCallID());
        assertEquals(4, monitor("12845").getnRetCode());
    }

    @Test
    public void wrongPasswordOrUnknownUserIsRefused() {
        assertEquals(2, login("60001", "nope").getnRetCode());
        assertEquals(1, login("69999", "69999").getnRetCode());
    }
}
