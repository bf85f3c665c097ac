/*
 * Callback for a logout request: the LogoutRsp on success, else error text.
 */
package com.priverel.poc.listener;

import com.priverel.websocket.response.LogoutRsp;

public interface ILogoutRspListener extends IBaseRspListener {

    void onSuccess(LogoutRsp logoutRsp);
}
