/*
 * Holds typed references into the group_contact_group_add layout under a ShapeConstraintLayout
 * root: a FrameLayout, an EditText, a RecyclerView, a TextView and the nested binding of the clTop
 * include. inflate creates the view tree and delegates to bind, which resolves each id in order
 * and throws on the first one absent. The clTop child is converted into a LayoutDialogTopBinding
 * during that pass, so callers reach the include's views through clTop rather than by id.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.newapp.R;

public final class GroupContactGroupAddBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final FrameLayout cardView;

  /**
   * Sub-binding built from the clTop view; its own fields are resolved by
   * LayoutDialogTopBinding.bind, not here.
   */
  @NonNull
  public final LayoutDialogTopBinding clTop;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TextView tvAllMember;

  private GroupContactGroupAddBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull FrameLayout cardView, @NonNull LayoutDialogTopBinding clTop,
      @NonNull EditText editText, @NonNull RecyclerView rvMember, @NonNull TextView tvAllMember) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clTop = clTop;
    this.editText = editText;
    this.rvMember = rvMember;
    this.tvAllMember = tvAllMember;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupContactGroupAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupContactGroupAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true the root is added with addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.group_contact_group_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupContactGroupAddBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this order: cardView, clTop, editText, rv_member, tvAllMember. The first null
    // breaks out with id still set to that view's id.
    missingId: {
      id = R.id.cardView;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clTop;
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      // Wrapping happens mid-sequence, so the nested bind runs even if editText or a later view is
      // missing.
      LayoutDialogTopBinding binding_clTop = LayoutDialogTopBinding.bind(clTop);

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.rv_member;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.tvAllMember;
      TextView tvAllMember = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMember == null) {
        break missingId;
      }

      return new GroupContactGroupAddBinding((ShapeConstraintLayout) rootView, cardView,
          binding_clTop, editText, rvMember, tvAllMember);
    }
    // Reports the failing id by name; for example, the message ends in ":id/rv_member" when that
    // RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
