/*
 * Binds the fragment_file_local layout: a bottom container, an included top bar, a MagicIndicator,
 * a ViewPager and two TextViews. bind walks six ids in order under the root, wrapping the cll_top
 * include in its own binding before continuing. It throws with the resource name of the first view
 * it does not find. The inflate overloads only create the tree and defer to bind.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.allen.library.shape.ShapeConstraintLayout;
import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.newapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentFileLocalBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clBottom;

  /**
   * Holds the include's binding, not the included view itself.
   */
  @NonNull
  public final LayoutDialogTopBinding cllTop;

  /**
   * Found as a MagicIndicator alongside viewPager; this class makes no connection between the two.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ViewPager viewPager;

  private FragmentFileLocalBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clBottom, @NonNull LayoutDialogTopBinding cllTop,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView tvSubmit, @NonNull TextView tvTip,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.cllTop = cllTop;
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
  public static FragmentFileLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that, when attachToParent is set, the root is added exactly once by
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_file_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileLocalBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_bottom;
      ShapeConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cll_top;
      // Found as a plain View since it is an included layout's root; a null here breaks out before
      // the nested binding is tried.
      View cllTop = ViewBindings.findChildViewById(rootView, id);
      if (cllTop == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any error it raises comes before a
      // missing magicIndicator or later view is reported.
      LayoutDialogTopBinding binding_cllTop = LayoutDialogTopBinding.bind(cllTop);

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

      // Passes binding_cllTop, not the raw cllTop view, into the cllTop field.
      return new FragmentFileLocalBinding((ShapeConstraintLayout) rootView, clBottom,
          binding_cllTop, magicIndicator, tvSubmit, tvTip, viewPager);
    }
    // Example: if the first three views exist and tv_submit does not, id holds R.id.tv_submit and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
