/*
 * Binds the item_choose_user_pop layout: a ConstraintLayout root, also published as clChoose,
 * containing a HeadWithTextView, a delete icon and two text views for a contact name and alarm.
 * Inflation through either inflate method and wrapping of an existing view both pass through bind.
 * bind checks all four children before it constructs the binding, whose fields are all final.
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

public final class ItemChooseUserPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChoose;

  @NonNull
  public final HeadWithTextView headView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvContactAlarm;

  @NonNull
  public final TextView tvContactName;

  private ItemChooseUserPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChoose, @NonNull HeadWithTextView headView,
      @NonNull ImageView ivDelete, @NonNull TextView tvContactAlarm,
      @NonNull TextView tvContactName) {
    this.rootView = rootView;
    this.clChoose = clChoose;
    this.headView = headView;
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
  public static ItemChooseUserPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseUserPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_user_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseUserPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as clChoose, so it is cast here, before any lookup; a root of
      // another type throws ClassCastException before any missing child can be reported.
      ConstraintLayout clChoose = (ConstraintLayout) rootView;

      id = R.id.headView;
      // The typed assignment casts whatever view has this id, so a child with the id that is not a
      // HeadWithTextView throws ClassCastException rather than the missing-view error.
      HeadWithTextView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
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

      return new ItemChooseUserPopBinding((ConstraintLayout) rootView, clChoose, headView, ivDelete,
          tvContactAlarm, tvContactName);
    }
    // Reached only through a break, with id left on the first child not found. If tv_contact_alarm
    // is absent, the message ends with that id's full resource name in package:id/tv_contact_alarm
    // form, and tv_contact_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
