/*
 * Holds typed references to the views of the activity_group_detail layout, so callers reach them
 * as fields instead of looking them up by id. A root view comes from one of the inflate overloads,
 * which inflate the layout and hand the root to bind, or from bind called directly on a view that
 * is already inflated. bind looks up eighteen children by id in a fixed order. It wraps the cl_top
 * child in its own LayoutDialogTopBinding and builds the instance only when every lookup succeeds.
 * The first lookup that returns null ends in a NullPointerException naming that id. All fields are
 * final and set once in the private constructor, so an instance never changes which views it
 * points at.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.app_base.widget.TTILayout;
import com.velverex.newapp.R;

public final class ActivityGroupDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and handed out through getRoot, whose return
   * type narrows ViewBinding's View to ShapeConstraintLayout.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewFunc;

  @NonNull
  public final CardView cardViewSetting;

  @NonNull
  public final ConstraintLayout clAction;

  @NonNull
  public final ConstraintLayout clSetting;

  /**
   * This is not a view but the binding for the layout included under R.id.cl_top, so its own child
   * views are reached through this field.
   */
  @NonNull
  public final LayoutDialogTopBinding clTop;

  @NonNull
  public final TTILayout groupName;

  @NonNull
  public final Switch groupdetailTb;

  @NonNull
  public final RecyclerView rvGroupFunc;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final Switch tbCollection;

  @NonNull
  public final TTILayout ttiAnnouncement;

  @NonNull
  public final TTILayout ttiGroupCode;

  @NonNull
  public final TextView tvAllMember;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvDisturb;

  @NonNull
  public final TextView tvGroupFunc;

  @NonNull
  public final TextView tvQuitGroup;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ActivityGroupDetailBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull CardView cardViewFunc, @NonNull CardView cardViewSetting,
      @NonNull ConstraintLayout clAction, @NonNull ConstraintLayout clSetting,
      @NonNull LayoutDialogTopBinding clTop, @NonNull TTILayout groupName,
      @NonNull Switch groupdetailTb, @NonNull RecyclerView rvGroupFunc,
      @NonNull RecyclerView rvMember, @NonNull Switch tbCollection,
      @NonNull TTILayout ttiAnnouncement, @NonNull TTILayout ttiGroupCode,
      @NonNull TextView tvAllMember, @NonNull TextView tvCollection, @NonNull TextView tvDisturb,
      @NonNull TextView tvGroupFunc, @NonNull TextView tvQuitGroup) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardViewFunc = cardViewFunc;
    this.cardViewSetting = cardViewSetting;
    this.clAction = clAction;
    this.clSetting = clSetting;
    this.clTop = clTop;
    this.groupName = groupName;
    this.groupdetailTb = groupdetailTb;
    this.rvGroupFunc = rvGroupFunc;
    this.rvMember = rvMember;
    this.tbCollection = tbCollection;
    this.ttiAnnouncement = ttiAnnouncement;
    this.ttiGroupCode = ttiGroupCode;
    this.tvAllMember = tvAllMember;
    this.tvCollection = tvCollection;
    this.tvDisturb = tvDisturb;
    this.tvGroupFunc = tvGroupFunc;
    this.tvQuitGroup = tvQuitGroup;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout params, and the call returns the layout root itself rather than the parent, which is
    // what bind needs. Attaching is done on the next line instead.
    View root = inflater.inflate(R.layout.activity_group_detail, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids. The root itself must be a
   * ShapeConstraintLayout, or the cast at the end throws ClassCastException after all the lookups
   * have passed.
   */
  @NonNull
  public static ActivityGroupDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept in id.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a null result leaves id naming the view that
      // failed. For example, if cardView is found but cardViewFunc is not, the break leaves id
      // equal to R.id.cardViewFunc and the message names that resource.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardViewFunc;
      CardView cardViewFunc = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFunc == null) {
        break missingId;
      }

      id = R.id.cardViewSetting;
      CardView cardViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSetting == null) {
        break missingId;
      }

      id = R.id.clAction;
      ConstraintLayout clAction = ViewBindings.findChildViewById(rootView, id);
      if (clAction == null) {
        break missingId;
      }

      id = R.id.clSetting;
      ConstraintLayout clSetting = ViewBindings.findChildViewById(rootView, id);
      if (clSetting == null) {
        break missingId;
      }

      id = R.id.cl_top;
      // Looked up as a plain View because only its subtree matters here. The nested bind below
      // resolves the included layout's own children, and any failure in that step comes from that
      // bind, not from this block.
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      LayoutDialogTopBinding binding_clTop = LayoutDialogTopBinding.bind(clTop);

      id = R.id.group_name;
      TTILayout groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.groupdetail_tb;
      Switch groupdetailTb = ViewBindings.findChildViewById(rootView, id);
      if (groupdetailTb == null) {
        break missingId;
      }

      id = R.id.rvGroupFunc;
      RecyclerView rvGroupFunc = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupFunc == null) {
        break missingId;
      }

      id = R.id.rv_member;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.tb_collection;
      Switch tbCollection = ViewBindings.findChildViewById(rootView, id);
      if (tbCollection == null) {
        break missingId;
      }

      id = R.id.tti_announcement;
      TTILayout ttiAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (ttiAnnouncement == null) {
        break missingId;
      }

      id = R.id.tti_group_code;
      TTILayout ttiGroupCode = ViewBindings.findChildViewById(rootView, id);
      if (ttiGroupCode == null) {
        break missingId;
      }

      id = R.id.tvAllMember;
      TextView tvAllMember = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMember == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_disturb;
      TextView tvDisturb = ViewBindings.findChildViewById(rootView, id);
      if (tvDisturb == null) {
        break missingId;
      }

      id = R.id.tvGroupFunc;
      TextView tvGroupFunc = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupFunc == null) {
        break missingId;
      }

      id = R.id.tv_quit_group;
      TextView tvQuitGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvQuitGroup == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null, so every @NonNull field holds a
      // real view.
      return new ActivityGroupDetailBinding((ShapeConstraintLayout) rootView, cardView,
          cardViewFunc, cardViewSetting, clAction, clSetting, binding_clTop, groupName,
          groupdetailTb, rvGroupFunc, rvMember, tbCollection, ttiAnnouncement, ttiGroupCode,
          tvAllMember, tvCollection, tvDisturb, tvGroupFunc, tvQuitGroup);
    }
    // Only reachable through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
