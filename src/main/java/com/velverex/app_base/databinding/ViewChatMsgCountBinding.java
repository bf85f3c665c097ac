/*
 * Binds the view_chat_msg_count layout, whose only view is a TextView root. inflate builds it and
 * passes it to bind, and bind does no child lookups. The root is stored twice, as rootView and as
 * tvMsgCount.
 */
package com.velverex.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velverex.app_base.R;

public final class ViewChatMsgCountBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMsgCount;

  private ViewChatMsgCountBinding(@NonNull TextView rootView, @NonNull TextView tvMsgCount) {
    this.rootView = rootView;
    this.tvMsgCount = tvMsgCount;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatMsgCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatMsgCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chat_msg_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatMsgCountBinding bind(@NonNull View rootView) {
    // An explicit check is needed here because no lookup would dereference rootView first. Casting
    // null succeeds, so without this check a null root would reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root: the layout's only element is this TextView.
    TextView tvMsgCount = (TextView) rootView;

    return new ViewChatMsgCountBinding((TextView) rootView, tvMsgCount);
  }
}
