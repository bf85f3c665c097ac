/*
 * Pairs a mark string with a content string in two public fields.
 */
package com.velverex.app_base.event;

/**
 *Web 通信
 */
public class WebEvent {
    public String mark;
    public String content;

    public WebEvent(String mark, String content) {
        this.mark = mark;
        this.content = content;
    }
}
