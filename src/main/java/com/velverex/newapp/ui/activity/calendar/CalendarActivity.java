/*
 * Shows a calendar with a header of year, month-day and lunar text for the chosen date. initData
 * fills the header from the view's current date. Each selection overwrites the header and the
 * stored year. Tapping the month-day text opens the year picker.
 */
package com.velverex.newapp.ui.activity.calendar;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.calvolia.common.ui.RxBaseActivity;
import com.velverex.newapp.R;
import com.velverex.newapp.databinding.ActivityCalendarBinding;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.Locale;

public class CalendarActivity extends RxBaseActivity {


    ActivityCalendarBinding binding;

    @Override
    public View getRootView() {
        binding = ActivityCalendarBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected String initTitleName() {
        return "日历";
    }

    @Override
    public void initView() {
        // mYear is read at tap time, so the picker opens at the most recently selected year, or at
        // the current year set in initData.
        binding.tvMonthDay.setOnClickListener(v -> binding.calendarView.showYearSelectLayout(mYear));
        binding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                ToastUtils.showShort(String.format("%s : OutOfRange", calendar));
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Month and day are not zero-padded; for example, March 5 shows as "3月5日".
                binding.tvMonthDay.setText(String.format(Locale.CHINA, "%d月%d日", calendar.getMonth(), calendar.getDay()));
                binding.tvYear.setText(String.valueOf(calendar.getYear()));
                binding.tvLunar.setText(calendar.getLunar());
                mYear = calendar.getYear();
            }
        });
    }

    @Override
    public void initData() {
        binding.tvYear.setText(String.valueOf(binding.calendarView.getCurYear()));
        binding.tvMonthDay.setText(String.format(Locale.CHINA, "%d月%d日", binding.calendarView.getCurMonth(), binding.calendarView.getCurDay()));
        // Until a date is selected, the lunar field shows the fixed 今日 label instead of a lunar
        // date.
        binding.tvLunar.setText("今日");
        mYear = binding.calendarView.getCurYear();
    }

    private int mYear;
}
