/*
 * Binds the contact row variant whose root is a ShapeConstraintLayout; it carries the same kinds
 * of children as the plain contact row. inflate loads item_contact_no_bar and forwards the root to
 * bind. bind looks up each child in a fixed order and throws at the first one missing. The root
 * doubles as clContent, so getRoot and clContent return one object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.velverex.app_base.widget.chat.HeadWithTextView;
import com.velverex.newapp.R;

public final class ItemContactNoBarBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final CheckBox cbFavorite;

  @NonNull
  public final ShapeConstraintLayout clContent;

  @NonNull
  public final HeadWithTextView headView;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final TextView tvContactAlarm;

  @NonNull
  public final TextView tvContactName;

  private ItemContactNoBarBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull CheckBox cbFavorite, @NonNull ShapeConstraintLayout clContent,
      @NonNull HeadWithTextView headView, @NonNull ImageView ivPlus,
      @NonNull TextView tvContactAlarm, @NonNull TextView tvContactName) {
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
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactNoBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container-derived layout params are applied to the root and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactNoBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the manual addView below replaces that. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_no_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactNoBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, with id naming it.
    int id;
    // The lookups run in a fixed order, so the first absent child is the one reported, even if
    // later ones are also missing.
    missingId: {
      id = R.id.cb_favorite;
      CheckBox cbFavorite = ViewBindings.findChildViewById(rootView, id);
      if (cbFavorite == null) {
        break missingId;
      }

      // The root is taken by a cast because findChildViewById never returns the root itself. This
      // throws ClassCastException if the layout's root is not a ShapeConstraintLayout, but only
      // once cb_favorite has been found.
      ShapeConstraintLayout clContent = (ShapeConstraintLayout) rootView;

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

      return new ItemContactNoBarBinding((ShapeConstraintLayout) rootView, cbFavorite, clContent,
          headView, ivPlus, tvContactAlarm, tvContactName);
    }
    // Example: if all children up to tv_contact_alarm are found and tv_contact_name is missing, id
    // holds R.id.tv_contact_name, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
