/*
 * Binds the item_circle_text layout: a ConstraintLayout root with two text views, tv_commend and
 * tv_delete. Inflation and wrapping both go through bind, which resolves the two in that order. It
 * throws NullPointerException naming the first one absent, so a returned binding always has both.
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

import com.velverex.newapp.R;

public final class ItemCircleTextBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; both text views are found among its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCommend;

  @NonNull
  public final TextView tvDelete;

  private ItemCircleTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCommend,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.tvCommend = tvCommend;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater itself; the addView below attaches the root
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_circle_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_commend;
      TextView tvCommend = ViewBindings.findChildViewById(rootView, id);
      if (tvCommend == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // are found.
      return new ItemCircleTextBinding((ConstraintLayout) rootView, tvCommend, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
