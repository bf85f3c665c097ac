/*
 * Binds the item_chat_r_exclusive layout by keeping a final reference to each of its ten required
 * child views. inflate creates the view tree and then delegates to bind. bind can also be called
 * directly on an existing root, for example one that is being recycled. bind checks the IDs one by
 * one, stops at the first that is absent, and throws a NullPointerException that carries that ID's
 * resource name. It returns a binding only when every lookup succeeds.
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

public final class ItemChatRExclusiveBinding implements ViewBinding {
  /**
   * Returned by getRoot. The field is private, so callers reach the root only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view below was found under the root by ID and checked for null before the
   * constructor ran.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final HeadWithTextView headTextView;

  @NonNull
  public final ImageView ivMsgStatus;

  @NonNull
  public final TextView tvExclusiveContent;

  @NonNull
  public final TextView tvExclusiveReceive;

  @NonNull
  public final TextView tvExclusiveReceiveText;

  @NonNull
  public final TextView tvExclusiveTime;

  @NonNull
  public final TextView tvExclusiveTitle;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvSending;

  /**
   * The constructor does no checks of its own; it relies on bind to reject missing views first.
   */
  private ItemChatRExclusiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull HeadWithTextView headTextView,
      @NonNull ImageView ivMsgStatus, @NonNull TextView tvExclusiveContent,
      @NonNull TextView tvExclusiveReceive, @NonNull TextView tvExclusiveReceiveText,
      @NonNull TextView tvExclusiveTime, @NonNull TextView tvExclusiveTitle,
      @NonNull TextView tvMsgTime, @NonNull TextView tvSending) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.headTextView = headTextView;
    this.ivMsgStatus = ivMsgStatus;
    this.tvExclusiveContent = tvExclusiveContent;
    this.tvExclusiveReceive = tvExclusiveReceive;
    this.tvExclusiveReceiveText = tvExclusiveReceiveText;
    this.tvExclusiveTime = tvExclusiveTime;
    this.tvExclusiveTitle = tvExclusiveTitle;
    this.tvMsgTime = tvMsgTime;
    this.tvSending = tvSending;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the same as calling the three-argument form with a null parent and attachToParent
   * false, so the returned root is not placed anywhere yet.
   */
  @NonNull
  public static ItemChatRExclusiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRExclusiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams only, with attach false. This keeps the returned root
    // equal to the layout root, which bind expects.
    View root = inflater.inflate(R.layout.item_chat_r_exclusive, parent, false);
    // A null parent combined with true here throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRExclusiveBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and goes to the error path, with id still set to
    // the lookup that failed.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The result is assigned to HeadWithTextView, so if another class of view carries this ID, a
      // ClassCastException is thrown rather than the missing-ID error.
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

      id = R.id.tvExclusiveContent;
      TextView tvExclusiveContent = ViewBindings.findChildViewById(rootView, id);
      if (tvExclusiveContent == null) {
        break missingId;
      }

      id = R.id.tvExclusiveReceive;
      TextView tvExclusiveReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvExclusiveReceive == null) {
        break missingId;
      }

      id = R.id.tvExclusiveReceiveText;
      TextView tvExclusiveReceiveText = ViewBindings.findChildViewById(rootView, id);
      if (tvExclusiveReceiveText == null) {
        break missingId;
      }

      id = R.id.tvExclusiveTime;
      TextView tvExclusiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExclusiveTime == null) {
        break missingId;
      }

      id = R.id.tvExclusiveTitle;
      TextView tvExclusiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExclusiveTitle == null) {
        break missingId;
      }

      // If tvExclusiveTitle and tv_msg_time were both missing, only tvExclusiveTitle would be
      // reported, because the sequence stops at its break.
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

      // The cast to ConstraintLayout means the inflated root must be that class, or a subclass of
      // it, for binding to succeed.
      return new ItemChatRExclusiveBinding((ConstraintLayout) rootView, clContent, headTextView,
          ivMsgStatus, tvExclusiveContent, tvExclusiveReceive, tvExclusiveReceiveText,
          tvExclusiveTime, tvExclusiveTitle, tvMsgTime, tvSending);
    }
    // getResourceName turns the numeric ID into a readable package:id/name string, so the
    // exception states which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
