/*
 * Maps the ip_phone_popup layout to five required TextViews under a ShapeConstraintLayout root.
 * inflate builds the tree and calls bind. bind checks tvOnLine, tvPhone, tvTitle, tvVideo and
 * tvVoice in that order and builds the instance only when all five are found; otherwise it throws,
 * naming the first missing id.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.velverex.newapp.R;

public final class IpPhonePopupBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView tvOnLine;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvVoice;

  private IpPhonePopupBinding(@NonNull ShapeConstraintLayout rootView, @NonNull TextView tvOnLine,
      @NonNull TextView tvPhone, @NonNull TextView tvTitle, @NonNull TextView tvVideo,
      @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.tvOnLine = tvOnLine;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
    this.tvVideo = tvVideo;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpPhonePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload routes here with a null parent and attachToParent false, so the root
   * is inflated standalone, without container layout params.
   */
  @NonNull
  public static IpPhonePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does, and it needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ip_phone_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpPhonePopupBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, which is how the exception after the block knows
    // which view was missing.
    missingId: {
      id = R.id.tvOnLine;
      TextView tvOnLine = ViewBindings.findChildViewById(rootView, id);
      if (tvOnLine == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ShapeConstraintLayout.
      return new IpPhonePopupBinding((ShapeConstraintLayout) rootView, tvOnLine, tvPhone, tvTitle,
          tvVideo, tvVoice);
    }
    // If, say, tvTitle and tvVoice are both missing, only tvTitle is reported, because lookups
    // stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
