/*
 * Builds the JSON text frames the chat socket sends: a heartbeat, a chat message and two
 * online-status queries. Every frame carries the tenantId read from SpUtils at call time. Three
 * frames are built by string concatenation; the chat message is built from the two private bean
 * classes and serialized with GsonUtils.
 */
package com.velverex.app_base.msg;

import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.pojo.UserHelper;

public class WsMsgSender {
    public static String getHeartBeat() {
        return "{\"method\":\"request_heartbeat2\",\"msgContent\":\"ping\",\"tenantId\":\"" + SpUtils.getString("tenantId") + "\"}";
    }

    //发送信息的方法
    public static String getMsgContent(String content) {
        // The sender id comes from UserHelper's stored user info. The result nests msgContent
        // {action, token, suserId, content} inside {method, tenantId}, and tenantId is read when
        // the bean is constructed.
        WsSendMsgBean sbb = new WsSendMsgBean(new WsSendMsgInnerBean(UserHelper.instance().getUserId(), content));
        return GsonUtils.toJson(sbb);
    }

    public static String getOnlinePeople() {
        return "{\"method\":\"request_online_user\",\"tenantId\":\"" + SpUtils.getString("tenantId") + "\"}";
    }

    /**
     * Has the same name as the tenant-wide query but asks for one user's state; userId is inserted
     * into the text as given.
     */
    public static String getOnlinePeople(String userId) {
        return "{\"method\":\"request_user_online_state\",\"msgContent\":{\"userId\":\"" + userId + "\"},\"tenantId\":\"" + SpUtils.getString("tenantId") + "\"}";
    }

    private static class WsSendMsgBean {
        private String method = "request_sendMessage";
        private String tenantId = SpUtils.getString("tenantId");
        private WsSendMsgInnerBean msgContent;

        public WsSendMsgBean(WsSendMsgInnerBean msgContent) {
            this.msgContent = msgContent;
        }
    }


    private static class WsSendMsgInnerBean {
        private String action = "sendmessge";
        private String token = "";
        private String suserId;
        private String content;

        public WsSendMsgInnerBean(String suserId, String content) {
            this.suserId = suserId;
            this.content = content;
        }
    }


}
