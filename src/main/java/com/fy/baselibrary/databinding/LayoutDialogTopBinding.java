/*
 * Binds the layout_dialog_top layout, a header with back and action icons, an action text and a
 * title, to typed fields. Its root is a ShapeConstraintLayout from com.allen.library, and that
 * same object is also exposed as clTop. inflate builds the tree detached, attaches it only when
 * attachToParent is true, and calls bind. bind checks the four children in a fixed order and
 * throws, naming the first id that is missing.
 */
package com.fy.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.fy.baselibrary.R;

public final class LayoutDialogTopBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clTop;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTitle;

  private LayoutDialogTopBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clTop, @NonNull ImageView ivAction, @NonNull ImageView ivBack,
      @NonNull TextView tvAction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivAction = ivAction;
    this.ivBack = ivBack;
    this.tvAction = tvAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so the result is the header itself; passing
    // a null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.layout_dialog_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as clTop, so a root of any other type throws ClassCastException here
      // before the child lookups begin.
      ShapeConstraintLayout clTop = (ShapeConstraintLayout) rootView;

      // Each lookup sets id before searching, which lets the code after the block report exactly
      // which view was absent.
      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutDialogTopBinding((ShapeConstraintLayout) rootView, clTop, ivAction, ivBack,
          tvAction, tvTitle);
    }
    // getResourceName turns the int id back into its resource name, for example the name of
    // iv_action when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
