/*
 * Binds a layout whose root is itself a HeadWithTextView, so there are no children to find.
 * headView and getRoot return the same object, and inflate just loads item_contact_selected and
 * casts its root.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velverex.app_base.widget.chat.HeadWithTextView;
import com.velverex.newapp.R;

public final class ItemContactSelectedBinding implements ViewBinding {
  @NonNull
  private final HeadWithTextView rootView;

  @NonNull
  public final HeadWithTextView headView;

  private ItemContactSelectedBinding(@NonNull HeadWithTextView rootView,
      @NonNull HeadWithTextView headView) {
    this.rootView = rootView;
    this.headView = headView;
  }

  @Override
  @NonNull
  public HeadWithTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the check below does. A true attachToParent therefore requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactSelectedBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced when the code runs, so this explicit check gives a null argument a
    // named NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the root is not a HeadWithTextView; no id lookup takes
    // place.
    HeadWithTextView headView = (HeadWithTextView) rootView;

    return new ItemContactSelectedBinding((HeadWithTextView) rootView, headView);
  }
}
