/*
 * Holds the views of the fragment_mine layout: a ShapeConstraintLayout root, a middle panel, close
 * and head images, four LinearLayoutCompat rows, a location Switch and a set of TextViews. inflate
 * builds the tree from the layout resource and passes its root to bind. bind resolves twenty-four
 * child ids one at a time and builds the binding only once every one is found. Callers keep the
 * returned object and read its final fields. Nothing is looked up again after bind returns, so the
 * fields stay tied to that one inflated tree.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.velverex.newapp.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns the ShapeConstraintLayout type rather
   * than plain View, so callers get the shape-aware root without a cast.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMid;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeadRing;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineMid;

  @NonNull
  public final LinearLayoutCompat llLocation;

  @NonNull
  public final LinearLayoutCompat llPassword;

  @NonNull
  public final LinearLayoutCompat llSetting;

  @NonNull
  public final LinearLayoutCompat llVoice;

  /**
   * This is the platform android.widget.Switch, so code that sets or reads its checked state works
   * against that class.
   */
  @NonNull
  public final Switch switchLocation;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFingerprint;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrganization;

  @NonNull
  public final TextView tvPasswordModify;

  @NonNull
  public final TextView tvRinging;

  @NonNull
  public final TextView tvSuggestion;

  @NonNull
  public final TextView tvSystemSetting;

  @NonNull
  public final TextView tvVersionNum;

  @NonNull
  public final TextView tvVersionNumInfo;

  /**
   * Private, so instances come only from bind, which passes every view after checking it is
   * non-null. The arguments follow the same order as the fields.
   */
  private FragmentMineBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ConstraintLayout clMid, @NonNull ImageView ivClose, @NonNull ImageView ivHead,
      @NonNull ImageView ivHeadRing, @NonNull View lineMid,
      @NonNull LinearLayoutCompat llLocation, @NonNull LinearLayoutCompat llPassword,
      @NonNull LinearLayoutCompat llSetting, @NonNull LinearLayoutCompat llVoice,
      @NonNull Switch switchLocation, @NonNull TextView textView16, @NonNull TextView tvAlarm,
      @NonNull TextView tvCode, @NonNull TextView tvEdit, @NonNull TextView tvFingerprint,
      @NonNull TextView tvLogout, @NonNull TextView tvName, @NonNull TextView tvOrganization,
      @NonNull TextView tvPasswordModify, @NonNull TextView tvRinging,
      @NonNull TextView tvSuggestion, @NonNull TextView tvSystemSetting,
      @NonNull TextView tvVersionNum, @NonNull TextView tvVersionNumInfo) {
    this.rootView = rootView;
    this.clMid = clMid;
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.ivHeadRing = ivHeadRing;
    this.lineMid = lineMid;
    this.llLocation = llLocation;
    this.llPassword = llPassword;
    this.llSetting = llSetting;
    this.llVoice = llVoice;
    this.switchLocation = switchLocation;
    this.textView16 = textView16;
    this.tvAlarm = tvAlarm;
    this.tvCode = tvCode;
    this.tvEdit = tvEdit;
    this.tvFingerprint = tvFingerprint;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvOrganization = tvOrganization;
    this.tvPasswordModify = tvPasswordModify;
    this.tvRinging = tvRinging;
    this.tvSuggestion = tvSuggestion;
    this.tvSystemSetting = tvSystemSetting;
    this.tvVersionNum = tvVersionNum;
    this.tvVersionNumInfo = tvVersionNumInfo;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no parent
    // and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without adding
    // the view yet. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // id is overwritten before each lookup, so the message reports the first missing view in
      // this fixed order. For example, if tv_logout and tv_name are both absent, the loop stops at
      // tv_logout and the error names it, never reaching tv_name.
      id = R.id.cl_mid;
      // findChildViewById searches the descendants of rootView. The found view is cast to the
      // declared type on assignment, so a widget of another class under this id fails with
      // ClassCastException rather than returning null.
      ConstraintLayout clMid = ViewBindings.findChildViewById(rootView, id);
      if (clMid == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.line_mid;
      // Asked for as a plain View, so any widget class under line_mid passes this step.
      View lineMid = ViewBindings.findChildViewById(rootView, id);
      if (lineMid == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayoutCompat llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayoutCompat llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayoutCompat llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayoutCompat llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.switch_location;
      // Assigned to the platform Switch type, so the layout's view under switch_location must be
      // that class or a subclass.
      Switch switchLocation = ViewBindings.findChildViewById(rootView, id);
      if (switchLocation == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.tv_alarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_fingerprint;
      TextView tvFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerprint == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_organization;
      TextView tvOrganization = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganization == null) {
        break missingId;
      }

      id = R.id.tv_password_modify;
      TextView tvPasswordModify = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordModify == null) {
        break missingId;
      }

      id = R.id.tv_ringing;
      TextView tvRinging = ViewBindings.findChildViewById(rootView, id);
      if (tvRinging == null) {
        break missingId;
      }

      id = R.id.tv_suggestion;
      TextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      id = R.id.tv_system_setting;
      TextView tvSystemSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemSetting == null) {
        break missingId;
      }

      id = R.id.tv_version_num;
      TextView tvVersionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNum == null) {
        break missingId;
      }

      id = R.id.tv_version_num_info;
      TextView tvVersionNumInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNumInfo == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The root cast requires the layout's
      // top view to be a ShapeConstraintLayout.
      return new FragmentMineBinding((ShapeConstraintLayout) rootView, clMid, ivClose, ivHead,
          ivHeadRing, lineMid, llLocation, llPassword, llSetting, llVoice, switchLocation,
          textView16, tvAlarm, tvCode, tvEdit, tvFingerprint, tvLogout, tvName, tvOrganization,
          tvPasswordModify, tvRinging, tvSuggestion, tvSystemSetting, tvVersionNum,
          tvVersionNumInfo);
    }
    // getResourceName gives the full package:type/entry name, so the message shows the missing id
    // by name rather than as a bare integer. It can itself throw if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
