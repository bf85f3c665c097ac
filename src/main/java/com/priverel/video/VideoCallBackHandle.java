/*
 * Base type for handlers that receive video call state responses; each subclass decides which
 * codes to act on.
 */
package com.priverel.video;

import com.priverel.websocket.response.VideoCallRsp;

public abstract class VideoCallBackHandle {
    public abstract void videoCallState(VideoCallRsp callState);
}
