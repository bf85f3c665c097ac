/*
 * Entry for a sectioned list: either a header row with a title or a row holding one UserInfo,
 * chosen by the constructor used.
 */
package com.velverex.app_base.pojo;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class UserInfoSection extends JSectionEntity {
    private UserInfo userInfo;
    private String header;
    private final boolean isHeader;

    public UserInfoSection(boolean isHead, String header) {
        this.header = header;
        this.isHeader = isHead;
    }

    /**
     * User rows leave header null, and header rows leave userInfo null.
     */
    public UserInfoSection(UserInfo userInfo) {
        this.isHeader = false;
        this.userInfo = userInfo;
    }


    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public String getHeader() {
        return header;
    }
}
