/*
 * Groups chat event payloads; its one nested GroupEvent pairs an integer type code with a gId
 * string.
 */
package com.velverex.app_base.event;

public class ChatEvents {
    public static class GroupEvent {
        public int type;
        public String gId;

        public GroupEvent(int type, String gId) {
            this.type = type;
            this.gId = gId;
        }
    }

}
