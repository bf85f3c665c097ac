/*
 * Single login callback taking the LoginRsp, with no separate failure method.
 */
package com.priverel.poc.listener;

import com.priverel.websocket.response.LoginRsp;

public interface ILoginCallBackListener {
    void onLoginCallBack(LoginRsp loginRsp);
}
