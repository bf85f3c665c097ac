/*
 * Walks one login through three group scenarios that share the same chat list and database. As a
 * member of g1, the user mutes it, posts an announcement and quits; each step is checked on the
 * server's group record and in the local database. As owner of a new group, the user renames it
 * through a dialog and dismisses it with the same quit button. Last, a group whose details find no
 * known member is reported as dissolved, and the next group's details opened in that screen must
 * stay open. The details and room helpers locate fragments by waiting for the room to show the
 * group's name.
 */
package com.velverex.newapp.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velverex.app_base.database.AppDatabase;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.contact.ContactTab;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MessageServer;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** In the group's details a member mutes it, posts the announcement and quits; the owner of a new group renames and dismisses it; a group seen as dissolved does not close the next group's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ChatApp.PAD)
public class GroupManageTest {
    @Test
    public void memberAndOwnerManageTheirGroups() throws Exception {
        PadMainActivity m = ChatApp.login("lisi", "654321");
        Fragment list = ChatApp.chatTab(m).getChildFragmentManager().findFragmentByTag("chatList");
        MessageServer server = ChatApp.server();
        AppDatabase db = AppDatabase.getInstance(m);
        server.talk("G", "1001", "g1", "T", "明早八点集合");
        RecyclerView conversations = list.getView().findViewById(R.id.recyclerView);
        // Waits for the group's name rather than the pushed text, because the row is found by that
        // name next.
        assertTrue(ChatApp.until(5_000, () -> ChatApp.texts(conversations).contains("指挥中心群")));
        ContactTab.row(conversations, "指挥中心群").performClick();
        Screen.settle(1_000);
        Fragment detail = details(list, "指挥中心群");

        ((android.widget.CompoundButton) detail.getView().findViewById(R.id.groupdetail_tb)).setChecked(true);
        // Muting must add 1002 to noDisturbUserids on the server and set disturbing to 1 in the
        // local group row.
        assertTrue(ChatApp.until(5_000, () -> String.valueOf(server.group("g1").get("noDisturbUserids")).contains("\"1002\"")));
        assertTrue(ChatApp.until(3_000, () -> db.chatGroupInfoDao().queryByGroupId("g1").getDisturbing() == 1));

        detail.getView().findViewById(R.id.tti_announcement).performClick();
        Screen.settle(1_000);
        View notice = detail.getChildFragmentManager().findFragmentByTag("AnnouncementFragment").getView();
        ((EditText) notice.findViewById(R.id.et_announcement)).setText("明早八点东门集合，带好装备");
        notice.findViewById(R.id.tv_submit).performClick();
        assertTrue(ChatApp.until(5_000, () -> "明早八点东门集合，带好装备".equals(server.group("g1").get("notice").getAsString())));
        // Posting the announcement also sends a notice message, checked among those user 1001
        // received.
        assertTrue(server.messages("1001").stream().anyMatch(o -> "李四更新了群公告".equals(o.get("content").getAsString())));

        // For a member, this button must remove 1002 from the server group's userids and delete
        // the local group row.
        detail.getView().findViewById(R.id.tv_quit_group).performClick();
        assertTrue(ChatApp.until(5_000, () -> !server.group("g1").get("userids").toString().contains("\"1002\"")));
        assertTrue(ChatApp.until(3_000, () -> db.chatGroupInfoDao().queryByGroupId("g1") == null));
        assertTrue(Screen.toasted(m, "退群成功"));

        ChatApp.createGroup(list, "夜巡小组");
        assertTrue(ChatApp.until(5_000, () -> db.conversationInfoDao().queryListData().stream().anyMatch(c -> "夜巡小组".equals(c.getName()))));
        Screen.settle(1_000);
        detail = details(list, "夜巡小组");
        String gid = detail.getArguments().getString("gid");
        detail.getView().findViewById(R.id.group_name).performClick();
        Screen.settle(500);
        // The rename dialog's input is the first EditText found in the latest dialog's view tree,
        // located by the input helper.
        input(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("夜巡二组");
        ChatApp.tapInDialog("确定");
        assertTrue(ChatApp.until(5_000, () -> "夜巡二组".equals(server.group(gid).get("groupName").getAsString())));
        assertTrue(ChatApp.until(3_000, () -> "夜巡二组".equals(db.chatGroupInfoDao().queryByGroupId(gid).getGroupName())));
        View name = detail.getView().findViewById(R.id.group_name);
        assertTrue(ChatApp.texts(name), ChatApp.until(2_000, () -> ChatApp.texts(name).contains("夜巡二组")));

        // For the owner, the same button dismisses the group: the server drops the group record
        // entirely instead of one member.
        detail.getView().findViewById(R.id.tv_quit_group).performClick();
        assertTrue(ChatApp.until(5_000, () -> server.group(gid) == null));
        assertTrue(ChatApp.until(3_000, () -> db.chatGroupInfoDao().queryByGroupId(gid) == null));
        Screen.settle(1_500); // the dismissed group's room closes a second later

        // a group whose details list no member (the app knows none but 张三, who is not in it) is taken as dissolved;
        // the details of the next group opened in the same screen (张三 is in it) stay open and its conversation is kept
        ChatApp.createGroup(list, "巡逻一组", "工作群", "10011", "钱七");
        assertTrue(ChatApp.until(5_000, () -> db.conversationInfoDao().queryListData().stream().anyMatch(c -> "巡逻一组".equals(c.getName()))));
        Screen.settle(1_000);
        // Raw SQL through the open helper edits the table directly, so only the local data changes
        // while the server keeps its members.
        db.getOpenHelper().getWritableDatabase().execSQL("delete from person_info where userId <> '1001'");
        // The details button is tapped through room() directly, because here it yields the
        // dissolved toast instead of a details fragment, which details() would assert on.
        room(list, "巡逻一组").getView().findViewById(R.id.chat_group_btn).performClick();
        assertTrue(ChatApp.until(5_000, () -> Screen.toasted(m, "该群已经解散")));
        Screen.settle(1_500);
        ChatApp.createGroup(list, "巡逻二组", "工作群", "1001", "张三");
        assertTrue(ChatApp.until(5_000, () -> db.conversationInfoDao().queryListData().stream().anyMatch(c -> "巡逻二组".equals(c.getName()))));
        Screen.settle(1_000);
        // details() asserts the fragment is open. The settle after it gives any late close time to
        // act before the check below.
        String second = details(list, "巡逻二组").getArguments().getString("gid");
        Screen.settle(1_500);
        assertTrue("the details stay open", room(list, "巡逻二组").getChildFragmentManager().findFragmentByTag("GroupDetailFragment") != null);
        // The second group's conversation must not have isDelete set to the string 1.
        assertNotEquals("1", db.conversationInfoDao().queryByChatId(second).getIsDelete());
    }

    /** The group's room, once open, opens its details from the header. */
    static Fragment details(Fragment list, String group) {
        // The room must already be open and showing the group. The two-second settle lets the
        // details fragment attach before its tag is looked up.
        Fragment room = room(list, group);
        room.getView().findViewById(R.id.chat_group_btn).performClick();
        Screen.settle(2_000);
        Fragment detail = room.getChildFragmentManager().findFragmentByTag("GroupDetailFragment");
        assertTrue("the details of " + group + " are open", detail != null);
        return detail;
    }

    /** The chat list's room, once it shows the group. */
    private static Fragment room(Fragment list, String group) {
        // Only a chatRoom fragment whose view text contains the group name counts, so a room left
        // from an earlier group is ignored. The lookup is repeated after the wait because the
        // lambda's fragment is not kept.
        assertTrue(ChatApp.until(5_000, () -> {
            Fragment room = list.getChildFragmentManager().findFragmentByTag("chatRoom");
            return room != null && room.getView() != null && ChatApp.texts(room.getView()).contains(group);
        }));
        return list.getChildFragmentManager().findFragmentByTag("chatRoom");
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null when there is none.
     */
    private static EditText input(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = input(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }
}
