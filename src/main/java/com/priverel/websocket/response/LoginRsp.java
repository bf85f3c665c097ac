/*
 * Holds 27 independent values, each in a private field with one getter and one setter that store
 * and return it unchanged. No method reads any field other than its own, so nothing here checks
 * that values agree with each other. Int fields read 0 and String fields read null until set, so a
 * 0 read back can mean either unset or a real zero.
 */
package com.priverel.websocket.response;

public class LoginRsp {

    private int nRetCode;
    private int nUserID;
    private String cUserNumber;
    private String cUserName;
    private int nFleetID;
    private int nAddressBookFleetID;
    /**
     * cToken is stored and returned as is; KickOffNotify also carries a cToken field, but nothing
     * in either class links the two.
     */
    private String cToken;
    /**
     * Addresses are Strings and their ports (nNginxPort, nGisPort) are separate ints; no method
     * joins them, so a caller must pair cNginxIP with nNginxPort and cGisIP with nGisPort itself.
     * cMsIP and cFsIP have no port field here.
     */
    private String cNginxIP;
    private int nNginxPort;
    private int nGisPort;
    private String cMsIP;
    private String cFsIP;
    private String cGisIP;
    private int nPriority;
    /**
     * nLongitude and nLatitude are ints, so a coordinate with a fractional part cannot be stored
     * unless it is first turned into a whole number; this class fixes no scale for that.
     */
    private int nLongitude;
    private int nLatitude;
    /**
     * nLocSwitch, nLocInterval, nLocReportType and nLocReportMode are plain ints with no allowed
     * range enforced, and the unit of nLocInterval is not defined here.
     */
    private int nLocSwitch;
    private int nLocInterval;
    private int nLocReportType;
    private int nLocReportMode;
    private int nGroupAuthority;
    /**
     * cServerTime is kept as a String and never parsed in this class, so its format is whatever
     * the setter received.
     */
    private String cServerTime;
    /**
     * nHeartbeatTime and nAudioBufferTime are ints with no unit or lower bound enforced; a 0 or a
     * negative value is stored like any other.
     */
    private int nHeartbeatTime;
    private int nCapabilities;
    /**
     * nGb28181FleetID is separate from nFleetID and nAddressBookFleetID; all three are set
     * independently and may differ.
     */
    private int nGb28181FleetID;
    private int nPrivilege;
    private int nAudioBufferTime;

    public int getnAudioBufferTime() {
        return nAudioBufferTime;
    }

    public void setnAudioBufferTime(int nAudioBufferTime) {
        this.nAudioBufferTime = nAudioBufferTime;
    }

    public int getnPrivilege() {
        return nPrivilege;
    }

    public void setnPrivilege(int nPrivilege) {
        this.nPrivilege = nPrivilege;
    }

    public int getnCapabilities() {
        return nCapabilities;
    }

    public void setnCapabilities(int nCapabilities) {
        this.nCapabilities = nCapabilities;
    }

    public int getnGb28181FleetID() {
        return nGb28181FleetID;
    }

    public void setnGb28181FleetID(int nGb28181FleetID) {
        this.nGb28181FleetID = nGb28181FleetID;
    }

    public String getcGisIP() {
        return cGisIP;
    }

    public void setcGisIP(String cGisIP) {
        this.cGisIP = cGisIP;
    }

    public int getnLongitude() {
        return nLongitude;
    }

    public void setnLongitude(int nLongitude) {
        this.nLongitude = nLongitude;
    }

    public int getnLatitude() {
        return nLatitude;
    }

    public void setnLatitude(int nLatitude) {
        this.nLatitude = nLatitude;
    }

    public int getnRetCode() {
        return nRetCode;
    }

    public void setnRetCode(int nRetCode) {
        this.nRetCode = nRetCode;
    }

    public int getnUserID() {
        return nUserID;
    }

    public void setnUserID(int nUserID) {
        this.nUserID = nUserID;
    }

    public String getcUserNumber() {
        return cUserNumber;
    }

    public void setcUserNumber(String cUserNumber) {
        this.cUserNumber = cUserNumber;
    }

    public String getcUserName() {
        return cUserName;
    }

    public void setcUserName(String cUserName) {
        this.cUserName = cUserName;
    }

    public int getnFleetID() {
        return nFleetID;
    }

    public void setnFleetID(int nFleetID) {
        this.nFleetID = nFleetID;
    }

    public int getnAddressBookFleetID() {
        return nAddressBookFleetID;
    }

    public void setnAddressBookFleetID(int nAddressBookFleetID) {
        this.nAddressBookFleetID = nAddressBookFleetID;
    }

    public String getcToken() {
        return cToken;
    }

    public void setcToken(String cToken) {
        this.cToken = cToken;
    }

    public String getcNginxIP() {
        return cNginxIP;
    }

    public void setcNginxIP(String cNginxIP) {
        this.cNginxIP = cNginxIP;
    }

    public int getnNginxPort() {
        return nNginxPort;
    }

    public void setnNginxPort(int nNginxPort) {
        this.nNginxPort = nNginxPort;
    }

    public int getnGisPort() {
        return nGisPort;
    }

    public void setnGisPort(int nGisPort) {
        this.nGisPort = nGisPort;
    }

    public String getcMsIP() {
        return cMsIP;
    }

    public void setcMsIP(String cMsIP) {
        this.cMsIP = cMsIP;
    }

    public String getcFsIP() {
        return cFsIP;
    }

    public void setcFsIP(String cFsIP) {
        this.cFsIP = cFsIP;
    }

    public int getnPriority() {
        return nPriority;
    }

    public void setnPriority(int nPriority) {
        this.nPriority = nPriority;
    }

    public int getnLocSwitch() {
        return nLocSwitch;
    }

    public void setnLocSwitch(int nLocSwitch) {
        this.nLocSwitch = nLocSwitch;
    }

    public int getnLocInterval() {
        return nLocInterval;
    }

    public void setnLocInterval(int nLocInterval) {
        this.nLocInterval = nLocInterval;
    }

    public int getnLocReportType() {
        return nLocReportType;
    }

    public void setnLocReportType(int nLocReportType) {
        this.nLocReportType = nLocReportType;
    }

    public int getnLocReportMode() {
        return nLocReportMode;
    }

    public void setnLocReportMode(int nLocReportMode) {
        this.nLocReportMode = nLocReportMode;
    }

    public int getnGroupAuthority() {
        return nGroupAuthority;
    }

    public void setnGroupAuthority(int nGroupAuthority) {
        this.nGroupAuthority = nGroupAuthority;
    }

    public String getcServerTime() {
        return cServerTime;
    }

    public void setcServerTime(String cServerTime) {
        this.cServerTime = cServerTime;
    }

    public int getnHeartbeatTime() {
        return nHeartbeatTime;
    }

    public void setnHeartbeatTime(int nHeartbeatTime) {
        this.nHeartbeatTime = nHeartbeatTime;
    }
}
