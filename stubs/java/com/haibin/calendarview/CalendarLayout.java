// Stand-in for com.haibin.calendarview.CalendarLayout (CalendarView 3.x): the vertical box holding the calendar and
// the content below it (no collapse-to-week gesture in this stand-in).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
