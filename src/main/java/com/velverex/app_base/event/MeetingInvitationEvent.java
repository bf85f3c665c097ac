/*
 * Carries a meeting invitation status as a plain string.
 */
package com.velverex.app_base.event;

/**
 * 会议邀请
 */
public class MeetingInvitationEvent {
    public String status;

    public MeetingInvitationEvent(String status) {
        this.status = status;
    }
}
