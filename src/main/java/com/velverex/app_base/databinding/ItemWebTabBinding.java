/*
 * Binds the item_web_tab layout: a ConstraintLayout root, an ImageView and a TextView beneath it,
 * plus layoutMenu, which is the root itself. The inflate overloads create the tree and pass it to
 * bind. bind searches only for the two children and throws naming the first one absent. The root
 * needs no lookup, so it can never be the missing view.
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

public final class ItemWebTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTab;

  /**
   * Holds the same object as the private root, so getRoot() and layoutMenu are interchangeable.
   */
  @NonNull
  public final ConstraintLayout layoutMenu;

  @NonNull
  public final TextView tvTabName;

  /**
   * Private; only bind constructs it, passing the root twice, once as rootView and once as
   * layoutMenu.
   */
  private ItemWebTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTab,
      @NonNull ConstraintLayout layoutMenu, @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.ivTab = ivTab;
    this.layoutMenu = layoutMenu;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned root is the tab view. Attaching, if requested, is done
    // by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_web_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_tab;
      ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
        break missingId;
      }

      // The root itself is taken by cast rather than searched for, so it has no missing-id check.
      // A non-ConstraintLayout root throws ClassCastException here, before tv_tab_name is looked
      // up.
      ConstraintLayout layoutMenu = (ConstraintLayout) rootView;

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // Casts the same root a second time; both fields end up referring to one object.
      return new ItemWebTabBinding((ConstraintLayout) rootView, ivTab, layoutMenu, tvTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
