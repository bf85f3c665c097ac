/*
 * Binds an organization row that sits inside a swipe menu. The root is an EasySwipeMenuLayout, and
 * the content area, the right-hand panel and its delete label are all separate children. inflate
 * loads item_contact_organ_delete and passes the root to bind. bind looks up all six children in
 * order and throws at the first one missing. Unlike the other organization row, clContent here is
 * a distinct child found by id, not the root.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.newapp.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public final class ItemContactOrganDeleteBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private ItemContactOrganDeleteBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivArrow, @NonNull LinearLayout right,
      @NonNull TextView tvDelete, @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivArrow = ivArrow;
    this.right = right;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactOrganDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container-derived layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactOrganDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. When attachToParent is true, the addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_organ_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactOrganDeleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, with id naming it.
    int id;
    missingId: {
      // clContent must be looked up, since findChildViewById searches only below the root and this
      // content view is a child of the swipe layout.
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // Example: with clContent, iv_arrow and right found but tvDelete absent, id holds
      // R.id.tvDelete and the error names it; tv_name and tv_num are not checked.
      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root of the wrong type throws
      // ClassCastException here, not earlier.
      return new ItemContactOrganDeleteBinding((EasySwipeMenuLayout) rootView, clContent, ivArrow,
          right, tvDelete, tvName, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
