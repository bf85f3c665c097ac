/*
 * Callback for voice dispatch: the CommonCallDcRsp result or an error message.
 */
package com.priverel.poc.listener;

import com.priverel.websocket.response.CommonCallDcRsp;

public interface ICallDispatcherListener extends IBaseRspListener {
    void onSuccess(CommonCallDcRsp callDisRsp);
}
