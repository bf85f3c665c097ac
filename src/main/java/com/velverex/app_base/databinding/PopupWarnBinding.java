/*
 * Binds the popup_warn layout: a ConstraintLayout root holding a checkbox, two images, six text
 * views and a plain View. Callers get an instance from either inflate overload, which inflates the
 * layout and then calls bind, or from bind directly on an existing view. bind resolves the ten
 * children by id in a fixed order and stops at the first one that is missing. It throws with that
 * view's resource name, so a partly built binding is never returned. The constructor only stores
 * what bind found.
 */
package com.velverex.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.app_base.R;

public final class PopupWarnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbWarn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvResource;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class in the layout with id v_line1 satisfies the lookup.
   */
  @NonNull
  public final View vLine1;

  private PopupWarnBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbWarn,
      @NonNull ImageView imageView, @NonNull ImageView ivPic, @NonNull TextView tvAccept,
      @NonNull TextView tvAddress, @NonNull TextView tvContent, @NonNull TextView tvResource,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View vLine1) {
    this.rootView = rootView;
    this.cbWarn = cbWarn;
    this.imageView = imageView;
    this.ivPic = ivPic;
    this.tvAccept = tvAccept;
    this.tvAddress = tvAddress;
    this.tvContent = tvContent;
    this.tvResource = tvResource;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vLine1 = vLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; attaching is done separately with addView, so
    // the value returned by inflate is always the layout's own root, which bind needs. If
    // attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.popup_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWarnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are missing. Lookups
      // after the first null are not run.
      id = R.id.cb_warn;
      CheckBox cbWarn = ViewBindings.findChildViewById(rootView, id);
      if (cbWarn == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_resource;
      TextView tvResource = ViewBindings.findChildViewById(rootView, id);
      if (tvResource == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a root of the wrong type surfaces as
      // ClassCastException, not as a missing-view error.
      return new PopupWarnBinding((ConstraintLayout) rootView, cbWarn, imageView, ivPic, tvAccept,
          tvAddress, tvContent, tvResource, tvTime, tvTitle, vLine1);
    }
    // id holds the id of the failed lookup. For example, a layout without tv_time breaks with id
    // equal to R.id.tv_time, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
