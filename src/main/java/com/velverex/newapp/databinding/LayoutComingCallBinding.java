/*
 * Holds typed references to a panel with two buttons, a HeadWithTextView from the shared base
 * module and two text views. inflate builds the tree from its layout resource and passes the root
 * to bind. bind looks each child up by id, fails on the first absent one, and otherwise returns an
 * instance whose fields never change.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.app_base.widget.chat.HeadWithTextView;
import com.velverex.newapp.R;

/**
 * A view binding class for the layout file {@code layout_coming_call.xml}.
 */
public final class LayoutComingCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccept;

  /**
   * Declared as AppCompatButton, unlike btnAccept, so the layout element with this id must be that
   * class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnReject;

  @NonNull
  public final HeadWithTextView headTextView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip;

  private LayoutComingCallBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAccept,
      @NonNull AppCompatButton btnReject, @NonNull HeadWithTextView headTextView,
      @NonNull TextView tvName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.headTextView = headTextView;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false; the boolean argument of this method
    // only decides whether addView runs afterwards.
    View root = inflater.inflate(R.layout.layout_coming_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComingCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnReject;
      // The result type is inferred from the variable, so a view with this id of another class
      // raises ClassCastException here rather than returning null.
      AppCompatButton btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.headTextView;
      HeadWithTextView headTextView = ViewBindings.findChildViewById(rootView, id);
      if (headTextView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutComingCallBinding((ConstraintLayout) rootView, btnAccept, btnReject,
          headTextView, tvName, tvTip);
    }
    // Reached only through a break; the NullPointerException carries the resource name of the id
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
