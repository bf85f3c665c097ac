/*
 * Shows a loading screen while it copies server data into the local database, then opens the main
 * screen. initData reads the newest stored user and department timestamps and starts two requests
 * at once: one for chat group settings and one for users changed since that time. The user request
 * fetches pages of 1000 until a short page arrives, then hands over to the department request,
 * which pages the same way. Only the last department page opens the main screen, and the group
 * request has no part in that. The shared currentProgress field drives the bar: users fill it up
 * to 70, and departments fill the rest up to 100.
 */
package com.velverex.newapp.login;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fy.baselibrary.utils.ResUtils;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.calvolia.common.ui.RxBaseActivity;
import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.MainApplication;
import com.velverex.app_base.bean.msg.ChatGroupBean;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.database.bean.DepartInfo;
import com.velverex.app_base.database.bean.PersonInfo;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.utils.AppConstant;
import com.velverex.app_base.utils.DataChangeUtils;
import com.velverex.newapp.R;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.List;

public class LoadingDataActivity extends RxBaseActivity {
    /**
     * Filled in initData from the stored user id preference, or an empty string when none is
     * stored.
     */
    public String              alarm;
    /**
     * 用户及部门上次更新时间
     */
    private String             userUpdateTime;
    /**
     * Null when the local table holds no record; the request then sends "0" as lastTime instead of
     * a parsed time.
     */
    private String             departUpdateTime;
    /**
     * 加载内容文本
     */
    TextView                   tvLoadingContent;
    /**
     * 加载进度文本
     */
    TextView                   tvLoadingProgress;
    /**
     * 加载进度条
     */
    ProgressBar                pbLoadingCount;
    /**
     * 当前进度
     */
    private int                currentProgress     =   0;
    /**
     * 当前请求页码
     */
    private int                userPageNum         =   1;
    /**
     * Both start at page 1. The user page only goes up. The department page goes up after each
     * non-empty page and returns to 1 when a page comes back empty.
     */
    private int                departPageNum       =   1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading_data;
    }

    @Override
    public void initView() {
        tvLoadingContent = findViewById(R.id.tv_loading_content);
        tvLoadingProgress = findViewById(R.id.tv_loading_progress);
        pbLoadingCount = findViewById(R.id.pb_loading_count);
        tvLoadingContent.setText("加载本地数据...");
        pbLoadingCount.setMax(100);
        // Shows "(0/100)" before any request has answered.
        updateProgress();
    }

    @Override
    public void initData() {
        alarm = SpUtils.getString("gc_portal_user", "user_id", "");
        userUpdateTime = AppDatabase.getInstance(MainApplication.getMainInstance()).personInfoDao().queryPersonInfoUpdateTime();
        departUpdateTime = AppDatabase.getInstance(MainApplication.getMainInstance()).departInfoDao().queryUpdateTime();
        // Both requests run without waiting for each other, so the main screen can open before the
        // group result has been stored.
        getGroupListByTime();
        getUserListByTime();
    }

    private void updateProgress() {
        tvLoadingProgress.setText(String.format("(%s/100)", currentProgress));
        pbLoadingCount.setProgress(currentProgress);
    }

    //获取群组服务端配置
    public void getGroupListByTime() {
        // Sends the current user id as the request body and converts the returned groups with
        // DataChangeUtils before storing them.
        HttpClient.get().postBody(AppConstant.getApiAddress() + "/api/message/getGroupsConfigByUserId", UserHelper.instance().getUserId(), new RxObserver() {
            @Override
            public void onSuccess(JsonElement t) {
                List<ChatGroupBean> result = GsonUtils.covertArray(t, ChatGroupBean.class).getData();
                AppDatabase.getInstance(MainApplication.getMainInstance()).chatGroupInfoDao().insert(DataChangeUtils.changeGroupInfoList(result));
            }
        });
    }

    /**
     * 获取所有用户列表
     */
    private void getUserListByTime() {
        HashMap<String, Object> params = new HashMap<>();
        // A stored time string is turned into milliseconds, so only records changed after it are
        // requested.
        params.put("lastTime", userUpdateTime == null ? "0" : TimeUtils.string2Millis(userUpdateTime));
        params.put("pageNum", userPageNum);
        params.put("pageSize", 1000);
        HttpClient.get().get(AppConstant.getApiAddress() + "/api/blade-user/listForLastTime", params, new RxObserver() {
            @Override
            public void onSuccess(JsonElement t) {
                List<PersonInfo> list = GsonUtils.covertArray(t, PersonInfo.class).getData();
                // Each page is stored before the code decides whether to fetch the next one, so
                // pages already stored stay stored if a later request fails.
                AppDatabase.getInstance(MainApplication.getMainInstance())
                        .personInfoDao()
                        .insert(list);
                if (!list.isEmpty()) {
                    // Progress equals the page number, capped at 70. For example, page 3 gives 3,
                    // and page 85 gives 70; an empty page jumps straight to 70.
                    currentProgress = userPageNum;
                    if (currentProgress >= 70) {
                        currentProgress = 70;
                    }
                } else {
                    currentProgress = 70;
                }
                updateProgress();
                // A full page may mean more rows remain. With 2500 users, pages 1 and 2 hold 1000
                // each and page 3 holds 500, so the chain moves on to departments with progress at
                // 3.
                if (list.size() == 1000) {
                    userPageNum++;
                    getUserListByTime();
                    return;
                }
                getDepartListByTime();
            }
        });
    }


    /**
     * 获取部门列表
     */
    private void getDepartListByTime() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("lastTime", departUpdateTime == null ? "0" : String.valueOf(TimeUtils.string2Millis(departUpdateTime)));
        params.put("pageNum", departPageNum);
        params.put("pageSize", 1000);
        HttpClient.get().get(AppConstant.getApiAddress() + "/api/blade-system/dept/listForLastTime", params, new RxObserver() {
            @Override
            public void onSuccess(JsonElement t) {
                List<DepartInfo> list = GsonUtils.covertArray(t, DepartInfo.class).getData();
                if (!list.isEmpty()) {
                    // Adds three times the page number to whatever the users left. Starting from
                    // 3, page 1 gives 6 and page 2 gives 12, capped at 100.
                    currentProgress += departPageNum * 3;
                    if (currentProgress >= 100) {
                        currentProgress = 100;
                    }
                    AppDatabase.getInstance(mActivity).departInfoDao().insert(list);
                    departPageNum++;
                    // A full page asks for the next page; a short page ends the sync.
                    if (list.size() == 1000) {
                        getDepartListByTime();
                    } else {
                        gotoMainActivity();
                    }
                } else {
                    // An empty page, including the first page when nothing has changed, completes
                    // the bar and opens the main screen.
                    currentProgress = 100;
                    departPageNum = 1;
                    gotoMainActivity();
                }
                updateProgress();

            }
        });
    }

    /**
     * 获取加载内容
     *
     * @return 加载内容
     */
    private String getArea(int number) {
        String[] area = ResUtils.getStrArray(R.array.loadingArea);
        int index = number - 1;
        if (index < 0) {
            index = 0;
        } else if (index >= area.length) {
            index = area.length - 1;
        }
        return area[index];
    }

    /**
     * Calling finish removes the loading screen, so going back from the main screen does not
     * return to it.
     */
    private void gotoMainActivity() {
        ToastUtils.showShort("登录成功");
        ARouter.getInstance().build("/func/pad/main").navigation();
        finish();
    }
}
