/*
 * Builds and holds one media message: its index and type, the sender's ID, number, name, type and
 * nickname, the target user, group or temporary group, content, attachment, description, position,
 * duration and the called group's ID and name. It can be filled three ways: the 23-argument
 * constructor, the setters, or the nested Builder, which writes the fields directly and checks the
 * required ones in build(). The Builder covers only some fields; the two lists, the temporary
 * group ID and the called group ID and name stay null or 0 unless set afterwards through the
 * setters.
 */
package com.priverel.websocket.request;

import android.text.TextUtils;

import java.util.List;

public class MediaMsgReq {
    private String cMsgIndex;
    private int nMsgType;
    private int nCallingUserID;
    private String cCallingUserNum;
    private String cCallingUserName;
    private int nCallingUserType;
    private String cCallingNickname;
    private int nCalledType;
    private String cCalledUserNum;
    private String cCalledGroupNum;
    private List<String> lUserNumList;
    private List<String> lGroupNumList;
    private String cTempGroupID;
    private String cMsgContent;
    private String cMsgAttach;
    private String cDescription;
    private int nLongitudeType;
    private int nLongitude;
    private int nLatitude;
    private int nLatitudeType;
    private int nDuration;
    private int nCalledGroupID;
    private String cCalledGroupName;

    /**
     * Leaves every int at 0 and every reference at null; Builder starts from this state.
     */
    public MediaMsgReq() {
    }

    /**
     * Assigns each argument to the field of the same name, except the last two: nCalledID goes to
     * nCalledGroupID and cCalledName goes to cCalledGroupName. The lists are kept as the caller's
     * objects, not copies.
     */
    public MediaMsgReq(String cMsgIndex, int nMsgType, int nCallingUserID,
                       String cCallingUserNum, String cCallingUserName,
                       int nCallingUserType, String cCallingNickname, int nCalledType, String cCalledUserNum,
                       String cCalledGroupNum, List<String> lUserNumList,
                       List<String> lGroupNumList, String cTempGroupID,
                       String cMsgContent, String cMsgAttach, String cDescription,
                       int nLongitudeType, int nLongitude, int nLatitude,
                       int nLatitudeType, int nDuration,int nCalledID,String cCalledName) {
        this.cMsgIndex = cMsgIndex;
        this.nMsgType = nMsgType;
        this.nCallingUserID = nCallingUserID;
        this.cCallingUserNum = cCallingUserNum;
        this.cCallingUserName = cCallingUserName;
        this.nCallingUserType = nCallingUserType;
        this.cCallingNickname = cCallingNickname;
        this.nCalledType = nCalledType;
        this.cCalledUserNum = cCalledUserNum;
        this.cCalledGroupNum = cCalledGroupNum;
        this.lUserNumList = lUserNumList;
        this.lGroupNumList = lGroupNumList;
        this.cTempGroupID = cTempGroupID;
        this.cMsgContent = cMsgContent;
        this.cMsgAttach = cMsgAttach;
        this.cDescription = cDescription;
        this.nLongitudeType = nLongitudeType;
        this.nLongitude = nLongitude;
        this.nLatitude = nLatitude;
        this.nLatitudeType = nLatitudeType;
        this.nDuration = nDuration;
        this.nCalledGroupID=nCalledID;
        this.cCalledGroupName=cCalledName;
    }

    public void setcMsgIndex(String cMsgIndex) {
        this.cMsgIndex = cMsgIndex;
    }

    public void setnMsgType(int nMsgType) {
        this.nMsgType = nMsgType;
    }

    public void setnCallingUserID(int nCallingUserID) {
        this.nCallingUserID = nCallingUserID;
    }

    public void setcCallingUserNum(String cCallingUserNum) {
        this.cCallingUserNum = cCallingUserNum;
    }

    public void setcCallingUserName(String cCallingUserName) {
        this.cCallingUserName = cCallingUserName;
    }

    public void setnCallingUserType(int nCallingUserType) {
        this.nCallingUserType = nCallingUserType;
    }

