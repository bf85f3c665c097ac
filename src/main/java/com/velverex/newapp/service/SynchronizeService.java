/*
 * Pulls server data into the local database and preferences for the logged-in user. A lazily
 * created singleton holds paging counters and last-update times. startSynchronize first reads the
 * newest stored user and department update times. It then starts five independent asynchronous
 * syncs: users and departments, which page through results by calling themselves again from their
 * success callbacks; chat groups, which are converted and inserted; conversations, which are
 * delegated to DbHelper; and the user's ringtone settings, which are written to preferences. The
 * syncs are started in sequence, but their network results arrive in no fixed order.
 */
package com.velverex.newapp.service;

import android.app.Activity;

import com.blankj.utilcode.util.TimeUtils;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.MainApplication;
import com.velverex.app_base.bean.msg.ChatGroupBean;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.database.DbHelper;
import com.velverex.app_base.database.bean.DepartInfo;
import com.velverex.app_base.database.bean.PersonInfo;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.utils.AppConstant;
import com.velverex.app_base.utils.DataChangeUtils;
import com.velverex.newapp.bean.UserRingingResult;
import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

// 数据同步服务
public class SynchronizeService {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile SynchronizeService instance;
    /**
     * Next page to request; it is increased after each page that calls for another fetch and reset
     * to 1 when the chain ends, so the next sync starts at page 1.
     */
    private int userPageNum = 1;
    private int departPageNum = 1;
    String userUpdateTime;
    /**
     * Read at the start of each sync; departUpdateTime sets the department query's lastTime.
     */
    String departUpdateTime;

    private SynchronizeService() {

    }

    public static SynchronizeService getInstance(Activity activity) {

        if (instance == null) {
            synchronized (SynchronizeService.class) {
                if (instance == null) {
                    // Created only once, even when the first calls come from several threads at
                    // the same time.
                    instance = new SynchronizeService();
                }
            }
        }
        return instance;
    }

    /**
     * 开始同步
     */
    public void startSynchronize() {

        // Must run before the sync calls because synchronizeDepartInfo reads departUpdateTime when
        // it builds its request.
        userUpdateTime = AppDatabase.getInstance(MainApplication.getMainInstance()).personInfoDao().queryPersonInfoUpdateTime();
        departUpdateTime = AppDatabase.getInstance(MainApplication.getMainInstance()).departInfoDao().queryUpdateTime();

        //同步用户数据
        synchronizeUserInfo();
        //同步部门数据
        synchronizeDepartInfo();
        //同步群组
        synchronizeGroupDataByGreenDao();
        //同步聊天列表
        synchronizeChatListByGreenDao();

        synchronizeUserRinging();
    }


    /**
     * 同步用户信息
     */
    private void synchronizeUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("lastTime", "0");
        params.put("pageNum", userPageNum);
        params.put("pageSize", 1000);
        // lastTime is always "0", so each run downloads the whole user list page by page.
        HttpClient.get().get(AppConstant.getApiAddress() + "/api/blade-user/listForLastTime", params, new RxObserver() {
            @Override
            public void onSuccess(JsonElement data) {
                List<PersonInfo> personInfoList = (List) GsonUtils.covertArray(data, PersonInfo.class).getData();
                AppDatabase.getInstance(MainApplication.getMainInstance()).personInfoDao().insert(personInfoList);
                // A full page of 1000 means more may follow. For example, 2500 users gives pages 1
                // and 2 of 1000 each, then page 3 of 500, which resets the counter. An exact
                // multiple of 1000 costs one extra request that returns fewer rows.
                if (personInfoList.size() == 1000) {
                    userPageNum += 1;
                    synchronizeUserInfo();
                } else {
                    userPageNum = 1;
                }
            }

        });
    }

    private void synchronizeDepartInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the newest stored department time as epoch milliseconds, or "0" when the table is
        // empty, so only departments updated since then are fetched.
        params.put("lastTime", departUpdateTime == null ? "0" : TimeUtils.string2Millis(departUpdateTime) + "");
        params.put("pageNum", departPageNum);
        params.put("pageSize", 1000);
        HttpClient.get().get(AppConstant.getApiAddress() + "/api/blade-system/dept/listForLastTime", params, new RxObserver() {
            @Override
            public void onSuccess(JsonElement data) {
                List<DepartInfo> departInfoList = (List) GsonUtils.covertArray(data, DepartInfo.class).getData();
                // Department paging stops only on an empty page. For example, 1500 departments
                // needs page 1, page 2 and an empty page 3.
                if (departInfoList.isEmpty()) {
                    departPageNum = 1;
                } else {
                    AppDatabase.getInstance(MainApplication.getMainInstance()).departInfoDao().insert(departInfoList);
                    departPageNum += 1;
                    synchronizeDepartInfo();
                }
            }
        });
    }

    /**
     * 同步组
     */
    private void synchronizeGroupDataByGreenDao() {

        // The user id string itself is sent as the request body.
        HttpClient.get().postBody(AppConstant.getApiAddress() + "/api/message/getGroupsConfigByUserId", UserHelper.instance().getUserId(), new RxObserver() {

            @Override
            public void onSuccess(JsonElement data) {

                List<ChatGroupBean> groupBeanList = (List) GsonUtils.covertArray(data, ChatGroupBean.class).getData();
                //将接口返回的实体对象转换成本地数据库类
                AppDatabase.getInstance(MainApplication.getMainInstance()).chatGroupInfoDao().insert(DataChangeUtils.changeGroupInfoList(groupBeanList));
            }
        });
    }

    /**
     * 同步聊天会话
     */
    private void synchronizeChatListByGreenDao() {
        DbHelper.getInstance().synchronizeConversation();
    }

    /**
     * 同步用户铃声设置
     */
    private void synchronizeUserRinging() {
        HttpClient.get().get(AppConstant.getApiAddress() + "/api/blade-app/gcsUserVoice/getUserVoice", Collections.singletonMap("userId", UserHelper.instance().getUserId()), new RxObserver() {

            @Override
            public void onSuccess(JsonElement data) {
                UserRingingResult result = (UserRingingResult) GsonUtils.covertObject(data, UserRingingResult.class).getData();
                // Preference file "gc_portal_user": a missing value is stored as 0, and a present
                // one is parsed as an integer, so non-numeric text throws NumberFormatException
                // inside the callback.
                SpUtils.putInt("gc_portal_user", "user_ringing_chat", result.getChat() == null ? 0 : Integer.parseInt(result.getChat()));
                SpUtils.putInt("gc_portal_user", "user_ringing_app", result.getApply() == null ? 0 : Integer.parseInt(result.getApply()));
            }

        });
    }

}
