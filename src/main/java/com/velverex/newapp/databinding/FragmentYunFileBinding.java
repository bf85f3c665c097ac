/*
 * Wraps the fragment_yun_file layout, whose root is a ShapeConstraintLayout, in typed references
 * to seven children. bind looks them up in a fixed order. The cl_top child is not kept as a raw
 * view: it is passed to LayoutDialogTopBinding.bind, so clTop exposes that nested layout's own
 * binding. inflate and bind share one failure path, where the first absent id ends the lookups and
 * is reported in a NullPointerException.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.newapp.R;

public final class FragmentYunFileBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clBottom;

  /**
   * Binding of the included top bar rather than a View; its root and children are reached through
   * this object.
   */
  @NonNull
  public final LayoutDialogTopBinding clTop;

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

  private FragmentYunFileBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clBottom, @NonNull LayoutDialogTopBinding clTop,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView tvLevel, @NonNull TextView tvSubmit, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clTop = clTop;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvLevel = tvLevel;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYunFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYunFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater does not add the view and addView below
    // is the only attach, done once. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_yun_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYunFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_bottom;
      ShapeConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_top;
      // Found as a plain View because only its nested binding is stored.
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      // The nested bind runs as soon as cl_top is found, before recyclerView and the later views
      // are checked. It therefore executes even when a later id turns out to be missing.
      LayoutDialogTopBinding binding_clTop = LayoutDialogTopBinding.bind(clTop);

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

      // The cast needs the inflated root to be a ShapeConstraintLayout; a root of another type
      // throws ClassCastException here.
      return new FragmentYunFileBinding((ShapeConstraintLayout) rootView, clBottom, binding_clTop,
          recyclerView, refreshLayout, tvLevel, tvSubmit, tvTip);
    }
    // id is the one set just before the failing lookup; for example, a missing tv_submit yields a
    // message ending in ":id/tv_submit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
