/*
 * Binds the layout_dialog_loading layout, whose root is a CardView holding an image view and a
 * text view. inflate creates the tree detached, adds it to the parent only when asked, and hands
 * it to bind. bind requires both children and throws, naming the first one it cannot find.
 */
package com.fy.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fy.baselibrary.R;

public final class LayoutDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivLoadingImg;

  @NonNull
  public final TextView ivLoadingText;

  private LayoutDialogLoadingBinding(@NonNull CardView rootView, @NonNull ImageView ivLoadingImg,
      @NonNull TextView ivLoadingText) {
    this.rootView = rootView;
    this.ivLoadingImg = ivLoadingImg;
    this.ivLoadingText = ivLoadingText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated layout is returned instead of the parent; parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run image first, so when both children are missing the error names
    // iv_loading_img.
    missingId: {
      id = R.id.iv_loading_img;
      ImageView ivLoadingImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingImg == null) {
        break missingId;
      }

      id = R.id.iv_loading_text;
      TextView ivLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingText == null) {
        break missingId;
      }

      // The root is cast to CardView only after both children are found, so a root of another type
      // fails with ClassCastException rather than with the missing-view error.
      return new LayoutDialogLoadingBinding((CardView) rootView, ivLoadingImg, ivLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
