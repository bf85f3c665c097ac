/*
 * Holds typed references to the views of the activity_location_select layout, so callers avoid
 * repeated lookups. Both inflate overloads inflate that layout and end in bind; a caller can also
 * pass an already inflated root straight to bind. bind finds fifteen child views by id, in a fixed
 * order, and builds an instance only when every one is present. Otherwise it throws, naming the
 * first missing id. The fields are final, so each instance keeps the views it was built with.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.newapp.R;

public final class ActivityLocationSelectBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The three guidelines are bound like any other view, so removing one from the layout makes bind
   * throw even if no caller reads the field.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCenterTip;

  @NonNull
  public final ImageView ivLocationSelf;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewCenter;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private ActivityLocationSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText etSearch,
      @NonNull FrameLayout frameLayout, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull ImageView ivAction, @NonNull ImageView ivBack,
      @NonNull ImageView ivCenterTip, @NonNull ImageView ivLocationSelf,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.clTop = clTop;
    this.constraintLayout = constraintLayout;
    this.etSearch = etSearch;
    this.frameLayout = frameLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.ivAction = ivAction;
    this.ivBack = ivBack;
    this.ivCenterTip = ivCenterTip;
    this.ivLocationSelf = ivLocationSelf;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so inflate returns the layout's own root and not
    // the parent. The parent is still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.activity_location_select, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names only the
      // first one checked.
      id = R.id.cl_search;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id.
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_center_tip;
      ImageView ivCenterTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterTip == null) {
        break missingId;
      }

      id = R.id.iv_location_self;
      ImageView ivLocationSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationSelf == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is given a view from another layout.
      return new ActivityLocationSelectBinding((ConstraintLayout) rootView, clSearch, clTop,
          constraintLayout, etSearch, frameLayout, guideline1, guideline2, guideline3, ivAction,
          ivBack, ivCenterTip, ivLocationSelf, recyclerView, tvTitle, viewCenter);
    }
    // Reached only through a break, so id holds the first lookup that returned null.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: any missing view ends the call here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
