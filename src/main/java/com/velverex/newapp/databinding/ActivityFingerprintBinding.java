/*
 * Binds the views of the fingerprint settings layout, whose root is a ShapeConstraintLayout, to
 * final typed fields, among them a Switch, a WebView and a nested top-bar binding. The inflate
 * overloads inflate that layout and pass the root to bind. bind looks up seven required IDs in
 * order, wraps cl_top in its own binding, and throws a NullPointerException naming the first
 * absent ID, so a returned binding has no null fields.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.newapp.R;

/** A view binding for the layout "activity_fingerprint.xml". */
public final class ActivityFingerprintBinding implements ViewBinding {
  /**
   * bind casts the received root to ShapeConstraintLayout, so any other root type fails with a
   * ClassCastException.
   */
  private final ShapeConstraintLayout rootView;

  /** the view with ID "cl_switch" */
  public final ConstraintLayout clSwitch;

  /** the view with ID "cl_top" */
  public final LayoutDialogTopBinding clTop;

  /** the view with ID "switchCompat" */
  public final Switch switchCompat;

  /** the view with ID "textView15" */
  public final TextView textView15;

  /** the view with ID "tv_protocol" */
  public final TextView tvProtocol;

  /** the view with ID "tvTip" */
  public final TextView tvTip;

  /** the view with ID "webView" */
  public final WebView webView;

  /**
   * Only bind calls this, and only after each lookup has succeeded.
   */
  private ActivityFingerprintBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ConstraintLayout clSwitch, @NonNull LayoutDialogTopBinding clTop,
      @NonNull Switch switchCompat, @NonNull TextView textView15, @NonNull TextView tvProtocol,
      @NonNull TextView tvTip, @NonNull WebView webView) {
    this.rootView = rootView;
    this.clSwitch = clSwitch;
    this.clTop = clTop;
    this.switchCompat = switchCompat;
    this.textView15 = textView15;
    this.tvProtocol = tvProtocol;
    this.tvTip = tvTip;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be derived; adding happens separately.
    View root = inflater.inflate(R.layout.activity_fingerprint, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerprintBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.cl_switch;
      ConstraintLayout clSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clSwitch == null) {
        break missingId;
      }

      id = R.id.cl_top;
      // Kept as a plain View since it is only passed to the nested binding.
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      // Runs before the switchCompat lookup, so if this nested bind throws, the later IDs are not
      // checked.
      LayoutDialogTopBinding binding_clTop = LayoutDialogTopBinding.bind(clTop);

      id = R.id.switchCompat;
      Switch switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // For instance, if only webView is absent, the five views before it are found but none is
      // kept, and the throw reports webView.
      return new ActivityFingerprintBinding((ShapeConstraintLayout) rootView, clSwitch, binding_clTop,
          switchCompat, textView15, tvProtocol, tvTip, webView);
    }
    // Builds the readable resource name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
