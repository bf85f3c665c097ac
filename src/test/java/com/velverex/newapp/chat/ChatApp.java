package com.velverex.newapp.chat;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.web.WebActivity;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;
import com.velverex.newapp.pad.ui.fragment.PadChatFragment;
import com.velverex.newapp.service.IMService;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.ApiServer;
import stubserver.MessageServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Test helper: a user logs in, the data load opens the main screen, whose IM service connects to the message server. */
public final class ChatApp {
    /** A landscape pad screen. */
    public static final String PAD = "w1280dp-h800dp-land";

    private ChatApp() {
    }

    public static MessageServer server() throws Exception {
        return MessageServer.of(ApiServer.shared());
    }

    public static PadMainActivity login(String account, String password) throws Exception {
        SpUtils.putString("cityWebSocket", "ws://127.0.0.1:" + MessageServer.PORT + "/ws");
        Application app = RuntimeEnvironment.getApplication();
        com.blankj.utilcode.util.Utils.init(app); // what utilcode's UtilsFileProvider does at start; the manifest lacks it
        Main.login(account, password, true);
        Intent main = Shadows.shadowOf(app).getNextStartedActivity();
        PadMainActivity m = Robolectric.buildActivity(PadMainActivity.class, main).setup().get();
        Intent service;
        while ((service = Shadows.shadowOf(app).getNextStartedService()) != null
                && !IMService.class.getName().equals(service.getComponent().getClassName())) {
        }
        assertTrue("the main screen starts IMService", service != null);
        Robolectric.buildService(IMService.class, service).create().startCommand(0, 1);
        String me = UserHelper.instance().getUserId();
        for (long end = System.currentTimeMillis() + 10_000; !server().online().contains(me) && System.currentTimeMillis() < end; ) {
            Screen.settle(100);
        }
        assertTrue("the IM service connects as " + me, server().online().contains(me));
        Screen.settle(500);
        return m;
    }

    /** The chat tab (menu id 201) as the main screen shows it. */
    public static PadChatFragment chatTab(PadMainActivity m) {
        PadChatFragment f = PadChatFragment.Companion.getInstance();
        m.getSupportFragmentManager().beginTransaction().add(R.id.content, f, "201").commitNow();
        Screen.settle(500);
        return f;
    }

    /** The peer's text arrives, and the user taps its conversation: the room opens in the right pane. */
    public static void openConversation(PadMainActivity m, String peerId, String me, String text) throws Exception {
        server().talk("S", peerId, me, "T", text);
        RecyclerView list = m.findViewById(R.id.chat_nav).findViewById(R.id.recyclerView);
        assertTrue(until(5_000, () -> list.getChildCount() > 0 && Screen.texts(m).contains(text)));
        list.getChildAt(0).performClick();
        Screen.settle(1_000);
    }

    /** From the chat list's menu, creates a group (work group unless a type is named) with 王五 (the picker's answer); its room opens. */
    static void createGroup(androidx.fragment.app.Fragment list, String name) {
        createGroup(list, name, "工作群");
    }

    static void createGroup(androidx.fragment.app.Fragment list, String name, String type) {
        createGroup(list, name, type, "1003", "王五");
    }

    /** The same with the picker's answer given as id, name pairs. */
    static void createGroup(androidx.fragment.app.Fragment list, String name, String type, String... idsAndNames) {
        list.getView().findViewById(R.id.iv_chat_more).performClick();
        Screen.settle(500);
        tapInDialog("发起组队");
        View create = list.getChildFragmentManager().findFragmentByTag("GroupCreatFragment").getView();
        ((android.widget.EditText) create.findViewById(R.id.et_gname)).setText(name);
        create.findViewById(R.id.cardViewGroupType).performClick();
        Screen.settle(500);
        tapInDialog(type);
        java.util.List<com.velverex.app_base.pojo.UserInfo> chosen = new java.util.ArrayList<>();
        for (int i = 0; i < idsAndNames.length; i += 2) {
            com.velverex.app_base.pojo.UserInfo u = new com.velverex.app_base.pojo.UserInfo();
            u.setUserId(idsAndNames[i]);
            u.setRealName(idsAndNames[i + 1]);
            chosen.add(u);
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.velverex.app_base.event.ChooseEvent(chosen));
        Screen.settle(300);
        create.findViewById(R.id.cl_top).findViewById(R.id.iv_action).performClick();
    }

    /** A view of the popup on top (XPopup shows its popups in a dialog). */
    public static android.view.View popup(int id) {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Taps the row of the latest dialog (a popup's list) that shows the text. */
    static void tapInDialog(String text) {
        View d = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
        View v = com.velverex.newapp.contact.ContactTab.find(d, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        Screen.settle(1_000);
    }

    /** The texts a view shows, one per line. */
    static String texts(android.view.View v) {
        if (v.getVisibility() != android.view.View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder(v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText() + "\n" : "");
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Another device of the user, connected to the message server over STOMP; say() SENDs a request. */
    static final class Peer extends org.java_websocket.client.WebSocketClient {
        Peer(String userId) throws Exception {
            super(java.net.URI.create("ws://127.0.0.1:" + MessageServer.PORT + "/ws"));
            assertTrue(connectBlocking(10, java.util.concurrent.TimeUnit.SECONDS));
            send("CONNECT\naccept-version:1.2\nuserId:" + userId + "\nclientId:peer-" + userId + "\n\n\0");
            assertTrue(until(5_000, () -> server0().online().contains(userId)));
        }

        void say(String destination, String json) {
            send("SEND\ndestination:/" + destination + "\ncontent-type:application/json\n\n" + json + "\0");
        }

        @Override public void onOpen(org.java_websocket.handshake.ServerHandshake h) { }
        @Override public void onMessage(String message) { }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception e) { }
    }

    private static MessageServer server0() {
        try {
            return server();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app's work until the condition holds or the time is up. */
    public static boolean until(long millis, java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) Screen.settle(100);
        return done.getAsBoolean();
    }

    /** A store app that the tap opens: the first tap installs it (toast 下载中...稍后重试), the next opens its page; the screen asked for. */
    public static Intent installThenOpen(android.app.Activity m, String appId, Runnable tap) {
        FileUtils.delete(GlobalConstants.H5_APP_DOWNLOAD_DIR + "/" + appId);
        tap.run();
        assertTrue("app " + appId + " installed", until(20_000, () -> Screen.toasted(m, "下载中...稍后重试")));
        Shadows.shadowOf(m.getApplication()).clearNextStartedActivities();
        Screen.settle(800); // the Mine panel drops a tap within 800 ms of the last
        tap.run();
        Screen.awaitNext(m.getApplication(), 5_000);
        Intent shown = Shadows.shadowOf(m.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), shown.getComponent().getClassName());
        return shown;
    }
}
