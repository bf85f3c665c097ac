/*
 * Holds typed references to a layout whose root and single looked-up child, container, are both
 * FrameLayouts; inflate produces the root, and bind checks that the child exists.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velverex.newapp.R;

/** A view binding for the layout "act_tbs.xml". */
public final class ActTbsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /** the view with ID "container" */
  @NonNull
  public final FrameLayout container;

  private ActTbsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTbsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached afterwards rather than by the inflater; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.act_tbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTbsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so that the error below can name the id.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new ActTbsBinding((FrameLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An absent container fails here, with the view's resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
