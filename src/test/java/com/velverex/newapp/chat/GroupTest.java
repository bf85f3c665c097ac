/*
 * Creates a group with one picked member, then in its details invites 1001 and removes that member
 * again. It checks the member count label, the notices the server delivered, and that 1001 got
 * nothing addressed to the group. The member picker is answered by posting a ChooseEvent on the
 * default EventBus. Last, the room's exclusive-message entry must install store app 21 and then
 * open its page with the group id.
 */
package com.velverex.newapp.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.database.bean.ChatGroupInfo;
import com.velverex.app_base.event.ChooseEvent;
import com.velverex.app_base.pojo.UserInfo;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.activity.chat.GroupMemberListFragment;
import com.velverex.newapp.activity.choose.ChoosePersonFragment;
import com.velverex.newapp.contact.ContactTab;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import stubserver.MessageServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Create a group from the chat list's menu, then add a member and remove it in the group's details; the room's exclusive message opens the store's app 21 for the group. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ChatApp.PAD)
public class GroupTest {
    @Test
    public void createdGroupGainsAndLosesAMember() throws Exception {
        PadMainActivity m = ChatApp.login("lisi", "654321");
        Fragment list = ChatApp.chatTab(m).getChildFragmentManager().findFragmentByTag("chatList");
        ChatApp.createGroup(list, "夜巡小组");

        AppDatabase db = AppDatabase.getInstance(m);
        assertTrue(ChatApp.until(5_000, () -> db.conversationInfoDao().queryListData().stream().anyMatch(c -> "夜巡小组".equals(c.getName()))));
        // The room appears only after the server confirms creation, so the chatRoom fragment is
        // awaited before use.
        assertTrue(ChatApp.until(3_000, () -> list.getChildFragmentManager().findFragmentByTag("chatRoom") != null));
        Fragment room = list.getChildFragmentManager().findFragmentByTag("chatRoom");
        Screen.settle(1_000);
        room.getView().findViewById(R.id.chat_group_btn).performClick();
        Screen.settle(2_000);
        Fragment detail = room.getChildFragmentManager().findFragmentByTag("GroupDetailFragment");
        String gid = detail.getArguments().getString("gid");
        ChatGroupInfo group = db.chatGroupInfoDao().queryByGroupId(gid);
        assertEquals("夜巡小组", group.getGroupName());
        TextView all = detail.getView().findViewById(R.id.tvAllMember);
        // Two members: the creator and the one picked by createGroup.
        assertEquals("全部成员(2)", all.getText().toString());

        RecyclerView grid = detail.getView().findViewById(R.id.rv_member);
        // The grid is measured and laid out by hand so its item views exist for the row lookups
        // below.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        ContactTab.row(grid, "邀请").performClick();
        Screen.settle(1_000);
        assertTrue(detail.getChildFragmentManager().findFragmentByTag("ChoosePersonFragment") instanceof ChoosePersonFragment);
        // Answers the open picker with user 1001, as the picker itself would report a selection.
        EventBus.getDefault().post(new ChooseEvent(Collections.singletonList(user("1001", "张三"))));
        MessageServer server = ChatApp.server();
        // The count reaches 3 only once the server has added the member. The invite notice is then
        // checked among the messages 1001 received.
        assertTrue(ChatApp.until(5_000, () -> "全部成员(3)".contentEquals(all.getText())));
        assertTrue(server.messages("1001").stream().anyMatch(o -> "李四邀请张三加入了群聊".equals(o.get("content").getAsString())));

        ContactTab.row(grid, "删除").performClick();
        // The delete cell opens the member list fragment. Tapping a row selects that member, and
        // the header action confirms the removal.
        Screen.settle(2_000);
        GroupMemberListFragment members = (GroupMemberListFragment) detail.getChildFragmentManager().findFragmentByTag("GroupMemberListFragment");
        ContactTab.row(members.getView().findViewById(R.id.rv_group_member), "张三").performClick();
        members.getView().findViewById(R.id.cl_top).findViewById(R.id.iv_action).performClick();
        assertTrue(ChatApp.until(5_000, () -> "全部成员(2)".contentEquals(all.getText())));
        // The removal notice is checked in the messages of 1003, the member who remains.
        assertTrue(server.messages("1003").stream().anyMatch(o -> "李四将张三移出了群聊".equals(o.get("content").getAsString())));
        // No message delivered to 1001 may carry the group id as its toId.
        assertTrue(server.messages("1001").stream().noneMatch(o -> gid.equals(o.get("toId").getAsString())));

        // the room's exclusive message: the first tap installs its app, the next opens the page for the group
        room.getView().findViewById(R.id.btn_multimedia).performClick();
        // The panel's entries exist only after the tap, so the test waits for the labelled entry.
        // Its clickable ancestor is then climbed to, because the label has no listener.
        assertTrue(ChatApp.until(5_000, () -> ContactTab.find(room.getView(), "专属消息") != null));
        View exclusive = ContactTab.find(room.getView(), "专属消息");
        while (!exclusive.hasOnClickListeners()) exclusive = (View) exclusive.getParent();
        // installThenOpen clears the app's download, taps once for the install toast, then taps
        // again and returns the web screen's intent, whose url extra is the page.
        String url = ChatApp.installThenOpen(m, "21", exclusive::performClick).getStringExtra("url");
        // The url must be a local file path ending in app 21's 1.0.0 index page with the group id
        // as a query parameter.
        assertTrue(url, url.startsWith("file:///") && url.endsWith("/21/1.0.0/index.html?active=index&groupId=" + gid));
    }

    private static UserInfo user(String id, String name) {
        UserInfo u = new UserInfo();
        u.setUserId(id);
        u.setRealName(name);
        return u;
    }
}
