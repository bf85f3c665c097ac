/*
 * Gathers seven child views of fragment_yfile into one holder with a ConstraintLayout root: a
 * RecyclerView, a SwipeRefreshLayout, three text labels, an add image and a bottom
 * ConstraintLayout. inflate creates the view tree from the layout and hands it to bind. bind
 * resolves the views one by one and either returns the filled holder or throws a
 * NullPointerException carrying the resource name of the first view it could not find. Callers
 * then reach the views through the public final fields.
 */
package com.velverex.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velverex.app_base.R;

/**
 * Views of fragment_yfile: the cloud file list with its folder path, add button and the selection bar.
 */
public final class FragmentYfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivYfileAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTip;

  private FragmentYfileBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBottom, @NonNull ImageView ivYfileAdd, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvLevel, @NonNull TextView tvSubmit, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivYfileAdd = ivYfileAdd;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvLevel = tvLevel;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYfileBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: inflates with no parent and no attaching, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. An attachToParent of true requires a non-null parent
    // for addView, while false leaves attaching to the caller.
    View root = inflater.inflate(R.layout.fragment_yfile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cl_bottom, iv_yfile_add, recyclerView, refreshLayout, tv_level,
    // tv_submit, tv_tip. When several views are absent, only the first in this order is reported,
    // because id is overwritten before each search and left as it is on break.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.iv_yfile_add;
      ImageView ivYfileAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivYfileAdd == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast assumes the layout's top element
      // is a ConstraintLayout.
      return new FragmentYfileBinding((ConstraintLayout) rootView, clBottom, ivYfileAdd, recyclerView, refreshLayout, tvLevel, tvSubmit, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
