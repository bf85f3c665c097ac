package com.calvolia.common.net;

/**
 * The server's answer envelope: {"code":..,"msg":..,"data":..}, read by Gson and fastjson.
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /** The success codes RxObserver accepts. */
    public boolean isSuccess() {
        return code == 0 || code == 200 || code == 20000;
    }
}
