// Stand-in for com.haibin.calendarview.Calendar (CalendarView 3.x): a picked day (month 1-12) and its Chinese lunar
// day text, read from the platform's ICU ChineseCalendar.
package com.haibin.calendarview;

import java.util.GregorianCalendar;
import java.util.Locale;

public class Calendar {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private final int year, month, day;

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** The lunar day (初一 … 三十); on the first day of a lunar month, the month's name instead (e.g. 正月, 闰四月). */
    public String getLunar() {
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        int m = lunar.get(android.icu.util.ChineseCalendar.MONTH), d = lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        if (d == 1) return (lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + MONTHS[m] + "月";
        if (d == 10) return "初十";
        if (d == 20) return "二十";
        if (d == 30) return "三十";
        return (d < 10 ? "初" : d < 20 ? "十" : "廿") + DIGITS[(d - 1) % 10];
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day);
    }
}
