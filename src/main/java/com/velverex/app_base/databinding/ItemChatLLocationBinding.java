/*
 * Binds layout item_chat_l_location to typed fields: eight required children plus the
 * ConstraintLayout root, including a CardView and an ImageView. The inflate overloads feed the
 * inflated root into bind, which resolves each child by ID in a fixed order. bind throws on the
 * first one it cannot find, or builds an instance whose final fields are fixed to that view tree.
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

public final class ItemChatLLocationBinding implements ViewBinding {
  /**
   * The root passed to bind. getRoot returns it with its ConstraintLayout type, so callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Bound from cv_location, which is checked second, right after cl_content.
   */
  @NonNull
  public final CardView cvLocation;

  @NonNull
  public final HeadWithTextView headTextView;

  @NonNull
  public final ImageView ivAdsPic;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvAdsName;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so the non-null guarantee on every field rests on bind's checks running first.
   */
  private ItemChatLLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull CardView cvLocation,
      @NonNull HeadWithTextView headTextView, @NonNull ImageView ivAdsPic, @NonNull View line,
      @NonNull TextView tvAdsName, @NonNull TextView tvMsgTime, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.cvLocation = cvLocation;
    this.headTextView = headTextView;
    this.ivAdsPic = ivAdsPic;
    this.line = line;
    this.tvAdsName = tvAdsName;
    this.tvMsgTime = tvMsgTime;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root the parent's layout params
    // but leaves adding it to the code below.
    View root = inflater.inflate(R.layout.item_chat_l_location, parent, false);
    if (attachToParent) {
      // Only when requested. attachToParent true with a null parent fails here, since addView is
      // called on parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLLocationBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its resource name.
    int id;
    // Eight lookups run in order, each overwriting id first. For example, if tv_ads_name is
    // missing, the five lookups before it succeed, the break leaves id at R.id.tv_ads_name, and
    // the thrown message names that ID.
    missingId: {
      id = R.id.cl_content;
      // Returns null when no view under rootView carries the ID, which is what triggers the break.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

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

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. Casting rootView throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ItemChatLLocationBinding((ConstraintLayout) rootView, clContent, cvLocation,
          headTextView, ivAdsPic, line, tvAdsName, tvMsgTime, tvUsername);
    }
    // Executes only after a break, and resolves id to a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
