/*
 * Holds typed references to a popup panel with title and content text, a RecyclerView, two
 * ShapeButtons, a close image and an inner ShapeConstraintLayout. inflate creates the tree and
 * hands it to bind. bind looks up all seven children by id in declaration order and constructs the
 * instance only when each one is found. The references never change, so a rebuilt view tree needs
 * a fresh binding.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeButton;
import com.allen.library.shape.ShapeConstraintLayout;
import com.velverex.newapp.R;

/**
 * A view binding class for the layout file {@code more_sort_popup.xml}.
 */
public final class MoreSortPopupBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivClosePop;

  /**
   * bind only locates this list, so its adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeButton spCancel;

  /**
   * A separate layout found by its own id among the root's descendants, not the root itself, even
   * though both have the ShapeConstraintLayout type.
   */
  @NonNull
  public final ShapeConstraintLayout spLayout;

  @NonNull
  public final ShapeButton spOk;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private MoreSortPopupBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivClosePop, @NonNull RecyclerView recyclerView,
      @NonNull ShapeButton spCancel, @NonNull ShapeConstraintLayout spLayout,
      @NonNull ShapeButton spOk, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClosePop = ivClosePop;
    this.recyclerView = recyclerView;
    this.spCancel = spCancel;
    this.spLayout = spLayout;
    this.spOk = spOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreSortPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreSortPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the popup's root comes back from the inflater; addView attaches it only
    // on request.
    View root = inflater.inflate(R.layout.more_sort_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreSortPopupBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one exit: the first null result breaks out with its id, so a layout
    // lacking sp_ok reports sp_ok even if tv_content and tv_title are also absent.
    missingId: {
      id = R.id.iv_close_pop;
      ImageView ivClosePop = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sp_cancel;
      ShapeButton spCancel = ViewBindings.findChildViewById(rootView, id);
      if (spCancel == null) {
        break missingId;
      }

      id = R.id.sp_layout;
      ShapeConstraintLayout spLayout = ViewBindings.findChildViewById(rootView, id);
      if (spLayout == null) {
        break missingId;
      }

      id = R.id.sp_ok;
      ShapeButton spOk = ViewBindings.findChildViewById(rootView, id);
      if (spOk == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fixes the root type; a layout whose top element is any class other than
      // ShapeConstraintLayout fails here with ClassCastException.
      return new MoreSortPopupBinding((ShapeConstraintLayout) rootView, ivClosePop, recyclerView,
          spCancel, spLayout, spOk, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
