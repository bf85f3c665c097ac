/*
 * Drives the pad app from login into a group chat room and starts a video meeting from the room's
 * multimedia panel. It points the app at the local ApiServer, logs in, builds the main screen from
 * the loading screen's next intent and stores a three-member group. It then checks two things: the
 * intent that opens the meeting screen, and the first meeting that Meetings recorded as created.
 */
package com.velverex.newapp.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvolia.common.utils.SpUtils;
import com.jalrovik.uisdk.XyCallActivity;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.database.bean.ChatGroupInfo;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.login.LoadingDataActivity;
import com.velverex.newapp.login.PasswordLoginTest;
import com.velverex.newapp.pad.ui.activity.PadLoginActivity;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;
import com.velverex.newapp.pad.ui.fragment.chat.PadChatRoomFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.ApiServer;
import stubserver.Meetings;

/** B15: the group chat's video-meeting action creates the meeting instruction for the group's members, joins it and opens the meeting screen. */
@RunWith(RobolectricTestRunner.class)
public class MeetingFromChatTest {
    /**
     * Searches depth-first from v and returns the first TextView whose whole text equals text, or
     * null when no view matches; contentEquals compares the characters, so a Spanned label still
     * matches.
     */
    private static View text(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = text(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void videoMeetingActionCreatesTheMeetingAndOpensIt() throws Exception {
        // Gets the shared ApiServer, then stores its port as the cityHost, so that the app's
        // requests for this run go to that local server.
        ApiServer.shared();
        SpUtils.putString("cityHost", "http://127.0.0.1:" + ApiServer.PORT);
        Screen.grantAll(RuntimeEnvironment.getApplication());
        PadLoginActivity login = Robolectric.buildActivity(PadLoginActivity.class).setup().get();
        LoadingDataActivity loading = Robolectric.buildActivity(LoadingDataActivity.class, PasswordLoginTest.login(login, "lisi", "654321")).setup().get();
        Screen.awaitNext(loading.getApplication(), 10_000);
        PadMainActivity main = Robolectric.buildActivity(PadMainActivity.class, Shadows.shadowOf(loading).getNextStartedActivity()).setup().get();
        // The group row must be in the database before the room opens; its three ids match the
        // userCount of 3 and the size of the userList asserted at the end.
        ChatGroupInfo group = new ChatGroupInfo();
        group.setGroupId("g1");
        group.setGroupName("指挥中心群");
        group.setAdmin("1001");
        group.setType("1");
        group.setUserCount(3);
        group.setUserids("[\"1001\",\"1002\",\"1003\"]");
        AppDatabase.getInstance(main).chatGroupInfoDao().insert(group);
        // The room is given "G" and the id "g1" of the stored row, and commitNow attaches it right
        // away.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, PadChatRoomFragment.Companion.getInstance("G", "g1")).commitNow();
        Screen.settle(500);
        // Clearing earlier launches means that awaitNext and print below see only the activity
        // that the meeting action starts.
        Shadows.shadowOf(main.getApplication()).clearNextStartedActivities();

        main.findViewById(R.id.btn_multimedia).performClick();
        Screen.settle(300);
        // The label may sit inside a clickable row, so the search climbs from the text to the
        // nearest ancestor with a click listener and clicks that.
        View action = text(main.getWindow().getDecorView(), "视频会议");
        while (action != null && !action.hasOnClickListeners()) action = (View) action.getParent();
        action.performClick();
        Screen.awaitNext(main.getApplication(), 10_000);
        Intent next = Screen.print(main);
        assertEquals(XyCallActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("muteVideo", false));
        // The first recorded meeting must name 1002 as creator, not the group's admin 1001, and
        // must list all three members.
        JsonObject meeting = Meetings.created.get(0);
        assertEquals("1002", meeting.get("creator").getAsString());
        assertEquals(3, meeting.getAsJsonArray("userList").size());
    }
}
