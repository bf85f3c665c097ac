/*
 * Binds the views of the group creation layout, whose root is a ShapeConstraintLayout, to final
 * typed fields. The inflate overloads inflate that layout and pass the result to bind, which looks
 * up seven required IDs in order and throws on the first one missing. The cl_top entry is held as
 * a LayoutDialogTopBinding built from the found view, not as the view itself.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.newapp.R;

/** A view binding for the layout "activity_create_group.xml". */
public final class ActivityCreateGroupBinding implements ViewBinding {
  /**
   * bind casts the received root to ShapeConstraintLayout, so any other root type fails with a
   * ClassCastException.
   */
  private final ShapeConstraintLayout rootView;

  /** the view with ID "cardViewGroupType" */
  public final CardView cardViewGroupType;

  /** the view with ID "cardViewPerson" */
  public final CardView cardViewPerson;

  /** the view with ID "cl_top" */
  public final LayoutDialogTopBinding clTop;

  /** the view with ID "et_gname" */
  public final EditText etGname;

  /** the view with ID "hlv_selected" */
  public final RecyclerView hlvSelected;

  /** the view with ID "tv_add_person" */
  public final TextView tvAddPerson;

  /** the view with ID "tvGroupType" */
  public final TextView tvGroupType;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private ActivityCreateGroupBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull CardView cardViewGroupType, @NonNull CardView cardViewPerson,
      @NonNull LayoutDialogTopBinding clTop, @NonNull EditText etGname,
      @NonNull RecyclerView hlvSelected, @NonNull TextView tvAddPerson,
      @NonNull TextView tvGroupType) {
    this.rootView = rootView;
    this.cardViewGroupType = cardViewGroupType;
    this.cardViewPerson = cardViewPerson;
    this.clTop = clTop;
    this.etGname = etGname;
    this.hlvSelected = hlvSelected;
    this.tvAddPerson = tvAddPerson;
    this.tvGroupType = tvGroupType;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params here; the view is added separately below.
    View root = inflater.inflate(R.layout.activity_create_group, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks to the throw with id still set to that view; if cardViewPerson and
    // tvGroupType are both absent, cardViewPerson is reported.
    missingId: {
      id = R.id.cardViewGroupType;
      CardView cardViewGroupType = ViewBindings.findChildViewById(rootView, id);
      if (cardViewGroupType == null) {
        break missingId;
      }

      id = R.id.cardViewPerson;
      CardView cardViewPerson = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPerson == null) {
        break missingId;
      }

      id = R.id.cl_top;
      // Looked up as a plain View because it is only handed on to the nested binding.
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      // Wrapped before the remaining lookups, so if this call throws, the IDs after it are never
      // checked.
      LayoutDialogTopBinding binding_clTop = LayoutDialogTopBinding.bind(clTop);

      id = R.id.et_gname;
      EditText etGname = ViewBindings.findChildViewById(rootView, id);
      if (etGname == null) {
        break missingId;
      }

      id = R.id.hlv_selected;
      RecyclerView hlvSelected = ViewBindings.findChildViewById(rootView, id);
      if (hlvSelected == null) {
        break missingId;
      }

      id = R.id.tv_add_person;
      TextView tvAddPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPerson == null) {
        break missingId;
      }

      id = R.id.tvGroupType;
      TextView tvGroupType = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupType == null) {
        break missingId;
      }

      return new ActivityCreateGroupBinding((ShapeConstraintLayout) rootView, cardViewGroupType,
          cardViewPerson, binding_clTop, etGname, hlvSelected, tvAddPerson, tvGroupType);
    }
    // The numeric ID is turned into its resource name so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
