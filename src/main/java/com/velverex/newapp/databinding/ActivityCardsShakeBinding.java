/*
 * Binds the activity_cards_shake layout: a ConstraintLayout root with an included header wrapped
 * in LayoutActivityTopBinding, ImageViews, TextViews and RelativeLayout containers. inflate builds
 * the tree and hands it to bind. bind checks cl_top first, then ten more ids in order, and either
 * returns a binding with every field set or throws an exception naming the first missing id.
 * Several ids such as img_down, shakeImgUp and tv_loading also appear in
 * ActivityApplyShakeBinding, but each binding searches only its own root.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fy.baselibrary.databinding.LayoutActivityTopBinding;
import com.velverex.newapp.R;

public final class ActivityCardsShakeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included header; its fields give access to the header's children.
   */
  @NonNull
  public final LayoutActivityTopBinding clTop;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgLineDown;

  @NonNull
  public final ImageView imgLineTop;

  @NonNull
  public final ImageView imgUp;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout shakeImgDown;

  @NonNull
  public final RelativeLayout shakeImgUp;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView tvLoading;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ActivityCardsShakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActivityTopBinding clTop, @NonNull ImageView imgDown,
      @NonNull ImageView imgLineDown, @NonNull ImageView imgLineTop, @NonNull ImageView imgUp,
      @NonNull ImageView ivClose, @NonNull RelativeLayout relativeLayout2,
      @NonNull RelativeLayout shakeImgDown, @NonNull RelativeLayout shakeImgUp,
      @NonNull TextView textView11, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.imgDown = imgDown;
    this.imgLineDown = imgLineDown;
    this.imgLineTop = imgLineTop;
    this.imgUp = imgUp;
    this.ivClose = ivClose;
    this.relativeLayout2 = relativeLayout2;
    this.shakeImgDown = shakeImgDown;
    this.shakeImgUp = shakeImgUp;
    this.textView11 = textView11;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardsShakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardsShakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the addView below is the single attach point;
    // parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.activity_cards_shake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardsShakeBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check jumps to the throw after this block, with id still holding the
    // value of the failed lookup.
    missingId: {
      id = R.id.cl_top;
      // The include is checked first, so a layout lacking cl_top reports cl_top even if other ids
      // are also missing.
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      // Wraps the header view found above; the other lookups still search from the activity root.
      LayoutActivityTopBinding binding_clTop = LayoutActivityTopBinding.bind(clTop);

      id = R.id.img_down;
      ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.img_line_down;
      ImageView imgLineDown = ViewBindings.findChildViewById(rootView, id);
      if (imgLineDown == null) {
        break missingId;
      }

      id = R.id.img_line_top;
      ImageView imgLineTop = ViewBindings.findChildViewById(rootView, id);
      if (imgLineTop == null) {
        break missingId;
      }

      id = R.id.img_up;
      ImageView imgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.shakeImgDown;
      RelativeLayout shakeImgDown = ViewBindings.findChildViewById(rootView, id);
      if (shakeImgDown == null) {
        break missingId;
      }

      id = R.id.shakeImgUp;
      RelativeLayout shakeImgUp = ViewBindings.findChildViewById(rootView, id);
      if (shakeImgUp == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; casting the root throws ClassCastException if it
      // is not a ConstraintLayout.
      return new ActivityCardsShakeBinding((ConstraintLayout) rootView, binding_clTop, imgDown,
          imgLineDown, imgLineTop, imgUp, ivClose, relativeLayout2, shakeImgDown, shakeImgUp,
          textView11, tvLoading);
    }
    // For example, a missing iv_close gives the message Missing required view with ID:
    // com.velverex.newapp:id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
