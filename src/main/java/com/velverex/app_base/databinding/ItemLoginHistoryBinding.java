/*
 * Binds the item_login_history layout, whose root is a ShapeConstraintLayout holding an ImageView
 * and a TextView, and exposes them as final fields. The inflate overloads create the tree and pass
 * it to bind. bind looks up the two children in order and throws on the first one absent, so a
 * returned binding always has both references set.
 */
package com.velverex.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.velverex.app_base.R;

public final class ItemLoginHistoryBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeadPic;

  @NonNull
  public final TextView txtAccount;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private ItemLoginHistoryBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivHeadPic, @NonNull TextView txtAccount) {
    this.rootView = rootView;
    this.ivHeadPic = ivHeadPic;
    this.txtAccount = txtAccount;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested, so the returned root is the item view and not
    // the parent. The flag is honoured by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_login_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // ivHeadPic is checked before txtAccount, so when both are absent the message names ivHeadPic.
    missingId: {
      id = R.id.ivHeadPic;
      ImageView ivHeadPic = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPic == null) {
        break missingId;
      }

      id = R.id.txtAccount;
      TextView txtAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtAccount == null) {
        break missingId;
      }

      // Throws ClassCastException if bind receives a tree whose root is not a
      // ShapeConstraintLayout.
      return new ItemLoginHistoryBinding((ShapeConstraintLayout) rootView, ivHeadPic, txtAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
