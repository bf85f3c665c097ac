/*
 * Binds the activity_loading_data layout, rooted in a RelativeLayout, to a LinearLayout, a
 * ProgressBar and two TextViews. The inflate overloads inflate the layout and pass its root to
 * bind. bind resolves the four ids in order and builds the instance, or throws a
 * NullPointerException naming the first id it could not find. No included layout is bound here, so
 * every field is a view.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.newapp.R;

public final class ActivityLoadingDataBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its RelativeLayout type, so callers need no
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPb;

  @NonNull
  public final ProgressBar pbLoadingCount;

  @NonNull
  public final TextView tvLoadingContent;

  @NonNull
  public final TextView tvLoadingProgress;

  private ActivityLoadingDataBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llPb, @NonNull ProgressBar pbLoadingCount,
      @NonNull TextView tvLoadingContent, @NonNull TextView tvLoadingProgress) {
    this.rootView = rootView;
    this.llPb = llPb;
    this.pbLoadingCount = pbLoadingCount;
    this.tvLoadingContent = tvLoadingContent;
    this.tvLoadingProgress = tvLoadingProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither attached nor given a container's layout params.
   */
  @NonNull
  public static ActivityLoadingDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root for bind; attaching, if
    // asked for, happens just below.
    View root = inflater.inflate(R.layout.activity_loading_data, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingDataBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept in id.
    int id;
    missingId: {
      // ll_pb is checked first, so if several views are missing the exception names ll_pb before
      // any of the others.
      id = R.id.ll_pb;
      LinearLayout llPb = ViewBindings.findChildViewById(rootView, id);
      if (llPb == null) {
        break missingId;
      }

      id = R.id.pb_loading_count;
      ProgressBar pbLoadingCount = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingCount == null) {
        break missingId;
      }

      id = R.id.tv_loading_content;
      TextView tvLoadingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingContent == null) {
        break missingId;
      }

      id = R.id.tv_loading_progress;
      TextView tvLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingProgress == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException after
      // every lookup has succeeded.
      return new ActivityLoadingDataBinding((RelativeLayout) rootView, llPb, pbLoadingCount,
          tvLoadingContent, tvLoadingProgress);
    }
    // Reached only through a break; id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
