/*
 * Inflates or wraps the web fragment layout and gives typed access to its four required children.
 * bind checks them in a fixed order and throws on the first one missing, naming it. inflate only
 * creates the tree and, on request, adds it to the parent.
 */
package com.velverex.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.tencent.smtt.sdk.WebView;
import com.velverex.app_base.R;

/**
 * Views of frag_tbs: the X5 web view, its loading animation and the reload panel.
 */
public final class FragTbsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReload;

  /**
   * The reload panel is itself a ConstraintLayout nested under the root.
   */
  @NonNull
  public final ConstraintLayout clReload;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final WebView webView;

  private FragTbsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReload, @NonNull ConstraintLayout clReload, @NonNull LottieAnimationView lottieView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.clReload = clReload;
    this.lottieView = lottieView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTbsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here even when requested; addView below does the
    // attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.frag_tbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTbsBinding bind(@NonNull View rootView) {
    int id;
    // Checks btn_reload, cl_reload, lottieView and webView in that order; the first one absent
    // decides the error message.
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

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new FragTbsBinding((ConstraintLayout) rootView, btnReload, clReload, lottieView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
