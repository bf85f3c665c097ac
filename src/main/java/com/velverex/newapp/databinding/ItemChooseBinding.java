/*
 * Gives typed access to the item_choose layout: its ConstraintLayout root, also exposed as
 * clChoose, plus a HeadWithTextView, two ImageViews and two TextViews. bind takes the root by cast
 * and finds the other five views by id in a fixed order. It stops at the first one absent with a
 * NullPointerException that names it. inflate produces the view tree and hands it to bind, so both
 * entry points share that check.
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

import com.velverex.app_base.widget.chat.HeadWithTextView;
import com.velverex.newapp.R;

public final class ItemChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as getRoot; bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout clChoose;

  @NonNull
  public final HeadWithTextView headView;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvContactAlarm;

  @NonNull
  public final TextView tvContactName;

  private ItemChooseBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clChoose,
      @NonNull HeadWithTextView headView, @NonNull ImageView ivCheckBox,
      @NonNull ImageView ivDelete, @NonNull TextView tvContactAlarm,
      @NonNull TextView tvContactName) {
    this.rootView = rootView;
    this.clChoose = clChoose;
    this.headView = headView;
    this.ivCheckBox = ivCheckBox;
    this.ivDelete = ivDelete;
    this.tvContactAlarm = tvContactAlarm;
    this.tvContactName = tvContactName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the root is added through addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not looked up, so it cannot trigger the missing-id path.
      ConstraintLayout clChoose = (ConstraintLayout) rootView;

      id = R.id.headView;
      // findChildViewById is generic, so the result is cast to HeadWithTextView at this
      // assignment. A view of a different class with this id throws ClassCastException rather than
      // the missing-id exception.
      HeadWithTextView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.ivCheckBox;
      ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_contact_alarm;
      TextView tvContactAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvContactAlarm == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      return new ItemChooseBinding((ConstraintLayout) rootView, clChoose, headView, ivCheckBox,
          ivDelete, tvContactAlarm, tvContactName);
    }
    // id holds the last id tried; for example, the message ends in ":id/ivDelete" if ivCheckBox
    // was found but ivDelete was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
