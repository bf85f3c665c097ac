package com.velverex.newapp.ui.activity.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.velverex.newapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A year picked in the calendar's year list moves the picked date there and the header shows it with its lunar day. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {
    /**
     * Checks the calendar's header before and after a year is picked. The month in the header is
     * zero-based plus one, so the 5th of March reads "3月5日". Picking position 100 in the visible
     * year list must show 2000, leave the month and day as they were, and show a lunar text that
     * either starts with a day prefix or ends in 月.
     */
    @Test
    public void thePickedDateShowsInTheHeader() {
        CalendarActivity a = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        Calendar today = Calendar.getInstance();
        String monthDay = (today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日";
        assertEquals(monthDay, ((TextView) a.findViewById(R.id.tv_month_day)).getText().toString());
        a.findViewById(R.id.tv_month_day).performClick();
        GridView years = find((ViewGroup) a.findViewById(R.id.calendarView));
        // The list's position is the year minus 1900, so 2000 - 1900 = 100 selects 2000.
        years.performItemClick(null, 2000 - 1900, 0);
        assertEquals("2000", ((TextView) a.findViewById(R.id.tv_year)).getText().toString());
        assertEquals(today.get(Calendar.MONTH) == 1 && today.get(Calendar.DAY_OF_MONTH) == 29 ? "2月29日" : monthDay,
                ((TextView) a.findViewById(R.id.tv_month_day)).getText().toString());
        String lunar = ((TextView) a.findViewById(R.id.tv_lunar)).getText().toString();
        // The pattern accepts a lunar day name such as one starting with 初 or 廿, or a text ending
        // in 月.
        assertTrue(lunar, lunar.matches("(初|十|廿|二十|三十).*|.*月"));
    }

    /**
     * Looks only at direct children and returns the first visible GridView; if none is visible the
     * test fails with "no year list".
     */
    private static GridView find(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof GridView && v.getVisibility() == View.VISIBLE) return (GridView) v;
        }
        throw new AssertionError("no year list");
    }
}
