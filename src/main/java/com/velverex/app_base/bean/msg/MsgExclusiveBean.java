package com.velverex.app_base.bean.msg;

import com.velverex.app_base.pojo.UserInfo;

import java.util.List;

/**
 * Content of an exclusive message ("Z"): an H5 app record visible only to the listed users.
 */
public class MsgExclusiveBean {
    private String id;
    private String appId;
    private int isEncrypt;
    private List<UserInfo> userList;

    public String getId() {
        return id;
    }

    public String getAppId() {
        return appId;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public List<UserInfo> getUserList() {
        return userList;
    }
}
