/*
 * Binds the item_circle_pic_pop layout: a CardView root holding the iv_circle_pic and
 * iv_video_play image views. These are the same two ids the item_circle_pic binding also requires,
 * without that binding's other four children. Both inflate methods end in bind, which checks the
 * two children before building the binding.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.newapp.R;

public final class ItemCirclePicPopBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCirclePic;

  @NonNull
  public final ImageView ivVideoPlay;

  private ItemCirclePicPopBinding(@NonNull CardView rootView, @NonNull ImageView ivCirclePic,
      @NonNull ImageView ivVideoPlay) {
    this.rootView = rootView;
    this.ivCirclePic = ivCirclePic;
    this.ivVideoPlay = ivVideoPlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCirclePicPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCirclePicPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_circle_pic_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCirclePicPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_circle_pic;
      ImageView ivCirclePic = ViewBindings.findChildViewById(rootView, id);
      if (ivCirclePic == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the CardView cast happens last.
      return new ItemCirclePicPopBinding((CardView) rootView, ivCirclePic, ivVideoPlay);
    }
    // id is whichever of the two lookups failed, with iv_circle_pic checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
