/*
 * Callback for a speak request: the SpeakApplyRsp on success, else error text.
 */
package com.priverel.poc.listener;

import com.priverel.websocket.response.SpeakApplyRsp;

public interface ISpeakApplyListener extends IBaseRspListener {
    void onSuccess(SpeakApplyRsp speakApplyRsp);
}
