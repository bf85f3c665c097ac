/*
 * Generic request envelope that carries a payload of type T in data, along with id, msg, uid and
 * token. Its getters and setters let a JSON mapper fill in or read each field, and T fixes the
 * payload type for each request kind.
 */
package com.priverel.websocket.request;

/**
 * Envelope of every request frame: {"data","id","msg","uid","token"}.
 */
public class BaseRequest<T> {
    private T data;
    private int id;
    private String msg;
    private String uid;
    private String token;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
