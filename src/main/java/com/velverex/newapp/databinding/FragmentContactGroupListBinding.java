/*
 * Binds the fragment_contact_group_list layout to a top bar and a RecyclerView. The inflate
 * overloads funnel into bind, which checks both children in order and throws naming the first id
 * it cannot find. Only when both exist is the object built around the ShapeConstraintLayout root.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.newapp.R;

public final class FragmentContactGroupListBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final LayoutDialogTopBinding clTop;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentContactGroupListBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull LayoutDialogTopBinding clTop, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_group_list, parent, false);
    if (attachToParent) {
      // Here parent cannot be null; calling this overload with a null parent works only when
      // attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactGroupListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.clTop;
      // Fetched as a plain View because it is the root of an included layout, not a widget of a
      // known type.
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      // Wraps the include with its own binding class; whatever that class does with the view
      // happens before recyclerView is looked up.
      LayoutDialogTopBinding binding_clTop = LayoutDialogTopBinding.bind(clTop);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentContactGroupListBinding((ShapeConstraintLayout) rootView, binding_clTop,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
