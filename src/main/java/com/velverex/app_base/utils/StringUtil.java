/*
 * Formats screen metrics as JSON for H5 pages and turns stored message times into short chat-list
 * labels.
 */
package com.velverex.app_base.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers for the main screens.
 */
public class StringUtil {

    /**
     * Screen size for H5 pages, e.g. {"screenWidth":1920,"screenHeight":1200,"density":2.0}.
     */
    public static String getScreenInfo(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Real metrics include the system bar areas, so the size covers the whole display.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // Locale.ROOT keeps the density's decimal point a dot whatever the device language.
        return String.format(Locale.ROOT, "{\"screenWidth\":%d,\"screenHeight\":%d,\"density\":%s}",
                dm.widthPixels, dm.heightPixels, dm.density);
    }

    /**
     * Conversation time ("yyyy-MM-dd HH:mm:ss") for the chat list: "HH:mm" today, "昨天" yesterday,
     * "MM-dd" this year, else "yyyy-MM-dd".
     */
    public static String chatListTimeFormat(String time) {
        if (TextUtils.isEmpty(time)) return "";
        Date date = TimeUtils.string2Date(time);
        // Text that does not parse is shown as given.
        if (date == null) return time;
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (TimeUtils.isToday(date)) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        Calendar yesterday = Calendar.getInstance();
        // Yesterday is found by stepping a calendar back one day and comparing both year and day
        // of year. This way, on a year's first day, a time from the previous year's last day still
        // gives 昨天.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "昨天";
        }
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
