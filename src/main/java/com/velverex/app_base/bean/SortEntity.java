/*
 * Mutable row of the member list: each field has a getter and a setter, and select marks the row
 * as picked.
 */
package com.velverex.app_base.bean;

/**
 * A member row of the group member list: alarm holds the user id, sortLetters the index letter.
 */
public class SortEntity {
    private String alarm;
    private String fr_nickname;
    private String friendpic;
    /**
     * Assigned by the caller; nothing here derives it from the nickname, so it stays null until
     * set.
     */
    private String sortLetters;
    /**
     * Starts false on every new row.
     */
    private boolean select;

    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public String getFr_nickname() {
        return fr_nickname;
    }

    public void setFr_nickname(String fr_nickname) {
        this.fr_nickname = fr_nickname;
    }

    public String getFriendpic() {
        return friendpic;
    }

    public void setFriendpic(String friendpic) {
        this.friendpic = friendpic;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
