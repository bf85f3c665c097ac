/*
 * Binds the activity_h5_map layout, whose root is a ConstraintLayout, to four children: an
 * included top layout wrapped in LayoutActivityTopBinding, two ImageViews, and a View with no
 * narrower type. inflate produces the root and defers to bind. bind checks the ids in order and
 * throws a NullPointerException with the resource name of the first one it cannot find.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fy.baselibrary.databinding.LayoutActivityTopBinding;
import com.velverex.newapp.R;

public final class ActivityH5MapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the layout included under R.id.cl_top, typed as LayoutActivityTopBinding. Its
   * views are reached through this field, not found directly.
   */
  @NonNull
  public final LayoutActivityTopBinding clTop;

  @NonNull
  public final ImageView ivCenterTip;

  @NonNull
  public final ImageView ivLocationSelf;

  /**
   * Typed only as View, so callers get just the View API for R.id.view_center.
   */
  @NonNull
  public final View viewCenter;

  private ActivityH5MapBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActivityTopBinding clTop, @NonNull ImageView ivCenterTip,
      @NonNull ImageView ivLocationSelf, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivCenterTip = ivCenterTip;
    this.ivLocationSelf = ivLocationSelf;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5MapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5MapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, while a
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_h5_map, parent, false);
    // A true flag with a null parent throws at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5MapBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept in id.
    int id;
    missingId: {
      id = R.id.cl_top;
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      LayoutActivityTopBinding binding_clTop = LayoutActivityTopBinding.bind(clTop);

      id = R.id.iv_center_tip;
      ImageView ivCenterTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterTip == null) {
        break missingId;
      }

      id = R.id.iv_location_self;
      ImageView ivLocationSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationSelf == null) {
        break missingId;
      }

      id = R.id.view_center;
      // Declared as View, so the lookup succeeds whatever element carries R.id.view_center in the
      // layout, as long as it exists.
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown.
      return new ActivityH5MapBinding((ConstraintLayout) rootView, binding_clTop, ivCenterTip,
          ivLocationSelf, viewCenter);
    }
    // Example: if cl_top and iv_center_tip are present but iv_location_self is absent, id is
    // R.id.iv_location_self here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
