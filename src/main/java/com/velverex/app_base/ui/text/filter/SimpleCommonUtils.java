/*
 * Builds the text shown in a TextView. It finds @-mentions tagged with a fixed 32-character
 * marker, strips the markers, turns emoji and bracketed codes into image spans sized to the view's
 * font, and colors each mention. Mentions and their offsets must be collected before the markers
 * are removed, because every span is placed on the marker-free text.
 */
package com.velverex.app_base.ui.text.filter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.velverex.app_base.R;
import com.velverex.app_base.emoji.EmojiDisplay;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimpleCommonUtils {
    public static Spannable filterContent(TextView tv_content, String content) {
        // A mention is "@", then one to fifteen characters other than line breaks, then one
        // whitespace character, then the marker. The whitespace stays inside the colored range.
        Pattern AT_RANGE =
                Pattern.compile("@.{1,15}\\s(DC19A96DA94DC4AFB8961C17426757EA)");
        Matcher m = AT_RANGE.matcher(content);
        List<String> temp = new ArrayList<>();
        List<Integer> starts = new ArrayList<>();
        while (m.find()) {
            // 去掉末尾32位标记,只保留@名称部分
            temp.add(content.substring(m.start(), m.end() - 32));
            // Every marker earlier in the text moves this mention left by 32, so a second mention
            // found at offset 50 in content lands at 18 in s.
            starts.add(content.substring(0, m.start()).replace("DC19A96DA94DC4AFB8961C17426757EA", "").length());
        }
        String s = content.replace("DC19A96DA94DC4AFB8961C17426757EA", "");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
        // Both filters use the same measured font height, and their image spans are added before
        // the color spans.
        Spannable spannable = EmojiDisplay.spannableFilter(tv_content.getContext(),
                spannableStringBuilder, s, getFontHeight(tv_content));
        spannable = XhsFilter.spannableFilter(tv_content.getContext(),
                spannable, s, getFontHeight(tv_content), null);

        // For example, "@Tom " plus the marker gives "@Tom " in temp. Its offset in s is taken from
        // the marker-free prefix because its offset in content no longer holds once markers are gone.
        for (int i = 0; i < temp.size(); i++) {
            String str2 = temp.get(i);
            int stff = starts.get(i);
            spannable.setSpan(new ForegroundColorSpan(tv_content.getContext().getResources().getColor(R.color.color_017231)), stff, str2.length() + stff, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv_content.setText(spannable);
        return spannable;
    }

    /**
     * Sizes the square emoji images: a new Paint set to the view's text size in pixels gives the
     * full line extent, bottom minus top, rounded up, so 41.2 becomes 42.
     */
    public static int getFontHeight(TextView textView) {
        Paint p = new Paint();
        p.setTextSize(textView.getTextSize()); //字体大小
        Paint.FontMetrics fm = p.getFontMetrics();
        return (int) Math.ceil(fm.bottom - fm.top);
    }
}
