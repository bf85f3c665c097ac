/*
 * Collects the views of the activity_version_description layout, rooted at a
 * ShapeConstraintLayout, into one object with final fields. The inflate methods inflate the layout
 * and delegate to bind. bind resolves twelve children by id and turns the view at cl_top into a
 * LayoutDialogTopBinding. It then either builds the instance or throws a NullPointerException
 * naming the first missing id.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.newapp.R;

public final class ActivityVersionDescriptionBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Bound to the id clCurrent, a different resource id from cl_current; both are required and
   * looked up separately.
   */
  @NonNull
  public final ConstraintLayout clCurrent;

  /**
   * Holds the view at cl_current, not the one at clCurrent. Both are ConstraintLayouts, so
   * swapping the two ids in bind would exchange these fields without any error.
   */
  @NonNull
  public final ConstraintLayout clCurrent1;

  @NonNull
  public final ConstraintLayout clNext;

  @NonNull
  public final LayoutDialogTopBinding clTop;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCurrentDescription;

  @NonNull
  public final TextView tvCurrentTip;

  @NonNull
  public final TextView tvNextDescription;

  @NonNull
  public final TextView tvNextTip;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTip;

  /**
   * Holds the view at tv_tip1, a separate id from tv_tip, which feeds tvTip.
   */
  @NonNull
  public final TextView tvTip1;

  private ActivityVersionDescriptionBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ConstraintLayout clCurrent, @NonNull ConstraintLayout clCurrent1,
      @NonNull ConstraintLayout clNext, @NonNull LayoutDialogTopBinding clTop,
      @NonNull TextView tvAppVersion, @NonNull TextView tvCurrentDescription,
      @NonNull TextView tvCurrentTip, @NonNull TextView tvNextDescription,
      @NonNull TextView tvNextTip, @NonNull TextView tvNumber, @NonNull TextView tvTip,
      @NonNull TextView tvTip1) {
    this.rootView = rootView;
    this.clCurrent = clCurrent;
    this.clCurrent1 = clCurrent1;
    this.clNext = clNext;
    this.clTop = clTop;
    this.tvAppVersion = tvAppVersion;
    this.tvCurrentDescription = tvCurrentDescription;
    this.tvCurrentTip = tvCurrentTip;
    this.tvNextDescription = tvNextDescription;
    this.tvNextTip = tvNextTip;
    this.tvNumber = tvNumber;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params because attachToRoot is false. Joining
    // parent happens through addView below, so attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_version_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionDescriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      // The ids clCurrent and cl_current are looked up in turn; if the layout defines only one of
      // them, bind fails on the other.
      id = R.id.clCurrent;
      ConstraintLayout clCurrent = ViewBindings.findChildViewById(rootView, id);
      if (clCurrent == null) {
        break missingId;
      }

      id = R.id.cl_current;
      ConstraintLayout clCurrent1 = ViewBindings.findChildViewById(rootView, id);
      if (clCurrent1 == null) {
        break missingId;
      }

      id = R.id.cl_next;
      ConstraintLayout clNext = ViewBindings.findChildViewById(rootView, id);
      if (clNext == null) {
        break missingId;
      }

      id = R.id.cl_top;
      // The included top bar is found as a plain View and handed to LayoutDialogTopBinding.bind,
      // which resolves the views inside it. The resulting binding is stored in place of the view.
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      LayoutDialogTopBinding binding_clTop = LayoutDialogTopBinding.bind(clTop);

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_current_description;
      TextView tvCurrentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDescription == null) {
        break missingId;
      }

      id = R.id.tv_current_tip;
      TextView tvCurrentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTip == null) {
        break missingId;
      }

      id = R.id.tv_next_description;
      TextView tvNextDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNextDescription == null) {
        break missingId;
      }

      id = R.id.tv_next_tip;
      TextView tvNextTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTip == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Last lookup; getting past it means all twelve ids resolved.
      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      // The cast requires a ShapeConstraintLayout root; another root type throws
      // ClassCastException here.
      return new ActivityVersionDescriptionBinding((ShapeConstraintLayout) rootView, clCurrent,
          clCurrent1, clNext, binding_clTop, tvAppVersion, tvCurrentDescription, tvCurrentTip,
          tvNextDescription, tvNextTip, tvNumber, tvTip, tvTip1);
    }
    // The int id of the first missing view becomes a package:type/entry name, so the message ends
    // in something like id/tv_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
