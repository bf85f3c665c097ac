/*
 * Wraps the item_group_func layout, whose ConstraintLayout root holds a check-box image, a
 * function icon and a name text. inflate builds the tree from the layout resource and delegates to
 * bind. bind resolves the three children by ID in a fixed order and constructs the holder only
 * when all are present. The fields are final and public, so callers read them directly after one
 * bind.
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

public final class ItemGroupFuncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final ImageView ivGroupFunc;

  @NonNull
  public final TextView tvGroupFuncName;

  private ItemGroupFuncBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheckBox,
      @NonNull ImageView ivGroupFunc, @NonNull TextView tvGroupFuncName) {
    this.rootView = rootView;
    this.ivCheckBox = ivCheckBox;
    this.ivGroupFunc = ivGroupFunc;
    this.tvGroupFuncName = tvGroupFuncName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the view gets the parent's layout params without being
    // added twice when attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupFuncBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCheckBox;
      ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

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

      return new ItemGroupFuncBinding((ConstraintLayout) rootView, ivCheckBox, ivGroupFunc,
          tvGroupFuncName);
    }
    // Reached only through break; getResourceName turns the stored int ID into a readable name
    // such as com.velverex.newapp:id/ivGroupFunc for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
