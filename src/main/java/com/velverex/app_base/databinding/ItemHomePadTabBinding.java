/*
 * Binds the item_home_pad_tab layout: a ConstraintLayout root holding an ImageView and two
 * TextViews, one for a count and one for a tab name. The inflate overloads inflate the layout and
 * pass its root to bind. bind finds the three children by id in order and fails with a
 * NullPointerException that names the first one missing. The fields match the home tab binding,
 * but they are read from this separate layout resource.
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

public final class ItemHomePadTabBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvTabName;

  private ItemHomePadTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTab,
      @NonNull TextView tvMsgCount, @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.ivTab = ivTab;
    this.tvMsgCount = tvMsgCount;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePadTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the tab root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePadTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the return value as the tab's root view. Attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_pad_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePadTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the current lookup, so the error names exactly the view that failed. For example,
    // if tv_msg_count and tv_tab_name are both absent, only tv_msg_count is reported.
    missingId: {
      id = R.id.iv_tab;
      ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.tv_msg_count;
      TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // All three children are present here. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ItemHomePadTabBinding((ConstraintLayout) rootView, ivTab, tvMsgCount, tvTabName);
    }
    // The resource name in the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
