/*
 * Callback for a call-break request: the CallBreakRsp or an error message.
 */
package com.priverel.poc.listener;

import com.priverel.websocket.response.CallBreakRsp;

public interface ICallBreakListener extends IBaseRspListener {
    void onSuccess(CallBreakRsp callReleaseRsp);
}