    public void setcCallingNickname(String cCallingNickname) {
        this.cCallingNickname = cCallingNickname;
    }

    public void setnCalledType(int nCalledType) {
        this.nCalledType = nCalledType;
    }

    public void setcCalledUserNum(String cCalledUserNum) {
        this.cCalledUserNum = cCalledUserNum;
    }

    public void setcCalledGroupNum(String cCalledGroupNum) {
        this.cCalledGroupNum = cCalledGroupNum;
    }

    public void setlUserNumList(List<String> lUserNumList) {
        this.lUserNumList = lUserNumList;
    }

    public void setlGroupNumList(List<String> lGroupNumList) {
        this.lGroupNumList = lGroupNumList;
    }

    public void setcTempGroupID(String cTempGroupID) {
        this.cTempGroupID = cTempGroupID;
    }

    public void setcMsgContent(String cMsgContent) {
        this.cMsgContent = cMsgContent;
    }

    public void setcMsgAttach(String cMsgAttach) {
        this.cMsgAttach = cMsgAttach;
    }

    public void setcDescription(String cDescription) {
        this.cDescription = cDescription;
    }

    public void setnLongitudeType(int nLongitudeType) {
        this.nLongitudeType = nLongitudeType;
    }

    public void setnLongitude(int nLongitude) {
        this.nLongitude = nLongitude;
    }

    public void setnLatitude(int nLatitude) {
        this.nLatitude = nLatitude;
    }

    public void setnLatitudeType(int nLatitudeType) {
        this.nLatitudeType = nLatitudeType;
    }

    /**
     * Builder.setFileLength writes this same field, so nDuration holds whatever length was passed
     * there.
     */
    public void setnDuration(int nDuration) {this.nDuration = nDuration;}

    /**
     * The Builder has no method for nCalledGroupID and its bean is private, so whenever build()
     * runs this is 0 and a non-empty group number is the only way past its first check.
     */
    public void setnCalledGroupID(int nCalledGroupID) {this.nCalledGroupID = nCalledGroupID;}

    public void setcCalledGroupName(String cCalledGroupName) {this.cCalledGroupName = cCalledGroupName;}

    public int getnCalledGroupID() { return nCalledGroupID; }

    public String getcCalledGroupName() { return cCalledGroupName; }

    public String getcMsgIndex() {
        return cMsgIndex;
    }

    public int getnMsgType() {
        return nMsgType;
    }

    public int getnCallingUserID() {
        return nCallingUserID;
    }

    public String getcCallingUserNum() {
        return cCallingUserNum;
    }

    public String getcCallingUserName() {
        return cCallingUserName;
    }

    public int getnCallingUserType() {
        return nCallingUserType;
    }

    public String getcCallingNickname() {
        return cCallingNickname;
    }

    public int getnCalledType() {
        return nCalledType;
    }

    public String getcCalledUserNum() {
        return cCalledUserNum;
    }

    public String getcCalledGroupNum() {
        return cCalledGroupNum;
    }

    public List<String> getlUserNumList() {
        return lUserNumList;
    }

    public List<String> getlGroupNumList() {
        return lGroupNumList;
    }

    public String getcTempGroupID() {
        return cTempGroupID;
    }

    public String getcMsgContent() {
        return cMsgContent;
    }

    public String getcMsgAttach() {
        return cMsgAttach;
    }

    public String getcDescription() {
        return cDescription;
    }

    public int getnLongitudeType() {
        return nLongitudeType;
    }

    public int getnLongitude() {
        return nLongitude;
    }

    public int getnLatitude() {
        return nLatitude;
    }

    public int getnLatitudeType() {
        return nLatitudeType;
    }

    public int getnDuration() { return nDuration; }

    /**
     * Wraps one MediaMsgReq created up front and writes its private fields directly; each setter
     * returns this for chaining, and build() hands back that same instance. Use one Builder per
     * message: a setter called after build() changes the message already returned.
     */
    public static class Builder {
        private final MediaMsgReq chatMsgBean;

        public Builder() {
            chatMsgBean = new MediaMsgReq();
        }

