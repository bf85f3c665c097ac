/*
 * Binds a conversation list row whose root is a SwipeMenuLayout. inflate loads item_conversation
 * and hands the root to bind. bind looks up eleven children in a fixed order and throws, naming
 * the id, at the first one absent. The swipeMenuLayout field is the root itself, so it and getRoot
 * return the same object. clContent and shapeLayout, by contrast, are children found by id.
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

import cn.ljp.swipemenu.SwipeMenuLayout;

import com.allen.library.shape.ShapeConstraintLayout;
import com.velverex.app_base.widget.chat.HeadWithTextView;
import com.velverex.newapp.R;

public final class ItemConversationBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  /**
   * A child of the root found by id, unlike the other list rows where clContent is the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final HeadWithTextView headView;

  @NonNull
  public final ImageView imgDistrubItem;

  @NonNull
  public final ShapeConstraintLayout shapeLayout;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvAt;

  @NonNull
  public final TextView tvGroupType;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvTimeItem;

  @NonNull
  public final TextView tvTitleItem;

  /**
   * All arguments are positional and seven of them are TextViews. Swapping two of those would
   * still compile but bind the wrong views, so callers must keep this order.
   */
  private ItemConversationBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull HeadWithTextView headView,
      @NonNull ImageView imgDistrubItem, @NonNull ShapeConstraintLayout shapeLayout,
      @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull TextView tvAt,
      @NonNull TextView tvGroupType, @NonNull TextView tvMenu, @NonNull TextView tvMessage,
      @NonNull TextView tvMsgCount, @NonNull TextView tvTimeItem, @NonNull TextView tvTitleItem) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.headView = headView;
    this.imgDistrubItem = imgDistrubItem;
    this.shapeLayout = shapeLayout;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvAt = tvAt;
    this.tvGroupType = tvGroupType;
    this.tvMenu = tvMenu;
    this.tvMessage = tvMessage;
    this.tvMsgCount = tvMsgCount;
    this.tvTimeItem = tvTimeItem;
    this.tvTitleItem = tvTitleItem;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container-derived layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the addView below does that instead. When
    // attachToParent is true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.item_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, with id naming it.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: the earliest in
      // this sequence wins.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.headView;
      HeadWithTextView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.img_distrub_item;
      ImageView imgDistrubItem = ViewBindings.findChildViewById(rootView, id);
      if (imgDistrubItem == null) {
        break missingId;
      }

      id = R.id.shape_layout;
      ShapeConstraintLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      // The root is taken by a cast because findChildViewById never returns the root itself. The
      // cast sits between lookups, so a root of the wrong type throws ClassCastException only
      // after the first four children were found.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      id = R.id.tv_at;
      TextView tvAt = ViewBindings.findChildViewById(rootView, id);
      if (tvAt == null) {
        break missingId;
      }

      id = R.id.tvGroupType;
      TextView tvGroupType = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupType == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Example: if every child up to tv_msg_count is found and tv_time_item is missing, id holds
      // R.id.tv_time_item and the error names it, while tv_title_item is never checked.
      id = R.id.tv_msg_count;
      TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_time_item;
      TextView tvTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeItem == null) {
        break missingId;
      }

      id = R.id.tv_title_item;
      TextView tvTitleItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItem == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView argument. That cast succeeds because
      // the earlier cast of the same object already did.
      return new ItemConversationBinding((SwipeMenuLayout) rootView, clContent, headView,
          imgDistrubItem, shapeLayout, swipeMenuLayout, tvAt, tvGroupType, tvMenu, tvMessage,
          tvMsgCount, tvTimeItem, tvTitleItem);
    }
    // getResourceName turns the last id tried into a package:type/entry string, so the message
    // states exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
