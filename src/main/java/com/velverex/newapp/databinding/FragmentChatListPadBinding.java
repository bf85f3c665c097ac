/*
 * Binds the two FrameLayout containers of the fragment_chat_list_pad layout to typed fields.
 * inflate builds the layout and forwards its root to bind, which finds chat_nav, then chat_notice,
 * and either builds the binding or throws naming the first id not found.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.newapp.R;

public final class FragmentChatListPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout chatNav;

  @NonNull
  public final FrameLayout chatNotice;

  private FragmentChatListPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout chatNav, @NonNull FrameLayout chatNotice) {
    this.rootView = rootView;
    this.chatNav = chatNav;
    this.chatNotice = chatNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatListPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatListPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_chat_list_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatListPadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id left in id.
    int id;
    missingId: {
      // If chat_nav is absent the search stops here and chat_notice is never looked up, so the
      // error names chat_nav even when both are missing.
      id = R.id.chat_nav;
      FrameLayout chatNav = ViewBindings.findChildViewById(rootView, id);
      if (chatNav == null) {
        break missingId;
      }

      id = R.id.chat_notice;
      FrameLayout chatNotice = ViewBindings.findChildViewById(rootView, id);
      if (chatNotice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, the type getRoot promises; any other root type fails
      // here with ClassCastException.
      return new FragmentChatListPadBinding((ConstraintLayout) rootView, chatNav, chatNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
