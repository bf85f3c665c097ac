/*
 * Gives typed access to the fragment_app_chat_room layout: a title bar with door, group and
 * announcement icons, a message list in a swipe-to-refresh container, and a ChatKeyboard input
 * bar. The inflate methods build the tree and call bind. bind finds eight children in a fixed
 * order, casts the root to ShapeConstraintLayout, and builds the binding. If one child is absent
 * it throws with that child's resource name.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.velverex.app_base.widget.chat.ChatKeyboard;
import com.velverex.newapp.R;

public final class FragmentAppChatRoomBinding implements ViewBinding {
  /**
   * The root and clChatTitle are both ShapeConstraintLayout, but they are separate views. The root
   * is what getRoot returns, and clChatTitle is a child found by id.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView btnVoipDoor;

  /**
   * Typed as ImageView here, while the layout bound by FragmentAppChatBinding uses an ImageButton
   * under the same id name.
   */
  @NonNull
  public final ImageView chatGroupBtn;

  @NonNull
  public final ShapeConstraintLayout clChatTitle;

  @NonNull
  public final ChatKeyboard ekBar;

  @NonNull
  public final ImageView ivAnnouncement;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final SwipeRefreshLayout srfRefresh;

  @NonNull
  public final TextView tvChatTitle;

  private FragmentAppChatRoomBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView btnVoipDoor, @NonNull ImageView chatGroupBtn,
      @NonNull ShapeConstraintLayout clChatTitle, @NonNull ChatKeyboard ekBar,
      @NonNull ImageView ivAnnouncement, @NonNull RecyclerView rvMsg,
      @NonNull SwipeRefreshLayout srfRefresh, @NonNull TextView tvChatTitle) {
    this.rootView = rootView;
    this.btnVoipDoor = btnVoipDoor;
    this.chatGroupBtn = chatGroupBtn;
    this.clChatTitle = clChatTitle;
    this.ekBar = ekBar;
    this.ivAnnouncement = ivAnnouncement;
    this.rvMsg = rvMsg;
    this.srfRefresh = srfRefresh;
    this.tvChatTitle = tvChatTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is returned unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, and attaching is left to the addView call. That call throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_app_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppChatRoomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: btnVoipDoor, chat_group_btn, cl_chat_title, ek_bar,
    // iv_announcement, rv_msg, srf_refresh, tv_chat_title. The first null breaks out with id still
    // set to that view.
    missingId: {
      id = R.id.btnVoipDoor;
      ImageView btnVoipDoor = ViewBindings.findChildViewById(rootView, id);
      if (btnVoipDoor == null) {
        break missingId;
      }

      id = R.id.chat_group_btn;
      ImageView chatGroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupBtn == null) {
        break missingId;
      }

      id = R.id.cl_chat_title;
      ShapeConstraintLayout clChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (clChatTitle == null) {
        break missingId;
      }

      id = R.id.ek_bar;
      ChatKeyboard ekBar = ViewBindings.findChildViewById(rootView, id);
      if (ekBar == null) {
        break missingId;
      }

      id = R.id.iv_announcement;
      ImageView ivAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncement == null) {
        break missingId;
      }

      id = R.id.rv_msg;
      RecyclerView rvMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.srf_refresh;
      SwipeRefreshLayout srfRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srfRefresh == null) {
        break missingId;
      }

      id = R.id.tv_chat_title;
      TextView tvChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws if the layout's top element
      // is not a ShapeConstraintLayout.
      return new FragmentAppChatRoomBinding((ShapeConstraintLayout) rootView, btnVoipDoor,
          chatGroupBtn, clChatTitle, ekBar, ivAnnouncement, rvMsg, srfRefresh, tvChatTitle);
    }
    // For example, a missing btnVoipDoor is reported before any other view is searched, and the
    // message ends in id/btnVoipDoor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
