/*
 * Binds the item_ringing_setting layout, a ConstraintLayout holding a CheckBox and a name text.
 * inflate creates the views, and bind fetches both by ID, returning a holder whose public final
 * fields callers read without further lookups. Despite its tv prefix, tvRingingCheck is typed as
 * CheckBox, so the view with that ID must be a CheckBox.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.newapp.R;

public final class ItemRingingSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox tvRingingCheck;

  @NonNull
  public final TextView tvRingingName;

  private ItemRingingSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox tvRingingCheck, @NonNull TextView tvRingingName) {
    this.rootView = rootView;
    this.tvRingingCheck = tvRingingCheck;
    this.tvRingingName = tvRingingName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRingingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRingingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the add happens below if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_ringing_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRingingSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_ringing_check;
      // A view found under tv_ringing_check that is not a CheckBox throws ClassCastException at
      // this assignment rather than the missing-view error.
      CheckBox tvRingingCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvRingingCheck == null) {
        break missingId;
      }

      id = R.id.tv_ringing_name;
      TextView tvRingingName = ViewBindings.findChildViewById(rootView, id);
      if (tvRingingName == null) {
        break missingId;
      }

      return new ItemRingingSettingBinding((ConstraintLayout) rootView, tvRingingCheck,
          tvRingingName);
    }
    // Only reached by break, after id has been set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
