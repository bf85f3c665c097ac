/*
 * Callback for adding a call member: the CallInsertRsp or an error message.
 */
package com.priverel.poc.listener;

import com.priverel.websocket.response.CallInsertRsp;

public interface ICallInsertListener extends IBaseRspListener {
    void onSuccess(CallInsertRsp callInsertRsp);
}
