/*
 * Binds the item_notify_msg layout, a ConstraintLayout row with a message-status image, a time
 * text and a notification text. inflate builds the views, and bind looks up the three IDs in
 * order, building the holder only when each is found. The shared id variable records which lookup
 * failed so the thrown message can name it.
 */
package com.velverex.newapp.databinding;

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

import com.velverex.newapp.R;

public final class ItemNotifyMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMsgStatus;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvNotification;

  private ItemNotifyMsgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMsgStatus,
      @NonNull TextView tvMsgTime, @NonNull TextView tvNotification) {
    this.rootView = rootView;
    this.ivMsgStatus = ivMsgStatus;
    this.tvMsgTime = tvMsgTime;
    this.tvNotification = tvNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it is attached explicitly only when asked.
    View root = inflater.inflate(R.layout.item_notify_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifyMsgBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for error reporting: with both tv_msg_time and tv_notification absent, the
    // message names tv_msg_time because that lookup breaks first.
    missingId: {
      id = R.id.ivMsgStatus;
      ImageView ivMsgStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgStatus == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      return new ItemNotifyMsgBinding((ConstraintLayout) rootView, ivMsgStatus, tvMsgTime,
          tvNotification);
    }
    // getResourceName turns the int into a name such as com.velverex.newapp:id/tv_notification for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
