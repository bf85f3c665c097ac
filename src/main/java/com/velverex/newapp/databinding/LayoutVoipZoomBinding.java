/*
 * Holds typed references to a small panel with an image button, a Chronometer, a text view and
 * nested ConstraintLayouts. inflate creates the tree and passes it to bind, which looks up each
 * child by id and builds the instance. The root is exposed both through getRoot and as clVoipZoom.
 * Fields are final, so each inflated tree needs its own binding.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.newapp.R;

/**
 * A view binding class for the layout file {@code layout_voip_zoom.xml}.
 */
public final class LayoutVoipZoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnIcon;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for it, so this field
   * has no id check of its own.
   */
  @NonNull
  public final ConstraintLayout clVoipZoom;

  @NonNull
  public final ConstraintLayout clZoom;

  @NonNull
  public final AppCompatTextView tvContent;

  private LayoutVoipZoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnIcon, @NonNull Chronometer chronometer,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clVoipZoom,
      @NonNull ConstraintLayout clZoom, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.btnIcon = btnIcon;
    this.chronometer = chronometer;
    this.clContent = clContent;
    this.clVoipZoom = clVoipZoom;
    this.clZoom = clZoom;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoipZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoipZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_voip_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoipZoomBinding bind(@NonNull View rootView) {
    int id;
    // Five ids are looked up in order: btnIcon, chronometer, clContent, clZoom, tvContent. A
    // missing clContent, for example, skips the remaining checks and leaves id equal to
    // R.id.clContent for the message.
    missingId: {
      id = R.id.btnIcon;
      AppCompatImageButton btnIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The root is taken directly as this layout; the cast throws ClassCastException if the root
      // is not a ConstraintLayout, before the later lookups run.
      ConstraintLayout clVoipZoom = (ConstraintLayout) rootView;

      id = R.id.clZoom;
      ConstraintLayout clZoom = ViewBindings.findChildViewById(rootView, id);
      if (clZoom == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new LayoutVoipZoomBinding((ConstraintLayout) rootView, btnIcon, chronometer, clContent,
          clVoipZoom, clZoom, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
