/*
 * Binds the item_home_tab_pad layout: a tab ImageView, a count TextView and a name TextView, plus
 * the root itself exposed as layoutMenu. The inflate overloads inflate the layout and hand its
 * root to bind. bind looks up the three children by id. It does not look up layoutMenu; it takes
 * the root directly, so that field can never be the missing view. A child that cannot be found
 * produces a NullPointerException naming its id.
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

public final class ItemHomeTabPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTab;

  /**
   * The root view itself, so it refers to the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutMenu;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvTabName;

  private ItemHomeTabPadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTab,
      @NonNull ConstraintLayout layoutMenu, @NonNull TextView tvMsgCount,
      @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.ivTab = ivTab;
    this.layoutMenu = layoutMenu;
    this.tvMsgCount = tvMsgCount;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTabPadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root for bind. A later addView happens only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_tab_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabPadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only iv_tab, tv_msg_count and tv_tab_name can trigger the break; whichever fails first in
    // that order is named.
    missingId: {
      id = R.id.iv_tab;
      ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
        break missingId;
      }

      // The root is taken as layoutMenu without a lookup. A root that is not a ConstraintLayout
      // throws ClassCastException here, before tv_msg_count and tv_tab_name are checked.
      ConstraintLayout layoutMenu = (ConstraintLayout) rootView;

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

      // rootView and layoutMenu are passed as the same object, so the root field and layoutMenu
      // are always identical.
      return new ItemHomeTabPadBinding((ConstraintLayout) rootView, ivTab, layoutMenu, tvMsgCount,
          tvTabName);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
