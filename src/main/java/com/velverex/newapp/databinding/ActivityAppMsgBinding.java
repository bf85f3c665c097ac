/*
 * Holds typed references for a screen with an included activity top bar, a RecyclerView and a
 * SwipeRefreshLayout under a ConstraintLayout root. bind looks each view up in turn and stops at
 * the first absent one. Both inflate methods end in bind, so every path checks all three views.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fy.baselibrary.databinding.LayoutActivityTopBinding;
import com.velverex.newapp.R;

/** A view binding for the layout "activity_app_msg.xml". */
public final class ActivityAppMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** the view with ID "cl_top" */
  @NonNull
  public final LayoutActivityTopBinding clTop;

  /** the view with ID "recyclerView" */
  @NonNull
  public final RecyclerView recyclerView;

  /** the view with ID "swipeLayout" */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private ActivityAppMsgBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutActivityTopBinding clTop, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added to the parent after inflating, so the parent's layout params still apply; a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_app_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppMsgBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; breaking out of the block leaves it on the missing view, which
    // the code after the block names in the exception.
    missingId: {
      id = R.id.cl_top;
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      // The top bar is an included layout with its own binding class.
      LayoutActivityTopBinding binding_clTop = LayoutActivityTopBinding.bind(clTop);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      // The swipe layout is looked up last, so a layout missing both it and the list reports the
      // list.
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityAppMsgBinding((ConstraintLayout) rootView, binding_clTop, recyclerView, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, with the resource name of the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
