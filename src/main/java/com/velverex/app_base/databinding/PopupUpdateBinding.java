/*
 * Inflates the popup_update layout, or wraps a view already inflated from it, and exposes its
 * ConstraintLayout root and six child views as final fields. Both inflate overloads end in bind.
 * bind looks up each child by id in a fixed order and builds the binding only when all six are
 * found; otherwise it throws and names the first id that is absent. An instance can only be
 * obtained through inflate or bind, because the constructor is private.
 */
package com.velverex.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.app_base.R;
import com.velverex.app_base.widget.progress.NumberProgressBar;

public final class PopupUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clBg;

  @NonNull
  public final NumberProgressBar numProgress;

  @NonNull
  public final TextView tvSubmitUpdate;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUpdateDescription;

  @NonNull
  public final TextView tvUpdateInfo;

  private PopupUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clBg,
      @NonNull NumberProgressBar numProgress, @NonNull TextView tvSubmitUpdate,
      @NonNull TextView tvTip, @NonNull TextView tvUpdateDescription,
      @NonNull TextView tvUpdateInfo) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.numProgress = numProgress;
    this.tvSubmitUpdate = tvSubmitUpdate;
    this.tvTip = tvTip;
    this.tvUpdateDescription = tvUpdateDescription;
    this.tvUpdateInfo = tvUpdateInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is left unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. A given parent still supplies the root's layout params. Passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_bg;
      ImageView clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.numProgress;
      NumberProgressBar numProgress = ViewBindings.findChildViewById(rootView, id);
      if (numProgress == null) {
        break missingId;
      }

      id = R.id.tv_submit_update;
      TextView tvSubmitUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitUpdate == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_update_description;
      TextView tvUpdateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDescription == null) {
        break missingId;
      }

      id = R.id.tv_update_info;
      TextView tvUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      // Requires the layout's top element to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PopupUpdateBinding((ConstraintLayout) rootView, clBg, numProgress,
          tvSubmitUpdate, tvTip, tvUpdateDescription, tvUpdateInfo);
    }
    // For example, if tv_tip is absent, id still holds R.id.tv_tip at the break, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