        /**
         * MediaMsgReq declares no toString, so this shows Object's default text for the bean, its
         * class name and hash code, not its field values.
         */
        @Override
        public String toString() {
            return "Builder{" +
                    "chatMsgBean=" + chatMsgBean.toString() +
                    '}';
        }

        /**
         * Writes one number into both the called user and the called group fields, so either field
         * yields this value; a non-empty number also satisfies build()'s group-number check.
         */
        public Builder setCalledNum(String num) {
            chatMsgBean.cCalledUserNum = num;
            chatMsgBean.cCalledGroupNum = num;
            return this;
        }

        /**
         * Stores the longitude and derives its type from the sign: a positive value such as 116
         * gives type 0, while 0 or -116 gives type 1.
         */
        public Builder setLng(int lng) {
            chatMsgBean.nLongitude = lng;
            chatMsgBean.nLongitudeType = lng > 0 ? 0 : 1;
            return this;
        }

        /**
         * Stores the latitude and derives its type with the reverse mapping of setLng: 39 gives
         * type 1, while 0 or -39 gives type 0.
         */
        public Builder setLat(int lat) {
            chatMsgBean.nLatitude = lat;
            chatMsgBean.nLatitudeType = (lat > 0) ? 1 : 0;
            return this;
        }

        public Builder setNickName(String nick) {
            chatMsgBean.cCallingNickname = nick;
            return this;
        }

        public Builder setCallingUserType(int utype) {
            chatMsgBean.nCallingUserType = utype;
            return this;
        }

        public Builder setMsgIndex(String index) {
            chatMsgBean.cMsgIndex = index;
            return this;
        }

        /**
         * The length is stored in nDuration; the class has no separate length field.
         */
        public Builder setFileLength(int length) {
            chatMsgBean.nDuration = length;
            return this;
        }

        public Builder setRelativeUrl(String url) {
            chatMsgBean.cMsgAttach = url;
            return this;
        }

        public Builder setCallingId(int id) {
            chatMsgBean.nCallingUserID = id;
            return this;
        }

        public Builder setCallingName(String name) {
            chatMsgBean.cCallingUserName = name;
            return this;
        }

        public Builder setCallingNum(String num) {
            chatMsgBean.cCallingUserNum = num;
            return this;
        }

        public Builder setDesc(String desc) {
            chatMsgBean.cDescription = desc;
            return this;
        }

        public Builder setMsgType(int type) {
            chatMsgBean.nMsgType = type;
            return this;
        }


        public Builder setContent(String c) {
            chatMsgBean.cMsgContent = c;
            return this;
        }


        public Builder setCalledType(int dtype) {
            chatMsgBean.nCalledType = dtype;
            return this;
        }


        /**
         * Checks the required fields in order and throws IllegalArgumentException at the first
         * failure: the called group, then the caller's number, ID and name. TextUtils.isEmpty
         * treats null and "" alike, so an empty string fails the same as an unset value. Content,
         * message type, position and the called user number are not checked apart from the shared
         * write in setCalledNum.
         */
        public MediaMsgReq build() {
            // Throws only when the group number is empty and the group ID is 0 together: "" with
            // ID 0 throws, while a non-empty number with ID 0 passes.
            if (TextUtils.isEmpty(chatMsgBean.getcCalledGroupNum()) && chatMsgBean.getnCalledGroupID() == 0) {
                throw new IllegalArgumentException("calledNum is null");
            }
            if (TextUtils.isEmpty(chatMsgBean.getcCallingUserNum())) {
                throw new IllegalArgumentException("callingUserNum is null");
            }
            // A caller ID of 0 counts as unset, so 0 is never accepted as a sender ID here.
            if (chatMsgBean.getnCallingUserID() == 0) {
                throw new IllegalArgumentException("callingUserID is null");
            }
            if (TextUtils.isEmpty(chatMsgBean.getcCallingUserName())) {
                throw new IllegalArgumentException("callingUserName is null");
            }
            return chatMsgBean;
        }
    }
}
