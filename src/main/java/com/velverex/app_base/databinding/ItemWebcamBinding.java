/*
 * Binds the item_webcam layout, whose ConstraintLayout root holds three TextViews and one plain
 * View, and exposes them as final fields. inflate creates the tree from that layout, adds it to a
 * parent when asked, and calls bind. bind looks up the four children in order and throws at the
 * first absent id, so any binding it returns has every field non-null.
 */
package com.velverex.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.app_base.R;

public final class ItemWebcamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNow;

  /**
   * Declared only as View, so a widget of any class with this id satisfies the lookup, and callers
   * get only View methods without casting.
   */
  @NonNull
  public final View view6;

  /**
   * Private; bind supplies the root and four children after checking each for null.
   */
  private ItemWebcamBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvHistory,
      @NonNull TextView tvName, @NonNull TextView tvNow, @NonNull View view6) {
    this.rootView = rootView;
    this.tvHistory = tvHistory;
    this.tvName = tvName;
    this.tvNow = tvNow;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebcamBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is not in any view
    // hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebcamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so the returned view is the item root; the requested attach
    // happens through addView, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_webcam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebcamBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Example: a tree lacking only view6 passes the three TextView checks, then breaks with id
    // equal to R.id.view6, so the message ends in package:id/view6.
    missingId: {
      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_now;
      TextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.view6;
      // No cast is checked beyond View here, so this lookup fails only when the id is absent.
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemWebcamBinding((ConstraintLayout) rootView, tvHistory, tvName, tvNow, view6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
