/*
 * Binds the fourteen required children of activity_ringing_setting to typed public fields,
 * including two RecyclerViews and three Switch widgets. Either inflate overload builds the view
 * tree and passes it to bind. bind looks up each id in a fixed order and wraps the included top
 * layout in its own binding. It constructs the object only if every lookup succeeds. The first id
 * found missing is turned into its resource name and thrown in a NullPointerException.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.newapp.R;

public final class ActivityRingingSettingBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the passed view to this type only after all the
   * children are found.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAppVoice;

  @NonNull
  public final ConstraintLayout clChatVoice;

  /**
   * Nested binding for the included top layout, whose child views are reached through clTop.
   */
  @NonNull
  public final LayoutDialogTopBinding clTop;

  @NonNull
  public final LinearLayoutCompat llSwitch;

  @NonNull
  public final RecyclerView rvApp;

  @NonNull
  public final RecyclerView rvChat;

  /**
   * The framework android.widget.Switch; the layout must declare this id as that type or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final Switch switchFloat;

  @NonNull
  public final Switch switchShake;

  @NonNull
  public final Switch switchVoice;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final TextView tvChat;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ActivityRingingSettingBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ConstraintLayout clAppVoice, @NonNull ConstraintLayout clChatVoice,
      @NonNull LayoutDialogTopBinding clTop, @NonNull LinearLayoutCompat llSwitch,
      @NonNull RecyclerView rvApp, @NonNull RecyclerView rvChat, @NonNull Switch switchFloat,
      @NonNull Switch switchShake, @NonNull Switch switchVoice, @NonNull TextView textView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView tvApp,
      @NonNull TextView tvChat) {
    this.rootView = rootView;
    this.clAppVoice = clAppVoice;
    this.clChatVoice = clChatVoice;
    this.clTop = clTop;
    this.llSwitch = llSwitch;
    this.rvApp = rvApp;
    this.rvChat = rvChat;
    this.switchFloat = switchFloat;
    this.switchShake = switchShake;
    this.switchVoice = switchVoice;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.tvApp = tvApp;
    this.tvChat = tvChat;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRingingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRingingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; the root is
    // then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ringing_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRingingSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Every failed check breaks to the code after this block, skipping the return, so a single
    // throw covers all fourteen lookups.
    missingId: {
      id = R.id.cl_app_voice;
      ConstraintLayout clAppVoice = ViewBindings.findChildViewById(rootView, id);
      if (clAppVoice == null) {
        break missingId;
      }

      id = R.id.cl_chat_voice;
      ConstraintLayout clChatVoice = ViewBindings.findChildViewById(rootView, id);
      if (clChatVoice == null) {
        break missingId;
      }

      id = R.id.cl_top;
      // Taken as a plain View and handed to LayoutDialogTopBinding.bind, which builds the nested
      // binding from the included layout's root.
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      LayoutDialogTopBinding binding_clTop = LayoutDialogTopBinding.bind(clTop);

      id = R.id.ll_switch;
      LinearLayoutCompat llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.rv_app;
      RecyclerView rvApp = ViewBindings.findChildViewById(rootView, id);
      if (rvApp == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.switch_float;
      Switch switchFloat = ViewBindings.findChildViewById(rootView, id);
      if (switchFloat == null) {
        break missingId;
      }

      id = R.id.switch_shake;
      Switch switchShake = ViewBindings.findChildViewById(rootView, id);
      if (switchShake == null) {
        break missingId;
      }

      id = R.id.switch_voice;
      Switch switchVoice = ViewBindings.findChildViewById(rootView, id);
      if (switchVoice == null) {
        break missingId;
      }

      // textView, textView1 and textView2 are looked up in that order before tv_app, so a layout
      // lacking both textView1 and tv_app reports textView1.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_app;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      // Reached only with all fourteen views found; the cast assumes the layout root is a
      // ShapeConstraintLayout.
      return new ActivityRingingSettingBinding((ShapeConstraintLayout) rootView, clAppVoice,
          clChatVoice, binding_clTop, llSwitch, rvApp, rvChat, switchFloat, switchShake,
          switchVoice, textView, textView1, textView2, tvApp, tvChat);
    }
    // id still holds the last value assigned, which is the id of the failing lookup;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
