package com.velverex.app_base.bean.choose;

import com.velverex.app_base.database.bean.PersonInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A department (type "1", members from the local database) or a group (type "2", members carried
 * in userIdList) picked in the chooser.
 */
public class ChGroupBean {
    private String id;
    private String type;
    private String groupName;
    private List<PersonInfo> userIdList = new ArrayList<>();

    public ChGroupBean(String id, String type, String groupName) {
        this.id = id;
        this.type = type;
        this.groupName = groupName;
    }

    public ChGroupBean(String id, String type, String groupName, List<PersonInfo> userIdList) {
        this(id, type, groupName);
        this.userIdList = userIdList;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<PersonInfo> getUserIdList() {
        return userIdList;
    }
}
