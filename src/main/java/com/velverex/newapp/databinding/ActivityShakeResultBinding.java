/*
 * Binds the activity_shake_result layout, a ConstraintLayout root holding an included top bar and
 * two CardViews, to final fields. inflate builds the view tree and forwards to bind, which finds
 * each child by id and wraps the included top bar in a LayoutActivityTopBinding. bind fails with a
 * NullPointerException naming the first id it cannot find.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fy.baselibrary.databinding.LayoutActivityTopBinding;
import com.velverex.newapp.R;

public final class ActivityShakeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding of the layout included at cl_top, not the included root view itself.
   */
  @NonNull
  public final LayoutActivityTopBinding clTop;

  @NonNull
  public final CardView cvSearchCamera;

  @NonNull
  public final CardView moveLocation;

  private ActivityShakeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActivityTopBinding clTop, @NonNull CardView cvSearchCamera,
      @NonNull CardView moveLocation) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.cvSearchCamera = cvSearchCamera;
    this.moveLocation = moveLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShakeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShakeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params. Attaching is left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shake_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShakeResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      // The top bar is checked first, so a layout lacking both it and a card reports cl_top.
      id = R.id.cl_top;
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      LayoutActivityTopBinding binding_clTop = LayoutActivityTopBinding.bind(clTop);

      id = R.id.cv_search_camera;
      CardView cvSearchCamera = ViewBindings.findChildViewById(rootView, id);
      if (cvSearchCamera == null) {
        break missingId;
      }

      id = R.id.move_location;
      CardView moveLocation = ViewBindings.findChildViewById(rootView, id);
      if (moveLocation == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another root type fails here with a
      // ClassCastException.
      return new ActivityShakeResultBinding((ConstraintLayout) rootView, binding_clTop,
          cvSearchCamera, moveLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
