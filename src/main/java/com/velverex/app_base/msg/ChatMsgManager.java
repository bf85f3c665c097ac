/*
 * Stores and routes incoming push messages by their cmd code: "100" chat messages, "200" app
 * messages and "300" pass-through signals. Chat messages are written to the local database first,
 * then used to rebuild the conversation-list row for the peer or group, and then possibly raised
 * as a system notification. App messages are skipped if their msgId is already stored; otherwise
 * they are saved and notified. Pass-through signals are never stored: they update read state, post
 * a refresh event, or force a logout when the account is used on another device. When a group
 * message names a group with no local row, the group is fetched over HTTP, and its conversation
 * and notification are built in the network callback.
 */
package com.velverex.app_base.msg;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fy.baselibrary.utils.ResUtils;
import com.fy.baselibrary.utils.notify.NotifyUtils;
import com.calvolia.common.BaseApplication;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.calvolia.common.utils.LogUtils;
import com.calvolia.common.utils.Snowflake;
import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.MainApplication;
import com.velverex.app_base.R;
import com.velverex.app_base.bean.GcCommandBean;
import com.velverex.app_base.bean.command.W2AppBean;
import com.velverex.app_base.bean.msg.ChatGroupBean;
import com.velverex.app_base.bean.msg.MsgData;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.database.bean.ChatGroupInfo;
import com.velverex.app_base.database.bean.Conversation;
import com.velverex.app_base.database.bean.MsgAppInfo;
import com.velverex.app_base.database.bean.MsgInfo;
import com.velverex.app_base.database.bean.PersonInfo;
import com.velverex.app_base.event.WebEvent;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.utils.AppConstant;
import com.velverex.app_base.utils.DataChangeUtils;
import com.velverex.app_base.utils.DateUtil;
import com.velverex.app_base.utils.GcCommand;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton; it keeps no per-message state, so every method works only on its
 * argument plus database and preference reads.
 */
public class ChatMsgManager {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private volatile static ChatMsgManager singleton;
    private ChatMsgManager (){}

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from creating two instances.
     */
    public static ChatMsgManager getInstance() {
        if (singleton == null) {
            synchronized (ChatMsgManager.class) {
                if (singleton == null) {
                    singleton = new ChatMsgManager();
                }
            }
        }
        return singleton;
    }

    public void acceptMsg(MsgData msgData) {
        acceptMsg(msgData, false);
    }

    /**
     * Dispatches on the cmd string. Any cmd other than "100", "200" or "300" is logged and
     * otherwise ignored; a null cmd throws at the first equals.
     */
    public void acceptMsg(MsgData msgData, boolean netWork) {
        LogUtils.d("ChatMsgManager", msgData.toString());
        if (msgData.getCmd().equals("100")) {
            processChatMsg(msgData);
        } else if (msgData.getCmd().equals("200")) {
            processAppMsg(msgData, netWork);
        } else if (msgData.getCmd().equals("300")) {
            processPenetrateMsg(msgData);
        }
    }

    /**
     * Order matters: the message must be inserted before updateConversation, because the
     * conversation text and group unread count are read back from the stored messages rather than
     * from msgData.
     */
    private void processChatMsg(MsgData msgData) {
        saveMsg(msgData);
        updateConversation(msgData);
        sendChatNotify(msgData);
    }

    private void processAppMsg(MsgData msgData, boolean network) {
        // Deduplicates by msgId; a message already stored, for example one received again, is
        // neither saved again nor notified again.
        MsgAppInfo queryResult = AppDatabase.getInstance(MainApplication.getMainInstance())
                .msgAppInfoDao().queryByMsgId(msgData.getMsgId());
        if (queryResult != null) {
            return;
        }
        saveAppMsg(msgData);
        sendAppNotify(msgData);
    }

