package com.velverex.app_base.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.calvolia.common.net.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velverex.app_base.bean.GcCommandBean;
import com.velverex.app_base.bean.command.W2AppBean;

/**
 * Runs the commands the app receives from QR codes, NFC tags, app messages and H5 pages.
 * A command is JSON {"commandType":..,"commandUrl":..}; a plain http(s) address counts as a "URL"
 * command. Types: "W2APP" opens the H5 app of commandUrl ({"appId":..,"params":..}), "URL" opens the
 * address, "CHAT" opens the chat of a user's or a group's code (commandUrl "chatId=..,chatType=S" or
 * "userId=..,groupId=..,joinUserId=..").
 */
public class GcCommand {
    public static final String TYPE_W2APP = "W2APP";
    public static final String TYPE_URL = "URL";
    public static final String TYPE_CHAT = "CHAT";
    private static GcCommand instance;

    public static synchronized GcCommand getInstance() {
        if (instance == null) {
            instance = new GcCommand();
        }
        return instance;
    }

    /**
     * The command of text, or null when it is not one.
     */
    public GcCommandBean convert(String command) {
        if (TextUtils.isEmpty(command)) return null;
        String text = command.trim();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            return new GcCommandBean(TYPE_URL, text);
        }
        try {
            GcCommandBean bean = GsonUtils.fromJson(text, GcCommandBean.class);
            return bean == null || TextUtils.isEmpty(bean.getCommandType()) ? null : bean;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void processSingle(String command, SingleListener listener) {
        GcCommandBean bean = convert(command);
        if (bean == null) {
            listener.onError("无法识别的指令");
            return;
        }
        switch (bean.getCommandType()) {
            case TYPE_W2APP:
                W2AppBean app = null;
                try {
                    app = GsonUtils.fromJson(bean.getCommandUrl(), W2AppBean.class);
                } catch (RuntimeException ignored) {
                }
                if (app == null || TextUtils.isEmpty(app.getAppId())) {
                    listener.onError("指令缺少应用");
                    return;
                }
                H5AppManager.getInstance().openAppByAppIdWithParam(app.getAppId(), app.getParams() == null ? "" : app.getParams());
                listener.onComplete(0);
                break;
            case TYPE_URL:
                H5AppManager.getInstance().openAppByUrl(bean.getCommandUrl());
                listener.onComplete(0);
                break;
            case TYPE_CHAT:
                java.util.Map<String, String> f = new java.util.HashMap<>();
                for (String pair : String.valueOf(bean.getCommandUrl()).split(",")) {
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2) f.put(kv[0].trim(), kv[1].trim());
                }
                String groupId = f.get("groupId");
                JumpHelper.gotoChatActivity(groupId != null ? "G" : "S", groupId != null ? groupId : f.get("chatId"));
                listener.onComplete(0);
                break;
            default:
                listener.onError("不支持的指令:" + bean.getCommandType());
        }
    }

    /**
     * A JSON array of commands runs each in turn; anything else runs as one command. Errors are shown
     * as toasts.
     */
    public void processList(String commands) {
        SingleListener toast = new SingleListener() {
            @Override
            public void onComplete(int resultCode) {
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        };
        JsonElement element = null;
        try {
            element = commands == null ? null : JsonParser.parseString(commands);
        } catch (RuntimeException ignored) {
        }
        if (element != null && element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (JsonElement item : array) {
                processSingle(item.isJsonPrimitive() ? item.getAsString() : item.toString(), toast);
            }
        } else {
            processSingle(commands, toast);
        }
    }

    public interface SingleListener {
        void onComplete(int resultCode);

        void onError(String errorMsg);
    }
}
