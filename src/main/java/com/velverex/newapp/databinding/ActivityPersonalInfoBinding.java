/*
 * Binds the views of the activity_personal_info layout to typed fields so callers can reach them
 * without their own findViewById calls. Either inflate overload creates the view tree and hands it
 * to bind. bind looks up fourteen required children by id in a fixed order and builds the object
 * only when all of them are found. Otherwise it throws a NullPointerException naming the first
 * missing id. The included top layout is exposed as its own nested binding, not as a view.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.newapp.R;

public final class ActivityPersonalInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot; bind casts the passed view
   * to this type only after every child has been found.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final CardView cardHead;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clPhone;

  /**
   * A nested binding for the included top layout rather than a View; that layout's child views are
   * reached through it.
   */
  @NonNull
  public final LayoutDialogTopBinding clTop;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvDepartName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPoliceNum;

  @NonNull
  public final TextView tvPostName;

  private ActivityPersonalInfoBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull CardView cardHead, @NonNull ConstraintLayout clHead,
      @NonNull ConstraintLayout clPhone, @NonNull LayoutDialogTopBinding clTop,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivHead, @NonNull View line1,
      @NonNull View line2, @NonNull TextView tvChat, @NonNull TextView tvDepartName,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvPoliceNum,
      @NonNull TextView tvPostName) {
    this.rootView = rootView;
    this.cardHead = cardHead;
    this.clHead = clHead;
    this.clPhone = clPhone;
    this.clTop = clTop;
    this.ivFavorite = ivFavorite;
    this.ivHead = ivHead;
    this.line1 = line1;
    this.line2 = line2;
    this.tvChat = tvChat;
    this.tvDepartName = tvDepartName;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPoliceNum = tvPoliceNum;
    this.tvPostName = tvPostName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout parameters declared on the root in
    // XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so the returned view
    // is the layout root rather than parent; parent still supplies the layout parameters. Passing
    // attachToParent as true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labeled block is the single exit for every failure: each check that finds null breaks
    // out, skipping the return and falling through to the throw below.
    missingId: {
      // Lookups run in this fixed order, so if both card_head and tv_name are absent, the error
      // reports card_head.
      id = R.id.card_head;
      CardView cardHead = ViewBindings.findChildViewById(rootView, id);
      if (cardHead == null) {
        break missingId;
      }

      id = R.id.cl_head;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_phone;
      ConstraintLayout clPhone = ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.cl_top;
      // Looked up as a plain View because the included layout's root is handed to the nested
      // binding's bind, not stored directly.
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      LayoutDialogTopBinding binding_clTop = LayoutDialogTopBinding.bind(clTop);

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_depart_name;
      TextView tvDepartName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_police_num;
      TextView tvPoliceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPoliceNum == null) {
        break missingId;
      }

      id = R.id.tv_post_name;
      TextView tvPostName = ViewBindings.findChildViewById(rootView, id);
      if (tvPostName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast assumes the layout root
      // is a ShapeConstraintLayout.
      return new ActivityPersonalInfoBinding((ShapeConstraintLayout) rootView, cardHead, clHead,
          clPhone, binding_clTop, ivFavorite, ivHead, line1, line2, tvChat, tvDepartName, tvName,
          tvPhone, tvPoliceNum, tvPostName);
    }
    // id still holds the value set just before the failing check, and getResourceName turns it
    // into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
