/*
 * Gives typed access to the five views of the frag_contact_group layout: a group container, an
 * icon, a list and two text labels. inflate builds the tree and calls bind, while bind alone suits
 * a root that already exists. bind looks up each view in turn and throws on the first one it
 * cannot find, so a returned binding always has every field set.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.velverex.newapp.R;

public final class FragContactGroupBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGroup;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvMyGroup;

  /**
   * Private, so instances come only from bind, which supplies every view after checking it is not
   * null.
   */
  private FragContactGroupBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ConstraintLayout clGroup, @NonNull ImageView ivGroup,
      @NonNull RecyclerView rvGroup, @NonNull TextView tvGroup, @NonNull TextView tvMyGroup) {
    this.rootView = rootView;
    this.clGroup = clGroup;
    this.ivGroup = ivGroup;
    this.rvGroup = rvGroup;
    this.tvGroup = tvGroup;
    this.tvMyGroup = tvMyGroup;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragContactGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragContactGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it applies parent's layout parameters without attaching. The
    // addView below does the attaching, and it requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.frag_contact_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragContactGroupBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labeled block through break skips the constructor and jumps to the error path,
    // with id still holding the view just searched for.
    missingId: {
      id = R.id.clGroup;
      ConstraintLayout clGroup = ViewBindings.findChildViewById(rootView, id);
      if (clGroup == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.rvGroup;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvMyGroup;
      TextView tvMyGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGroup == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ShapeConstraintLayout. Otherwise a
      // ClassCastException is thrown even though every child was found.
      return new FragContactGroupBinding((ShapeConstraintLayout) rootView, clGroup, ivGroup, rvGroup,
          tvGroup, tvMyGroup);
    }
    // For example, if iv_group is absent, id is still R.id.iv_group here and the message ends in
    // id/iv_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
