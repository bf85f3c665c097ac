package com.jalrovik.uisdk.danmaku;

/**
 * A danmaku (subtitle) command as the meeting sends it in JSON; every value is text, see
 * DanmakuItem.parse for the accepted values.
 */
public class DanmakuCommand {
    private String action;
    private String content;
    private String location;
    private String scroll;
    private String fontSize;
    private String fontRGB;
    private String scrollSpeed;
    private String backgroundAlpha;
    private String backgroundRGB;

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public String getLocation() {
        return location;
    }

    public String getScroll() {
        return scroll;
    }

    public String getFontSize() {
        return fontSize;
    }

    public String getFontRGB() {
        return fontRGB;
    }

    public String getScrollSpeed() {
        return scrollSpeed;
    }

    public String getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public String getBackgroundRGB() {
        return backgroundRGB;
    }
}
