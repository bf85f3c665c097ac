/*
 * Binds the item_voice layout, whose RelativeLayout root holds three ImageViews, a LinearLayout
 * and a TextView, and exposes each as a typed final field. The inflate overloads inflate that
 * layout, optionally add it to a parent, and pass the tree to bind. bind resolves the five
 * children in declaration order. Only after every lookup succeeds does it construct the binding;
 * otherwise it throws naming the first missing id.
 */
package com.velverex.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.app_base.R;

public final class ItemVoiceBinding implements ViewBinding {
  /**
   * Kept private behind getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView ivAudioIcon;

  /**
   * Typed as LinearLayout, so its LinearLayout methods are available without a cast.
   */
  @NonNull
  public final LinearLayout llContain;

  @NonNull
  public final TextView tvTimeLength;

  /**
   * Private so that every instance passes through bind's checks.
   */
  private ItemVoiceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDel,
      @NonNull ImageView imageView6, @NonNull ImageView ivAudioIcon,
      @NonNull LinearLayout llContain, @NonNull TextView tvTimeLength) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.imageView6 = imageView6;
    this.ivAudioIcon = ivAudioIcon;
    this.llContain = llContain;
    this.tvTimeLength = tvTimeLength;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is deliberate even when attaching. Attaching through inflate would return the
    // parent instead of the item root, so the addView below does it instead.
    View root = inflater.inflate(R.layout.item_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run btn_del, imageView6, iv_audio_icon, ll_contain, tv_time_length, so if several
    // are absent the message names the earliest in that list.
    missingId: {
      id = R.id.btn_del;
      ImageView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.iv_audio_icon;
      ImageView ivAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioIcon == null) {
        break missingId;
      }

      id = R.id.ll_contain;
      // findChildViewById is generic in its return type, so a view with this id that is not a
      // LinearLayout fails with ClassCastException at this assignment, not with the missing-view
      // error.
      LinearLayout llContain = ViewBindings.findChildViewById(rootView, id);
      if (llContain == null) {
        break missingId;
      }

      id = R.id.tv_time_length;
      TextView tvTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLength == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ItemVoiceBinding((RelativeLayout) rootView, btnDel, imageView6, ivAudioIcon,
          llContain, tvTimeLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