    private void processPenetrateMsg(MsgData msgData) {
        // The msgType selects the signal: "1" read receipt, "2" page refresh, "3" login check on
        // another device; other values are ignored.
        switch (msgData.getMsgType()) {
            case "1":
                // Single-chat read receipt: the content carries a user id, and only receipts whose
                // content equals the current user's id update rows through readSMsg(content, toId,
                // msgId).
                if (msgData.getChatType().equals("S") && msgData.getContent().equals(UserHelper.instance().getUserId())) {
                    //对方发送已读,自己接受确认已读
                    AppDatabase.getInstance(MainApplication.getMainInstance())
                            .msgInfoDao().readSMsg(msgData.getContent(), msgData.getToId(), msgData.getMsgId());
                } else if (msgData.getChatType().equals("G")) {
                    //群聊穿透消息读取,除去自己其他人已读
                    if (!msgData.getContent().equals(UserHelper.instance().getUserId())) {
                        // For group receipts the content is the id of the member who read;
                        // receipts from the current user are skipped so they are not added to
                        // their own read list.
                        updateGMsg(msgData);
                    }
                }
                break;
            case "2":
                // The content is forwarded unchanged with the "modelrefresh" tag; EventBus
                // subscribers decide what to reload.
                EventBus.getDefault().post(new WebEvent("modelrefresh", msgData.getContent()));
                break;

            case "3":
                //device用户验证
                Map<String ,Object> map = new Gson().fromJson(msgData.getContent(), new TypeToken<Map<String ,Object>>(){}.getType());
                // Logs out only when the type is "flat" and the reporting clientId differs from
                // this device's id, so a signal echoed back to the same device does nothing.
                if(map.get("type").equals("flat") && !map.get("clientId").equals(DeviceUtils.getUniqueDeviceId())){
                    UserHelper.instance().logoutUser();
                    // The logout runs at once; the dialog is shown 500 ms later on the main
                    // thread, because the popup needs the top activity and UI thread.
                    Observable.timer(500L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {

                                    // The confirm dialog ignores back presses and outside touches,
                                    // and both callbacks are empty, so it only tells the user that
                                    // the account signed in on the named device at the given time.
                                    new XPopup.Builder(ActivityUtils.getTopActivity())
                                            .popupWidth(BaseApplication.Companion.getInstance().getResources().getDimensionPixelOffset(R.dimen.x_tv_230))
                                            .popupHeight(BaseApplication.Companion.getInstance().getResources().getDimensionPixelOffset(R.dimen.x_tv_50))
                                            .dismissOnBackPressed(false)
                                            .dismissOnTouchOutside(false)
                                            .asConfirm("", "您的账号"+map.get("time") +"已经其他设备(" + map.get("device")+")登录", "", "确定", () -> {

                                            }, () -> {
                                            }, true, 0).show();

                                }
                            });
                }
                break;
        }
    }

    //穿透消息不需要保存
    private void saveMsg(MsgData msgData) {
        // The message is always inserted at the end; the type checks before that only add side
        // effects on other tables.
        MsgInfo msgInfo = convertMsgData(msgData);
        if (msgInfo.getMtype().equals("RECALL")) {
            // A recall notice gets a fresh Snowflake local id, so it is stored as its own row
            // rather than taking over the local id sent with it.
            msgInfo.setLocalId(Snowflake.nextSnowId());
            // For RECALL, extras holds the msgId of the recalled message as a decimal string;
            // Long.valueOf throws if it is not numeric. The recalled message is deleted if it is
            // stored locally.
            MsgInfo recallMsg = AppDatabase.getInstance(MainApplication.getMainInstance())
                    .msgInfoDao().queryByMsgId(Long.valueOf(msgData.getExtras()));
            if (recallMsg != null) {
                AppDatabase.getInstance(MainApplication.getMainInstance()).msgInfoDao().delete(recallMsg);
            }
        } else if (msgInfo.getMtype().equals("GROUP_1") || msgInfo.getMtype().equals("GROUP_3") ||
                msgInfo.getMtype().equals("GROUP_4") || msgInfo.getMtype().equals("GROUP_5") ||
                msgInfo.getMtype().equals("GROUP_6")) {
            // These group-event types start an asynchronous group fetch; the message insert below
            // does not wait for it.
            addGroupToDB(msgData);
        } else if (msgInfo.getMtype().equals("GROUP_2") ||
                msgInfo.getMtype().equals("GROUP_7")) {
            // GROUP_2 and GROUP_7 remove the local group row keyed by the message's toId.
            AppDatabase.getInstance(MainApplication.getMainInstance())
                    .chatGroupInfoDao().deleteById(msgData.getToId());
        }
        AppDatabase.getInstance(MainApplication.getMainInstance()).msgInfoDao().insert(msgInfo);
    }

    /**
     * Any chat type other than "S", including null, is handled as a group conversation.
     */
    public void updateConversation(MsgData msgData) {
        if (msgData.getChatType().equals("S")) {
            updateSConversation(msgData);
        } else {
            updateGConversation(msgData);
        }
    }

    private void updateSConversation(MsgData msgData) {
        String chatId;
        // chatId is always the other party: the recipient when the current user sent the message,
        // otherwise the sender.
        if (UserHelper.instance().getUserId().equals(msgData.getFromId())) {
            chatId = msgData.getToId();
        } else {
            chatId = msgData.getFromId();
        }
        // The preview comes from the latest stored message between the two ids, not from msgData;
        // if nothing is stored, no conversation is touched.
        MsgInfo msgInfo = AppDatabase.getInstance(MainApplication.getMainInstance())
                .msgInfoDao().queryLastSMsg(msgData.getFromId(), msgData.getToId());
        if (msgInfo == null) {
            return;
        }
        PersonInfo personInfo = AppDatabase.getInstance(MainApplication.getMainInstance())
                .personInfoDao().queryByUserId(chatId);
        // A peer with no PersonInfo row gets no conversation, only a short toast.
        if (personInfo == null) {
            ToastUtils.showShort("未查询到接收人");
            return;
        }
        String msgContent = createConversationMessage(DataChangeUtils.changeMsgInfo(msgInfo));
        Conversation conversation = AppDatabase.getInstance(MainApplication.getMainInstance())
                .conversationInfoDao().queryByChatId(chatId);
        if (conversation == null) {
            // A new row starts with unread 1 for an unread message (isRead 0) and 0 otherwise;
            // isDelete is "0", so the conversation is visible.
            conversation = new Conversation(null, chatId, msgData.getCmd(), msgData.getFromId(),
                    personInfo.getAvatar(), personInfo.getRealName(), msgData.isFireMsg(), "0",
                    msgData.getChatType(), msgData.getMsgType(), "", msgContent, msgData.getCreateTime()
                    , "", msgData.getIsRead() == 1 ? 0 : 1, "0", "1", "0");
        } else {
            // Unread is incremented per unread message, e.g. stored 3 plus an incoming message
            // with isRead 0 gives 4; read messages leave it unchanged.
            int unReadNum = conversation.getUnread();
            if (msgData.getIsRead() == 0) {
                unReadNum += 1;
            }
            conversation.setUnread(unReadNum);
            conversation.setMessage(msgContent);
            conversation.setMsg_type(msgData.getMsgType());
            // getTimeSpan returns createTime minus the stored time in ms; only a later message
            // moves the time forward, so an older message arriving late does not change it.
            conversation.setTime(TimeUtils.getTimeSpan(msgData.getCreateTime(), conversation.getTime(), TimeConstants.MSEC) > 0 ? msgData.getCreateTime() : conversation.getTime());
            conversation.setUnread(unReadNum);
            conversation.setFire(msgData.isFireMsg());
            conversation.setType(msgData.getChatType());
            conversation.setChatId(chatId);
            conversation.setIsDelete("0");
            conversation.setSendId(msgData.getFromId());
            conversation.setName(personInfo.getRealName());
            conversation.setHead_pic(personInfo.getAvatar());
            conversation.setCmd(msgData.getCmd());
        }
        // The same insert is used for both the new and the modified conversation.
        AppDatabase.getInstance(MainApplication.getMainInstance()).conversationInfoDao().insert(conversation);
    }

    private void updateGConversation(MsgData msgData) {
        String chatId = msgData.getToId();
        // The group preview comes from queryLastGReadMsg for the group id, and the group must have
        // at least one stored message for its conversation to change.
        MsgInfo msgInfo = AppDatabase.getInstance(MainApplication.getMainInstance())
                .msgInfoDao().queryLastGReadMsg(msgData.getToId());
        if (msgInfo == null) {
            return;
        }
        ChatGroupInfo chatGroupInfo = AppDatabase.getInstance(MainApplication.getMainInstance())
                .chatGroupInfoDao().queryByGroupId(chatId);
        // For an unknown group the conversation is not built now; getInfoFromNet runs this method
        // again after the group row is saved.
        if (chatGroupInfo == null) {
            addGroupToDB(msgData);
            return;
        }
        String msgContent = createConversationMessage(DataChangeUtils.changeMsgInfo(msgInfo));
        // Unlike single chats, group unread is recounted from the stored messages for this group
        // and current user, not incremented.
        int unReadCount = AppDatabase.getInstance(MainApplication.getMainInstance())
                .msgInfoDao().queryGroupUnread(msgData.getToId(), UserHelper.instance().getUserId());
        Conversation conversation = AppDatabase.getInstance(MainApplication.getMainInstance())
                .conversationInfoDao().queryByChatId(chatId);
        if (conversation == null) {
            // New group rows take their avatar kind from getConversationPhoto, and their
            // do-not-disturb value and deleted flag from the group row.
            conversation = new Conversation(null, chatId, msgData.getCmd(), msgData.getFromId(), "",
                    chatGroupInfo.getGroupName(), msgData.isFireMsg(), chatGroupInfo.getType(), msgData.getChatType(),
                    msgData.getMsgType(), "", msgContent, msgData.getCreateTime(), "",
                    unReadCount, getConversationPhoto(msgData), "" + chatGroupInfo.getDisturbing(), chatGroupInfo.getIsDelete());
        } else {
            conversation.setUnread(unReadCount);
            conversation.setMessage(msgContent);
            conversation.setMsg_type(msgData.getMsgType());
            conversation.setTime(TimeUtils.getTimeSpan(msgData.getCreateTime(), conversation.getTime(), TimeConstants.MSEC) > 0 ? msgData.getCreateTime() : conversation.getTime());
            conversation.setFire(msgData.isFireMsg());
            conversation.setType(msgData.getChatType());
            conversation.setChatId(chatId);
            conversation.setSendId(msgData.getFromId());
            conversation.setName(chatGroupInfo.getGroupName());
            conversation.setHead_pic("");
            conversation.setIsDelete(chatGroupInfo.getIsDelete());
            conversation.setCmd(msgData.getCmd());
        }
        AppDatabase.getInstance(MainApplication.getMainInstance()).conversationInfoDao().insert(conversation);
    }

    /**
     * Group data is only loaded over the network here; the group row is written inside the HTTP
     * callback.
     */
    private void addGroupToDB(MsgData msgData) {
        getInfoFromNet(msgData);
    }

    private void saveAppMsg(MsgData msgData) {
        try {
            // The content is an app-message JSON object; any parse or insert failure is printed
            // and swallowed, so one bad message does not stop acceptMsg.
            MsgAppInfo msgAppInfo = GsonUtils.fromJson(msgData.getContent(), MsgAppInfo.class);
            // The msgId comes from the envelope, overwriting any msgId in the content, so the
            // duplicate check in processAppMsg matches.
            msgAppInfo.setMsgId(msgData.getMsgId());
            // The nested file object is stored as its JSON text in the file column.
            msgAppInfo.setFile(JSON.toJSONString(msgAppInfo.getFileBean()));
            AppDatabase.getInstance(MainApplication.getMainInstance()).msgAppInfoDao().insert(Collections.singletonList(msgAppInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendAppNotify(MsgData msgData) {
        // getTimeSpanByNow gives createTime minus now in minutes; after abs, anything more than 5
        // minutes away is skipped, e.g. a message 7 minutes old gives 7 > 5 and no notification.
        long timeSpan = Math.abs(TimeUtils.getTimeSpanByNow(msgData.getCreateTime(), TimeConstants.MIN));
        if (Math.abs(timeSpan) > 5L) {
            // 超过指定时间的消息跳过通知信息
            return;
        }
        MsgAppInfo appMsgInfo = new Gson().fromJson(msgData.getContent(), MsgAppInfo.class);
        LogUtils.d("LOG_COMMONON  ", "appMsgInfo  -> " + appMsgInfo.toString());
        // The notification id is the msgId hash, so each app message gets its own entry; a new
        // Snowflake channel id is passed on each call, and the sound comes from soundpPlay.
        NotifyUtils.FyBuild.init()
                .setId(msgData.getMsgId().hashCode())
                .setChannel(Snowflake.getSnowflakeId(), "应用通知")
                .setDefaults(-100)
                .setIcon(getAppById())
                .setMsgTitle(AppUtils.getAppName())
                .setMsgContent("您有新的应用消息")
                .setDefaults(-100)
                .setPriority(1)
                .setSoundFilePath(soundpPlay(appMsgInfo))
                .modifyChannel(MainApplication.getMainInstance())
                .createEmptyManager(BaseApplication.Companion.getInstance())
                .sendNotify();

    }

    /**
     * Picks the launcher drawable that matches the running package, so each build variant shows
     * its own icon; unknown packages fall back to app_logo.
     */
    private int getAppById() {
        String appPackageName = AppUtils.getAppPackageName();
        LogUtils.d("LOG_COMMONON   appPackageName " + appPackageName);
        if (AppUtils.getAppPackageName().equals("com.velverex.rainbonddevpad")) {
            return R.drawable.ic_launcher_dev;
        } else if (AppUtils.getAppPackageName().equals("com.velverex.rainbonddpad")) {
            return R.drawable.ic_launcher;
        } else if (AppUtils.getAppPackageName().equals("com.velverex.rainbondtestpad")) {
            return R.drawable.ic_launcher_test;
        } else if (AppUtils.getAppPackageName().equals("com.velverex.whjj.wgsj")) {
            return R.drawable.ic_launcher_dxh;
        } else if (AppUtils.getAppPackageName().equals("com.velverex.whjj.chaoj")) {
            return R.drawable.ic_launcher_chaoj;
        } else {
            return R.drawable.app_logo;
        }
    }
    /**
     * Returns a raw sound resource id for an app message; openCmd is converted into a command
     * whose commandUrl is JSON holding an appId.
     */
    private int soundpPlay(MsgAppInfo appMsgInfo) {
        GcCommandBean bean = GcCommand.getInstance().convert(appMsgInfo.getOpenCmd());
        // appId 为 301 时使用固定铃声
        W2AppBean w2AppBean = GsonUtils.fromJson(bean.getCommandUrl(), W2AppBean.class);
        if(!TextUtils.isEmpty(w2AppBean.getAppId())){
            // appId "301" always uses the fixed raw sound "new_jing_qing", ignoring the user's
            // choice.
            if(w2AppBean.getAppId().equals("301")){
                return ResUtils.getRawId("new_jing_qing");
            }else{
                // A stored preference of 0 means no choice was made, so the per-message ringtone
                // is used, e.g. ringtone 2 resolves "ringing_app_2"; any non-zero preference is
                // used as the id itself.
                return SpUtils.getInt("gc_portal_user", "user_ringing_app", 0) == 0 ? ResUtils.getRawId("ringing_app_"+appMsgInfo.getRingtone()) : SpUtils.getInt("gc_portal_user", "user_ringing_app", 0);

            }
        }else{
            return SpUtils.getInt("gc_portal_user", "user_ringing_app", 0) == 0 ? ResUtils.getRawId("ringing_app_"+appMsgInfo.getRingtone()) : SpUtils.getInt("gc_portal_user", "user_ringing_app", 0);
        }
    }

    /**
     * Collects the title and chat id, runs the skip checks, then posts one notification per chat
     * showing its unread count.
     */
    private void sendChatNotify(MsgData msgData) {
        LogUtils.d("LOG_COMMONON  ", "sendChatNotify  -> ");

        String SID = msgData.getFromId();
        String RID = msgData.getToId();
        String type = msgData.getChatType();
        String cmd = msgData.getCmd();
        String name = AppUtils.getAppName();


        // Messages the current user sent, for example synced from another device, never raise a
        // notification.
        if (msgData.getFromId().equals(UserHelper.instance().getUserId())) {
            // 自己发的不需要通知
            return;
        }


        // Same 5-minute window as app messages, so old messages loaded in bulk stay silent.
        long timeSpan = Math.abs(TimeUtils.getTimeSpanByNow(msgData.getCreateTime(), TimeConstants.MIN));
        if (Math.abs(timeSpan) > 5L) {
            // 超过指定时间的消息跳过通知信息
            return;
        }

        String chatId;
        //获取Name与chatId
        if (cmd.equals("100") && type.equals("G")) {
            // The group name becomes the title when the group is stored locally; disturbing == 1
            // means muted, and no notification is sent. An unknown group keeps the app name as the
            // title.
            ChatGroupInfo groupInfo = AppDatabase.getInstance(MainApplication.getMainInstance()).chatGroupInfoDao().queryByGroupId(RID);
            if (groupInfo != null) {
                name = groupInfo.getGroupName();
                if (groupInfo.getDisturbing() == 1) {
                    return;
                }
            }
            chatId = RID;
        } else {
            // For single chats the title is always the sender's real name, while chatId is the
            // other party, as in updateSConversation.
            if (UserHelper.instance().getUserId().equals(SID)) {
                chatId = RID;
            } else {
                chatId = SID;
            }
            PersonInfo personInfo = AppDatabase.getInstance(MainApplication.getMainInstance()).personInfoDao().queryByUserId(SID);
            if (personInfo != null) {
                name = personInfo.getRealName();
            }
        }

        // chat_id in preferences marks the chat that was last opened; the notification is skipped
        // only if that chat matches and the chat activity is the top activity.
        if (chatId.equals(SpUtils.getString("chat_id"))) {
            if (ActivityUtils.getTopActivity().getLocalClassName().equals("com.velverex.newapp.activity.chat.AppChatActivity")) {
                return;
            }
        }


        Conversation conversation = AppDatabase.getInstance(MainApplication.getMainInstance()).conversationInfoDao().queryByChatId(chatId);
        // A notification is sent only when the conversation exists and has unread messages, so
        // read messages and missing conversations stay silent.
        if (conversation != null && conversation.getUnread() != 0) {
            // Using the chatId hash as the id makes each new message in the same chat replace that
            // chat's notification instead of adding another.
            int id = chatId.hashCode();
            NotifyUtils.FyBuild.init()
                    .setId(id)
                    .setChannel(Snowflake.getSnowflakeId(), "聊天通知")
                    .setDefaults(-100)
                    .setIcon(getAppById())
                    .setMsgTitle(name)
                    .setSoundFilePath(SpUtils.getInt("gc_portal_user", "user_ringing_chat", 0) == 0 ? ResUtils.getRawId("ringing_01") : SpUtils.getInt("gc_portal_user", "user_ringing_chat", 0))
                    .setMsgContent(String.format("您有%s条新消息", conversation.getUnread()))
                    .modifyChannel(BaseApplication.Companion.getInstance())
                    .createEmptyManager(BaseApplication.Companion.getInstance())
                    .sendNotify();
        } else {
            return;
        }

    }

    /**
     * Posts the group id as the request body; only the success path is handled, so a failed
     * request leaves the group, its conversation and its notification unhandled.
     */
    private void getInfoFromNet(MsgData msgData) {
        HttpClient.get()
                .postBody(AppConstant.getApiAddress() + "/api/message/getGroupById", msgData.getToId(), new RxObserver() {
                    @Override
                    public void onSuccess(JsonElement t) {
                        // A response with no data means the server does not know the group, and
                        // the message is dropped.
                        ChatGroupBean chatGroupBean = (ChatGroupBean) GsonUtils.covertObject(t, ChatGroupBean.class).getData();
                        if (chatGroupBean == null) {
                            // 收到未知群消息 不处理
                            return;
                        }
                        ChatGroupInfo chatGroupInfo = DataChangeUtils.changeGroupInfo(chatGroupBean);
                        AppDatabase.getInstance(MainApplication.getMainInstance())
                                .chatGroupInfoDao().insert(chatGroupInfo);
                        // With the group row now present, updateGConversation builds the
                        // conversation instead of calling back here, and the notification check
                        // runs with the group name available.
                        updateGConversation(msgData);
                        sendChatNotify(msgData);
                    }
                });

    }

    /**
     * Builds the one-line preview shown in the conversation list from a stored message converted
     * back to MsgData.
     */
    private String createConversationMessage(MsgData msgData) {
        // Burn-after-reading messages with a chat type show only a private-message placeholder,
        // hiding both type and text.
        if (!TextUtils.isEmpty(msgData.getChatType()) && msgData.isFireMsg()) {
            return "[私密消息]";
        }
        String mType = msgData.getMsgType();
        StringBuilder message = new StringBuilder();
        // Group previews start with "name:" for the sender, and with nothing when the sender is
        // not stored locally.
        if (msgData.getChatType().equals("G")) {
            PersonInfo personInfo = AppDatabase.getInstance(MainApplication.getMainInstance())
                    .personInfoDao().queryByUserId(msgData.getFromId());
            message.append(personInfo != null ? personInfo.getRealName() + ":" : "");
        }
        // For cmd "100", media types map to bracketed labels, while text ("T") and group-event
        // types show the raw content; unknown types get an unknown-type label.
        if ("100".equals(msgData.getCmd())) {
            if ("S".equals(mType)) {
                message.append("[语音]");
            } else if ("P".equals(mType)) {
                message.append("[图片]");
            } else if ("V".equals(mType)) {
                message.append("[视频]");
            } else if ("D".equals(mType)) {
                message.append("[文件]");
            } else if ("Z".equals(mType)) {
                message.append("[专属]");
            } else if ("L".equals(mType)) {
                message.append("[位置]");
            } else if ("COMMON".equals(mType)) {
                message.append("[卡片消息]");
            } else if ("RECALL".equals(mType)) {
                message.append("[撤回]");
            } else if ("T".equals(mType)) {
                message.append(msgData.getContent());
            } else if (mType.startsWith("GROUP")) {
                message.append(msgData.getContent());
            } else {
                message.append("未知类型消息");
            }
        } else if ("8".equals(msgData.getCmd())) {
            message.append("您有一条应用消息");
        } else if ("3".equals(msgData.getCmd()) || "4".equals(msgData.getCmd())) {
            // cmd "3" and "4" return the content as is, leaving out any group sender prefix added
            // above.
            return msgData.getContent();
        } else {
            message.append("未知类型消息");
        }
        return message.toString();
    }

    /**
     * Returns the avatar-kind code stored with the conversation: "0" single chat, "1" group app
     * message, and for other group messages a code by group type, with "2" when the group is not
     * stored.
     */
    private String getConversationPhoto(MsgData data) {
        String photo = "0";
        if (data.getChatType().equals("G")) {
            photo = "2";
            if (data.getCmd().equals("200")) {
                photo = "1";
            } else {
                ChatGroupInfo chatGroupInfo = AppDatabase.getInstance(MainApplication.getMainInstance())
                        .chatGroupInfoDao().queryByGroupId(data.getToId());
                if (chatGroupInfo != null) {
                    photo = getGroupPhoto(chatGroupInfo.getType());
                }
            }
        }
        return photo;
    }

    /**
     * Maps a group type to its avatar code: "13" gives "3", "2" gives "5", "4" gives "6", and any
     * other value, null included, gives "2".
     */
    private String getGroupPhoto(String groupType) {
        if ("13".equals(groupType)) {
            return "3";
        } else if ("2".equals(groupType)) {
            return "5";
        } else if ("4".equals(groupType)) {
            return "6";
        }
        return "2";
    }

    /**
     * Builds chat-screen arguments: single chats open on the sender and group chats on the group;
     * other chat types get only chat_type.
     */
    private Bundle getActivityBundle(MsgData msgInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("chat_type", msgInfo.getChatType());
        if ("S".equals(msgInfo.getChatType())) {
            bundle.putString("chat_id", msgInfo.getFromId());
        } else if ("G".equals(msgInfo.getChatType())) {
            bundle.putString("chat_id", msgInfo.getToId());
        }
        return bundle;
    }

    /**
     * Adds the reader id held in the content to the readUsers set of each message returned by
     * readGMsg for this group and msgId, then writes the whole list back.
     */
    private void updateGMsg(MsgData msgInfo) {
        List<MsgInfo> msgInfoList = AppDatabase.getInstance(MainApplication.getMainInstance())
                .msgInfoDao().readGMsg(msgInfo.getToId(), msgInfo.getMsgId());
        for (int i = 0; i < msgInfoList.size(); i++) {
            // readUsers is a JSON array of user ids; a null result becomes an empty set so the
            // first reader can be added.
            HashSet<String> userSet = JSON.parseObject(msgInfoList.get(i).getReadUsers(), new TypeReference<Set<String>>() {
            }.getType());
            if (userSet == null) {
                userSet = new HashSet<>();
            }
            // A set is used so a repeated receipt from the same reader adds nothing, e.g. ["a"]
            // plus "a" stays ["a"], and ["a"] plus "b" becomes ["a","b"].
            userSet.add(msgInfo.getContent());
            if (userSet.size() != 0) {
                msgInfoList.get(i).setReadUsers(JSON.toJSONString(userSet));
            } else {
                msgInfoList.get(i).setReadUsers(null);
            }
        }
        AppDatabase.getInstance(MainApplication.getMainInstance())
                .msgInfoDao().insert(msgInfoList);
    }

    /**
     * Copies the envelope into a database row field by field; the local id comes from the message
     * unless saveMsg replaces it for recalls.
     */
    private MsgInfo convertMsgData(MsgData msgData) {
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setLocalId(msgData.getLocalId());
        msgInfo.setSid(msgData.getFromId());
        msgInfo.setRid(msgData.getToId());
        msgInfo.setMsgId(msgData.getMsgId());
        msgInfo.setMtype(msgData.getMsgType());
        msgInfo.setData(msgData.getContent());
        msgInfo.setCmd(msgData.getCmd());
        msgInfo.setFire(msgData.isFireMsg());
        msgInfo.setTime(msgData.getCreateTime());
        msgInfo.setUpdateTime(msgData.getUpdateTime());
        msgInfo.setType(msgData.getChatType());
        msgInfo.setIsRead(msgData.getIsRead());
        msgInfo.setStatus(1L);
        // Every converted message is stored with status 1; a null or empty readUser list is stored
        // as null rather than "[]".
        msgInfo.setReadUsers(msgData.getReadUser() != null && !msgData.getReadUser().isEmpty() ? JSON.toJSONString(msgData.getReadUser()) : null);
        return msgInfo;
    }

    /**
     * Makes sure a single-chat conversation exists for userid, for example before opening a chat;
     * unknown users only get a toast.
     */
    public void insertConversationInfoPserson(String userid) {
        PersonInfo personInfo = AppDatabase.getInstance(MainApplication.mainApplication).personInfoDao().queryByUserId(userid);
        if (personInfo == null) {
            ToastUtils.showShort("该用户不存在");
            return;
        }
        Conversation conversation = AppDatabase.getInstance(MainApplication.getMainInstance())
                .conversationInfoDao().queryByChatId(userid);
        if (conversation != null) {
            // A soft-deleted conversation ("1") is restored by setting isDelete to "0"; a visible
            // one is left untouched.
            if (conversation.getIsDelete().equals("1")) {
                conversation.setIsDelete("0");
                AppDatabase.getInstance(MainApplication.getMainInstance())
                        .conversationInfoDao().insert(conversation);
            }
        } else {
            // A new entry has no last message, unread 0 and the current time, so it can be listed
            // before any message is exchanged.
            Conversation conversation1 = new Conversation(null, userid, "100", null, personInfo.getAvatar(), personInfo.getRealName(), false, "0", "S", "", "", "", DateUtil.getCurrentDateTime(), "", 0, "0", "1", "0");
            AppDatabase.getInstance(MainApplication.getMainInstance())
                    .conversationInfoDao().insert(conversation1);
        }
    }

    /**
     * Group version of the above: restores a soft-deleted conversation, or creates one from the
     * group row with its avatar code and do-not-disturb value.
     */
    public void insertConversationInfoGroup(ChatGroupInfo chatGroupInfo) {
        Conversation conversation = AppDatabase.getInstance(MainApplication.getMainInstance())
                .conversationInfoDao().queryByChatId(chatGroupInfo.getGroupId());
        if (conversation != null) {
            if (conversation.getIsDelete().equals("1")) {
                conversation.setIsDelete("0");
                AppDatabase.getInstance(MainApplication.getMainInstance())
                        .conversationInfoDao().insert(conversation);
            }
            // The existing conversation is written back whether or not it was restored.
            AppDatabase.getInstance(MainApplication.getMainInstance())
                    .conversationInfoDao().insert(conversation);
        } else {
            // A new group conversation copies the group's own isDelete value, so a group already
            // marked deleted stays hidden.
            conversation = new Conversation(null, chatGroupInfo.getGroupId(), "",
                    "", "", chatGroupInfo.getGroupName(), false, chatGroupInfo.getType(),
                    "G", "", "", "",
                    DateUtil.getCurrentDateTime(), "", 0, getGroupPhoto(chatGroupInfo.getType()),
                    "" + chatGroupInfo.getDisturbing(), chatGroupInfo.getIsDelete());
            AppDatabase.getInstance(MainApplication.getMainInstance())
                    .conversationInfoDao().insert(conversation);
        }
    }
}
