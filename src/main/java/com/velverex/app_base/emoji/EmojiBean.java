package com.velverex.app_base.emoji;

/**
 * An emoji: its picture (mipmap id) and its text.
 */
public class EmojiBean {
    public int icon;
    public String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }
}
