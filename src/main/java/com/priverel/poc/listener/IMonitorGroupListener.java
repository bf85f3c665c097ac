/*
 * Callback for monitoring a group: the MonitorGroupRsp or an error message.
 */
package com.priverel.poc.listener;

import com.priverel.websocket.response.MonitorGroupRsp;

public interface IMonitorGroupListener extends IBaseRspListener {
    void onSuccess(MonitorGroupRsp monitorGroupRsp);
}
