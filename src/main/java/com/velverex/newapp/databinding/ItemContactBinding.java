/*
 * Binds the contact row layout to typed fields. inflate loads the layout and passes its root to
 * bind. bind looks up each required child by id and throws as soon as one is absent. The root view
 * is returned by getRoot and also serves as clContent, so both refer to the same ConstraintLayout.
 * All fields are final and set once by the private constructor, so an instance can only come from
 * inflate or bind.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.app_base.widget.chat.HeadWithTextView;
import com.velverex.newapp.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbFavorite;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final HeadWithTextView headView;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final TextView tvContactAlarm;

  @NonNull
  public final TextView tvContactName;

  private ItemContactBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbFavorite,
      @NonNull ConstraintLayout clContent, @NonNull HeadWithTextView headView,
      @NonNull ImageView ivPlus, @NonNull TextView tvContactAlarm, @NonNull TextView tvContactName) {
    this.rootView = rootView;
    this.cbFavorite = cbFavorite;
    this.clContent = clContent;
    this.headView = headView;
    this.ivPlus = ivPlus;
    this.tvContactAlarm = tvContactAlarm;
    this.tvContactName = tvContactName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the check below does it by hand. When attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, with id naming it.
    int id;
    // ViewBindings.findChildViewById searches the root's children and their subtrees, not the root
    // itself, so the root has to be obtained by a cast rather than a lookup.
    missingId: {
      id = R.id.cb_favorite;
      CheckBox cbFavorite = ViewBindings.findChildViewById(rootView, id);
      if (cbFavorite == null) {
        break missingId;
      }

      // This cast runs only after cb_favorite was found. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.headView;
      HeadWithTextView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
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

      return new ItemContactBinding((ConstraintLayout) rootView, cbFavorite, clContent, headView,
          ivPlus, tvContactAlarm, tvContactName);
    }
    // Example: if cb_favorite and headView are found but iv_plus is not, id still holds
    // R.id.iv_plus. The message then ends with that id's resource name, in the form
    // package:id/iv_plus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
