/*
 * Binds the item_gv_group_detail layout, a ConstraintLayout with a text view and a
 * HeadWithTextView from the app_base widget package. inflate builds the tree, and bind fetches
 * both children by ID, returning a holder or throwing with the first missing ID's name.
 * findChildViewById is generic, so the HeadWithTextView type comes from the assignment rather than
 * a cast written here.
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

import com.velverex.app_base.widget.chat.HeadWithTextView;
import com.velverex.newapp.R;

public final class ItemGvGroupDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gdgridTv;

  @NonNull
  public final HeadWithTextView headTextView;

  private ItemGvGroupDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView gdgridTv,
      @NonNull HeadWithTextView headTextView) {
    this.rootView = rootView;
    this.gdgridTv = gdgridTv;
    this.headTextView = headTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGvGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGvGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this step; attachment is a separate
    // addView call.
    View root = inflater.inflate(R.layout.item_gv_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGvGroupDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gdgrid_tv;
      TextView gdgridTv = ViewBindings.findChildViewById(rootView, id);
      if (gdgridTv == null) {
        break missingId;
      }

      id = R.id.headTextView;
      // If the view with ID headTextView is some other class, the implicit cast from the generic
      // lookup throws ClassCastException instead of the missing-view exception.
      HeadWithTextView headTextView = ViewBindings.findChildViewById(rootView, id);
      if (headTextView == null) {
        break missingId;
      }

      return new ItemGvGroupDetailBinding((ConstraintLayout) rootView, gdgridTv, headTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
