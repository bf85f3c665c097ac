/*
 * Binds the view_chat_keyboard layout: a ShapeLinearLayout root and eleven child fields, among
 * them an EmoticonsEditText, two RecyclerViews and several image buttons. inflate builds the tree
 * and calls bind. bind looks up ten children by id, stops at the first null, and throws with that
 * id's resource name. The eleventh field, llChatKey, is not looked up at all: it is the root
 * itself, cast to ShapeLinearLayout. The binding is only created once every lookup has succeeded.
 */
package com.velverex.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.velverex.app_base.R;
import com.velverex.app_base.widget.chat.EmoticonsEditText;

public final class ViewChatKeyboardBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView btnFace;

  @NonNull
  public final ImageView btnMultimedia;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ImageView btnVoiceOrText;

  @NonNull
  public final ShapeConstraintLayout clRight;

  /**
   * The layout must declare this exact widget class under et_chat; a view of another class makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final EmoticonsEditText etChat;

  @NonNull
  public final ImageView ivDelEmoji;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root here instead of
   * searching the children.
   */
  @NonNull
  public final ShapeLinearLayout llChatKey;

  @NonNull
  public final RecyclerView rvAction;

  @NonNull
  public final RecyclerView rvEmotion;

  @NonNull
  public final TextView tvVoice;

  private ViewChatKeyboardBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView btnFace,
      @NonNull ImageView btnMultimedia, @NonNull Button btnSend, @NonNull ImageView btnVoiceOrText,
      @NonNull ShapeConstraintLayout clRight, @NonNull EmoticonsEditText etChat,
      @NonNull ImageView ivDelEmoji, @NonNull ShapeLinearLayout llChatKey,
      @NonNull RecyclerView rvAction, @NonNull RecyclerView rvEmotion, @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.btnFace = btnFace;
    this.btnMultimedia = btnMultimedia;
    this.btnSend = btnSend;
    this.btnVoiceOrText = btnVoiceOrText;
    this.clRight = clRight;
    this.etChat = etChat;
    this.ivDelEmoji = ivDelEmoji;
    this.llChatKey = llChatKey;
    this.rvAction = rvAction;
    this.rvEmotion = rvEmotion;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the ShapeLinearLayout itself; if a parent is given,
    // it only supplies layout params. When attachToParent is true, parent must be non-null, or
    // addView fails.
    View root = inflater.inflate(R.layout.view_chat_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatKeyboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of the lookups fixes which id is reported when more than one view is missing.
      id = R.id.btn_face;
      ImageView btnFace = ViewBindings.findChildViewById(rootView, id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btn_multimedia;
      ImageView btnMultimedia = ViewBindings.findChildViewById(rootView, id);
      if (btnMultimedia == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_voice_or_text;
      ImageView btnVoiceOrText = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceOrText == null) {
        break missingId;
      }

      id = R.id.cl_right;
      ShapeConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.et_chat;
      EmoticonsEditText etChat = ViewBindings.findChildViewById(rootView, id);
      if (etChat == null) {
        break missingId;
      }

      id = R.id.iv_del_emoji;
      ImageView ivDelEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivDelEmoji == null) {
        break missingId;
      }

      // This needs no lookup and cannot be missing, because it is the root. The cast also runs in
      // the middle of the lookups, so a root of the wrong type throws ClassCastException before
      // rv_action, rv_emotion and tv_voice are searched.
      ShapeLinearLayout llChatKey = (ShapeLinearLayout) rootView;

      id = R.id.rv_action;
      RecyclerView rvAction = ViewBindings.findChildViewById(rootView, id);
      if (rvAction == null) {
        break missingId;
      }

      id = R.id.rv_emotion;
      RecyclerView rvEmotion = ViewBindings.findChildViewById(rootView, id);
      if (rvEmotion == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // llChatKey and the first argument are the same object, both cast from rootView.
      return new ViewChatKeyboardBinding((ShapeLinearLayout) rootView, btnFace, btnMultimedia,
          btnSend, btnVoiceOrText, clRight, etChat, ivDelEmoji, llChatKey, rvAction, rvEmotion,
          tvVoice);
    }
    // For example, if rv_emotion is absent, the break leaves id at R.id.rv_emotion, and its full
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
