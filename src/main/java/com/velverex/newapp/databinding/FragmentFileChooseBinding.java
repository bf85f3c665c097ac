/*
 * Binds the fragment_file_choose layout to a close icon, a LinearLayoutCompat named llPassword and
 * the two TextViews tvLocalFile and tvYunFile. The inflate overloads create the tree and call
 * bind, which looks up iv_close, ll_password, tv_local_file and tv_yun_file in that order and
 * throws with the first missing id's resource name.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.velverex.newapp.R;

public final class FragmentFileChooseBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as LinearLayoutCompat; the layout must declare that class or a subclass for this id, or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llPassword;

  @NonNull
  public final TextView tvLocalFile;

  @NonNull
  public final TextView tvYunFile;

  private FragmentFileChooseBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayoutCompat llPassword,
      @NonNull TextView tvLocalFile, @NonNull TextView tvYunFile) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llPassword = llPassword;
    this.tvLocalFile = tvLocalFile;
    this.tvYunFile = tvYunFile;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so root layout attributes that need a container are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_file_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileChooseBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_close;
      // Each lookup's result type comes from the local variable it is assigned to, so a type
      // mismatch throws at this assignment rather than in the constructor.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayoutCompat llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.tv_local_file;
      TextView tvLocalFile = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalFile == null) {
        break missingId;
      }

      id = R.id.tv_yun_file;
      TextView tvYunFile = ViewBindings.findChildViewById(rootView, id);
      if (tvYunFile == null) {
        break missingId;
      }

      return new FragmentFileChooseBinding((ShapeConstraintLayout) rootView, ivClose, llPassword,
          tvLocalFile, tvYunFile);
    }
    // Example: with iv_close and ll_password found but tv_local_file absent, the thrown message
    // ends in id/tv_local_file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
