/*
 * Callback for a call release: the CallReleaseRsp or an error message.
 */
package com.priverel.poc.listener;

import com.priverel.websocket.response.CallReleaseRsp;

public interface ICallReleaseListener extends IBaseRspListener {
    void onSuccess(CallReleaseRsp callReleaseRsp);
}
