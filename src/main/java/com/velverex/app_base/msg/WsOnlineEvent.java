/*
 * Carries either a list of user ids or one user's online state, tagged with an int type. The
 * constructor used decides which of userList and personalOnline is filled; the other stays null.
 */
package com.velverex.app_base.msg;

import java.util.List;

public class WsOnlineEvent {
    public int type;
    public List<String> userList;
    public WsPersonalOnline personalOnline;

    public WsOnlineEvent() {
    }

    public WsOnlineEvent(int type,List<String> userList){
        this.type =type;
        this.userList = userList;
    }

    public WsOnlineEvent(int type,WsPersonalOnline personalOnline){
        this.type = type;
        this.personalOnline = personalOnline;
    }
    /**
     * This is a non-static inner class, so code outside it needs an enclosing WsOnlineEvent
     * instance to create one.
     */
    public class WsPersonalOnline {
        public String userId;
        public boolean online;
    }
}
