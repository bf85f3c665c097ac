/*
 * Mutable record of a group's id, name, number, system id, priority, type and owner id. Callers
 * build it with the default constructor and fill it field by field through the setters, each of
 * which stores its argument unchanged.
 */
package com.priverel.poc.bean;

public class GroupBean {
    /**
     * With no explicit constructor, every int field starts at 0 and both Strings at null, so a 0
     * id cannot be told apart from one never set.
     */
    private int nId;
    private String cName;
    private String cNumber;
    private int nSystemID;
    private int nPriority;
    private int nType;
    private int nOwnerId;

    public int getnId() {
        return nId;
    }

    public void setnId(int nId) {
        this.nId = nId;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getcNumber() {
        return cNumber;
    }

    public void setcNumber(String cNumber) {
        this.cNumber = cNumber;
    }

    public int getnSystemID() {
        return nSystemID;
    }

    public void setnSystemID(int nSystemID) {
        this.nSystemID = nSystemID;
    }

    public int getnPriority() {
        return nPriority;
    }

    public void setnPriority(int nPriority) {
        this.nPriority = nPriority;
    }

    public int getnType() {
        return nType;
    }

    public void setnType(int nType) {
        this.nType = nType;
    }

    public int getnOwnerId() {
        return nOwnerId;
    }

    public void setnOwnerId(int nOwnerId) {
        this.nOwnerId = nOwnerId;
    }
}
