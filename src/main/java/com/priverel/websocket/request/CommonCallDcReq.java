/*
 * Carries one dispatch call command: a dispatch mode, a call mode, the called user's number and an
 * operation type. The four-argument constructor sets every field at once and the accessors read or
 * replace them singly. The class interprets none of its int codes and checks no value, so their
 * meaning rests entirely with the code that fills or reads the request.
 */
package com.priverel.websocket.request;

public class CommonCallDcReq {
    // 调度模式
    private int nDispatchMode;
    // 呼叫模式
    private int nCallMode;
    // 被呼用户号码
    private String cCalledUserNum;
    // 操作类型
    private int nOperationType;
    // 构造方法
    public CommonCallDcReq(int nDispatchMode, int nCallMode, String cCalledUserNum, int nOperationType) {
        this.nDispatchMode = nDispatchMode;
        this.nCallMode = nCallMode;
        this.cCalledUserNum = cCalledUserNum;
        this.nOperationType = nOperationType;
    }

    public int getnDispatchMode() {
        return nDispatchMode;
    }

    public void setnDispatchMode(int nDispatchMode) {
        this.nDispatchMode = nDispatchMode;
    }

    public int getnCallMode() {
        return nCallMode;
    }

    public void setnCallMode(int nCallMode) {
        this.nCallMode = nCallMode;
    }

    public String getcCalledUserNum() {
        return cCalledUserNum;
    }

    public void setcCalledUserNum(String cCalledUserNum) {
        this.cCalledUserNum = cCalledUserNum;
    }

    public int getnOperationType() {
        return nOperationType;
    }

    public void setnOperationType(int nOperationType) {
        this.nOperationType = nOperationType;
    }
}
