/*
 * Field-less signal event; it carries no data beyond its own type.
 */
package com.velverex.app_base.event.msg;

public class GroupMemberUpdateEvent {
}
