/*
 * Binds each Conversation to an item_conversation row. Binding highlights the selected chat, fills
 * the title, unread badge, do-not-disturb icon and time, picks an avatar from the photo code,
 * shows either the last message or a draft, and wires the swipe-menu delete button to the
 * listener. The selection set by setSelectChatId takes effect when rows are next bound.
 */
package com.velverex.newapp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.ljp.swipemenu.SwipeMenuLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velverex.app_base.database.bean.Conversation;
import com.velverex.app_base.ui.text.filter.SimpleCommonUtils;
import com.velverex.app_base.utils.StringUtil;
import com.velverex.app_base.widget.chat.HeadWithTextView;
import com.velverex.newapp.R;

public class ChatListAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {

    /**
     * Id of the highlighted chat. While it is null, no row matches and none is highlighted.
     */
    private String chatId;

    public OnSwipDeleteListener onSwipDeleteListener;

    public ChatListAdapter() {
        super(R.layout.item_conversation);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, @NonNull Conversation item) {
        // The selected row gets the green colour at 10% alpha. Other rows are set to transparent
        // explicitly, because recycled views keep their old background.
        if (item.getChatId().equals(chatId)) {
            helper.getView(R.id.shape_layout).setBackgroundColor(ColorUtils.setAlphaComponent(getContext().getColor(R.color.color_30C971), 0.1f));
        } else {
            helper.getView(R.id.shape_layout).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }

        String title = "";
        if (!TextUtils.isEmpty(item.getName())) {
            title = item.getName();
        }
        String headImg = item.getHead_pic();
        String msg = item.getMessage();

        int unReadNum = item.getUnread();
        String photo = item.getPhoto();

        TextView contentTextView = helper.getView(R.id.tv_message);
        HeadWithTextView headWithTextView = helper.getView(R.id.headView);

        // The badge is hidden at 0 and capped as text, so 150 shows "99+" and 99 shows "99". The
        // disturb icon shows only when disturb is "1" and the type is "G". The grey text colour is
        // reapplied on each bind, which undoes a draft's green on recycled rows.
        helper.setTextColor(R.id.tv_message, getContext().getResources().getColor(R.color.color_808080))
                .setText(R.id.tv_title_item, !TextUtils.isEmpty(title) ? title : "")
                .setVisible(R.id.tv_msg_count, unReadNum == 0 ? false : true)
                .setText(R.id.tv_msg_count, (unReadNum > 99) ? "99+" : String.valueOf(unReadNum))
                .setGone(R.id.img_distrub_item, !(item.getDisturb().equals("1") && item.getType().equals("G")))
                .setText(R.id.tv_time_item, StringUtil.chatListTimeFormat(item.getTime()));

        // Code "0" builds a text avatar from the last two characters of the title: "Zhang Wei"
        // gives "ei". Codes 1, 2, 3, 5 and 6 load fixed icons, and any other code leaves the
        // avatar as it was last bound.
        if (photo.equals("0")) {
            headWithTextView.setHeadText(headImg, title.length() <= 2 ? title : title.substring(title.length() - 2));
        } else if (photo.equals("1")) {
            headWithTextView.loadIvHead(R.drawable.ic_msg_system);
        } else if (photo.equals("2")) {
            headWithTextView.loadIvHead(R.drawable.ic_chat_group);
        } else if (photo.equals("3")) {
            headWithTextView.loadIvHead(R.drawable.ic_msg_command);
        } else if (photo.equals("5")) {
            headWithTextView.loadIvHead(R.drawable.ic_msg_together);
        } else if (photo.equals("6")) {
            headWithTextView.loadIvHead(R.drawable.ic_msg_help);
        }

        SimpleCommonUtils.filterContent(contentTextView, msg);
        String draft = item.getDraft();
        // A non-empty draft replaces the message text with the prefixed draft in green.
        if (!TextUtils.isEmpty(draft)) {
            draft = "[草稿]" + draft;
            contentTextView.setTextColor(getContext().getResources().getColor(R.color.color_30C971));
            SimpleCommonUtils.filterContent(contentTextView, draft);
        }

        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipe_menu_layout);
        swipeMenuLayout.setEnableSwipe(true);
        swipeMenuLayout.setEnableLeftMenu(false);
        swipeMenuLayout.setClickMenuAndClose(false);
        swipeMenuLayout.setOpenChoke(true);

        TextView tv_delete = helper.getView(R.id.tv_menu);
        // The listener field is read at click time, so it must be set through
        // setOnSwipDeleteListener before a delete is tapped.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwipDeleteListener.delete(item);
            }
        });
    }

    /**
     * 根据群类型获取显示文本
     *
     * @param type 群类型
     * @return 群类型对应的显示文本
     */
    private String getGroupTypeText(String type) {
        // Codes "2", "13" and "4" have their own labels, and any other code gets the default
        // label. A null type throws in the switch.
        switch (type) {
            case "2":
                return "合成作战群";
            case "13":
                return "任务指令群";
            case "4":
                return "呼叫增援群";
        }
        return "普通群";
    }

    public void setSelectChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setOnSwipDeleteListener(OnSwipDeleteListener localListener) {
        this.onSwipDeleteListener = localListener;
    }

    public interface OnSwipDeleteListener {
        void delete(Conversation contact);
    }
}
