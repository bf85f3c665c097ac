/*
 * Bundles a type string and a MeetingInfoBean in public fields set by its single constructor.
 */
package com.velverex.app_base.event;

import com.velverex.app_base.bean.MeetingInfoBean;

/**
 * 协云相关
 */
public class XyEvent {
    //会议状态类型
    public String type;
    //返回数据
    public MeetingInfoBean meetingInfoBean;

    public XyEvent(String type, MeetingInfoBean meetingInfoBean) {
        this.type = type;
        this.meetingInfoBean = meetingInfoBean;
    }
}
