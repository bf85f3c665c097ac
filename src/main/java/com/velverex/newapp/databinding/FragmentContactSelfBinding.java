/*
 * Binds the fragment_contact_self layout to an inner ShapeConstraintLayout, two RecyclerViews and
 * a SwipeRefreshLayout, using the same ids as the organ layout's binding. Because each id is
 * searched only under the root passed to bind, the shared ids cause no clash between the two
 * layouts. bind stops at the first missing view and throws with its resource name; otherwise it
 * builds the object from the four views and the root.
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

public final class FragmentContactSelfBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clOrgan;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final RecyclerView rvOrgan;

  /**
   * Found and stored like the lists; the binding ties no scroll or refresh behaviour between them.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentContactSelfBinding(@NonNull ShapeConstraintLayout rootView,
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
  public static FragmentContactSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_self, parent, false);
    if (attachToParent) {
      // A NullPointerException is thrown here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactSelfBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // cl_organ is checked first, so a layout missing several views reports this id before the
      // lists.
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
      RecyclerView rvOrgan = ViewBindings.findChildViewById(rootView, id);
      if (rvOrgan == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      return new FragmentContactSelfBinding((ShapeConstraintLayout) rootView, clOrgan, rvContact,
          rvOrgan, swipeLayout);
    }
    // Reached only by a break, since the success path returns inside the block; id is always
    // assigned before any break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
