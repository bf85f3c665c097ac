/*
 * Binds activity_scancard, whose root is a plain ConstraintLayout, to typed fields for its seven
 * required children. One of them is the included top layout, wrapped in LayoutActivityTopBinding.
 * inflate builds the tree and passes it to bind. bind checks each id in turn and either constructs
 * the binding or throws a NullPointerException carrying the name of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fy.baselibrary.databinding.LayoutActivityTopBinding;
import com.velverex.newapp.R;

public final class ActivityScancardBinding implements ViewBinding {
  /**
   * Root of the layout, typed as ConstraintLayout; getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNfc;

  /**
   * Nested binding of the included top layout, of type LayoutActivityTopBinding rather than
   * LayoutDialogTopBinding.
   */
  @NonNull
  public final LayoutActivityTopBinding clTop;

  @NonNull
  public final ImageView ivNfc;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvNfcMore;

  @NonNull
  public final TextView tvNfcRecord;

  /**
   * Private, so bind is the only path to an instance, and it passes a found view for every field.
   */
  private ActivityScancardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNfc, @NonNull LayoutActivityTopBinding clTop,
      @NonNull ImageView ivNfc, @NonNull RecyclerView rvHistory, @NonNull TextView tvDescribe,
      @NonNull TextView tvNfcMore, @NonNull TextView tvNfcRecord) {
    this.rootView = rootView;
    this.clNfc = clNfc;
    this.clTop = clTop;
    this.ivNfc = ivNfc;
    this.rvHistory = rvHistory;
    this.tvDescribe = tvDescribe;
    this.tvNfcMore = tvNfcMore;
    this.tvNfcRecord = tvNfcRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScancardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScancardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; if attachToParent is
    // true, the root is added with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_scancard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScancardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // A null from any lookup breaks out of this block past the return and into the throw below.
    missingId: {
      id = R.id.clNfc;
      ConstraintLayout clNfc = ViewBindings.findChildViewById(rootView, id);
      if (clNfc == null) {
        break missingId;
      }

      id = R.id.clTop;
      // Plain View lookup because LayoutActivityTopBinding.bind expects the included layout's
      // root.
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      LayoutActivityTopBinding binding_clTop = LayoutActivityTopBinding.bind(clTop);

      id = R.id.ivNfc;
      ImageView ivNfc = ViewBindings.findChildViewById(rootView, id);
      if (ivNfc == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_nfc_more;
      TextView tvNfcMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcMore == null) {
        break missingId;
      }

      id = R.id.tv_nfc_record;
      TextView tvNfcRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcRecord == null) {
        break missingId;
      }

      // Reached only when clNfc, clTop, ivNfc, rv_history and the three text views were all found;
      // the root must be a ConstraintLayout for the cast.
      return new ActivityScancardBinding((ConstraintLayout) rootView, clNfc, binding_clTop, ivNfc,
          rvHistory, tvDescribe, tvNfcMore, tvNfcRecord);
    }
    // id is left at the failing lookup, for example R.id.tv_nfc_more if that view and every later
    // one are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
