/*
 * Binds the item_choose_organ layout, whose ConstraintLayout root doubles as clChooseOrgan, to two
 * ImageViews and two TextViews found by id. inflate delegates to bind, which checks iv_arrow,
 * ivCheckBox, tv_name and tv_num in order and throws at the first missing one. A returned instance
 * therefore has every field set.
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

public final class ItemChooseOrganBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root view; bind sets it from rootView, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clChooseOrgan;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private ItemChooseOrganBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChooseOrgan, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCheckBox, @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.clChooseOrgan = clChooseOrgan;
    this.ivArrow = ivArrow;
    this.ivCheckBox = ivCheckBox;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseOrganBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseOrganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. When attachToParent is true the root is added afterwards with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_choose_organ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseOrganBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves it naming the failing view. The
    // root cast at the top never breaks.
    missingId: {
      ConstraintLayout clChooseOrgan = (ConstraintLayout) rootView;

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCheckBox;
      ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views.
      return new ItemChooseOrganBinding((ConstraintLayout) rootView, clChooseOrgan, ivArrow,
          ivCheckBox, tvName, tvNum);
    }
    // Builds the message from the resource name; for example, it ends in ":id/tv_num" when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
