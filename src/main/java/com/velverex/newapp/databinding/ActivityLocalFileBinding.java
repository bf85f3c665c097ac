/*
 * Binds the activity_local_file layout, rooted in a ShapeConstraintLayout. Its children are a
 * bottom ConstraintLayout, an included top layout wrapped in LayoutDialogTopBinding, a
 * MagicIndicator, two TextViews and a ViewPager. Views come from inflate, which defers to bind, or
 * from bind called on an existing root. bind looks the ids up in a fixed order and throws a
 * NullPointerException naming the first missing one, so the constructor only ever receives
 * non-null references.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.allen.library.shape.ShapeConstraintLayout;
import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.newapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityLocalFileBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Binding for the layout included under R.id.cl_top rather than a view; the included views are
   * reached through it.
   */
  @NonNull
  public final LayoutDialogTopBinding clTop;

  /**
   * This class only holds the reference and does not connect the indicator to viewPager.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ViewPager viewPager;

  private ActivityLocalFileBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull LayoutDialogTopBinding clTop,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView tvSubmit, @NonNull TextView tvTip,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clTop = clTop;
    this.magicIndicator = magicIndicator;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root for bind, while a given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_local_file, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalFileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept in id.
    int id;
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_top;
      // Found as a plain View and then wrapped by LayoutDialogTopBinding.bind, which resolves the
      // include's own children.
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      LayoutDialogTopBinding binding_clTop = LayoutDialogTopBinding.bind(clTop);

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

      // The cast requires the root to be a ShapeConstraintLayout, or ClassCastException is thrown
      // after all lookups pass.
      return new ActivityLocalFileBinding((ShapeConstraintLayout) rootView, clBottom, binding_clTop,
          magicIndicator, tvSubmit, tvTip, viewPager);
    }
    // Example: with every view present except viewPager, the last assignment left id at
    // R.id.viewPager, so the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
