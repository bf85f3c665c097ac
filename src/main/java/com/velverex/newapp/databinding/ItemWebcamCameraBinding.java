/*
 * Keeps typed references to the root and three child views of one inflated item layout, so callers
 * can set its images and name without searching the tree again. Both inflate overloads build the
 * tree and hand it to bind, which resolves each child by id and calls the private constructor.
 * bind can also wrap a tree inflated elsewhere, and all fields are final and set once.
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

import com.velverex.newapp.R;

/**
 * A view binding class for the layout file {@code item_webcam_camera.xml}.
 */
public final class ItemWebcamCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNow;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvName;

  private ItemWebcamCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNow,
      @NonNull ImageView ivType, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivNow = ivNow;
    this.ivType = ivType;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebcamCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebcamCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout parameters, while attachment is
    // left to addView below, so the root joins the parent at most once.
    View root = inflater.inflate(R.layout.item_webcam_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebcamCameraBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent id, which stays in id; if ivNow is
    // found but ivType is not, the exception names the ivType resource.
    missingId: {
      id = R.id.ivNow;
      ImageView ivNow = ViewBindings.findChildViewById(rootView, id);
      if (ivNow == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemWebcamCameraBinding((ConstraintLayout) rootView, ivNow, ivType, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
