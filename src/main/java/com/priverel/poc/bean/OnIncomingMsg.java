/*
 * Carries one incoming text message: who sent it, the call option type, the called party, the
 * content and a message type. Fields are public and also reachable through getters and setters,
 * and neither path validates anything. calledNum is set only by the constructor or by direct field
 * access, because it has no getter or setter and toString leaves it out.
 */
package com.priverel.poc.bean;

public class OnIncomingMsg {
    /**
     * Public, so direct writes bypass the setters; both paths end in the same field with no
     * checks.
     */
    public String msgIndex;
    public int callingUserType;
    public int callingUserID;
    public String callingUserName;
    public int callOptType;
    public int calledID;
    public String calledName;
    public String content;
    public int msgType;
    public String calledNum;

    /**
     * Argument order differs from the field order: msgType comes ninth and calledNum tenth, after
     * content. Callers must match this order exactly because adjacent Strings swap without a
     * compile error.
     */
    public OnIncomingMsg(String msgIndex, int callingUserType, int callingUserID, String callingUserName, int callOptType, int calledID, String calledName, String content, int msgType,String calledNum) {
        this.msgIndex = msgIndex;
        this.callingUserType = callingUserType;
        this.callingUserID = callingUserID;
        this.callingUserName = callingUserName;
        this.callOptType = callOptType;
        this.calledID = calledID;
        this.calledName = calledName;
        this.content = content;
        this.msgType = msgType;
        this.calledNum = calledNum;
    }

    public String getMsgIndex() {
        return msgIndex;
    }

    public void setMsgIndex(String msgIndex) {
        this.msgIndex = msgIndex;
    }

    public int getCallingUserType() {
        return callingUserType;
    }

    public void setCallingUserType(int callingUserType) {
        this.callingUserType = callingUserType;
    }

    public int getCallingUserID() {
        return callingUserID;
    }

    public void setCallingUserID(int callingUserID) {
        this.callingUserID = callingUserID;
    }

    public String getCallingUserName() {
        return callingUserName;
    }

    public void setCallingUserName(String callingUserName) {
        this.callingUserName = callingUserName;
    }

    public int getCallOptType() {
        return callOptType;
    }

    public void setCallOptType(int callOptType) {
        this.callOptType = callOptType;
    }

    public int getCalledID() {
        return calledID;
    }

    public void setCalledID(int calledID) {
        this.calledID = calledID;
    }

    public String getCalledName() {
        return calledName;
    }

    public void setCalledName(String calledName) {
        this.calledName = calledName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * Builds a debug string of every field except calledNum, wrapping String fields in single
     * quotes. A null field still concatenates as the text null, so content null prints as
     * content='null', the same as the literal string "null".
     */
    @Override
    public String toString() {
        return "OnIncomingMsg{" +
                "msgIndex='" + msgIndex + '\'' +
                ", callingUserType=" + callingUserType +
                ", callingUserID=" + callingUserID +
                ", callingUserName='" + callingUserName + '\'' +
                ", callOptType=" + callOptType +
                ", calledID=" + calledID +
                ", calledName='" + calledName + '\'' +
                ", content='" + content + '\'' +
                ", msgType=" + msgType +
                '}';
    }
}
