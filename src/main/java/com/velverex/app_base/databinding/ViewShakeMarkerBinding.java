/*
 * Binds the view_shake_marker layout to an ImageView and a TextView field. Both inflate overloads
 * build the view tree and pass its root to bind, which looks up each child by id in turn. The
 * binding is built only when every lookup succeeds; otherwise bind throws an exception naming the
 * first id it could not find.
 */
package com.velverex.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.app_base.R;

public final class ViewShakeMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView markerTvVal;

  private ViewShakeMarkerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView markerTvVal) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.markerTvVal = markerTvVal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShakeMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShakeMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the root afterwards keeps parent's layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_shake_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShakeMarkerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed. If
    // iv_icon is found but marker_tv_val is not, the message names marker_tv_val.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.marker_tv_val;
      TextView markerTvVal = ViewBindings.findChildViewById(rootView, id);
      if (markerTvVal == null) {
        break missingId;
      }

      // Reached only when both children were found; the cast requires a RelativeLayout root.
      return new ViewShakeMarkerBinding((RelativeLayout) rootView, ivIcon, markerTvVal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
