/*
 * Provides typed, final references to the ConstraintLayout root and five required children of
 * layout item_chat_l_text. inflate produces the view tree and hands its root to bind. bind finds
 * each child by ID in a fixed order and throws on the first absent one, naming it; otherwise it
 * returns a binding fixed to that tree for its lifetime.
 */
package com.velverex.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.app_base.R;
import com.velverex.app_base.widget.chat.HeadWithTextView;

public final class ItemChatLTextBinding implements ViewBinding {
  /**
   * Private root, returned as a ConstraintLayout by getRoot after bind's cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final HeadWithTextView headTextView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so construction happens only after bind has verified every child view.
   */
  private ItemChatLTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull HeadWithTextView headTextView,
      @NonNull TextView tvContent, @NonNull TextView tvMsgTime, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.headTextView = headTextView;
    this.tvContent = tvContent;
    this.tvMsgTime = tvMsgTime;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, the addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_l_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the optional attach, so a missing-view exception occurs after the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ItemChatLTextBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its resource name.
    int id;
    // Because id is updated before each lookup, a failure leaves it at the failing ID. For
    // example, a missing tv_msg_time stops after three successful lookups, and the message names
    // tv_msg_time.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById searches below rootView and returns null if no descendant has the ID.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.headTextView;
      HeadWithTextView headTextView = ViewBindings.findChildViewById(rootView, id);
      if (headTextView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemChatLTextBinding((ConstraintLayout) rootView, clContent, headTextView,
          tvContent, tvMsgTime, tvUsername);
    }
    // Runs only after a null lookup, and maps id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
