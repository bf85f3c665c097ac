package com.velverex.app_base.emoji;

/**
 * Turns emoji code points into text.
 */
public class EmojiParse {

    public static String fromCodePoint(int codePoint) {
        return new String(Character.toChars(codePoint));
    }

    public static String fromChar(char ch) {
        return Character.toString(ch);
    }
}
