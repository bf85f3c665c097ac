/*
 * Binds the views of the file selection layout to final typed fields, including a ViewPager and a
 * MagicIndicator. The inflate overloads inflate that layout and pass the root to bind, which looks
 * up seven required IDs in order. Only when all are found does it construct the binding; otherwise
 * it throws a NullPointerException naming the first absent ID, so the fields are never null.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velverex.newapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** A view binding for the layout "activity_file_choose.xml". */
public final class ActivityFileChooseBinding implements ViewBinding {
  /**
   * bind casts the received root to ConstraintLayout, so a root of another type fails with a
   * ClassCastException.
   */
  private final ConstraintLayout rootView;

  /** the view with ID "cl_bottom" */
  public final ConstraintLayout clBottom;

  /** the view with ID "cl_top" */
  public final ConstraintLayout clTop;

  /** the view with ID "iv_back" */
  public final ImageView ivBack;

  /** the view with ID "magicIndicator" */
  public final MagicIndicator magicIndicator;

  /** the view with ID "tv_submit" */
  public final TextView tvSubmit;

  /** the view with ID "tv_tip" */
  public final TextView tvTip;

  /** the view with ID "viewPager" */
  public final ViewPager viewPager;

  /**
   * Private and called only from bind after each view has been found.
   */
  private ActivityFileChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clTop,
      @NonNull ImageView ivBack, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView tvSubmit, @NonNull TextView tvTip, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clTop = clTop;
    this.ivBack = ivBack;
    this.magicIndicator = magicIndicator;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-based layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the view is added below
    // when requested.
    View root = inflater.inflate(R.layout.activity_file_choose, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileChooseBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the message can name the one that failed.
    int id;
    // A missing view breaks out past the constructor to the throw; since lookups run in this
    // order, a layout missing both clTop and viewPager reports clTop.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_top;
      // Here cl_top is a plain ConstraintLayout field, so it is cast directly with no nested
      // binding.
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityFileChooseBinding((ConstraintLayout) rootView, clBottom, clTop, ivBack,
          magicIndicator, tvSubmit, tvTip, viewPager);
    }
    // Converts the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
