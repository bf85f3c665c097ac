/*
 * Gives typed access to the six child views of the activity_location_show layout, whose root must
 * be a LinearLayout. Both inflate overloads inflate that layout and pass its root to bind. bind
 * looks up each child by id and either returns a fully filled instance or throws, naming the first
 * id it could not find.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.newapp.R;

public final class ActivityLocationShowBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final ImageView ivNavigate;

  @NonNull
  public final TextView locationDetailId;

  @NonNull
  public final TextView locationSimpleId;

  @NonNull
  public final RelativeLayout rlayoutSystemMsgList;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private ActivityLocationShowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivBackBtn,
      @NonNull ImageView ivNavigate, @NonNull TextView locationDetailId,
      @NonNull TextView locationSimpleId, @NonNull RelativeLayout rlayoutSystemMsgList) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivBackBtn = ivBackBtn;
    this.ivNavigate = ivNavigate;
    this.locationDetailId = locationDetailId;
    this.locationSimpleId = locationSimpleId;
    this.rlayoutSystemMsgList = rlayoutSystemMsgList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the result is the layout root itself; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_location_show, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationShowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Checked first, so its id is the one reported when several views are missing.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back_btn;
      ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.iv_navigate;
      ImageView ivNavigate = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigate == null) {
        break missingId;
      }

      id = R.id.location_detail_id;
      TextView locationDetailId = ViewBindings.findChildViewById(rootView, id);
      if (locationDetailId == null) {
        break missingId;
      }

      id = R.id.location_simple_id;
      TextView locationSimpleId = ViewBindings.findChildViewById(rootView, id);
      if (locationSimpleId == null) {
        break missingId;
      }

      id = R.id.rlayout_system_msg_list;
      RelativeLayout rlayoutSystemMsgList = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutSystemMsgList == null) {
        break missingId;
      }

      // Built only once all six lookups have returned non-null views.
      return new ActivityLocationShowBinding((LinearLayout) rootView, fragmentContainer, ivBackBtn,
          ivNavigate, locationDetailId, locationSimpleId, rlayoutSystemMsgList);
    }
    // id still holds the lookup that failed, because each break leaves before the next assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
