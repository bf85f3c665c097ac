/*
 * Binds the fragment_contact_organ layout: an inner ShapeConstraintLayout, two RecyclerViews and a
 * SwipeRefreshLayout. bind looks the four ids up in order under the supplied root and throws a
 * NullPointerException naming the first missing one. A layout edit that drops or renames any of
 * them therefore fails at bind time rather than at first use. The two inflate overloads only
 * create the view tree and then defer to bind.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.velverex.newapp.R;

public final class FragmentContactOrganBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Same class as the root but a separate child found by R.id.cl_organ; it is not the object
   * getRoot returns.
   */
  @NonNull
  public final ShapeConstraintLayout clOrgan;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final RecyclerView rvOrgan;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentContactOrganBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clOrgan, @NonNull RecyclerView rvContact,
      @NonNull RecyclerView rvOrgan, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.clOrgan = clOrgan;
    this.rvContact = rvContact;
    this.rvOrgan = rvOrgan;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactOrganBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the returned root detached and without container layout params; the caller adds it to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactOrganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_organ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactOrganBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_organ;
      ShapeConstraintLayout clOrgan = ViewBindings.findChildViewById(rootView, id);
      if (clOrgan == null) {
        break missingId;
      }

      id = R.id.rv_contact;
      RecyclerView rvContact = ViewBindings.findChildViewById(rootView, id);
      if (rvContact == null) {
        break missingId;
      }

      id = R.id.rv_organ;
      // rv_organ and rv_contact are both RecyclerViews, so swapping these ids in the layout would
      // still bind without error but fill the wrong fields.
      RecyclerView rvOrgan = ViewBindings.findChildViewById(rootView, id);
      if (rvOrgan == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a
      // ShapeConstraintLayout, even after every child lookup succeeded.
      return new FragmentContactOrganBinding((ShapeConstraintLayout) rootView, clOrgan, rvContact,
          rvOrgan, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
