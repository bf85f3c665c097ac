/*
 * Binds chat messages from a paging list to rows: getItemViewType takes the row form from the
 * message, layoutOf maps it to a layout, and onBindViewHolder fills time, head, content and, for
 * own messages, the send state. Sender names and avatars come from the database through the
 * persons cache, and group read counts from the group's member list. Message bodies are parsed per
 * mtype, mostly as JSON, with fallbacks when parsing fails.
 */
package com.velverex.newapp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.ui.RxBasePagingAdapter;
import com.velverex.app_base.bean.msg.MsgExclusiveBean;
import com.velverex.app_base.bean.msg.MsgFileBean;
import com.velverex.app_base.bean.msg.MsgImgBean;
import com.velverex.app_base.bean.msg.MsgVideoBean;
import com.velverex.app_base.bean.msg.MsgVoiceBean;
import com.velverex.app_base.constants.ChatConstants;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.database.bean.ChatGroupInfo;
import com.velverex.app_base.database.bean.MsgAppInfo;
import com.velverex.app_base.database.bean.MsgInfo;
import com.velverex.app_base.database.bean.PersonInfo;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.pojo.UserInfo;
import com.velverex.app_base.widget.chat.HeadWithTextView;
import com.velverex.app_base.ui.text.filter.SimpleCommonUtils;
import com.velverex.newapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages of one chat room, newest first (the list is laid out reversed). Rows come in a left
 * (others) and a right (own) form per message type (MsgInfo.getItemType); system, recall and
 * group notices share one centred row. The time is shown above a message when it is the oldest
 * loaded one or more than five minutes newer than the one before it.
 */
public class ChatAdapter extends RxBasePagingAdapter<MsgInfo, BaseViewHolder> {
    /**
     * Given to null positions of the paging list; they get the notice layout and onBindViewHolder
     * leaves them unfilled.
     */
    private static final int TYPE_NOTIFY = 0x3333;
    /**
     * Five minutes in milliseconds, 300000.
     */
    private static final long TIME_GAP = 5 * 60 * 1000L;
    private final Context context;
    /**
     * Read once when the adapter is built; every own-message decision compares against this id.
     */
    private final String myId = UserHelper.instance().getUserId();
    /**
     * Also holds null for users missing from the database, so each sender is queried at most once
     * per adapter; entries are never refreshed.
     */
    private final Map<String, PersonInfo> persons = new HashMap<>();

