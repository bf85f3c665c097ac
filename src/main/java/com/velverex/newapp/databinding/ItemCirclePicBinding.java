/*
 * Binds the item_circle_pic layout, whose root is a CardView rather than a ConstraintLayout, to
 * two ConstraintLayout children and four image views. Both inflate methods end in bind, which
 * resolves the six children in order and builds the binding only when all are present. getRoot
 * returns the CardView.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.newapp.R;

public final class ItemCirclePicBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot returns a CardView, and bind's final cast throws
   * ClassCastException for any other root class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCirclePic;

  @NonNull
  public final ImageView ivCirclePicBig;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final ImageView ivVideoPlayBig;

  /**
   * layoutBig and layoutSmall are both required; bind rejects a layout that has only one of them.
   */
  @NonNull
  public final ConstraintLayout layoutBig;

  @NonNull
  public final ConstraintLayout layoutSmall;

  private ItemCirclePicBinding(@NonNull CardView rootView, @NonNull ImageView ivCirclePic,
      @NonNull ImageView ivCirclePicBig, @NonNull ImageView ivVideoPlay,
      @NonNull ImageView ivVideoPlayBig, @NonNull ConstraintLayout layoutBig,
      @NonNull ConstraintLayout layoutSmall) {
    this.rootView = rootView;
    this.ivCirclePic = ivCirclePic;
    this.ivCirclePicBig = ivCirclePicBig;
    this.ivVideoPlay = ivVideoPlay;
    this.ivVideoPlayBig = ivVideoPlayBig;
    this.layoutBig = layoutBig;
    this.layoutSmall = layoutSmall;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCirclePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCirclePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; when attachToParent is true the root is added with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_circle_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCirclePicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so id names the first absent child;
      // a layout missing both iv_video_play and layout_small reports only iv_video_play.
      id = R.id.iv_circle_pic;
      ImageView ivCirclePic = ViewBindings.findChildViewById(rootView, id);
      if (ivCirclePic == null) {
        break missingId;
      }

      id = R.id.iv_circle_pic_big;
      ImageView ivCirclePicBig = ViewBindings.findChildViewById(rootView, id);
      if (ivCirclePicBig == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.iv_video_play_big;
      ImageView ivVideoPlayBig = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlayBig == null) {
        break missingId;
      }

      id = R.id.layout_big;
      ConstraintLayout layoutBig = ViewBindings.findChildViewById(rootView, id);
      if (layoutBig == null) {
        break missingId;
      }

      id = R.id.layout_small;
      ConstraintLayout layoutSmall = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmall == null) {
        break missingId;
      }

      return new ItemCirclePicBinding((CardView) rootView, ivCirclePic, ivCirclePicBig, ivVideoPlay,
          ivVideoPlayBig, layoutBig, layoutSmall);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
