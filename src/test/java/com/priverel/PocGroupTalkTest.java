/*
 * Runs one group talk session through the PoC manager and checks audio in both directions. setUp
 * starts the server and microphone through Poc and wraps the EVRC codec in a dynamic proxy that
 * records the loudest decoded sample into heard. The app's user 60001 and a Poc.Peer as 60002 both
 * listen to group 12844. The peer takes the floor and sends voice that the app must decode, and
 * the app's floor request meanwhile gets a non-zero code. After the peer releases, the app's
 * microphone frames must reach the peer. tearDown puts back a plain codec, closes the peer and
 * logs out.
 */
package com.priverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.normetix.audio.codec.CodecFactory;
import com.normetix.audio.codec.CodecProxy;
import com.normetix.audio.codec.ICodec;
import com.priverel.poc.listener.ICallApplyListener;
import com.priverel.poc.listener.IMonitorGroupListener;
import com.priverel.poc.listener.ISpeakApplyListener;
import com.priverel.poc.listener.ISpeakReleaseListener;
import com.priverel.poc.manager.PocCfgManager;
import com.priverel.websocket.request.MonitorGroupReq;
import com.priverel.websocket.request.SpeakApplyReq;
import com.priverel.websocket.request.SpeakReleaseReq;
import com.priverel.websocket.response.CallApplyRsp;
import com.priverel.websocket.response.SpeakApplyRsp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** I3/I7 rules: one talker at a time (the next waits in line), the talker's microphone reaches the group, the others' voice is decoded for playing. */
@RunWith(RobolectricTestRunner.class)
public class PocGroupTalkTest {
    /**
     * Listener results land here; it is set to null before each request so that an earlier reply
     * is not taken for the next one.
     */
    private final AtomicReference<Object> got = new AtomicReference<>();
    /**
     * The largest absolute sample seen across all decode calls, starting at 0; decoded samples
     * -2500 and 1800 leave 2500.
     */
    private final AtomicInteger heard = new AtomicInteger();
    private Poc.Peer peer;

    @Before
    public void setUp() throws Exception {
        Poc.server();
        Poc.microphone();
        ICodec evrc = CodecFactory.getEVRCCodec();
        // newProxyInstance returns Object, hence the cast; every ICodec call is forwarded to the
        // real codec and its result is returned unchanged.
        CodecProxy.getInstance().setCodec((ICodec) java.lang.reflect.Proxy.newProxyInstance(ICodec.class.getClassLoader(), new Class<?>[]{ICodec.class}, (p, m, a) -> {
            Object r = m.invoke(evrc, a);
            // v is widened to int before Math.abs, so Short.MIN_VALUE gives 32768 rather than
            // staying negative.
            if (m.getName().equals("decode")) for (short v : (short[]) r) heard.accumulateAndGet(Math.abs(v), Math::max);
            return r;
        }));
    }

    @After
    public void tearDown() {
        // Without this the counting proxy would stay installed in the instance
        // CodecProxy.getInstance() returns after this test.
        CodecProxy.getInstance().setCodec(CodecFactory.getEVRCCodec());
        // peer stays null if the test failed before creating it.
        if (peer != null) peer.close();
        Poc.logout();
    }

    @Test
    public void oneTalkerAtATimeAndVoiceBothWays() throws Exception {
        PocCfgManager poc = RtcManager.getPocManager();
        // Return code 0 is success; PocProtocolTest shows that this login gets user id 1001, which
        // is checked in the frames below.
        assertEquals(0, Poc.login("60001").getnRetCode());
        poc.monitorGroup("12844", 0, 1, Poc.into(IMonitorGroupListener.class, got));
        Poc.await(got);
        peer = new Poc.Peer("60002");
        peer.req(4, new MonitorGroupReq("12844", 0, 1));
        peer.next(104);
        peer.req(5, new SpeakApplyReq(12844));
        // The peer holds the floor from here on.
        assertEquals(0, peer.next(105).getIntValue("nRetCode"));

        // the peer talks: the app plays it
        for (int i = 0; i < 10; i++) peer.send(Poc.voiceFrame(i, 1002, 12844));
        // A peak above 2000 shows that the decoded frames carry sound, not just that decode ran.
        Poc.await(() -> heard.get() > 2000);

        // the app asks for the floor while the peer holds it: it waits in line
        got.set(null);
        // The group goes in the last list, and the reply's call id is expected to equal the group
        // number, 12844.
        poc.callApply(1, 0, Arrays.asList(), Arrays.asList("12844"), Poc.into(ICallApplyListener.class, got));
        CallApplyRsp call = Poc.await(got);
        assertEquals(12844, call.getnCallID());
        got.set(null);
        poc.speakApply(12844, Poc.into(ISpeakApplyListener.class, got));
        // The same request the peer got 0 for gives 2 while the floor is taken.
        assertEquals(2, ((SpeakApplyRsp) Poc.await(got)).getnRetCode());

        // the peer lets go: the floor is the app's, its microphone goes out to the peer
        peer.voice.clear();
        peer.req(6, new SpeakReleaseReq(12844));
        Poc.await(() -> peer.voice.size() >= 3);
        byte[] frame = peer.voice.poll(1, TimeUnit.SECONDS);
        // Frame layout checked here: ASCII "ap11" in bytes 0 to 3, then big-endian ints
        // (ByteBuffer's default) at offset 12 for the sender's user id and at offset 16 for the
        // call id.
        assertEquals("ap11", new String(frame, 0, 4));
        assertEquals(1001, ByteBuffer.wrap(frame).getInt(12));
        assertEquals(12844, ByteBuffer.wrap(frame).getInt(16));
        assertTrue(Poc.peak(frame) > 2000);

        got.set(null);
        poc.speakRelease(12844, Poc.into(ISpeakReleaseListener.class, got));
        Poc.await(got);
        // After the app's speakRelease, the peer gets a 202 naming the app's number as the caller.
        assertEquals("60001", peer.next(202).getString("cCallingUserNum"));
    }
}
