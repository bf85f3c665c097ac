/*
 * Holds typed references to the views of one inflated layout: the root ConstraintLayout, the
 * included top bar as its own binding, and a RecyclerView. inflate creates the root and passes it
 * to bind, which looks up each child by id and fails at once if one is absent.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.newapp.R;

/** A view binding for the layout "act_group_fun.xml". */
public final class ActGroupFunBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** the view with ID "cl_top" */
  @NonNull
  public final LayoutDialogTopBinding clTop;

  /** the view with ID "recyclerView" */
  @NonNull
  public final RecyclerView recyclerView;

  private ActGroupFunBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutDialogTopBinding clTop, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGroupFunBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGroupFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added afterwards, so the parent's layout params still apply
    // to the root; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.act_group_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGroupFunBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a failed lookup it names the view that was missing.
    missingId: {
      id = R.id.cl_top;
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      // The top bar is an included layout, bound through its own binding class.
      LayoutDialogTopBinding binding_clTop = LayoutDialogTopBinding.bind(clTop);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails if the layout's root is not a ConstraintLayout.
      return new ActGroupFunBinding((ConstraintLayout) rootView, binding_clTop, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
