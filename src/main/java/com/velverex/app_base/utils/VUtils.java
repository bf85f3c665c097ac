package com.velverex.app_base.utils;

import android.text.TextUtils;

import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.utils.SpUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.velverex.app_base.constants.KeyCode;
import com.velverex.app_base.pojo.LoginHistoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for picture lists and the saved login history.
 */
public class VUtils {

    /**
     * Picture addresses as media for the PictureSelector preview, positioned in list order.
     */
    public static ArrayList<LocalMedia> parseStringToLocalMedia(List<String> paths) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            LocalMedia media = LocalMedia.generateHttpAsLocalMedia(paths.get(i));
            media.setPosition(i);
            list.add(media);
        }
        return list;
    }

    /**
     * From Android 10 on, picked media carry content:// paths; this puts the file path (copied or
     * real) into path so it can be opened as a File.
     */
    public static List<LocalMedia> getAndroidQLocalMedia(List<LocalMedia> list) {
        for (LocalMedia media : list) {
            String path = !TextUtils.isEmpty(media.getSandboxPath()) ? media.getSandboxPath() : media.getRealPath();
            if (!TextUtils.isEmpty(path)) {
                media.setPath(path);
            }
        }
        return list;
    }

    /**
     * Accounts that logged in on this device, newest first (JSON list under "login_history").
     */
    public static List<LoginHistoryInfo> getLoginHistory() {
        String json = SpUtils.getString(KeyCode.LOGIN_HISTORY, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return GsonUtils.toList(json, LoginHistoryInfo.class);
    }
}
