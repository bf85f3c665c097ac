/*
 * Holds typed references to the views of the fragment_chat_list layout so callers need no lookups
 * of their own. inflate builds the layout from the resource and passes its root to bind. bind
 * looks up ten child ids in turn, stops at the first one absent, and hands every found view to the
 * private constructor. The netStatusView include is wrapped in its own ViewNetStatusBinding
 * instead of being kept as a bare view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.velverex.app_base.databinding.ViewNetStatusBinding;
import com.velverex.newapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentChatListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reached through getRoot; bind casts it to ConstraintLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageButton ibMenu;

  @NonNull
  public final ImageButton ibSearch;

  @NonNull
  public final ImageView ivConnectionState;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeadRing;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Binding built from the included net status layout, so its inner views are reached through this
   * field without a second lookup.
   */
  @NonNull
  public final ViewNetStatusBinding netStatusView;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentChatListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageButton ibMenu,
      @NonNull ImageButton ibSearch, @NonNull ImageView ivConnectionState,
      @NonNull ImageView ivHead, @NonNull ImageView ivHeadRing, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewNetStatusBinding netStatusView, @NonNull TextView txtTitle,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ibMenu = ibMenu;
    this.ibSearch = ibSearch;
    this.ivConnectionState = ivConnectionState;
    this.ivHead = ivHead;
    this.ivHeadRing = ivHeadRing;
    this.magicIndicator = magicIndicator;
    this.netStatusView = netStatusView;
    this.txtTitle = txtTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false because with true inflate would return the parent, not the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
    // When attachToParent is true the parent is dereferenced here, so a caller asking to attach
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id left in id.
    int id;
    missingId: {
      // Lookups run in field order and the first absent id wins: if cl_title and ib_menu are found
      // but ib_search is not, id is left at R.id.ib_search and the message ends with that id's
      // full name.
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ib_menu;
      ImageButton ibMenu = ViewBindings.findChildViewById(rootView, id);
      if (ibMenu == null) {
        break missingId;
      }

      id = R.id.ib_search;
      ImageButton ibSearch = ViewBindings.findChildViewById(rootView, id);
      if (ibSearch == null) {
        break missingId;
      }

      id = R.id.iv_connection_state;
      ImageView ivConnectionState = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectionState == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_ring;
      ImageView ivHeadRing = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadRing == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.netStatusView;
      View netStatusView = ViewBindings.findChildViewById(rootView, id);
      if (netStatusView == null) {
        break missingId;
      }
      // The include is wrapped only after its root was found, so a missing include is reported
      // under the netStatusView id.
      ViewNetStatusBinding binding_netStatusView = ViewNetStatusBinding.bind(netStatusView);

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new FragmentChatListBinding((ConstraintLayout) rootView, clTitle, ibMenu, ibSearch,
          ivConnectionState, ivHead, ivHeadRing, magicIndicator, binding_netStatusView, txtTitle,
          viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
