// Stand-in for com.haibin.calendarview.CalendarView (CalendarView 3.x): the month view is the platform CalendarView;
// showYearSelectLayout lays a year grid over it, and picking a year moves the selection to the same day in that year.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.GregorianCalendar;

public class CalendarView extends FrameLayout {
    private static final int MIN_YEAR = 1900, MAX_YEAR = 2099;
    private final android.widget.CalendarView month;
    private final GridView years;
    private final java.util.Calendar selected = java.util.Calendar.getInstance();
    private OnCalendarSelectListener listener;

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls onCalendarOutOfRange, because the platform month view's min and
         * max dates keep every pick within 1900 to 2099. The library calls it when a day outside
         * its range is clicked.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        month = new android.widget.CalendarView(context);
        month.setMinDate(new GregorianCalendar(MIN_YEAR, 0, 1).getTimeInMillis());
        month.setMaxDate(new GregorianCalendar(MAX_YEAR, 11, 31).getTimeInMillis());
        month.setOnDateChangeListener((view, y, m, d) -> select(y, m, d, true));
        addView(month, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        String[] labels = new String[MAX_YEAR - MIN_YEAR + 1];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(MIN_YEAR + i);
        years = new GridView(context);
        years.setNumColumns(3);
        years.setBackgroundColor(Color.WHITE);
        years.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        years.setOnItemClickListener((parent, view, position, id) -> {
            years.setVisibility(GONE);
            int y = MIN_YEAR + position, m = selected.get(java.util.Calendar.MONTH);
            int d = Math.min(selected.get(java.util.Calendar.DAY_OF_MONTH), new GregorianCalendar(y, m, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
            month.setDate(new GregorianCalendar(y, m, d).getTimeInMillis());
            select(y, m, d, false);
        });
        years.setVisibility(GONE);
        addView(years, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void select(int year, int monthOfYear, int day, boolean isClick) {
        selected.set(year, monthOfYear, day);
        if (listener != null) listener.onCalendarSelect(new Calendar(year, monthOfYear + 1, day), isClick);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    public void showYearSelectLayout(int year) {
        years.setVisibility(VISIBLE);
        years.setSelection(Math.max(0, year - MIN_YEAR));
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }
}
