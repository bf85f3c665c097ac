/*
 * Binds the layout_float_view layout, a ConstraintLayout root holding an ImageView and a Lottie
 * animation view, and exposes both children as final fields. The inflate overloads create the tree
 * from that layout and pass it to bind. bind finds iv_float_top and then lottie_float, and throws
 * naming the first one absent, so a returned binding has both references set.
 */
package com.velverex.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velverex.app_base.R;

public final class LayoutFloatViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFloatTop;

  /**
   * Typed as LottieAnimationView so animation calls need no cast.
   */
  @NonNull
  public final LottieAnimationView lottieFloat;

  /**
   * Private so that only bind, after its null checks, builds an instance.
   */
  private LayoutFloatViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFloatTop,
      @NonNull LottieAnimationView lottieFloat) {
    this.rootView = rootView;
    this.ivFloatTop = ivFloatTop;
    this.lottieFloat = lottieFloat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root then has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the float layout's root. The optional attach is done below
    // by addView and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_float_top;
      ImageView ivFloatTop = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatTop == null) {
        break missingId;
      }

      id = R.id.lottie_float;
      // The generic lookup casts to LottieAnimationView on assignment, so a different view class
      // with this id throws ClassCastException rather than the missing-view error.
      LottieAnimationView lottieFloat = ViewBindings.findChildViewById(rootView, id);
      if (lottieFloat == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; other root types throw ClassCastException.
      return new LayoutFloatViewBinding((ConstraintLayout) rootView, ivFloatTop, lottieFloat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
