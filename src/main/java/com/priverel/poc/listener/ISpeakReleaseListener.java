/*
 * Callback for a speak release: the SpeakReleaseRsp or an error message.
 */
package com.priverel.poc.listener;

import com.priverel.websocket.response.SpeakReleaseRsp;

public interface ISpeakReleaseListener extends IBaseRspListener {
    void onSuccess(SpeakReleaseRsp speakReleaseRsp);
}
