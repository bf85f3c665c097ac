/*
 * Binds the fragment_uve_empty layout: an ImageView and a TextView under a ShapeConstraintLayout
 * root. inflate builds the tree and passes it to bind. bind checks both children in order and
 * throws naming the first one it cannot find.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.velverex.newapp.R;

public final class FragmentUveEmptyBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvDes;

  private FragmentUveEmptyBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUveEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUveEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attachToParent true needs a non-null parent for the addView
    // call.
    View root = inflater.inflate(R.layout.fragment_uve_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUveEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // imageView is checked first, so if both children are absent the message names imageView.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a ShapeConstraintLayout, or the
      // cast throws ClassCastException.
      return new FragmentUveEmptyBinding((ShapeConstraintLayout) rootView, imageView, tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
