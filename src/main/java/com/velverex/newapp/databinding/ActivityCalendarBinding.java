/*
 * Binds the activity_calendar layout, whose ConstraintLayout root contains a CalendarLayout, a
 * CalendarView, a NestedScrollView and three TextViews. The included header cl_top is not kept as
 * a plain view; it is wrapped in its own LayoutActivityTopBinding, so callers reach its inner
 * views through clTop. bind checks ids in a fixed order and throws an exception naming the first
 * one absent.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fy.baselibrary.databinding.LayoutActivityTopBinding;
import com.velverex.newapp.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ConstraintLayout clCalendarInfo;

  /**
   * A nested binding over the included header, not the view itself; it is built from the view
   * found under cl_top.
   */
  @NonNull
  public final LayoutActivityTopBinding clTop;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvLunar;

  @NonNull
  public final TextView tvMonthDay;

  @NonNull
  public final TextView tvYear;

  private ActivityCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ConstraintLayout clCalendarInfo, @NonNull LayoutActivityTopBinding clTop,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvLunar,
      @NonNull TextView tvMonthDay, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.clCalendarInfo = clCalendarInfo;
    this.clTop = clTop;
    this.nestedScrollView = nestedScrollView;
    this.tvLunar = tvLunar;
    this.tvMonthDay = tvMonthDay;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the addView below is the only place the
    // tree gets attached, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cl_calendar_info;
      ConstraintLayout clCalendarInfo = ViewBindings.findChildViewById(rootView, id);
      if (clCalendarInfo == null) {
        break missingId;
      }

      id = R.id.cl_top;
      // Looked up as a plain View because the include is bound separately; the null check has to
      // come before that view is wrapped.
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      // The nested binding is built right after its lookup, before the remaining ids are checked.
      LayoutActivityTopBinding binding_clTop = LayoutActivityTopBinding.bind(clTop);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView tvLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvLunar == null) {
        break missingId;
      }

      id = R.id.tv_month_day;
      TextView tvMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDay == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw cl_top view, into the constructor.
      return new ActivityCalendarBinding((ConstraintLayout) rootView, calendarLayout, calendarView,
          clCalendarInfo, binding_clTop, nestedScrollView, tvLunar, tvMonthDay, tvYear);
    }
    // Resolves the id assigned last, e.g. com.velverex.newapp:id/tv_year when only tv_year is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
