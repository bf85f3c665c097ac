/*
 * Inflates or wraps the web-page layout and hands out its six required views. Inflation and
 * binding are split. inflate creates the view tree and optionally adds it to a parent. bind then
 * resolves each child by id in turn and fails on the first absent one, so a layout lacking any of
 * these views cannot produce a binding.
 */
package com.velverex.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.tencent.smtt.sdk.WebView;
import com.velverex.app_base.R;

/**
 * Views of activity_web: the X5 web view with its progress bar, loading animation, full-screen video container and the close / more buttons.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final ImageView ivWebClose;

  @NonNull
  public final ImageView ivWebMore;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * The web view type comes from the com.tencent.smtt.sdk package rather than android.webkit, so
   * callers get that SDK's API.
   */
  @NonNull
  public final WebView webView;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flVideoContainer, @NonNull ImageView ivWebClose, @NonNull ImageView ivWebMore, @NonNull LottieAnimationView lottieView, @NonNull ProgressBar pbProgress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.flVideoContainer = flVideoContainer;
    this.ivWebClose = ivWebClose;
    this.ivWebMore = ivWebMore;
    this.lottieView = lottieView;
    this.pbProgress = pbProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that neither supplies a parent nor attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; when attachToParent is true the root is added with addView
    // instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id names exactly the missing view.
    missingId: {
      id = R.id.fl_video_container;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.iv_web_close;
      ImageView ivWebClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWebClose == null) {
        break missingId;
      }

      id = R.id.iv_web_more;
      ImageView ivWebMore = ViewBindings.findChildViewById(rootView, id);
      if (ivWebMore == null) {
        break missingId;
      }

      // lottieView and webView use the same ids as in frag_tbs; each binding searches only under
      // its own root.
      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires a ConstraintLayout root.
      return new ActivityWebBinding((ConstraintLayout) rootView, flVideoContainer, ivWebClose, ivWebMore, lottieView, pbProgress, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with its resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
