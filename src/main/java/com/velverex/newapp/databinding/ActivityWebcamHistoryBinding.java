/*
 * Binds the activity_webcam_history layout, a ConstraintLayout root with an included top bar, a
 * RecyclerView and a SwipeRefreshLayout, to final fields. The inflate methods inflate the layout
 * and hand the root to bind. bind checks the three ids in order, wraps the top bar in a
 * LayoutActivityTopBinding and throws a NullPointerException naming the first missing id.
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

public final class ActivityWebcamHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutActivityTopBinding clTop;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by its own id, like recyclerView; bind only requires both to exist somewhere below the
   * root, not that one sits inside the other.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private ActivityWebcamHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActivityTopBinding clTop, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeLayout) {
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
  public static ActivityWebcamHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebcamHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the root only gets layout params from parent. It joins parent solely through the
    // addView below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webcam_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebcamHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.cl_top;
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      // The nested binding takes the place of the included view in the fields; its inner views are
      // resolved by LayoutActivityTopBinding.bind.
      LayoutActivityTopBinding binding_clTop = LayoutActivityTopBinding.bind(clTop);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ActivityWebcamHistoryBinding((ConstraintLayout) rootView, binding_clTop,
          recyclerView, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
