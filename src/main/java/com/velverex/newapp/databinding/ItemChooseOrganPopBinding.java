/*
 * Wraps one inflated item_choose_organ_pop layout and holds typed references to its delete icon
 * and name text. The root layout is exposed both through getRoot and as clChooseOrgan. Callers
 * either inflate the layout with one of the two inflate methods or pass an existing view to bind.
 * Every path ends in bind, which looks up each child once and throws if one is absent.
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

public final class ItemChooseOrganPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView when built through bind, which casts the root instead of searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout clChooseOrgan;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvName;

  private ItemChooseOrganPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChooseOrgan, @NonNull ImageView ivDelete,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clChooseOrgan = clChooseOrgan;
    this.ivDelete = ivDelete;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseOrganPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseOrganPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is done separately below, so attachToParent true needs a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_choose_organ_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseOrganPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout clChooseOrgan = (ConstraintLayout) rootView;

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemChooseOrganPopBinding((ConstraintLayout) rootView, clChooseOrgan, ivDelete,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
