/*
 * Keeps typed references to the six required child views of the item_chat_r_img layout. inflate
 * builds the tree and hands its root to bind. bind resolves each ID in order, stops at the first
 * one it cannot find, and throws a NullPointerException naming it. Otherwise it returns a binding
 * whose final fields stay tied to that root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.app_base.R;
import com.velverex.app_base.widget.chat.HeadWithTextView;

public final class ItemChatRImgBinding implements ViewBinding {
  /**
   * Accessible only through getRoot, and fixed for the life of the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final HeadWithTextView headTextView;

  @NonNull
  public final ImageView ivMsgStatus;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvSending;

  private ItemChatRImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull HeadWithTextView headTextView,
      @NonNull ImageView ivMsgStatus, @NonNull ImageView ivPic, @NonNull TextView tvMsgTime,
      @NonNull TextView tvSending) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.headTextView = headTextView;
    this.ivMsgStatus = ivMsgStatus;
    this.ivPic = ivPic;
    this.tvMsgTime = tvMsgTime;
    this.tvSending = tvSending;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes the LayoutParams. Passing true for attachToParent with a
   * null parent throws at addView.
   */
  @NonNull
  public static ItemChatRImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned root is the layout's own root, which is what
    // bind searches.
    View root = inflater.inflate(R.layout.item_chat_r_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRImgBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the throw after this block. Reaching the return means all six
    // views were found.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.headTextView;
      HeadWithTextView headTextView = ViewBindings.findChildViewById(rootView, id);
      if (headTextView == null) {
        break missingId;
      }

      id = R.id.ivMsgStatus;
      ImageView ivMsgStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgStatus == null) {
        break missingId;
      }

      // If both iv_pic and tv_msg_time are missing, iv_pic is reported, because it is checked
      // earlier.
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_sending;
      TextView tvSending = ViewBindings.findChildViewById(rootView, id);
      if (tvSending == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of a different class fails here with
      // ClassCastException.
      return new ItemChatRImgBinding((ConstraintLayout) rootView, clContent, headTextView,
          ivMsgStatus, ivPic, tvMsgTime, tvSending);
    }
    // id still holds the failed lookup, and getResourceName converts it to a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
