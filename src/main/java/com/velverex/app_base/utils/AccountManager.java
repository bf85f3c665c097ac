/*
 * Keeps the saved accounts in a process-wide singleton, loaded once as JSON from the
 * "user_fingerprint_info" preference. An account is identified by its account name together with
 * its tenant id, and every lookup scans the list comparing both. Each add or delete writes the
 * whole list back to the same preference.
 */
package com.velverex.app_base.utils;

import android.text.TextUtils;

import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.bean.AccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 指纹登录--账号管理类
 */
public class AccountManager {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile AccountManager singleton;
    //List列表用来存放一个手机用户可能存在的所有账号信息
    private List<AccountInfo> accountList = new ArrayList<AccountInfo>();

    /**
     * If nothing is stored, the list stays empty.
     */
    private AccountManager() {
        //初始的时候就先给登陆成功过的账号信息init一遍
        String userInfoList = SpUtils.getString("user_fingerprint_info", "");
        if (!TextUtils.isEmpty(userInfoList)) {
            accountList = GsonUtils.toList(userInfoList, AccountInfo.class);
        }
    }

    public static AccountManager getInstance() {
        if (singleton == null) {
            synchronized (AccountManager.class) {
                // The second null check, inside the lock, stops two threads that both saw null
                // from each building an instance.
                if (singleton == null) {
                    singleton = new AccountManager();
                }
            }
        }
        return singleton;
    }

    /**
     * 判断账号是否已存在
     */
    public boolean isExistAccount(String sp_key_account,String sp_key_tenantid) {
        // Both arguments must be non-null, because equals is called on them.
        for (int i = 0; i < accountList.size(); i++) {
            if (sp_key_account.equals(accountList.get(i).getAccount())
                    && sp_key_tenantid.equals(accountList.get(i).getTenantId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据账号和租户获取账号信息类 用于取出相应的赋值项
     */
    public AccountInfo getCurrentAccountInfo(String sp_key_account, String sp_key_tenantid) {
        // Returns the first entry with this account and tenant, or null when there is none.
        for (int i = 0; i < accountList.size(); i++) {
            if (sp_key_account.equals(accountList.get(i).getAccount())
                    &&sp_key_tenantid.equals(accountList.get(i).getTenantId())) {
                return accountList.get(i);
            }
        }
        return null;
    }

    /**
     * 添加新的账号
     */
    public void addAccount(AccountInfo accountInfo) {
        // A duplicate pair is not added and the stored entry is left unchanged, but the list is
        // still saved.
        if (!isExistAccount(accountInfo.getAccount(),accountInfo.getTenantId())) {
            accountList.add(accountInfo);
        }
        SpUtils.putString("user_fingerprint_info", GsonUtils.toJson(accountList));
    }

    /**
     * 删除账号
     */
    public void deleteAccount(AccountInfo delAccountInfo) {
        int index = -1;
        //根据用户的名字去查找
        for (int i = 0; i < accountList.size(); i++) {
            if (delAccountInfo.getAccount().equals(accountList.get(i).getAccount())
                    && delAccountInfo.getTenantId().equals(accountList.get(i).getTenantId())) {
                index = i;
            }
        }
        if (index != -1) {
            accountList.remove(index);
        }
        // The list is saved even when nothing was removed.
        SpUtils.putString("user_fingerprint_info", GsonUtils.toJson(accountList));
    }
}
