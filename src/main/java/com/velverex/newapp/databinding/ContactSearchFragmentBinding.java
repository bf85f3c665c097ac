/*
 * Gives typed access to the views of the contact_search_fragment layout: a search field, two
 * lists, three text labels, two inner layouts and a nested binding for the top bar. Both inflate
 * methods build the view tree and then call bind, and a caller that already holds an inflated root
 * can call bind directly. bind finds each required child in a fixed order, wraps the clTop child
 * in a LayoutDialogTopBinding and passes everything to the private constructor. The result holds
 * the same view objects for its whole life. If any child is absent, no binding is built and an
 * exception names the id that was missing.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.newapp.R;

public final class ContactSearchFragmentBinding implements ViewBinding {
  /**
   * Stays private and is reached through getRoot. It is the view handed to bind, cast to
   * ShapeConstraintLayout, so bind throws a ClassCastException if the layout's top element is of
   * another type.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelect;

  /**
   * Holds a nested binding rather than a raw view, so the top bar's own children are reached
   * through clTop's fields.
   */
  @NonNull
  public final LayoutDialogTopBinding clTop;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ConstraintLayout llSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvSelect;

  @NonNull
  public final TextView tvSearchTitle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTip;

  private ContactSearchFragmentBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ConstraintLayout clSelect, @NonNull LayoutDialogTopBinding clTop,
      @NonNull EditText etSearch, @NonNull ConstraintLayout llSearch,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvSelect,
      @NonNull TextView tvSearchTitle, @NonNull TextView tvSubmit, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clSelect = clSelect;
    this.clTop = clTop;
    this.etSearch = etSearch;
    this.llSearch = llSearch;
    this.recyclerView = recyclerView;
    this.rvSelect = rvSelect;
    this.tvSearchTitle = tvSearchTitle;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the returned root is detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout parameters, and attaching is done
    // by the explicit addView. With attachToParent true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.contact_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when one lookup returns null the break leaves id holding
    // that view's id. The first missing view in this order is the one reported, and later ids are
    // not checked.
    missingId: {
      id = R.id.cl_select;
      ConstraintLayout clSelect = ViewBindings.findChildViewById(rootView, id);
      if (clSelect == null) {
        break missingId;
      }

      id = R.id.clTop;
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      // The found view is bound as its own layout, and the nested binding is stored instead of the
      // view.
      LayoutDialogTopBinding clTopBinding = LayoutDialogTopBinding.bind(clTop);

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      return new ContactSearchFragmentBinding((ShapeConstraintLayout) rootView, clSelect, clTopBinding,
          etSearch, llSearch, recyclerView, rvSelect, tvSearchTitle, tvSubmit, tvTip);
    }
    // getResourceName returns a package:type/entry string, so a missing tv_tip gives a message
    // ending in id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
