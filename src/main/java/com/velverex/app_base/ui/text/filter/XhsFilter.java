/*
 * Replaces bracketed codes such as "[哈哈]" in a Spannable with image spans whose pictures are asset
 * files listed in a static table. spannableFilter scans the plain text with XHS_RANGE and looks
 * each match up in the table. It then either draws the match through emoticonDisplay or passes
 * every match to a listener the caller supplies. The text and the spannable must hold the same
 * characters at the same offsets, since match positions in one become span ranges in the other.
 */
package com.velverex.app_base.ui.text.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;

import com.velverex.app_base.emoji.EmojiDisplayListener;
import com.velverex.app_base.emoji.EmojiSpan;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * desc : 小红书表情过滤器
 */
public class XhsFilter extends EmoticonFilter {
    /**
     * When passed as fontHeight, images keep their own width and height instead of a square the
     * size of the font height.
     */
    public final static int WRAP_DRAWABLE = -1;
    /**
     * Maps each bracketed code to an asset file name and is filled once, when the class loads.
     */
    public final static HashMap<String, String> sXhsEmoticonHashMap;

    static {
        sXhsEmoticonHashMap = new HashMap<>();
        sXhsEmoticonHashMap.put("[无语]", "xhsemoji_1.png");
        sXhsEmoticonHashMap.put("[汗]", "xhsemoji_2.png");
        sXhsEmoticonHashMap.put("[瞎]", "xhsemoji_3.png");
        sXhsEmoticonHashMap.put("[口水]", "xhsemoji_4.png");

        sXhsEmoticonHashMap.put("[酷]", "xhsemoji_5.png");
        sXhsEmoticonHashMap.put("[哭]", "xhsemoji_6.png");
        sXhsEmoticonHashMap.put("[萌]", "xhsemoji_7.png");
        sXhsEmoticonHashMap.put("[挖鼻孔]", "xhsemoji_8.png");
        sXhsEmoticonHashMap.put("[好冷]", "xhsemoji_9.png");
        sXhsEmoticonHashMap.put("[白眼]", "xhsemoji_10.png");

        sXhsEmoticonHashMap.put("[晕]", "xhsemoji_11.png");
        sXhsEmoticonHashMap.put("[么么哒]", "xhsemoji_12.png");
        sXhsEmoticonHashMap.put("[哈哈]", "xhsemoji_13.png");
        sXhsEmoticonHashMap.put("[好雷]", "xhsemoji_14.png");

        sXhsEmoticonHashMap.put("[啊]", "xhsemoji_15.png");
        sXhsEmoticonHashMap.put("[嘘]", "xhsemoji_16.png");
        sXhsEmoticonHashMap.put("[震惊]", "xhsemoji_17.png");
        sXhsEmoticonHashMap.put("[刺瞎]", "xhsemoji_18.png");

        sXhsEmoticonHashMap.put("[害羞]", "xhsemoji_19.png");
        sXhsEmoticonHashMap.put("[嘿嘿]", "xhsemoji_10.png");
        sXhsEmoticonHashMap.put("[嘻嘻]", "xhsemoji_21.png");
    }

    /**
     * Matches a bracketed run of ASCII letters, digits or CJK ideographs from U+4E00 to U+9FA5; a
     * space or punctuation inside the brackets prevents a match.
     */
    public static final Pattern XHS_RANGE =
            Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]");//匹配中文,数字

    /**
     * 获取本过滤器的过滤正则对象
     */
    public static Matcher getMatcher(CharSequence matchStr) {
        //Pattern 正则表达式编译后在模式中
        //Matcher 通过解析Pattern对CharSequence进行匹配
        return XHS_RANGE.matcher(matchStr);
    }

    /**
     * 拦截器,rawEmoticonDisplay
     *
     * @param listener 外部提供拦截器,如果不为空则由外部控制表情的显示规则,如果为空则默认用emoticonDisplay
     */
    public static Spannable spannableFilter(Context context, Spannable spannable, CharSequence text,
                                            int fontHeight, EmojiDisplayListener listener) {
        final Matcher m = getMatcher(text);
        if (m == null) {
            return spannable;
        }
        while (m.find()) {
            final String key = m.group();
            final String icon = sXhsEmoticonHashMap.get(key);
            // With no listener, matches that are not keys in the table are skipped. With a
            // listener, every match is passed on, and icon is null for codes not in the table.
            if (listener == null) {
                if (!TextUtils.isEmpty(icon)) {
                    emoticonDisplay(context, spannable, icon, fontHeight, m.start(), m.end());
                }
            } else {
                listener.onEmojiDisplay(context, spannable, icon, fontHeight, m.start(), m.end());
            }
        }
        return spannable;
    }

    public static void emoticonDisplay(Context context, Spannable spannable, String emoticonName, int fontHeight, int start, int end) {
        // The drawable comes from the inherited asset loader; if it is null, no span is set and
        // the code stays as plain text.
        final Drawable drawable = getDrawableFromAssets(context, emoticonName);
        if (drawable != null) {
            int w, h;
            if (fontHeight == WRAP_DRAWABLE) {
                h = drawable.getIntrinsicHeight();
                w = drawable.getIntrinsicWidth();
            } else {
                h = fontHeight;
                w = fontHeight;
            }

            // Bounds must be set before the span can draw; with a font height of 42 the image is
            // 42 by 42.
            drawable.setBounds(0, 0, w, h);
            EmojiSpan imageSpan = new EmojiSpan(drawable);
            // The span covers exactly the matched code, so "[酷]" at offsets 3 to 6 shows one image
            // in place of those three characters.
            spannable.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }
}
