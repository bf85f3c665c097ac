package com.priverel.poc.bean;

import com.priverel.poc.listener.NotifyObjectListener;

public class TcpConnectCallBackBean implements NotifyObjectListener {
    /**
     * tcp connect tag, if value != 0x10000000, you should call POC_Stop, then call POC_Start
     */
    public int flag;

    /**
     * The flag is stored unchanged. In decimal logs, 0x10000000 appears as 268435456.
     */
    public TcpConnectCallBackBean(int flag) {
        this.flag = flag;
    }
}
