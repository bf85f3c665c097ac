/*
 * Wraps the list of PersonInfo entries chosen for an @-mention; the constructor stores the list
 * reference as passed, without copying it.
 */
package com.velverex.app_base.event;

import com.velverex.app_base.database.bean.PersonInfo;

import java.util.List;

/**
 * 选中@人员事件
 */
public class AtPeopleEvent {
    public List<PersonInfo> atPeopleList;

    public AtPeopleEvent(List<PersonInfo> atPeopleList) {
        this.atPeopleList = atPeopleList;
    }
}
