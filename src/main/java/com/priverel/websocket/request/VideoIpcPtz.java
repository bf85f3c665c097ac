/*
 * Describes one pan-tilt control command: the called-party type and number, a command id, a
 * direction and a speed, all ints except the number. The setters store any int without a range
 * check. Unset ints read as 0 and the number reads as null.
 */
package com.priverel.websocket.request;

/**
 * Description: 控制云台转动
 */
public class VideoIpcPtz {
    /*被叫用户类型*/
    private int nCalledType;
    /*被叫用户号码*/
    private String cCalledUserNum;
    /*命令ID*/
    private int nCommandID;
    /*转动方向*/
    private int nDirection;
    /*转动速度*/
    private int nSpeed;

    /*被叫用户类型*/
    public int getnCalledType() {
        return nCalledType;
    }

    public void setnCalledType(int nCalledType) {
        this.nCalledType = nCalledType;
    }

    /*被叫用户号码*/
    public String getcCalledUserNum() {
        return cCalledUserNum;
    }

    public void setcCalledUserNum(String cCalledUserNum) {
        this.cCalledUserNum = cCalledUserNum;
    }

    /*命令ID*/
    public int getnCommandID() {
        return nCommandID;
    }

    public void setnCommandID(int nCommandID) {
        this.nCommandID = nCommandID;
    }

    /*转动方向*/
    public int getnDirection() {
        return nDirection;
    }

    public void setnDirection(int nDirection) {
        this.nDirection = nDirection;
    }

    /*转动速度*/
    public int getnSpeed() {
        return nSpeed;
    }

    public void setnSpeed(int nSpeed) {
        this.nSpeed = nSpeed;
    }

}
