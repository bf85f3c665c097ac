/*
 * Immutable chooser entry with a user's id, real name, phone and avatar, fixed in the constructor.
 */
package com.velverex.app_base.bean.choose;

/**
 * A user picked in the chooser.
 */
public class ChUserBean {
    private String userId;
    private String realName;
    private String phone;
    private String avatar;

    /**
     * All four are strings, so keep the order userId, realName, phone, avatar; a swap still
     * compiles.
     */
    public ChUserBean(String userId, String realName, String phone, String avatar) {
        this.userId = userId;
        this.realName = realName;
        this.phone = phone;
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }
}