    public ChatAdapter(@NonNull DiffUtil.ItemCallback<MsgInfo> diffCallback, Context context) {
        super(diffCallback);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        MsgInfo item = getItem(position);
        return item == null ? TYPE_NOTIFY : item.getItemType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutOf(viewType), parent, false));
    }

    private static int layoutOf(int viewType) {
        switch (viewType) {
            case ChatConstants.MSG_L_TEXT:
                return R.layout.item_chat_l_text;
            case ChatConstants.MSG_L_IMG:
                return R.layout.item_chat_l_img;
            case ChatConstants.MSG_L_VIDEO:
                return R.layout.item_chat_l_video;
            case ChatConstants.MSG_L_VOICE:
                return R.layout.item_chat_l_voice;
            case ChatConstants.MSG_L_LOCATION:
                return R.layout.item_chat_l_location;
            case ChatConstants.MSG_L_FILE:
                return R.layout.item_chat_l_file;
            case ChatConstants.MSG_R_TEXT:
                return R.layout.item_chat_r_text;
            case ChatConstants.MSG_R_IMG:
                return R.layout.item_chat_r_img;
            case ChatConstants.MSG_R_VIDEO:
                return R.layout.item_chat_r_video;
            case ChatConstants.MSG_R_VOICE:
                return R.layout.item_chat_r_voice;
            case ChatConstants.MSG_R_LOCATION:
                return R.layout.item_chat_r_location;
            case ChatConstants.MSG_R_FILE:
                return R.layout.item_chat_r_file;
            case ChatConstants.MSG_R_COMMON:
                return R.layout.item_chat_r_common;
            case ChatConstants.MSG_R_EXCLUSIVE:
                return R.layout.item_chat_r_exclusive;
            case ChatConstants.MSG_R_OTHER:
                return R.layout.item_chat_r_other;
            case TYPE_NOTIFY:
                return R.layout.item_notify_msg;
            default:
                // Any view type not listed above uses the left "other" layout.
                return R.layout.item_chat_l_other;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        MsgInfo item = getItem(position);
        if (item == null) return;
        bindTime(holder, item, position);
        // Notice rows get only the time, icon and notice text; head, content and send state are
        // skipped.
        if (holder.getItemViewType() == TYPE_NOTIFY) {
            holder.setImageResource(R.id.ivMsgStatus, R.drawable.ic_msg_system)
                    .setText(R.id.tv_notification, notifyText(item));
            return;
        }
        // mine selects the own name and avatar and adds the send state below.
        boolean mine = item.getSid().equals(myId);
        bindHead(holder, item, mine);
        bindContent(holder, item, mine);
        if (mine) bindSendState(holder, item);
    }

    private void bindTime(BaseViewHolder holder, MsgInfo item, int position) {
        // The list is newest first, so the message before this one in time sits at the next
        // position. Example: this one at 10:07 and the older at 10:01 are 6 minutes apart and show
        // the time; 10:04 would hide it.
        MsgInfo older = position + 1 < getItemCount() ? getItem(position + 1) : null;
        // A message with no older one loaded, or with either time missing, shows its time.
        boolean show = older == null || TextUtils.isEmpty(older.getTime()) || TextUtils.isEmpty(item.getTime())
                || TimeUtils.string2Millis(item.getTime()) - TimeUtils.string2Millis(older.getTime()) > TIME_GAP;
        holder.setText(R.id.tv_msg_time, item.getTime()).setGone(R.id.tv_msg_time, !show);
    }

    private void bindHead(BaseViewHolder holder, MsgInfo item, boolean mine) {
        String avatar;
        String name;
        if (mine) {
            // Own rows use the logged-in user's data rather than the persons cache.
            UserInfo userInfo = UserHelper.instance().getUserInfo();
            avatar = userInfo.getAvatar();
            name = userInfo.getRealName();
        } else {
            PersonInfo person = person(item.getSid());
            avatar = person == null ? null : person.getAvatar();
            name = person == null ? null : person.getRealName();
        }
        HeadWithTextView head = holder.getView(R.id.headTextView);
        head.setHeadText(avatar, name == null ? "" : name);
        // Not every layout has a name label, hence getViewOrNull.
        TextView userName = holder.getViewOrNull(R.id.tv_username);
        if (userName != null) userName.setText(name);
    }

    private PersonInfo person(String userId) {
        if (!persons.containsKey(userId)) {
            persons.put(userId, AppDatabase.getInstance(context).personInfoDao().queryByUserId(userId));
        }
        return persons.get(userId);
    }

    private void bindContent(BaseViewHolder holder, MsgInfo item, boolean mine) {
        String data = item.getData();
        switch (item.getMtype()) {
            case "T":
                TextView tvContent = holder.getView(R.id.tv_content);
                // isFire messages show only a tap prompt instead of their text.
                tvContent.setText(item.isFire() ? "[私密消息] 点击查看" : SimpleCommonUtils.filterContent(tvContent, data));
                break;
            case "P":
                // imageUrl takes the url of the JSON body, or the whole body when it does not
                // parse.
                loadImage(holder.getView(R.id.iv_pic), imageUrl(data));
                break;
            case "V":
                String preview = data;
                try {
                    // The preview stays the raw body when it does not parse as video JSON.
                    preview = GsonUtils.fromJson(data, MsgVideoBean.class).getPreviewUrl();
                } catch (Exception ignored) {
                }
                loadImage(holder.getView(R.id.iv_pic), preview);
                break;
            case "S":
                int voiceTime = item.getVoiceTime();
                try {
                    // The stored voice length is used unless the body parses as voice JSON; a
                    // length of 12 is shown as 12''.
                    voiceTime = GsonUtils.fromJson(data, MsgVoiceBean.class).getVoiceTime();
                } catch (Exception ignored) {
                }
                TextView tvVoice = holder.getView(R.id.tv_content);
                tvVoice.setText(String.format("%s''", voiceTime));
                // Others' voice rows put the icon on the left, own rows on the right.
                tvVoice.setCompoundDrawablesWithIntrinsicBounds(mine ? 0 : R.drawable.ic_record_left_voice3, 0,
                        mine ? R.drawable.ic_record_right_voice3 : 0, 0);
                break;
            case "L":
                // The body is read as a query-like string: "locationUrl=U&locationText=T" gives
                // the image U and the place name T.
                String url = between(data, "locationUrl=", "&locationText=");
                holder.setText(R.id.tv_ads_name, between(data, "&locationText=", null));
                loadImage(holder.getView(R.id.iv_ads_pic), url);
                break;
            case "D":
                // A body that does not parse is shown as the file name with an empty size.
                MsgFileBean file = parse(data, MsgFileBean.class);
                holder.setImageResource(R.id.iv_file_pic, R.drawable.ic_chat_file)
                        .setText(R.id.tv_file_name, file == null ? data : file.getName())
                        .setText(R.id.tv_file_size, file == null ? "" : file.getSize())
                        .setText(R.id.tvFileTime, item.getTime());
                break;
            case "Z":
                MsgExclusiveBean exclusive = parse(data, MsgExclusiveBean.class);
                // Layouts without the exclusive fields show a short label only.
                if (holder.getViewOrNull(R.id.tvExclusiveTitle) == null) {
                    holder.setText(R.id.tv_content, "[专属消息]");
                    break;
                }
                List<String> names = new ArrayList<>();
                if (exclusive != null && exclusive.getUserList() != null) {
                    // The receivers' real names are joined with "、".
                    for (Object user : exclusive.getUserList()) names.add(((UserInfo) user).getRealName());
                }
                holder.setText(R.id.tvExclusiveTitle, "专属消息")
                        .setText(R.id.tvExclusiveContent, "点击查看专属内容")
                        .setText(R.id.tvExclusiveTime, item.getTime())
                        .setText(R.id.tvExclusiveReceiveText, "接收人")
                        .setText(R.id.tvExclusiveReceive, TextUtils.join("、", names));
                break;
            case "COMMON":
                MsgAppInfo card = JSON.parseObject(data, MsgAppInfo.class);
                // Layouts without the card fields show just the title, or a label when the body
                // gave no card.
                if (holder.getViewOrNull(R.id.tv_task_title) == null) {
                    holder.setText(R.id.tv_content, card == null ? "[卡片消息]" : card.getTitle());
                    break;
                }
                holder.setText(R.id.tv_task_title, card == null ? "" : card.getTitle())
                        .setText(R.id.tv_task_time, card == null ? "" : card.getTime())
                        .setText(R.id.tv_task_address, card == null ? "" : card.getAddress())
                        .setText(R.id.tv_similarity, card == null ? "" : card.getText())
                        .setImageResource(R.id.iv_task_head, R.drawable.ic_msg_command);
                break;
            default:
                holder.setText(R.id.tv_content, "未知类型消息");
        }
    }

    /** Sending / failed, else read ("已读"/"未读"; in a group the number of members yet to read). */
    private void bindSendState(BaseViewHolder holder, MsgInfo item) {
        Long status = item.getStatus();
        boolean failed = status != null && status == ChatConstants.MSG_SEND_FAILED;
        // The status icon is shown only for a failed send.
        holder.setGone(R.id.ivMsgStatus, !failed);
        if (failed) holder.setImageResource(R.id.ivMsgStatus, android.R.drawable.stat_notify_error);
        String state;
        if (status != null && status == ChatConstants.MSG_SEND_ING) {
            state = "发送中";
        } else if (failed) {
            state = "发送失败";
        } else if ("G".equals(item.getType())) {
            int unread = groupUnread(item);
            // With three members besides the sender and one of them in readUsers this reads
            // "2人未读"; zero reads "全部已读".
            state = unread <= 0 ? "全部已读" : String.format("%s人未读", unread);
        } else {
            state = item.getIsRead() != null && item.getIsRead() == 1 ? "已读" : "未读";
        }
        // The state label is always made visible for own messages.
        holder.setText(R.id.tv_sending, state).setGone(R.id.tv_sending, false);
    }

    private int groupUnread(MsgInfo item) {
        ChatGroupInfo group = AppDatabase.getInstance(context).chatGroupInfoDao().queryByGroupId(item.getRid());
        // No group record or no member list counts as zero, so the row reads "全部已读".
        if (group == null || TextUtils.isEmpty(group.getUserids())) return 0;
        String[] userIds = JSON.parseObject(group.getUserids(), String[].class);
        int unread = 0;
        for (String userId : userIds) {
            // The sender is not counted; ids are matched with their quotes so that "1" does not
            // match inside "12" in the readUsers text.
            if (!userId.equals(myId) && (item.getReadUsers() == null || !item.getReadUsers().contains("\"" + userId + "\""))) unread++;
        }
        return unread;
    }

    private String notifyText(MsgInfo item) {
        if ("RECALL".equals(item.getMtype())) {
            // Own recalls get a fixed text; others' use the sender's name, or an empty name when
            // the sender is unknown.
            if (item.getSid().equals(myId)) return "你撤回了一条消息";
            PersonInfo person = person(item.getSid());
            return String.format("%s撤回了一条消息", person == null ? "" : person.getRealName());
        }
        // Other notices show the body text unchanged.
        return item.getData();
    }

    private static String imageUrl(String data) {
        try {
            return GsonUtils.fromJson(data, MsgImgBean.class).getUrl();
        } catch (Exception e) {
            return data;
        }
    }

    private static <T> T parse(String data, Class<T> cls) {
        try {
            return GsonUtils.fromJson(data, cls);
        } catch (Exception e) {
            return null;
        }
    }

    private static String between(String text, String start, String end) {
        if (text == null) return "";
        int from = text.indexOf(start);
        // A missing start marker gives an empty string.
        if (from < 0) return "";
        from += start.length();
        int to = end == null ? -1 : text.indexOf(end, from);
        // With no end marker, or none found after the start, everything after the start marker is
        // returned.
        return to < 0 ? text.substring(from) : text.substring(from, to);
    }

    private void loadImage(ImageView view, String url) {
        Glide.with(context).load(url).placeholder(R.drawable.ic_default).into(view);
    }
}
