/*
 * Binds the item_chat_r_location layout and exposes its nine required child views as final fields.
 * inflate inflates the tree and calls bind on the root. bind can also take any root already
 * inflated from this layout. The lookups run in a fixed order, and the first absent ID ends the
 * sequence with a NullPointerException naming it, so a binding is returned only when the layout
 * supplies every view.
 */
package com.velverex.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.app_base.R;
import com.velverex.app_base.widget.chat.HeadWithTextView;

public final class ItemChatRLocationBinding implements ViewBinding {
  /**
   * Only getRoot exposes this root, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CardView cvLocation;

  @NonNull
  public final HeadWithTextView headTextView;

  @NonNull
  public final ImageView ivAdsPic;

  @NonNull
  public final ImageView ivMsgStatus;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvAdsName;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvSending;

  private ItemChatRLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull CardView cvLocation,
      @NonNull HeadWithTextView headTextView, @NonNull ImageView ivAdsPic,
      @NonNull ImageView ivMsgStatus, @NonNull View line, @NonNull TextView tvAdsName,
      @NonNull TextView tvMsgTime, @NonNull TextView tvSending) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.cvLocation = cvLocation;
    this.headTextView = headTextView;
    this.ivAdsPic = ivAdsPic;
    this.ivMsgStatus = ivMsgStatus;
    this.line = line;
    this.tvAdsName = tvAdsName;
    this.tvMsgTime = tvMsgTime;
    this.tvSending = tvSending;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attach, so the root's layout_* attributes
   * are not applied.
   */
  @NonNull
  public static ItemChatRLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent. Attaching by
    // hand below keeps bind pointed at the right tree.
    View root = inflater.inflate(R.layout.item_chat_r_location, parent, false);
    // When this is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the first ID not found.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The result is assigned as CardView, so a view of another class under cv_location throws
      // ClassCastException rather than being reported as missing.
      id = R.id.cv_location;
      CardView cvLocation = ViewBindings.findChildViewById(rootView, id);
      if (cvLocation == null) {
        break missingId;
      }

      id = R.id.headTextView;
      HeadWithTextView headTextView = ViewBindings.findChildViewById(rootView, id);
      if (headTextView == null) {
        break missingId;
      }

      id = R.id.iv_ads_pic;
      ImageView ivAdsPic = ViewBindings.findChildViewById(rootView, id);
      if (ivAdsPic == null) {
        break missingId;
      }

      id = R.id.ivMsgStatus;
      ImageView ivMsgStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgStatus == null) {
        break missingId;
      }

      // line is typed as plain View, so any widget carrying this ID satisfies the lookup; only its
      // absence stops binding.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_ads_name;
      TextView tvAdsName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsName == null) {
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

      // The root must be a ConstraintLayout, or this cast throws even after all nine lookups have
      // succeeded.
      return new ItemChatRLocationBinding((ConstraintLayout) rootView, clContent, cvLocation,
          headTextView, ivAdsPic, ivMsgStatus, line, tvAdsName, tvMsgTime, tvSending);
    }
    // Example: if tv_ads_name is absent, id holds R.id.tv_ads_name, and the exception message ends
    // with its package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
