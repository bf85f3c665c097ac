/*
 * Binds the view_net_status layout to typed fields: inflate builds the view tree and hands its
 * root to bind, which looks up the required text view by id and wraps both in a new instance. An
 * already inflated view can go straight to bind.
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

public final class ViewNetStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textView17;

  private ViewNetStatusBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView17) {
    this.rootView = rootView;
    this.textView17 = textView17;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so parent still supplies layout params, then attaches
    // separately; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_net_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetStatusBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id it searched
    // for, so the code after the block can name it in the exception.
    missingId: {
      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // The cast holds only when the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewNetStatusBinding((RelativeLayout) rootView, textView17);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
