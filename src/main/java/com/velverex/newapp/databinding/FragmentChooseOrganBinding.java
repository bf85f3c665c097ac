/*
 * Binds the fragment_choose_organ layout: the checkbox cbAll, the containers clAll and cl_organ,
 * and two RecyclerViews, rv_contact and rv_organ. bind checks the five ids in a fixed order and
 * returns a binding only when all are present; inflate inflates the layout first and then defers
 * to bind. Callers read the public fields directly and the root through getRoot.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.newapp.R;

public final class FragmentChooseOrganBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final ConstraintLayout clAll;

  @NonNull
  public final ConstraintLayout clOrgan;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final RecyclerView rvOrgan;

  private FragmentChooseOrganBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAll,
      @NonNull ConstraintLayout clAll, @NonNull ConstraintLayout clOrgan,
      @NonNull RecyclerView rvContact, @NonNull RecyclerView rvOrgan) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.clAll = clAll;
    this.clOrgan = clOrgan;
    this.rvContact = rvContact;
    this.rvOrgan = rvOrgan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseOrganBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseOrganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_organ, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseOrganBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id left in id.
    int id;
    missingId: {
      // Lookup order is cbAll, clAll, cl_organ, rv_contact, rv_organ; if only rv_organ is missing,
      // the first four succeed and id ends at R.id.rv_organ.
      id = R.id.cbAll;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.clAll;
      ConstraintLayout clAll = ViewBindings.findChildViewById(rootView, id);
      if (clAll == null) {
        break missingId;
      }

      id = R.id.cl_organ;
      ConstraintLayout clOrgan = ViewBindings.findChildViewById(rootView, id);
      if (clOrgan == null) {
        break missingId;
      }

      id = R.id.rv_contact;
      RecyclerView rvContact = ViewBindings.findChildViewById(rootView, id);
      if (rvContact == null) {
        break missingId;
      }

      id = R.id.rv_organ;
      RecyclerView rvOrgan = ViewBindings.findChildViewById(rootView, id);
      if (rvOrgan == null) {
        break missingId;
      }

      // All five views are non-null here, matching the non-null fields; the root cast fails if the
      // top element is not a ConstraintLayout.
      return new FragmentChooseOrganBinding((ConstraintLayout) rootView, cbAll, clAll, clOrgan,
          rvContact, rvOrgan);
    }
    // A missing rv_contact, for example, gives Missing required view with ID: followed by the
    // package-qualified name ending in id/rv_contact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
