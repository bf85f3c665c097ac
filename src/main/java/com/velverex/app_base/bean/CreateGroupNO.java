/*
 * Serializable holder for the gid, gname, gtype, gadmin, gcreatetime and description strings of a
 * group, read and written through plain getters and setters.
 */
package com.velverex.app_base.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and a change to its
 * fields or methods makes earlier serialized copies fail to read back.
 */
public class CreateGroupNO implements Serializable {

    private String gid;
    private String gname;
    private String gtype;
    private String gadmin;
    private String gcreatetime;
    private String description;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getGtype() {
        return gtype;
    }

    public void setGtype(String gtype) {
        this.gtype = gtype;
    }

    public String getGadmin() {
        return gadmin;
    }

    public void setGadmin(String gadmin) {
        this.gadmin = gadmin;
    }

    public String getGcreatetime() {
        return gcreatetime;
    }

    public void setGcreatetime(String gcreatetime) {
        this.gcreatetime = gcreatetime;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The parameter is named gdescription but fills the description field.
     */
    public void setDescription(String gdescription) {
        this.description = gdescription;
    }

    /**
     * Lists every field except description.
     */
    @Override
    public String toString() {
        return "CreateGroupNO{" +
                "gid='" + gid + '\'' +
                ", gname='" + gname + '\'' +
                ", gtype='" + gtype + '\'' +
                ", gadmin='" + gadmin + '\'' +
                ", gcreatetime='" + gcreatetime + '\'' +
                '}';
    }
}
