/*
 * Binds the views of the contact search layout to final, typed fields so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, and bind can also be given a root
 * that is already inflated. bind looks up nine required child IDs in a fixed order and builds the
 * object only when every one is found; otherwise it throws, naming the first ID that was missing.
 * getRoot returns the top view to use as screen content.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.newapp.R;

/** A view binding for the layout "activity_contact_search.xml". */
public final class ActivityContactSearchBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the root it receives to ConstraintLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  /** the view with ID "cl_select" */
  public final ConstraintLayout clSelect;

  /** the view with ID "et_search" */
  public final EditText etSearch;

  /** the view with ID "iv_back" */
  public final ImageView ivBack;

  /** the view with ID "ll_search" */
  public final ConstraintLayout llSearch;

  /** the view with ID "recyclerView" */
  public final RecyclerView recyclerView;

  /** the view with ID "rv_select" */
  public final RecyclerView rvSelect;

  /** the view with ID "tv_search_title" */
  public final TextView tvSearchTitle;

  /** the view with ID "tv_submit" */
  public final TextView tvSubmit;

  /** the view with ID "tv_tip" */
  public final TextView tvTip;

  /**
   * Private, so bind is the only caller, and by then every argument has been checked to be
   * non-null.
   */
  private ActivityContactSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelect, @NonNull EditText etSearch, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout llSearch, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvSelect, @NonNull TextView tvSearchTitle, @NonNull TextView tvSubmit,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clSelect = clSelect;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.llSearch = llSearch;
    this.recyclerView = recyclerView;
    this.rvSelect = rvSelect;
    this.tvSearchTitle = tvSearchTitle;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive layout params from it
    // without adding the view; attaching, if wanted, happens below.
    View root = inflater.inflate(R.layout.activity_contact_search, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSearchBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // A break skips the constructor and falls through to the throw below; because the checks run
    // in order, a layout lacking both et_search and tv_tip reports et_search.
    missingId: {
      id = R.id.cl_select;
      ConstraintLayout clSelect = ViewBindings.findChildViewById(rootView, id);
      if (clSelect == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_search;
      ConstraintLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_select;
      RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.tv_search_title;
      TextView tvSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitle == null) {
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

      return new ActivityContactSearchBinding((ConstraintLayout) rootView, clSelect, etSearch,
          ivBack, llSearch, recyclerView, rvSelect, tvSearchTitle, tvSubmit, tvTip);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
