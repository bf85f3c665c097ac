/*
 * Binds six views of the fragment_choose_self layout to public final fields: two containers, a
 * checkbox, a text view, a plain line view and a RecyclerView. inflate always inflates unattached
 * and forwards to bind. bind walks the ids in declaration order and either returns a fully
 * populated binding or throws, so no field is null on a returned instance.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.newapp.R;

public final class FragmentChooseSelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final ConstraintLayout clAll;

  @NonNull
  public final ConstraintLayout clDepart;

  /**
   * Kept as plain View; bind only checks that something with id line exists, whatever its concrete
   * type.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDepart;

  private FragmentChooseSelfBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAll,
      @NonNull ConstraintLayout clAll, @NonNull ConstraintLayout clDepart, @NonNull View line,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDepart) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.clAll = clAll;
    this.clDepart = clDepart;
    this.line = line;
    this.recyclerView = recyclerView;
    this.tvDepart = tvDepart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to shape the root's layout params; attaching is done below
    // so inflate's return value stays the layout root.
    View root = inflater.inflate(R.layout.fragment_choose_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseSelfBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id left in id.
    int id;
    missingId: {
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

      // Each step overwrites id before its lookup, so after a break it names the view that failed,
      // e.g. R.id.clDepart when cbAll and clAll exist but clDepart does not.
      id = R.id.clDepart;
      ConstraintLayout clDepart = ViewBindings.findChildViewById(rootView, id);
      if (clDepart == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDepart;
      TextView tvDepart = ViewBindings.findChildViewById(rootView, id);
      if (tvDepart == null) {
        break missingId;
      }

      return new FragmentChooseSelfBinding((ConstraintLayout) rootView, cbAll, clAll, clDepart, line,
          recyclerView, tvDepart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
