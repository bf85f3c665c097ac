/*
 * Gives typed access to the fragment_app_chat layout: a title bar with back, group and
 * announcement controls, a message list inside a swipe-to-refresh container, a ChatKeyboard input
 * bar and a plain title view. The inflate methods build the tree and call bind. bind finds nine
 * children in a fixed order and builds the binding. If any child is missing it throws instead,
 * naming the first absent id, so no partly filled binding is ever returned.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.app_base.widget.chat.ChatKeyboard;
import com.velverex.newapp.R;

public final class FragmentAppChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageButton in this layout. A lookup returning a view of another type would fail with a
   * ClassCastException in bind rather than a null.
   */
  @NonNull
  public final ImageButton chatGroupBtn;

  @NonNull
  public final ConstraintLayout clChatTitle;

  @NonNull
  public final ChatKeyboard ekBar;

  @NonNull
  public final ImageView ivAnnouncement;

  @NonNull
  public final ImageView ivChatBack;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final SwipeRefreshLayout srfRefresh;

  @NonNull
  public final TextView tvChatTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewTitle;

  private FragmentAppChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton chatGroupBtn, @NonNull ConstraintLayout clChatTitle,
      @NonNull ChatKeyboard ekBar, @NonNull ImageView ivAnnouncement,
      @NonNull ImageView ivChatBack, @NonNull RecyclerView rvMsg,
      @NonNull SwipeRefreshLayout srfRefresh, @NonNull TextView tvChatTitle, @NonNull View viewTitle) {
    this.rootView = rootView;
    this.chatGroupBtn = chatGroupBtn;
    this.clChatTitle = clChatTitle;
    this.ekBar = ekBar;
    this.ivAnnouncement = ivAnnouncement;
    this.ivChatBack = ivChatBack;
    this.rvMsg = rvMsg;
    this.srfRefresh = srfRefresh;
    this.tvChatTitle = tvChatTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout parameters. The
    // addView call attaches only when attachToParent is true, and parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_app_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppChatBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nine lookups assigns id first and breaks out of this block on null. The code
    // after the block sees the failing id and never reaches the constructor.
    missingId: {
      id = R.id.chat_group_btn;
      ImageButton chatGroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupBtn == null) {
        break missingId;
      }

      id = R.id.cl_chat_title;
      ConstraintLayout clChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (clChatTitle == null) {
        break missingId;
      }

      id = R.id.ek_bar;
      // The found view is cast to ChatKeyboard like the others, so the view with this id must be
      // that type or a subclass.
      ChatKeyboard ekBar = ViewBindings.findChildViewById(rootView, id);
      if (ekBar == null) {
        break missingId;
      }

      id = R.id.iv_announcement;
      ImageView ivAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncement == null) {
        break missingId;
      }

      id = R.id.iv_chat_back;
      ImageView ivChatBack = ViewBindings.findChildViewById(rootView, id);
      if (ivChatBack == null) {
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

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws if the layout's top element is another
      // type.
      return new FragmentAppChatBinding((ConstraintLayout) rootView, chatGroupBtn, clChatTitle,
          ekBar, ivAnnouncement, ivChatBack, rvMsg, srfRefresh, tvChatTitle, viewTitle);
    }
    // For example, a missing srf_refresh leaves id at R.id.srf_refresh, and getResourceName turns
    // it into a name ending in id/srf_refresh for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
