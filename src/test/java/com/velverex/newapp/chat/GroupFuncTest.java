/*
 * Runs the group-function flow. A task group is created from the chat list, its details open the
 * function editor, and one function is ticked and saved; the server's record must then hold only
 * that function id. The same details open the group's QR code, whose content must name the chat
 * command and the group id. Reopened details list the saved function, whose first tap must install
 * its store app and whose second must start the web screen.
 */
package com.velverex.newapp.chat;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.web.WebActivity;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.contact.ContactTab;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import stubserver.MessageServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The owner of a task group switches a function on, which the group's details then show and open; the group's QR code carries the group. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ChatApp.PAD)
public class GroupFuncTest {
    @Test
    public void ownerSwitchesOnAFunctionOpensItAndShowsTheCode() throws Exception {
        PadMainActivity m = ChatApp.login("lisi", "654321");
        Fragment list = ChatApp.chatTab(m).getChildFragmentManager().findFragmentByTag("chatList");
        MessageServer server = ChatApp.server();
        ChatApp.createGroup(list, "巡逻任务组", "任务组");
        // Waits on the local conversation table, because the group exists only once the server has
        // answered the create request.
        assertTrue(ChatApp.until(5_000, () -> AppDatabase.getInstance(m).conversationInfoDao().queryListData().stream().anyMatch(c -> "巡逻任务组".equals(c.getName()))));
        Screen.settle(1_000);
        Fragment detail = GroupManageTest.details(list, "巡逻任务组");
        // The gid argument of the details fragment is the test's only handle on the new group's
        // server id.
        String gid = detail.getArguments().getString("gid");

        detail.getView().findViewById(R.id.tvGroupFunc).performClick();
        Screen.settle(1_000);
        Fragment edit = detail.getChildFragmentManager().findFragmentByTag("GroupFunFragment");
        RecyclerView rows = edit.getView().findViewById(R.id.recyclerView);
        // Waiting for another function's row shows the list has loaded, so the tap below finds its
        // row.
        assertTrue(ChatApp.until(5_000, () -> ChatApp.texts(rows).contains("值班表")));
        ContactTab.row(rows, "巡逻上报").performClick();
        edit.getView().findViewById(R.id.cl_top).findViewById(R.id.iv_action).performClick();
        // The saved ids come back as a JSON array. With only the tapped row chosen, the array
        // holds exactly id 31, the same store app id whose folder is deleted below.
        assertTrue(ChatApp.until(5_000, () -> String.valueOf(server.group(gid).get("businessIds")).equals("[\"31\"]")));
        assertTrue(Screen.toasted(m, "保存成功"));

        detail.getView().findViewById(R.id.tti_group_code).performClick();
        assertTrue(ChatApp.until(5_000, () -> detail.getChildFragmentManager().findFragmentByTag("CodeShowFragment") != null));
        String code = detail.getChildFragmentManager().findFragmentByTag("CodeShowFragment").getArguments().getString("content");
        // The code content is checked as text for the command type and the groupId query
        // parameter, not parsed.
        assertTrue(code, code.contains("\"commandType\":\"CHAT\"") && code.contains("groupId=" + gid));

        // the details opened again list the function in use: the first tap installs it, the next opens it
        detail.getView().findViewById(R.id.iv_back).performClick();
        Screen.settle(1_000);
        Fragment again = GroupManageTest.details(list, "巡逻任务组");
        RecyclerView functions = again.getView().findViewById(R.id.rvGroupFunc);
        // The reopened details list only functions in use, so the unticked one must be absent.
        assertTrue(ChatApp.until(5_000, () -> ChatApp.texts(functions).contains("巡逻上报") && !ChatApp.texts(functions).contains("值班表")));
        // Deleting the app's download folder makes the first tap install it and show the toast,
        // whatever earlier runs left behind.
        FileUtils.delete(GlobalConstants.H5_APP_DOWNLOAD_DIR + "/31");
        ContactTab.row(functions, "巡逻上报").performClick();
        assertTrue(ChatApp.until(20_000, () -> Screen.toasted(m, "下载中...稍后重试")));
        // Cleared after the install, so the activity peeked below is the one the second tap
        // started.
        Shadows.shadowOf(m.getApplication()).clearNextStartedActivities();
        ContactTab.row(functions, "巡逻上报").performClick();
        assertTrue(ChatApp.until(5_000, () -> Shadows.shadowOf(m.getApplication()).peekNextStartedActivity() != null));
        assertEquals(WebActivity.class.getName(), Shadows.shadowOf(m.getApplication()).peekNextStartedActivity().getComponent().getClassName());
    }
}
