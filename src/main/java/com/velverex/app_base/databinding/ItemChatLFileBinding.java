/*
 * Holds typed references to the views of layout item_chat_l_file, so callers avoid repeated
 * findViewById calls. Either inflate overload loads the layout and passes its root to bind. bind
 * looks up the twelve required children by ID and fails on the first one that is absent; otherwise
 * it builds a single instance. Instances share no state, and each instance's final fields point
 * into the one view tree it was bound to and never change.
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

public final class ItemChatLFileBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout there and reachable from outside only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once by the constructor from bind's lookups. Each one is
   * non-null because bind throws before construction if any lookup returns null.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final HeadWithTextView headTextView;

  @NonNull
  public final ImageView ivFilePic;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileTime;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View viewMiddle;

  /**
   * Private, so every instance must come through bind and pass all of its checks.
   */
  private ItemChatLFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull HeadWithTextView headTextView,
      @NonNull ImageView ivFilePic, @NonNull View line, @NonNull TextView tvDownload,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvFileTime,
      @NonNull TextView tvMsgTime, @NonNull TextView tvPreview, @NonNull TextView tvUsername,
      @NonNull View viewMiddle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.headTextView = headTextView;
    this.ivFilePic = ivFilePic;
    this.line = line;
    this.tvDownload = tvDownload;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileTime = tvFileTime;
    this.tvMsgTime = tvMsgTime;
    this.tvPreview = tvPreview;
    this.tvUsername = tvUsername;
    this.viewMiddle = viewMiddle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater apply the parent's layout
    // params without adding the view. When attachToParent is true, parent must be non-null,
    // because addView is then called on it directly.
    View root = inflater.inflate(R.layout.item_chat_l_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemChatLFileBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its resource name.
    int id;
    // The lookups run in a fixed order, and id always holds the ID being tried, so after a break
    // it names the first missing view. For example, if tv_file_size is absent, the six lookups
    // before it succeed and the message ends with that ID's resource name in
    // package:id/tv_file_size form.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when none has the ID.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.headTextView;
      HeadWithTextView headTextView = ViewBindings.findChildViewById(rootView, id);
      if (headTextView == null) {
        break missingId;
      }

      id = R.id.iv_file_pic;
      ImageView ivFilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePic == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvFileTime;
      TextView tvFileTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTime == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.viewMiddle;
      View viewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all twelve lookups succeed.
      return new ItemChatLFileBinding((ConstraintLayout) rootView, clContent, headTextView,
          ivFilePic, line, tvDownload, tvFileName, tvFileSize, tvFileTime, tvMsgTime, tvPreview,
          tvUsername, viewMiddle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
