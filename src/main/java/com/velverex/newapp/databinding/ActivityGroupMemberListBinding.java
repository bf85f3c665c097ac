/*
 * Binds the activity_group_member_list layout. The inflate overloads inflate it and pass the root
 * to bind, which resolves six children by id in order, wraps cl_top in a LayoutDialogTopBinding,
 * and builds the instance only if none of them is missing. A missing view stops the lookups at
 * that point, and bind throws a NullPointerException carrying that view's resource name.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.app_base.widget.SideBar;
import com.velverex.newapp.R;

public final class ActivityGroupMemberListBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final SearchView actionSearch;

  @NonNull
  public final LayoutDialogTopBinding clTop;

  @NonNull
  public final TextView dialog;

  /**
   * This has the same ShapeConstraintLayout type as the root, but it is a separate child found by
   * R.id.layout_search.
   */
  @NonNull
  public final ShapeConstraintLayout layoutSearch;

  @NonNull
  public final RecyclerView rvGroupMember;

  @NonNull
  public final SideBar sidebar;

  private ActivityGroupMemberListBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull SearchView actionSearch, @NonNull LayoutDialogTopBinding clTop,
      @NonNull TextView dialog, @NonNull ShapeConstraintLayout layoutSearch,
      @NonNull RecyclerView rvGroupMember, @NonNull SideBar sidebar) {
    this.rootView = rootView;
    this.actionSearch = actionSearch;
    this.clTop = clTop;
    this.dialog = dialog;
    this.layoutSearch = layoutSearch;
    this.rvGroupMember = rvGroupMember;
    this.sidebar = sidebar;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params while still
    // returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_group_member_list, parent, false);
    if (attachToParent) {
      // A null parent throws here when attachToParent is true, so callers asking to attach must
      // supply one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMemberListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept in id.
    int id;
    missingId: {
      // If action_search is absent, id still equals R.id.action_search at the break, so the
      // exception names it and no later lookup is attempted.
      id = R.id.action_search;
      SearchView actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.cl_top;
      // Resolved as a plain View and then passed to LayoutDialogTopBinding.bind, so the clTop
      // field exposes the included layout's binding rather than a view.
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      LayoutDialogTopBinding binding_clTop = LayoutDialogTopBinding.bind(clTop);

      id = R.id.dialog;
      TextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.layout_search;
      ShapeConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.rv_group_member;
      RecyclerView rvGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupMember == null) {
        break missingId;
      }

      id = R.id.sidebar;
      SideBar sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ShapeConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityGroupMemberListBinding((ShapeConstraintLayout) rootView, actionSearch,
          binding_clTop, dialog, layoutSearch, rvGroupMember, sidebar);
    }
    // Reached only through a break, with id holding the id assigned just before the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
