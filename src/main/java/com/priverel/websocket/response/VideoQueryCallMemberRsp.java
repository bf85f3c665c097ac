/*
 * Declares one private String field, cOnlineCallID, with no accessors or declared constructor.
 */
package com.priverel.websocket.response;

public class VideoQueryCallMemberRsp {
    private String cOnlineCallID;

}
