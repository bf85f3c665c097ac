/*
 * Gives typed access to the LinearLayout root of the item_list_shake_camera layout and its five
 * TextViews, so callers read fields instead of looking views up. Either inflate overload builds
 * the view tree from that layout and hands it to bind. bind can also wrap a tree inflated
 * elsewhere. It resolves each child by id in a fixed order and throws at the first one that is
 * absent. Every reference is set once in the constructor and the class holds no other state.
 */
package com.velverex.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.app_base.R;

public final class ItemListShakeCameraBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it typed as LinearLayout so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFl;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private ItemListShakeCameraBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDistance,
      @NonNull TextView tvFl, @NonNull TextView tvInfo, @NonNull TextView tvPhone,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDistance = tvDistance;
    this.tvFl = tvFl;
    this.tvInfo = tvInfo;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListShakeCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // XML layout attributes are not applied until something else gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListShakeCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. The parent only supplies matching layout params, and attaching
    // happens below, so the binding wraps the item root rather than the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.item_list_shake_camera, parent, false);
    // A true flag with a null parent throws NullPointerException on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListShakeCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Example: if tv_distance and tv_fl are found but tv_info is not, id still holds R.id.tv_info
    // when the break fires, and the message ends with its full name in the form
    // package:id/tv_info.
    missingId: {
      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_fl;
      TextView tvFl = ViewBindings.findChildViewById(rootView, id);
      if (tvFl == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the tree's root is a LinearLayout; a tree with another root type throws
      // ClassCastException here.
      return new ItemListShakeCameraBinding((LinearLayout) rootView, tvDistance, tvFl, tvInfo,
          tvPhone, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
