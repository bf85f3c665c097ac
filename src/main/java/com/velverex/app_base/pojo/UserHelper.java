/*
 * Process-wide helper for the logged-in user, stored as Gson JSON under "user_info" in the
 * "gc_portal_user" SpUtils store. loginInUser writes the user there and into AppDatabase;
 * updateUserInfo fetches a fresh copy and passes it to loginInUser. logoutUser clears the store
 * and shuts down the chat socket, the Ptt session and the database.
 */
package com.velverex.app_base.pojo;

import android.text.TextUtils;

import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.MainApplication;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.database.bean.PersonInfo;
import com.velverex.app_base.event.LogoutEvent;
import com.velverex.app_base.manager.PttManager;
import com.velverex.app_base.msg.ChatWsManager;
import com.velverex.app_base.utils.AppConstant;
import com.velverex.app_base.utils.JumpHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserHelper {
    /**
     * volatile makes the instance assigned inside the lock visible to threads that read it without
     * locking.
     */
    private static volatile UserHelper instance;

    private UserHelper() {

    }

    public static UserHelper instance() {
        if (instance == null) {
            synchronized (UserHelper.class) {
                // This second null check stops two threads that both passed the first check from
                // creating two instances.
                if (instance == null)
                    instance = new UserHelper();
            }
        }
        return instance;
    }

    public UserInfo getUserInfo() {
        // When nothing is stored, the method returns a fresh, empty UserInfo rather than null.
        UserInfo userInfo = new UserInfo();
        String userInfoData = SpUtils.getString("gc_portal_user", "user_info", "");
        if (!TextUtils.isEmpty(userInfoData)) {
            userInfo = new Gson().fromJson(userInfoData, UserInfo.class);
        }

        return userInfo;
    }

    public String getUserId() {
        UserInfo userInfo = getUserInfo();

        return userInfo.getUserId();
    }

    //保存到SP里
    private void saveToSpUtils(UserInfo entity) {
        SpUtils.putString("gc_portal_user", "user_info", new Gson().toJson(entity));
    }

    public void setLoginStatus(boolean loginStatus) {
        SpUtils.putBoolean("gc_portal_user", "user_login_status", loginStatus);
    }

    public boolean getLoginStatus() {
        return SpUtils.getBoolean("gc_portal_user", "user_login_status", false);
    }

    public void updateUserInfo() {
        // The id comes from "user_id" in the same store. On success the returned user goes through
        // loginInUser, which refreshes both SpUtils and the database.
        HttpClient.get().get(AppConstant.getApiAddress() + "/api/blade-user/getUserInfo",
                Collections.singletonMap("userId", SpUtils.getString("gc_portal_user", "user_id", "")),
                new RxObserver() {
                    @Override
                    public void onSuccess(JsonElement t) {
                        UserInfo userInfo = (UserInfo) GsonUtils.covertObject(t, UserInfo.class).getData();
                        UserHelper.instance().loginInUser(userInfo);
                    }
                });
    }

    public void logoutUser() {
        setLoginStatus(false);
        // Clearing the whole store also removes the status just written, so getLoginStatus falls
        // back to its default, false.
        SpUtils.clear("gc_portal_user");
        // Connections and local data are torn down before the login screen opens, and LogoutEvent
        // is posted last.
        ChatWsManager.getInstance().destroy();
        PttManager.Companion.getInstance().loginOut();
        AppDatabase.getInstance(MainApplication.mainApplication).clear();
        JumpHelper.gotoLoginActivity();
        EventBus.getDefault().post(new LogoutEvent());
    }

    public void loginInUser(UserInfo userInfo) {
        setLoginStatus(true);
        // Copies the stored access token into the user before saving, so the JSON and the database
        // row both carry it.
        userInfo.setLoginToken(SpUtils.getString("gc_portal_user", "user_access_token", ""));
        saveToSpUtils(userInfo);
        AppDatabase.getInstance(MainApplication.getMainInstance()).userInfoDao().insert(userInfo);
    }


    public List<UserInfo> convertMember(List<PersonInfo> memberInfos) {
        List<UserInfo> userInfoList = new ArrayList<>();
        // Copies six fields per member and leaves the rest of each UserInfo at its defaults; an
        // empty list gives an empty result.
        for (int i = 0; i < memberInfos.size(); i++) {
            PersonInfo info = memberInfos.get(i);
            UserInfo item = new UserInfo();
            item.setRealName(info.getRealName());
            item.setAccount(info.getAccount());
            item.setUserId(info.getUserId());
            item.setPhone(info.getPhone());
            item.setAvatar(info.getAvatar());
            item.setPoliceNo(info.getPoliceNo());
            userInfoList.add(item);
        }
        return userInfoList;
    }
}
