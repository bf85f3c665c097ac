package com.velverex.newapp.contact;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.database.bean.PersonInfo;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.chat.ChatApp;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;
import com.velverex.newapp.pad.ui.fragment.chat.PadChatRoomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** A member list sorts Chinese names by pinyin, puts names without a leading letter under '#' at the end, and its side bar jumps to a letter's first member. */
@RunWith(RobolectricTestRunner.class)
public class PinyinIndexTest {
    @Test
    public void membersSortByPinyinAndTheSideBarJumpsToTheLetter() {
        PadMainActivity m = ContactTab.login("lisi", "654321");
        // a directory entry whose name starts with a digit (the seed's names are all Chinese)
        PersonInfo desk = AppDatabase.getInstance(m).personInfoDao().queryByUserId("1003");
        desk.setRealName("110指挥台");
        AppDatabase.getInstance(m).personInfoDao().insert(Collections.singletonList(desk));
        ContactTab.open(m, "202");
        m.findViewById(R.id.cb_chat).performClick();
        Screen.settle(2_000);
        ContactTab.row(ContactTab.page(m, "chatfroup").getView().findViewById(R.id.rvGroup), "指挥中心群").performClick();
        Screen.settle(2_000);
        PadChatRoomFragment room = PersonCardTest.find(m.getSupportFragmentManager(), PadChatRoomFragment.class);
        room.getView().findViewById(R.id.chat_group_btn).performClick();
        Screen.settle(2_000);
        Fragment detail = room.getChildFragmentManager().findFragmentByTag("GroupDetailFragment");
        detail.getView().findViewById(R.id.tvAllMember).performClick();
        Screen.settle(2_000);
        View list = detail.getChildFragmentManager().findFragmentByTag("GroupMemberListFragment").getView();

        RecyclerView members = list.findViewById(R.id.rv_group_member);
        members.measure(0, 0);
        members.layout(0, 0, 1000, 4000);
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < members.getChildCount(); i++) {
            order.append(((android.widget.TextView) members.getChildAt(i).findViewById(R.id.tv_name)).getText()).append(' ');
        }
        assertEquals("李四 张三 110指挥台 ", order.toString());

        View bar = list.findViewById(R.id.sidebar);
        bar.layout(0, 0, 20, 270);
        assertEquals(1, jump(bar, members, 25)); // Z
        assertEquals(2, jump(bar, members, 26)); // #
        assertEquals(0, jump(bar, members, 11)); // L

        // the user types "@" in the chat: the popup's side bar jumps to the member too, past the everyone row
        ((EditText) m.findViewById(R.id.et_chat)).setText("@");
        Screen.settle(2_000);
        RecyclerView people = (RecyclerView) ChatApp.popup(R.id.recyclerView);
        View atBar = ChatApp.popup(R.id.sidebar);
        atBar.layout(0, 0, 20, 270);
        // the rows: 所有人 (everyone), 李四, 张三, 110指挥台
        assertEquals(2, jump(atBar, people, 25)); // Z
        assertEquals(1, jump(atBar, people, 11)); // L
    }

    /** Touches the side bar's letter cell and gives the first list row in view afterwards. */
    private static int jump(View bar, RecyclerView members, int cell) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, cell * 10 + 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, cell * 10 + 5, 0));
        members.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 1000, 1); // one row high: the row at the top is the one jumped to
        return ((LinearLayoutManager) members.getLayoutManager()).findFirstVisibleItemPosition();
    }
}
