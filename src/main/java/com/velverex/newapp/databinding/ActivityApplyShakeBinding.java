/*
 * Holds typed references to every view of the activity_apply_shake layout, so callers avoid
 * repeated id lookups. Either inflate overload builds the view tree and passes it to bind. bind
 * resolves each required child id in a fixed order and stores the results in final fields through
 * the private constructor. The first lookup that finds nothing ends the search and raises an
 * exception naming that id, so a returned binding has every field set. The root must be a
 * RelativeLayout and is exposed both through getRoot and as rlView.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.newapp.R;

public final class ActivityApplyShakeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object in rlView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageviewProgressSpinner;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgLineDown;

  @NonNull
  public final ImageView imgLineTop;

  @NonNull
  public final ImageView imgUp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView ps;

  @NonNull
  public final RadioButton rbtn100;

  @NonNull
  public final RadioButton rbtn200;

  @NonNull
  public final RadioButton rbtn50;

  @NonNull
  public final RadioButton rbtn500;

  @NonNull
  public final RadioButton rbtnBasestation;

  @NonNull
  public final RadioButton rbtnCamera;

  @NonNull
  public final RadioButton rbtnPoliceroom;

  @NonNull
  public final RadioButton rbtnWifi;

  @NonNull
  public final RadioGroup rgDistance;

  @NonNull
  public final RadioGroup rgShakeType;

  /**
   * Not looked up by id: bind fills it with the root view cast to RelativeLayout, so it is the
   * same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final ImageView shakeBg;

  @NonNull
  public final RelativeLayout shakeImgDown;

  @NonNull
  public final RelativeLayout shakeImgUp;

  @NonNull
  public final RelativeLayout shakeTitleBar;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvLoading;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument reaches here as
   * null.
   */
  private ActivityApplyShakeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageviewProgressSpinner, @NonNull ImageView imgDown,
      @NonNull ImageView imgLineDown, @NonNull ImageView imgLineTop, @NonNull ImageView imgUp,
      @NonNull ImageView ivBack, @NonNull LinearLayout llLoading, @NonNull TextView ps,
      @NonNull RadioButton rbtn100, @NonNull RadioButton rbtn200, @NonNull RadioButton rbtn50,
      @NonNull RadioButton rbtn500, @NonNull RadioButton rbtnBasestation,
      @NonNull RadioButton rbtnCamera, @NonNull RadioButton rbtnPoliceroom,
      @NonNull RadioButton rbtnWifi, @NonNull RadioGroup rgDistance,
      @NonNull RadioGroup rgShakeType, @NonNull RelativeLayout rlView, @NonNull ImageView shakeBg,
      @NonNull RelativeLayout shakeImgDown, @NonNull RelativeLayout shakeImgUp,
      @NonNull RelativeLayout shakeTitleBar, @NonNull TextView tvDistance, @NonNull TextView tvJump,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.imageviewProgressSpinner = imageviewProgressSpinner;
    this.imgDown = imgDown;
    this.imgLineDown = imgLineDown;
    this.imgLineTop = imgLineTop;
    this.imgUp = imgUp;
    this.ivBack = ivBack;
    this.llLoading = llLoading;
    this.ps = ps;
    this.rbtn100 = rbtn100;
    this.rbtn200 = rbtn200;
    this.rbtn50 = rbtn50;
    this.rbtn500 = rbtn500;
    this.rbtnBasestation = rbtnBasestation;
    this.rbtnCamera = rbtnCamera;
    this.rbtnPoliceroom = rbtnPoliceroom;
    this.rbtnWifi = rbtnWifi;
    this.rgDistance = rgDistance;
    this.rgShakeType = rgShakeType;
    this.rlView = rlView;
    this.shakeBg = shakeBg;
    this.shakeImgDown = shakeImgDown;
    this.shakeImgUp = shakeImgUp;
    this.shakeTitleBar = shakeTitleBar;
    this.tvDistance = tvDistance;
    this.tvJump = tvJump;
    this.tvLoading = tvLoading;
  }

  /**
   * Satisfies ViewBinding while returning the root typed as RelativeLayout rather than plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent layout params to apply and the tree stays detached.
   */
  @NonNull
  public static ActivityApplyShakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyShakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_apply_shake, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if an id is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityApplyShakeBinding bind(@NonNull View rootView) {
    // Holds the id under lookup; each step writes it before searching, so after a break it names
    // the view that was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after it and skips the
    // constructor; only reaching the return inside succeeds.
    missingId: {
      id = R.id.imageview_progress_spinner;
      // findChildViewById searches beneath rootView and yields null when the id is absent; the
      // result is returned as the declared view type.
      ImageView imageviewProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (imageviewProgressSpinner == null) {
        break missingId;
      }

      id = R.id.img_down;
      ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.img_line_down;
      ImageView imgLineDown = ViewBindings.findChildViewById(rootView, id);
      if (imgLineDown == null) {
        break missingId;
      }

      id = R.id.img_line_top;
      ImageView imgLineTop = ViewBindings.findChildViewById(rootView, id);
      if (imgLineTop == null) {
        break missingId;
      }

      id = R.id.img_up;
      ImageView imgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ps;
      TextView ps = ViewBindings.findChildViewById(rootView, id);
      if (ps == null) {
        break missingId;
      }

      id = R.id.rbtn_100;
      RadioButton rbtn100 = ViewBindings.findChildViewById(rootView, id);
      if (rbtn100 == null) {
        break missingId;
      }

      id = R.id.rbtn_200;
      RadioButton rbtn200 = ViewBindings.findChildViewById(rootView, id);
      if (rbtn200 == null) {
        break missingId;
      }

      id = R.id.rbtn_50;
      RadioButton rbtn50 = ViewBindings.findChildViewById(rootView, id);
      if (rbtn50 == null) {
        break missingId;
      }

      id = R.id.rbtn_500;
      RadioButton rbtn500 = ViewBindings.findChildViewById(rootView, id);
      if (rbtn500 == null) {
        break missingId;
      }

      id = R.id.rbtn_basestation;
      RadioButton rbtnBasestation = ViewBindings.findChildViewById(rootView, id);
      if (rbtnBasestation == null) {
        break missingId;
      }

      id = R.id.rbtn_camera;
      RadioButton rbtnCamera = ViewBindings.findChildViewById(rootView, id);
      if (rbtnCamera == null) {
        break missingId;
      }

      id = R.id.rbtn_policeroom;
      RadioButton rbtnPoliceroom = ViewBindings.findChildViewById(rootView, id);
      if (rbtnPoliceroom == null) {
        break missingId;
      }

      id = R.id.rbtn_wifi;
      RadioButton rbtnWifi = ViewBindings.findChildViewById(rootView, id);
      if (rbtnWifi == null) {
        break missingId;
      }

      id = R.id.rg_distance;
      RadioGroup rgDistance = ViewBindings.findChildViewById(rootView, id);
      if (rgDistance == null) {
        break missingId;
      }

      id = R.id.rg_shake_type;
      RadioGroup rgShakeType = ViewBindings.findChildViewById(rootView, id);
      if (rgShakeType == null) {
        break missingId;
      }

      // This is the root itself rather than a child, so it needs no id or null check; the cast
      // throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rlView = (RelativeLayout) rootView;

      id = R.id.shakeBg;
      ImageView shakeBg = ViewBindings.findChildViewById(rootView, id);
      if (shakeBg == null) {
        break missingId;
      }

      id = R.id.shakeImgDown;
      RelativeLayout shakeImgDown = ViewBindings.findChildViewById(rootView, id);
      if (shakeImgDown == null) {
        break missingId;
      }

      id = R.id.shakeImgUp;
      RelativeLayout shakeImgUp = ViewBindings.findChildViewById(rootView, id);
      if (shakeImgUp == null) {
        break missingId;
      }

      id = R.id.shake_title_bar;
      RelativeLayout shakeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (shakeTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the one root object is passed both as rootView
      // and as rlView.
      return new ActivityApplyShakeBinding((RelativeLayout) rootView, imageviewProgressSpinner,
          imgDown, imgLineDown, imgLineTop, imgUp, ivBack, llLoading, ps, rbtn100, rbtn200, rbtn50,
          rbtn500, rbtnBasestation, rbtnCamera, rbtnPoliceroom, rbtnWifi, rgDistance, rgShakeType,
          rlView, shakeBg, shakeImgDown, shakeImgUp, shakeTitleBar, tvDistance, tvJump, tvLoading);
    }
    // Turns the numeric id into its full resource name. If img_down and rbtn_50 are both missing,
    // only com.velverex.newapp:id/img_down is reported, because img_down is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view surfaces as an unchecked NullPointerException carrying
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
