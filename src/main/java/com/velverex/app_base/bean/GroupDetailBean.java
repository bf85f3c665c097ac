/*
 * Mutable holder of eleven group strings, from grId to grUsername, exposed through plain getters
 * and setters with no checks.
 */
package com.velverex.app_base.bean;

/**
 * Only the default constructor exists, so every field starts null and each getter returns null
 * until its setter runs; unlike CreateGroupNO it does not implement Serializable.
 */
public class GroupDetailBean {

    private String grId;
    private String grName;
    private String grType;
    private String grAdmin;
    /**
     * Times are kept as strings; nothing here parses or checks their format.
     */
    private String grCreattime;
    /**
     * A count held as a String, so a caller needing a number must parse it and handle a null or
     * non-numeric value.
     */
    private String grUsercount;
    private String grPtime;
    private String grDescription;
    private String grCaseid;
    private String grUserid;
    private String grUsername;

    public String getGrId() {
        return grId;
    }

    public void setGrId(String grId) {
        this.grId = grId;
    }

    public String getGrName() {
        return grName;
    }

    public void setGrName(String grName) {
        this.grName = grName;
    }

    public String getGrType() {
        return grType;
    }

    public void setGrType(String grType) {
        this.grType = grType;
    }

    public String getGrAdmin() {
        return grAdmin;
    }

    public void setGrAdmin(String grAdmin) {
        this.grAdmin = grAdmin;
    }

    public String getGrCreattime() {
        return grCreattime;
    }

    public void setGrCreattime(String grCreattime) {
        this.grCreattime = grCreattime;
    }

    public String getGrUsercount() {
        return grUsercount;
    }

    public void setGrUsercount(String grUsercount) {
        this.grUsercount = grUsercount;
    }

    public String getGrPtime() {
        return grPtime;
    }

    public void setGrPtime(String grPtime) {
        this.grPtime = grPtime;
    }

    public String getGrDescription() {
        return grDescription;
    }

    public void setGrDescription(String grDescription) {
        this.grDescription = grDescription;
    }

    public String getGrCaseid() {
        return grCaseid;
    }

    public void setGrCaseid(String grCaseid) {
        this.grCaseid = grCaseid;
    }

    public String getGrUserid() {
        return grUserid;
    }

    public void setGrUserid(String grUserid) {
        this.grUserid = grUserid;
    }

    public String getGrUsername() {
        return grUsername;
    }

    public void setGrUsername(String grUsername) {
        this.grUsername = grUsername;
    }
}
