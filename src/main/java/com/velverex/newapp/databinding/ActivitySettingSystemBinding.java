/*
 * Gives typed, non-null access to the views of the activity_setting_system layout, whose root is a
 * ShapeConstraintLayout. Both inflate methods end in bind, and a caller holding an already
 * inflated root can call bind directly. bind looks up each required child by id, wraps the
 * included top bar in a LayoutDialogTopBinding and passes everything to the private constructor.
 * The fields are fixed references, so no lookup happens after bind returns.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.newapp.R;

public final class ActivitySettingSystemBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ConstraintLayout clBattery;

  @NonNull
  public final ConstraintLayout clBatteryOptimization;

  /**
   * A nested binding rather than a View: bind finds the included root at cl_top and builds this
   * from it.
   */
  @NonNull
  public final LayoutDialogTopBinding clTop;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvBackgroundDescription;

  @NonNull
  public final TextView tvBackgroundTip;

  @NonNull
  public final TextView tvBatteryTip;

  @NonNull
  public final TextView tvCurrentDescription;

  @NonNull
  public final TextView tvOptimizationDescription;

  @NonNull
  public final TextView tvOptimizationTip;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivitySettingSystemBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ConstraintLayout clBackground, @NonNull ConstraintLayout clBattery,
      @NonNull ConstraintLayout clBatteryOptimization, @NonNull LayoutDialogTopBinding clTop,
      @NonNull TextView tvAppName, @NonNull TextView tvAppVersion,
      @NonNull TextView tvBackgroundDescription, @NonNull TextView tvBackgroundTip,
      @NonNull TextView tvBatteryTip, @NonNull TextView tvCurrentDescription,
      @NonNull TextView tvOptimizationDescription, @NonNull TextView tvOptimizationTip) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.clBattery = clBattery;
    this.clBatteryOptimization = clBatteryOptimization;
    this.clTop = clTop;
    this.tvAppName = tvAppName;
    this.tvAppVersion = tvAppVersion;
    this.tvBackgroundDescription = tvBackgroundDescription;
    this.tvBackgroundTip = tvBackgroundTip;
    this.tvBatteryTip = tvBatteryTip;
    this.tvCurrentDescription = tvCurrentDescription;
    this.tvOptimizationDescription = tvOptimizationDescription;
    this.tvOptimizationTip = tvOptimizationTip;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The add happens below only on request, and with attachToParent true
    // a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingSystemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing only the first one in this order is named.
      id = R.id.cl_background;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its result is
      // assigned straight to the declared type, so a view with this id but another class throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.cl_battery;
      ConstraintLayout clBattery = ViewBindings.findChildViewById(rootView, id);
      if (clBattery == null) {
        break missingId;
      }

      id = R.id.cl_battery_optimization;
      ConstraintLayout clBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.cl_top;
      // Kept as a plain View because its children belong to the included layout;
      // LayoutDialogTopBinding.bind resolves them next.
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      LayoutDialogTopBinding binding_clTop = LayoutDialogTopBinding.bind(clTop);

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_background_description;
      TextView tvBackgroundDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundDescription == null) {
        break missingId;
      }

      id = R.id.tv_background_tip;
      TextView tvBackgroundTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundTip == null) {
        break missingId;
      }

      id = R.id.tv_battery_tip;
      TextView tvBatteryTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryTip == null) {
        break missingId;
      }

      id = R.id.tv_current_description;
      TextView tvCurrentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDescription == null) {
        break missingId;
      }

      id = R.id.tv_optimization_description;
      TextView tvOptimizationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimizationDescription == null) {
        break missingId;
      }

      id = R.id.tv_optimization_tip;
      TextView tvOptimizationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimizationTip == null) {
        break missingId;
      }

      // The cast assumes a ShapeConstraintLayout root; any other root type throws
      // ClassCastException even after every child was found.
      return new ActivitySettingSystemBinding((ShapeConstraintLayout) rootView, clBackground,
          clBattery, clBatteryOptimization, binding_clTop, tvAppName, tvAppVersion,
          tvBackgroundDescription, tvBackgroundTip, tvBatteryTip, tvCurrentDescription,
          tvOptimizationDescription, tvOptimizationTip);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName gives
    // its package:type/entry name, for example one ending in id/cl_battery, so the message is
    // readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
