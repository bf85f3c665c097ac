/*
 * Callback for a call-apply request: the server response or an error message.
 */
package com.priverel.poc.listener;

import com.priverel.websocket.response.CallApplyRsp;

public interface ICallApplyListener extends IBaseRspListener{
    void onSuccess(CallApplyRsp callApplyRsp);
}
