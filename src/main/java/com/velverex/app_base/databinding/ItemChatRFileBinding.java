/*
 * Wraps the item_chat_r_file layout and gives typed, final access to its nine required child
 * views. inflate creates the tree and passes its root to bind. bind looks up each ID in turn and
 * builds the binding only if all are present. If one is missing, bind throws a
 * NullPointerException naming the first such ID, so a layout that does not match the field list
 * fails as soon as it is bound, not later when a view is used.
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

public final class ItemChatRFileBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are set once in the constructor and are never null, because bind
   * refuses to construct with a missing view.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final HeadWithTextView headTextView;

  @NonNull
  public final ImageView ivFilePic;

  @NonNull
  public final ImageView ivMsgStatus;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileTime;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvSending;

  /**
   * Private, so every instance passes through bind's null checks.
   */
  private ItemChatRFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull HeadWithTextView headTextView,
      @NonNull ImageView ivFilePic, @NonNull ImageView ivMsgStatus, @NonNull TextView tvFileName,
      @NonNull TextView tvFileSize, @NonNull TextView tvFileTime, @NonNull TextView tvMsgTime,
      @NonNull TextView tvSending) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.headTextView = headTextView;
    this.ivFilePic = ivFilePic;
    this.ivMsgStatus = ivMsgStatus;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileTime = tvFileTime;
    this.tvMsgTime = tvMsgTime;
    this.tvSending = tvSending;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are ignored. Prefer the three-argument overload
   * when the item goes into a container.
   */
  @NonNull
  public static ItemChatRFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false, so the inflater returns the layout root itself rather than the
    // parent. The parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.item_chat_r_file, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRFileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gathers all nine lookups, and any null breaks to the throw below with id
    // left at the failing entry.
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

      // ivFilePic is assigned as ImageView, so a view of another class under this ID throws
      // ClassCastException rather than reaching the missing-ID path.
      id = R.id.iv_file_pic;
      ImageView ivFilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePic == null) {
        break missingId;
      }

      id = R.id.ivMsgStatus;
      ImageView ivMsgStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgStatus == null) {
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

      id = R.id.tv_sending;
      TextView tvSending = ViewBindings.findChildViewById(rootView, id);
      if (tvSending == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even when all nine children are
      // present.
      return new ItemChatRFileBinding((ConstraintLayout) rootView, clContent, headTextView,
          ivFilePic, ivMsgStatus, tvFileName, tvFileSize, tvFileTime, tvMsgTime, tvSending);
    }
    // Example: if tv_file_size is absent, id equals R.id.tv_file_size, and the message ends with
    // that resource's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
