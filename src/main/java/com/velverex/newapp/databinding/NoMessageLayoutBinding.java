/*
 * Holds typed references to a LinearLayout root that carries an image and a text view. inflate
 * builds the tree and passes it to bind, which checks that both children exist. The root is
 * exposed both through getRoot and as noDataLl.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.newapp.R;

/**
 * A view binding class for the layout file {@code no_message_layout.xml}.
 */
public final class NoMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView noDataIv;

  /**
   * Refers to the root itself, so noDataLl and getRoot return the same object, and changing its
   * visibility affects the whole layout.
   */
  @NonNull
  public final LinearLayout noDataLl;

  @NonNull
  public final TextView noDataTv;

  private NoMessageLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView noDataIv,
      @NonNull LinearLayout noDataLl, @NonNull TextView noDataTv) {
    this.rootView = rootView;
    this.noDataIv = noDataIv;
    this.noDataLl = noDataLl;
    this.noDataTv = noDataTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters; the tree is attached separately and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.no_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_data_iv;
      ImageView noDataIv = ViewBindings.findChildViewById(rootView, id);
      if (noDataIv == null) {
        break missingId;
      }

      // No lookup is needed for the root; the cast throws ClassCastException if the layout's top
      // element is not a LinearLayout.
      LinearLayout noDataLl = (LinearLayout) rootView;

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      return new NoMessageLayoutBinding((LinearLayout) rootView, noDataIv, noDataLl, noDataTv);
    }
    // id holds whichever of no_data_iv or no_data_tv was absent when the block broke, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
