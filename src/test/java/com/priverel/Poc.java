package com.priverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvolia.common.utils.SpUtils;
import com.normetix.audio.EVRC;
import com.priverel.poc.listener.ILoginRspListener;
import com.priverel.service.CallSessionService;
import com.priverel.utils.MD5Utils;
import com.priverel.video.bean.ICallSessionMonitor;
import com.priverel.websocket.request.BaseRequest;
import com.priverel.websocket.request.LoginReq;
import com.priverel.websocket.response.LoginRsp;
import com.velverex.app_base.MainApplication;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.manager.PttManager;
import com.velverex.app_base.pojo.PttGroupInfo;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.pojo.UserInfo;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.PocServer;

/** Test helper: the PoC stand-in, waiting on the app's main looper, listeners that keep their answer, a second client. */
final class Poc {
    private Poc() {
    }

    static final String ADDRESS = "127.0.0.1:" + PocServer.PORT;

    /** Starts the stand-in and points the app's PoC address setting at it. */
    static void server() throws Exception {
        PocServer.start();
        SpUtils.putString("ptt_ip", ADDRESS);
        SpUtils.putString("ptt_gaip", ADDRESS);
    }

    /** User 60001 signed in (the login screen's work), group 12844 stored as listened (selectListeningGroup's), then the app's PTT login. */
    static void signIn() {
        UserInfo me = new UserInfo();
        me.setUserId("1001");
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
        await(() -> SpUtils.getBoolean("gc_portal_user", "ptt_connect", false));
    }

    /** The heartbeat alarm starts the call-session service (as the app's alarm does), which the app binds for its calls. */
    static ICallSessionMonitor callService() throws Exception {
        Shadows.shadowOf(RtcManager.mContext.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        await(() -> Shadows.shadowOf(RtcManager.mContext).peekNextStartedService() != null);
        Intent start = Shadows.shadowOf(RtcManager.mContext).getNextStartedService();
        assertEquals(CallSessionService.class.getName(), start.getComponent().getClassName());
        CallSessionService service = Robolectric.buildService(CallSessionService.class, start).create().startCommand(0, 1).get();
        return ICallSessionMonitor.Stub.asInterface(service.onBind(start));
    }

    /** The app's PoC login as pttNum (password = number); returns the server's answer. */
    static LoginRsp login(String num) {
        AtomicReference<Object> got = new AtomicReference<>();
        RtcManager.getPocManager().login(ADDRESS, num, num, into(ILoginRspListener.class, got));
        return await(got);
    }

    /** The microphone hears the tone, 20 ms per read. */
    static void microphone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buf, int off, int size, boolean blocking) {
                System.arraycopy(tone(), 0, buf, off, Math.min(size, 160));
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ignored) {
                }
                return Math.min(size, 160);
            }
        });
    }

    /** 20 ms of a 400 Hz tone, loud. */
    static short[] tone() {
        short[] pcm = new short[160];
        for (int i = 0; i < 160; i++) pcm[i] = (short) (8000 * Math.sin(2 * Math.PI * 400 * i / 8000));
        return pcm;
    }

    /** A voice frame as a client sends it: "ap11" + RTP (CSRC = call, SSRC = talker) + an encoded tone. */
    static byte[] voiceFrame(int seq, int talker, int call) {
        byte[] bits = new byte[24];
        EVRC.Encoder_Proc(tone(), bits, (short) 24);
        ByteBuffer b = ByteBuffer.allocate(42).put("ap11".getBytes()).put((byte) 0x81).put((byte) 4).putShort((short) seq)
                .putInt(seq * 160).putInt(talker).putInt(call);
        return b.put(bits, 2, 22).array();
    }

    /** Loudest sample of a received voice frame's payload, decoded. */
    static int peak(byte[] frame) {
        byte[] bits = new byte[24];
        bits[0] = 4;
        System.arraycopy(frame, 20, bits, 2, 22);
        short[] pcm = new short[160];
        EVRC.Decoder_Proc(bits, 24, 1, pcm, 15);
        int max = 0;
        for (short v : pcm) max = Math.max(max, Math.abs(v));
        return max;
    }

    /** The app's own PoC logout (as PttManager.loginOut): logout request, its answer (if any) handled, the stack torn down. */
    static void logout() {
        RtcManager.getPocManager().logout(null);
        settle(300);
        RtcManager.destroy();
    }

    /** Runs the main looper for a while. */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until done, for up to 30 s (generous: the machine may be busy). */
    static void await(BooleanSupplier done) {
        await("timed out", done);
    }

    static void await(String what, BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** Waits for the listener's answer: the response, or the failure text. */
    @SuppressWarnings("unchecked")
    static <T> T await(AtomicReference<Object> got) {
        await(() -> got.get() != null);
        return (T) got.get();
    }

    /** A listener of the given PoC listener type that keeps the answer it gets. */
    static <T> T into(Class<T> type, AtomicReference<Object> got) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getName().equals("equals")) return p == a[0];
            if (m.getName().equals("hashCode")) return System.identityHashCode(p);
            if (m.getName().equals("toString")) return type.getSimpleName();
            got.set(a[0]);
            return null;
        }));
    }

    /** Another PoC client, logged in as pttNum (password = number, as in seed.json). */
    static final class Peer extends WebSocketClient {
        final BlockingQueue<JSONObject> frames = new LinkedBlockingQueue<>();
        final BlockingQueue<byte[]> voice = new LinkedBlockingQueue<>();
        final String num;
        String token;

        Peer(String num) throws Exception {
            super(URI.create("ws://127.0.0.1:" + PocServer.PORT + "/ws"));
            this.num = num;
            assertTrue(connectBlocking(30, TimeUnit.SECONDS));
            req(1, new LoginReq(num, "", MD5Utils.encode(MD5Utils.encode(num) + "PASSWORD_SALT_PLACEHOLDER"), "", "", "", 1));
            token = next(101).getString("cToken");
        }

        void req(int id, Object data) {
            BaseRequest<Object> r = new BaseRequest<>();
            r.setId(id);
            r.setData(data);
            r.setUid(num);
            r.setToken(token);
            send(JSON.toJSONString(r));
        }

        /** The data of the next frame with this id (others are skipped); the app's main looper runs meanwhile. */
        JSONObject next(int id) {
            AtomicReference<JSONObject> got = new AtomicReference<>();
            await("frame " + id + " for " + num, () -> {
                for (JSONObject f; got.get() == null && (f = frames.poll()) != null; ) if (f.getIntValue("id") == id) got.set(f.getJSONObject("data"));
                return got.get() != null;
            });
            return got.get();
        }

        @Override
        public void onMessage(String s) {
            frames.add(JSON.parseObject(s));
        }

        @Override
        public void onMessage(ByteBuffer b) {
            byte[] a = new byte[b.remaining()];
            b.get(a);
            voice.add(a);
        }

        @Override
        public void onOpen(ServerHandshake h) {
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception e) {
        }
    }
}
