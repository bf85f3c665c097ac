/*
 * Binds the item_group_func_vertical layout, a ConstraintLayout with an icon image and a name
 * text. The inflate overloads produce the root view and call bind, which finds both children by ID
 * and returns a holder keeping them alongside the root. Unlike ItemGroupFuncBinding, no ivCheckBox
 * is looked up, so this layout needs only the two IDs.
 */
package com.velverex.newapp.databinding;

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

import com.velverex.newapp.R;

public final class ItemGroupFuncVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGroupFunc;

  @NonNull
  public final TextView tvGroupFuncName;

  private ItemGroupFuncVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGroupFunc, @NonNull TextView tvGroupFuncName) {
    this.rootView = rootView;
    this.ivGroupFunc = ivGroupFunc;
    this.tvGroupFuncName = tvGroupFuncName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupFuncVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupFuncVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_func_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupFuncVerticalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon first, then name, so if both are missing the exception reports ivGroupFunc,
    // since the first failure breaks out.
    missingId: {
      id = R.id.ivGroupFunc;
      ImageView ivGroupFunc = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupFunc == null) {
        break missingId;
      }

      id = R.id.tvGroupFuncName;
      TextView tvGroupFuncName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupFuncName == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root, and a layout with another root type fails here
      // with ClassCastException.
      return new ItemGroupFuncVerticalBinding((ConstraintLayout) rootView, ivGroupFunc,
          tvGroupFuncName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
