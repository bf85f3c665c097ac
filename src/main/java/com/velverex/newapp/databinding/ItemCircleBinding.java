/*
 * Binds the item_circle layout to eighteen children: image views, text views, two RecyclerViews,
 * an EditText, a ShapeButton, two ShapeConstraintLayouts, a ConstraintLayout and a plain View. The
 * ConstraintLayout root is kept private and returned by getRoot; every other child is a public
 * final field set once by the private constructor. Callers get an instance only through inflate or
 * bind. bind checks all eighteen children in field order before any field is set, so a returned
 * binding never holds a null view.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeButton;
import com.allen.library.shape.ShapeConstraintLayout;
import com.velverex.newapp.R;

public final class ItemCircleBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; bind casts the root to that type only at the
   * constructor call, after all lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnSend;

  @NonNull
  public final ConstraintLayout clCommend;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivPic;

  /**
   * layoutInput and layoutSend are ShapeConstraintLayout rather than plain ConstraintLayout, so
   * the layout must declare that class for their lookups to cast.
   */
  @NonNull
  public final ShapeConstraintLayout layoutInput;

  @NonNull
  public final ShapeConstraintLayout layoutSend;

  @NonNull
  public final RecyclerView rvCirclePic;

  @NonNull
  public final RecyclerView rvCommend;

  @NonNull
  public final TextView tvCircleAction;

  @NonNull
  public final TextView tvCircleAddress;

  @NonNull
  public final TextView tvCircleContent;

  @NonNull
  public final TextView tvCircleDelete;

  @NonNull
  public final TextView tvCircleName;

  @NonNull
  public final TextView tvCirclePraise;

  @NonNull
  public final TextView tvCircleTime;

  @NonNull
  public final TextView tvCircleTimes;

  /**
   * Typed as plain View, so a view of any class with this id passes the cast.
   */
  @NonNull
  public final View vLine1;

  private ItemCircleBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton btnSend,
      @NonNull ConstraintLayout clCommend, @NonNull EditText etComment, @NonNull ImageView ivHead,
      @NonNull ImageView ivPic, @NonNull ShapeConstraintLayout layoutInput,
      @NonNull ShapeConstraintLayout layoutSend, @NonNull RecyclerView rvCirclePic,
      @NonNull RecyclerView rvCommend, @NonNull TextView tvCircleAction,
      @NonNull TextView tvCircleAddress, @NonNull TextView tvCircleContent,
      @NonNull TextView tvCircleDelete, @NonNull TextView tvCircleName,
      @NonNull TextView tvCirclePraise, @NonNull TextView tvCircleTime,
      @NonNull TextView tvCircleTimes, @NonNull View vLine1) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.clCommend = clCommend;
    this.etComment = etComment;
    this.ivHead = ivHead;
    this.ivPic = ivPic;
    this.layoutInput = layoutInput;
    this.layoutSend = layoutSend;
    this.rvCirclePic = rvCirclePic;
    this.rvCommend = rvCommend;
    this.tvCircleAction = tvCircleAction;
    this.tvCircleAddress = tvCircleAddress;
    this.tvCircleContent = tvCircleContent;
    this.tvCircleDelete = tvCircleDelete;
    this.tvCircleName = tvCircleName;
    this.tvCirclePraise = tvCirclePraise;
    this.tvCircleTime = tvCircleTime;
    this.tvCircleTimes = tvCircleTimes;
    this.vLine1 = vLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then attaches by hand when asked. The parent still goes to the
   * inflater so the root gets layout params suited to it. attachToParent true needs a non-null
   * parent, because addView is called on it.
   */
  @NonNull
  public static ItemCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send;
      // Each lookup searches the root's descendants. Assigning the result to a typed local casts
      // it, so a view with the right id but the wrong class throws ClassCastException instead of
      // the missing-view error.
      ShapeButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cl_commend;
      ConstraintLayout clCommend = ViewBindings.findChildViewById(rootView, id);
      if (clCommend == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.layout_input;
      ShapeConstraintLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_send;
      ShapeConstraintLayout layoutSend = ViewBindings.findChildViewById(rootView, id);
      if (layoutSend == null) {
        break missingId;
      }

      id = R.id.rv_circle_pic;
      RecyclerView rvCirclePic = ViewBindings.findChildViewById(rootView, id);
      if (rvCirclePic == null) {
        break missingId;
      }

      id = R.id.rv_commend;
      RecyclerView rvCommend = ViewBindings.findChildViewById(rootView, id);
      if (rvCommend == null) {
        break missingId;
      }

      id = R.id.tv_circle_action;
      TextView tvCircleAction = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleAction == null) {
        break missingId;
      }

      id = R.id.tv_circle_address;
      TextView tvCircleAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleAddress == null) {
        break missingId;
      }

      id = R.id.tv_circle_content;
      TextView tvCircleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleContent == null) {
        break missingId;
      }

      id = R.id.tv_circle_delete;
      TextView tvCircleDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleDelete == null) {
        break missingId;
      }

      id = R.id.tv_circle_name;
      TextView tvCircleName = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleName == null) {
        break missingId;
      }

      id = R.id.tv_circle_praise;
      TextView tvCirclePraise = ViewBindings.findChildViewById(rootView, id);
      if (tvCirclePraise == null) {
        break missingId;
      }

      id = R.id.tv_circle_time;
      TextView tvCircleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleTime == null) {
        break missingId;
      }

      id = R.id.tv_circle_times;
      TextView tvCircleTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleTimes == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the root cast happens last, so a root that
      // is not a ConstraintLayout throws ClassCastException only after every child is found.
      return new ItemCircleBinding((ConstraintLayout) rootView, btnSend, clCommend, etComment,
          ivHead, ivPic, layoutInput, layoutSend, rvCirclePic, rvCommend, tvCircleAction,
          tvCircleAddress, tvCircleContent, tvCircleDelete, tvCircleName, tvCirclePraise,
          tvCircleTime, tvCircleTimes, vLine1);
    }
    // id still holds the last id tried, which is the missing one. For example, if tv_circle_praise
    // is absent, the lookups up to tv_circle_name succeed and the break leaves id as
    // R.id.tv_circle_praise. The exception names that resource, and the three later children go
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
