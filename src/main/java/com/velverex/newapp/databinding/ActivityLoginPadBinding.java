/*
 * Binds the activity_login_pad layout, rooted at a NestedScrollView, to typed fields for its
 * twenty-eight child views. These include ConstraintLayout helpers (a Barrier and two Groups) and
 * a ShapeConstraintLayout. Callers get an instance through inflate, or through bind directly on an
 * inflated root. inflate inflates the layout, optionally adds it to a parent and then calls bind.
 * bind looks up every id in a fixed order and builds the instance only when all are found; the
 * first missing id stops it with a NullPointerException. The fields are final and set once in the
 * private constructor.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.velverex.newapp.R;

public final class ActivityLoginPadBinding implements ViewBinding {
  /**
   * Cast from the view handed to bind, so bind needs the layout's top element to be a
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A Barrier is a ConstraintLayout helper positioned by other views' edges. It is still a View,
   * so bind finds and requires it like the rest.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final CheckBox cbPassword;

  @NonNull
  public final CheckBox cbRememberPassword;

  @NonNull
  public final ConstraintLayout clRememberPassword;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etShortMsg;

  @NonNull
  public final EditText etTenantId;

  /**
   * Setting a Group's visibility changes that of every view it references, which lets a caller
   * switch whole sets of views at once. bind requires both groups to exist.
   */
  @NonNull
  public final Group groupPassword;

  @NonNull
  public final Group groupShortMsg;

  @NonNull
  public final ImageView ivCodeDiv;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ConstraintLayout layoutCode;

  @NonNull
  public final ConstraintLayout layoutCodeOne;

  /**
   * Typed as ShapeConstraintLayout rather than ConstraintLayout, so the view with id
   * layout_code_two must be that class or bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeConstraintLayout layoutCodeTwo;

  @NonNull
  public final ConstraintLayout layoutLoginAccount;

  @NonNull
  public final ConstraintLayout layoutLoginQrcode;

  /**
   * line and lineOne are plain Views, so the layout may use any view type for them.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineOne;

  @NonNull
  public final TextView tvShortMsg;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvSwitchCode;

  @NonNull
  public final TextView tvSwitchCodeOne;

  @NonNull
  public final TextView tvSwitchOne;

  @NonNull
  public final TextView tvUnuseTip;

  /**
   * Private; every argument has passed a null check in bind before it gets here.
   */
  private ActivityLoginPadBinding(@NonNull NestedScrollView rootView, @NonNull Barrier barrier,
      @NonNull TextView btnLogin, @NonNull CheckBox cbPassword, @NonNull CheckBox cbRememberPassword,
      @NonNull ConstraintLayout clRememberPassword, @NonNull EditText etAccount,
      @NonNull EditText etPassword, @NonNull EditText etShortMsg, @NonNull EditText etTenantId,
      @NonNull Group groupPassword, @NonNull Group groupShortMsg, @NonNull ImageView ivCodeDiv,
      @NonNull ImageView ivHistory, @NonNull ImageView ivImg, @NonNull ImageView ivRefresh,
      @NonNull ConstraintLayout layoutCode, @NonNull ConstraintLayout layoutCodeOne,
      @NonNull ShapeConstraintLayout layoutCodeTwo, @NonNull ConstraintLayout layoutLoginAccount,
      @NonNull ConstraintLayout layoutLoginQrcode, @NonNull View line, @NonNull View lineOne,
      @NonNull TextView tvShortMsg, @NonNull TextView tvSwitch, @NonNull TextView tvSwitchCode,
      @NonNull TextView tvSwitchCodeOne, @NonNull TextView tvSwitchOne,
      @NonNull TextView tvUnuseTip) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnLogin = btnLogin;
    this.cbPassword = cbPassword;
    this.cbRememberPassword = cbRememberPassword;
    this.clRememberPassword = clRememberPassword;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.etShortMsg = etShortMsg;
    this.etTenantId = etTenantId;
    this.groupPassword = groupPassword;
    this.groupShortMsg = groupShortMsg;
    this.ivCodeDiv = ivCodeDiv;
    this.ivHistory = ivHistory;
    this.ivImg = ivImg;
    this.ivRefresh = ivRefresh;
    this.layoutCode = layoutCode;
    this.layoutCodeOne = layoutCodeOne;
    this.layoutCodeTwo = layoutCodeTwo;
    this.layoutLoginAccount = layoutLoginAccount;
    this.layoutLoginQrcode = layoutLoginQrcode;
    this.line = line;
    this.lineOne = lineOne;
    this.tvShortMsg = tvShortMsg;
    this.tvSwitch = tvSwitch;
    this.tvSwitchCode = tvSwitchCode;
    this.tvSwitchCodeOne = tvSwitchCodeOne;
    this.tvSwitchOne = tvSwitchOne;
    this.tvUnuseTip = tvUnuseTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the NestedScrollView root itself. Passing
    // parent still lets the root's layout params be built for it.
    View root = inflater.inflate(R.layout.activity_login_pad, parent, false);
    // parent must be non-null whenever attachToParent is true, or this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout missing any required id fails at inflate
    // time.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups follow this order, starting with barrier, so when several views are missing only
      // the earliest one is named.
      id = R.id.barrier;
      // Returns null when no descendant of rootView has the id. The declared type of the variable
      // casts any view that is found.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbPassword;
      CheckBox cbPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbPassword == null) {
        break missingId;
      }

      id = R.id.cbRememberPassword;
      CheckBox cbRememberPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbRememberPassword == null) {
        break missingId;
      }

      id = R.id.clRememberPassword;
      ConstraintLayout clRememberPassword = ViewBindings.findChildViewById(rootView, id);
      if (clRememberPassword == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etShortMsg;
      EditText etShortMsg = ViewBindings.findChildViewById(rootView, id);
      if (etShortMsg == null) {
        break missingId;
      }

      id = R.id.et_tenantId;
      EditText etTenantId = ViewBindings.findChildViewById(rootView, id);
      if (etTenantId == null) {
        break missingId;
      }

      id = R.id.groupPassword;
      Group groupPassword = ViewBindings.findChildViewById(rootView, id);
      if (groupPassword == null) {
        break missingId;
      }

      id = R.id.groupShortMsg;
      Group groupShortMsg = ViewBindings.findChildViewById(rootView, id);
      if (groupShortMsg == null) {
        break missingId;
      }

      id = R.id.iv_code_div;
      ImageView ivCodeDiv = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeDiv == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.layout_code;
      ConstraintLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_code_one;
      ConstraintLayout layoutCodeOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodeOne == null) {
        break missingId;
      }

      id = R.id.layout_code_two;
      // If the view with this id is not a ShapeConstraintLayout, this throws ClassCastException
      // before the null check is reached.
      ShapeConstraintLayout layoutCodeTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodeTwo == null) {
        break missingId;
      }

      id = R.id.layout_login_account;
      ConstraintLayout layoutLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginAccount == null) {
        break missingId;
      }

      id = R.id.layout_login_qrcode;
      ConstraintLayout layoutLoginQrcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginQrcode == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_one;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.tvShortMsg;
      TextView tvShortMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvShortMsg == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tvSwitchCode;
      TextView tvSwitchCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCode == null) {
        break missingId;
      }

      // Each id must match the layout's spelling exactly, including the _one suffix here, since
      // the R.id fields are named after it.
      id = R.id.tvSwitchCode_one;
      TextView tvSwitchCodeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCodeOne == null) {
        break missingId;
      }

      id = R.id.tvSwitch_one;
      TextView tvSwitchOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchOne == null) {
        break missingId;
      }

      id = R.id.tv_unuse_tip;
      TextView tvUnuseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUnuseTip == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeed. The cast fails with
      // ClassCastException if rootView is not a NestedScrollView.
      return new ActivityLoginPadBinding((NestedScrollView) rootView, barrier, btnLogin, cbPassword,
          cbRememberPassword, clRememberPassword, etAccount, etPassword, etShortMsg, etTenantId,
          groupPassword, groupShortMsg, ivCodeDiv, ivHistory, ivImg, ivRefresh, layoutCode,
          layoutCodeOne, layoutCodeTwo, layoutLoginAccount, layoutLoginQrcode, line, lineOne,
          tvShortMsg, tvSwitch, tvSwitchCode, tvSwitchCodeOne, tvSwitchOne, tvUnuseTip);
    }
    // Each break leaves before id is reassigned, so id names the first view not found;
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ends bind, so no partly bound instance ever exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
