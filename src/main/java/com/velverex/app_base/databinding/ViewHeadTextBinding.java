/*
 * Binds the view_head_text layout: a ConstraintLayout root with an ImageView and a TextView found
 * by id. inflate creates the tree and calls bind. bind stores the two children in a new instance,
 * or throws with the first missing id's resource name. The fields are final and cannot be replaced
 * after bind.
 */
package com.velverex.app_base.databinding;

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

import com.velverex.app_base.R;

public final class ViewHeadTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeadPic;

  @NonNull
  public final TextView tvHeadPic;

  private ViewHeadTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHeadPic,
      @NonNull TextView tvHeadPic) {
    this.rootView = rootView;
    this.ivHeadPic = ivHeadPic;
    this.tvHeadPic = tvHeadPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form does not attach the view and supplies no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the ConstraintLayout itself. addView runs only
    // when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.view_head_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // iv_head_pic is searched before tv_head_pic, so if both are missing the error names
      // iv_head_pic.
      id = R.id.iv_head_pic;
      ImageView ivHeadPic = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPic == null) {
        break missingId;
      }

      id = R.id.tv_head_pic;
      TextView tvHeadPic = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadPic == null) {
        break missingId;
      }

      return new ViewHeadTextBinding((ConstraintLayout) rootView, ivHeadPic, tvHeadPic);
    }
    // For example, if tv_head_pic is the missing view, id equals R.id.tv_head_pic here, and
    // getResourceName gives the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
