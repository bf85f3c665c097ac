/*
 * Holds direct references to the twelve named child views of the item_chat_r_common layout, so
 * callers can set text and images without looking views up again. A binding comes either from
 * inflate, which inflates the layout and passes the new root to bind, or from bind called on a
 * root that is already inflated. bind resolves every child ID in a fixed order and builds the
 * object only when all of them are found; otherwise it throws and names the first ID it could not
 * find. All fields are final, so a binding stays tied to the one view tree it was built from.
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

public final class ItemChatRCommonBinding implements ViewBinding {
  /**
   * The root of the bound tree is kept private and is reachable only through getRoot, as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * None of the public view fields can be null after bind returns, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMiddle;

  @NonNull
  public final HeadWithTextView headTextView;

  @NonNull
  public final ImageView ivMsgStatus;

  @NonNull
  public final ImageView ivTaskHead;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvSending;

  @NonNull
  public final TextView tvSimilarity;

  @NonNull
  public final TextView tvTaskAddress;

  @NonNull
  public final TextView tvTaskTime;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final View view1;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked every
   * argument for null.
   */
  private ItemChatRCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clMiddle,
      @NonNull HeadWithTextView headTextView, @NonNull ImageView ivMsgStatus,
      @NonNull ImageView ivTaskHead, @NonNull TextView tvMsgTime, @NonNull TextView tvSending,
      @NonNull TextView tvSimilarity, @NonNull TextView tvTaskAddress, @NonNull TextView tvTaskTime,
      @NonNull TextView tvTaskTitle, @NonNull View view1) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clMiddle = clMiddle;
    this.headTextView = headTextView;
    this.ivMsgStatus = ivMsgStatus;
    this.ivTaskHead = ivTaskHead;
    this.tvMsgTime = tvMsgTime;
    this.tvSending = tvSending;
    this.tvSimilarity = tvSimilarity;
    this.tvTaskAddress = tvTaskAddress;
    this.tvTaskTime = tvTaskTime;
    this.tvTaskTitle = tvTaskTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_* attributes are not resolved against
   * any container. Use the three-argument form when the item will sit inside a ViewGroup.
   */
  @NonNull
  public static ItemChatRCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies LayoutParams. If the
    // inflater attached the view itself, it would return the parent instead of the layout's root,
    // and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_chat_r_common, parent, false);
    // If attachToParent is true while parent is null, this fails with a NullPointerException, so
    // that combination needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRCommonBinding bind(@NonNull View rootView) {
    // Records the ID being tried, so that the code after the block can report exactly which view
    // was missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path, and reaching the
    // return inside it means all twelve views were found.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clMiddle;
      ConstraintLayout clMiddle = ViewBindings.findChildViewById(rootView, id);
      if (clMiddle == null) {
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

      id = R.id.iv_task_head;
      ImageView ivTaskHead = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskHead == null) {
        break missingId;
      }

      // Lookups stop at the first failure. If both tv_msg_time and tv_sending were absent, the
      // error would name tv_msg_time, because it is checked first.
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

      id = R.id.tv_similarity;
      TextView tvSimilarity = ViewBindings.findChildViewById(rootView, id);
      if (tvSimilarity == null) {
        break missingId;
      }

      id = R.id.tv_task_address;
      TextView tvTaskAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskAddress == null) {
        break missingId;
      }

      id = R.id.tv_task_time;
      TextView tvTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTime == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // view1 is typed as plain View, so any widget carrying this ID passes. The typed lookups
      // above instead throw ClassCastException when their ID belongs to an incompatible class.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree whose root is another type throws
      // ClassCastException even when every child exists.
      return new ItemChatRCommonBinding((ConstraintLayout) rootView, clContent, clMiddle,
          headTextView, ivMsgStatus, ivTaskHead, tvMsgTime, tvSending, tvSimilarity, tvTaskAddress,
          tvTaskTime, tvTaskTitle, view1);
    }
    // Example: if clMiddle is missing, id still holds R.id.clMiddle, and getResourceName returns a
    // package-qualified name ending in :id/clMiddle, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
