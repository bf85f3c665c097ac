/*
 * Binds the fragment_pad_chat_list layout: a ShapeConstraintLayout root holding a FrameLayout, two
 * ShapeConstraintLayouts, an ImageView, a RecyclerView and two TextViews. Both inflate overloads
 * create the tree and route it through bind, which finds the seven children in a fixed order. bind
 * fails fast on the first child that is absent. The returned binding gives final references to
 * those views for as long as the caller holds it.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.velverex.newapp.R;

public final class FragmentPadChatListBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final FrameLayout chatGroupRoom;

  /**
   * chatNav and clSearch share the root's ShapeConstraintLayout type, but each is a separate child
   * found by its own id.
   */
  @NonNull
  public final ShapeConstraintLayout chatNav;

  @NonNull
  public final ShapeConstraintLayout clSearch;

  @NonNull
  public final ImageView ivChatMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSearch;

  private FragmentPadChatListBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull FrameLayout chatGroupRoom, @NonNull ShapeConstraintLayout chatNav,
      @NonNull ShapeConstraintLayout clSearch, @NonNull ImageView ivChatMore,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvMsg, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.chatGroupRoom = chatGroupRoom;
    this.chatNav = chatNav;
    this.clSearch = clSearch;
    this.ivChatMore = ivChatMore;
    this.recyclerView = recyclerView;
    this.tvMsg = tvMsg;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params, while adding
    // stays manual. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_pad_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadChatListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The order fixes which id the error names. For example, with chat_nav present and cl_search
      // absent, the block exits with id set to R.id.cl_search, and later ids are never checked.
      id = R.id.chat_group_room;
      FrameLayout chatGroupRoom = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupRoom == null) {
        break missingId;
      }

      id = R.id.chat_nav;
      ShapeConstraintLayout chatNav = ViewBindings.findChildViewById(rootView, id);
      if (chatNav == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ShapeConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.iv_chat_more;
      ImageView ivChatMore = ViewBindings.findChildViewById(rootView, id);
      if (ivChatMore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The lookup is scoped to the descendants of rootView, so the same recyclerView id name in
      // other layouts does not clash here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ShapeConstraintLayout, or it fails with
      // ClassCastException.
      return new FragmentPadChatListBinding((ShapeConstraintLayout) rootView, chatGroupRoom,
          chatNav, clSearch, ivChatMore, recyclerView, tvMsg, tvSearch);
    }
    // Resolves the integer id left by the failing step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
