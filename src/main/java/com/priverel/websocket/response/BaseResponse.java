/*
 * Generic holder of a received frame's msg, id and data of type T, filled in and read through its
 * getters and setters. T sets the data type for each response kind.
 */
package com.priverel.websocket.response;

/**
 * Envelope of a received frame: {"msg","id","data"}.
 */
public class BaseResponse<T> {
    private String msg;
    private int id;
    private T data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
