/*
 * Holds nested event payloads; StepFlow reports a changed step-flow entry as three strings (a type
 * name, content text and a picture address), all filled by its constructor.
 */
package com.velverex.app_base.event;

public class Events {
    /**
     *  步骤流内容改变事件
     */
    public static class StepFlow {
        // 流程名字
        public String type;
        // 内容
        public String content;
        // 图片地址
        public String pic;

        public StepFlow(String type, String content, String pic) {
            this.type = type;
            this.content = content;
            this.pic = pic;
        }
    }
}
