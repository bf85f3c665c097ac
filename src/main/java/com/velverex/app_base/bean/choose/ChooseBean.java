/*
 * Carries three lists as one value: ChGroupBean items, PersonInfo items and ChUserBean items. Each
 * list starts empty, so getters return a non-null list until a setter stores null.
 */
package com.velverex.app_base.bean.choose;

import com.velverex.app_base.database.bean.PersonInfo;

import java.util.ArrayList;
import java.util.List;

public class ChooseBean {

    /**
     * The setters keep the list reference they are given, so later changes to the caller's list
     * show up here.
     */
    private List<ChGroupBean> chGroupList = new ArrayList<>();
    private List<PersonInfo> chGroupPerson = new ArrayList<>();
    private List<ChUserBean> chUserList = new ArrayList<>();

    public List<PersonInfo> getChGroupPerson() {
        return chGroupPerson;
    }

    public void setChGroupPerson(List<PersonInfo> chGroupPerson) {
        this.chGroupPerson = chGroupPerson;
    }

    public List<ChGroupBean> getChGroupList() {
        return chGroupList;
    }

    public void setChGroupList(List<ChGroupBean> chGroupList) {
        this.chGroupList = chGroupList;
    }

    public List<ChUserBean> getChUserList() {
        return chUserList;
    }

    public void setChUserList(List<ChUserBean> chUserList) {
        this.chUserList = chUserList;
    }
}
