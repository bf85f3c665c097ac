/*
 * Holds typed references to a panel built around a web view, with an animation view, a reload
 * group and button, a close image and a text view. inflate builds the tree and forwards the root
 * to bind, which resolves the six children by id and stops at the first absent one. The root is a
 * ShapeConstraintLayout, and getRoot returns it with that narrower type.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.allen.library.shape.ShapeConstraintLayout;
import com.velverex.newapp.R;
import com.tencent.smtt.sdk.WebView;

/**
 * A view binding class for the layout file {@code main_layout_follow_touch.xml}.
 */
public final class MainLayoutFollowTouchBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final Button btnReload;

  @NonNull
  public final ConstraintLayout clReload;

  @NonNull
  public final ImageView ivWebClose;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView textView;

  /**
   * This WebView is the class imported from the SDK package above, not android.webkit.WebView, so
   * callers must use that SDK's API on it.
   */
  @NonNull
  public final WebView webView;

  private MainLayoutFollowTouchBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull Button btnReload, @NonNull ConstraintLayout clReload,
      @NonNull ImageView ivWebClose, @NonNull LottieAnimationView lottieView,
      @NonNull TextView textView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.clReload = clReload;
    this.ivWebClose = ivWebClose;
    this.lottieView = lottieView;
    this.textView = textView;
    this.webView = webView;
  }

  /**
   * The covariant return type lets callers use ShapeConstraintLayout methods without casting,
   * while still meeting the ViewBinding contract.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutFollowTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutFollowTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that inflate returns the layout root itself; with true the inflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.main_layout_follow_touch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutFollowTouchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_reload;
      Button btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.cl_reload;
      ConstraintLayout clReload = ViewBindings.findChildViewById(rootView, id);
      if (clReload == null) {
        break missingId;
      }

      id = R.id.iv_web_close;
      ImageView ivWebClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWebClose == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Checked last, so if only the web view is missing, the five earlier lookups succeed and the
      // error names the webView id.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ShapeConstraintLayout, not merely a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new MainLayoutFollowTouchBinding((ShapeConstraintLayout) rootView, btnReload,
          clReload, ivWebClose, lottieView, textView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
