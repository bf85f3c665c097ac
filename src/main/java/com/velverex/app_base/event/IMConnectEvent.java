/*
 * Carries a connection state code in state_code, with constants for codes 1 to 6 plus
 * RESTART_SERVICE at 666. ChatWsManager posts it on the EventBus with STATE_CONNECTED,
 * STATE_CONNECTING and STATE_CONNECT_FAIL.
 */
package com.velverex.app_base.event;

public class IMConnectEvent {

    public static final int RESTART_SERVICE = 666;//重启前者服务的消息
    /**
     * 正在连接
     */

    public static final int STATE_CONNECTING = 1;
    /**
     * 已连接
     */

    public static final int STATE_CONNECTED = 2;
    /**
     * 连接关闭
     */

    public static final int STATE_DISCONNECTED = 3;
    /**
     * 正在重连
     */

    public static final int STATE_RECONNECTING = 4;
    /**
     * 连接失败
     */

    public static final int STATE_CONNECT_FAIL = 5;

    /**
     * 重新连接成功
     */
    public static final int STATE_RECONNECT_SUCCESS = 6;


    /**
     * The constructor accepts any int here; nothing checks it against the constants above.
     */
    public int state_code;

    public IMConnectEvent(int state_code) {
        this.state_code = state_code;
    }
}
