/*
 * Binds layout_biometric_prompt_dialog, exposing three TextViews and its RelativeLayout root.
 * inflate creates the tree, optionally adds it to a parent, and passes it to bind. bind looks up
 * cancel_btn, state_tv and use_password_btn in that order and throws at the first one absent. The
 * root is exposed twice: privately through getRoot and publicly as the field rootView, both
 * holding the same object.
 */
package com.velverex.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.app_base.R;

public final class LayoutBiometricPromptDialogBinding implements ViewBinding {
  /**
   * Named rootLayout because the public field rootView also holds the root; getRoot returns this
   * field.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView cancelBtn;

  /**
   * Same RelativeLayout instance as rootLayout, set from the bound root rather than found by id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView usePasswordBtn;

  /**
   * Private; bind passes the root cast twice, so rootLayout and rootView always match.
   */
  private LayoutBiometricPromptDialogBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView cancelBtn, @NonNull RelativeLayout rootView, @NonNull TextView stateTv,
      @NonNull TextView usePasswordBtn) {
    this.rootLayout = rootLayout;
    this.cancelBtn = cancelBtn;
    this.rootView = rootView;
    this.stateTv = stateTv;
    this.usePasswordBtn = usePasswordBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutBiometricPromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent; the dialog code must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBiometricPromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the bound root is the dialog layout and not the parent;
    // attaching, when requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_biometric_prompt_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBiometricPromptDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Example: with cancel_btn present but state_tv absent, the cast below succeeds, then the
    // break leaves id equal to R.id.state_tv and use_password_btn is never searched.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // The root is taken by cast, not searched, so it cannot be the missing view. The trailing
      // underscore keeps this local apart from the rootView parameter, and a non-RelativeLayout
      // root throws ClassCastException here.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.use_password_btn;
      TextView usePasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (usePasswordBtn == null) {
        break missingId;
      }

      return new LayoutBiometricPromptDialogBinding((RelativeLayout) rootView, cancelBtn, rootView_,
          stateTv, usePasswordBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
