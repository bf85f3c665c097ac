/*
 * Callback for a login request: the LoginRsp on success, else error text.
 */
package com.priverel.poc.listener;

import com.priverel.websocket.response.LoginRsp;

public interface ILoginRspListener extends IBaseRspListener {

    void onSuccess(LoginRsp loginRsp);
}
