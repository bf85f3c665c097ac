/*
 * Binds the fragment_video_see layout's root ConstraintLayout and five required children to typed
 * fields. Both inflate overloads build the view tree and pass it to bind, which can also be called
 * on a tree inflated elsewhere. bind looks the children up by id in a fixed order and throws a
 * NullPointerException naming the first absent one, so a returned instance never has a null field.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.allen.library.shape.ShapeConstraintLayout;
import com.contrarywind.view.WheelView;
import com.velverex.newapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentVideoSeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ShapeConstraintLayout layout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final WheelView tsDistance;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentVideoSeeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLocation,
      @NonNull ShapeConstraintLayout layout, @NonNull MagicIndicator magicIndicator,
      @NonNull WheelView tsDistance, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivLocation = ivLocation;
    this.layout = layout;
    this.magicIndicator = magicIndicator;
    this.tsDistance = tsDistance;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; this is the same
   * as inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentVideoSeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params. Attaching happens
    // once, through addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_see, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSeeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // holding the first view that was not found. Lookups stop at that first failure.
    missingId: {
      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.layout;
      ShapeConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tsDistance;
      WheelView tsDistance = ViewBindings.findChildViewById(rootView, id);
      if (tsDistance == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type fails
      // here with ClassCastException.
      return new FragmentVideoSeeBinding((ConstraintLayout) rootView, ivLocation, layout,
          magicIndicator, tsDistance, viewPager2);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing tsDistance
    // gives a message ending in ":id/tsDistance".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
