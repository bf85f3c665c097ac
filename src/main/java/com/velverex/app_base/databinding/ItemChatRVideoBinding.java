/*
 * Wraps the item_chat_r_video layout in final fields: the root, a content ConstraintLayout, a
 * HeadWithTextView, three ImageViews (status, picture and play icon) and two TextViews. Unlike the
 * text, voice and other-message bindings, it has no tv_content lookup and instead requires iv_pic
 * and iv_video_play. Both inflate overloads inflate the layout and pass its root to bind. bind
 * checks seven ids in order and constructs the instance only if none is missing. Otherwise it
 * throws a NullPointerException that names the first id not found.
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

public final class ItemChatRVideoBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final HeadWithTextView headTextView;

  @NonNull
  public final ImageView ivMsgStatus;

  /**
   * Required picture view, located by the iv_pic id.
   */
  @NonNull
  public final ImageView ivPic;

  /**
   * Required play-icon view, located by the iv_video_play id.
   */
  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvSending;

  private ItemChatRVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull HeadWithTextView headTextView,
      @NonNull ImageView ivMsgStatus, @NonNull ImageView ivPic, @NonNull ImageView ivVideoPlay,
      @NonNull TextView tvMsgTime, @NonNull TextView tvSending) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.headTextView = headTextView;
    this.ivMsgStatus = ivMsgStatus;
    this.ivPic = ivPic;
    this.ivVideoPlay = ivVideoPlay;
    this.tvMsgTime = tvMsgTime;
    this.tvSending = tvSending;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return this layout's root, which bind expects. Attaching
    // is left to addView, which fails with NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.item_chat_r_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress, so the code after the block can name the
    // culprit. Of seven views, only the first missing one in lookup order is reported; for
    // example, if iv_pic and tv_msg_time are both absent, the message names iv_pic.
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

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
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

      // All seven children were found. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItemChatRVideoBinding((ConstraintLayout) rootView, clContent, headTextView,
          ivMsgStatus, ivPic, ivVideoPlay, tvMsgTime, tvSending);
    }
    // Resolves the numeric id to its resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
