/*
 * Binds the views of the address editing layout, whose root is a LinearLayout, to final typed
 * fields: two buttons, four text inputs and a nested top-bar binding. Callers either inflate
 * through one of the inflate overloads or give an inflated root to bind. bind checks seven
 * required IDs in a fixed order and throws a NullPointerException naming the first absent one, so
 * a returned binding never has a null field.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.newapp.R;

/** A view binding for the layout "activity_edit_ip.xml". */
public final class ActivityEditIpBinding implements ViewBinding {
  /**
   * bind casts the received root to LinearLayout; a root of another type fails with a
   * ClassCastException.
   */
  private final LinearLayout rootView;

  /** the view with ID "btnReset" */
  public final Button btnReset;

  /** the view with ID "btnSave" */
  public final Button btnSave;

  /** the view with ID "cl_top" */
  public final LayoutDialogTopBinding clTop;

  /** the view with ID "editCityHost" */
  public final EditText editCityHost;

  /** the view with ID "editIcometHost" */
  public final EditText editIcometHost;

  /** the view with ID "editMapBox" */
  public final EditText editMapBox;

  /** the view with ID "tv_tenantId" */
  public final EditText tvTenantId;

  /**
   * Only bind builds an instance, and only after all seven lookups succeed.
   */
  private ActivityEditIpBinding(@NonNull LinearLayout rootView, @NonNull Button btnReset,
      @NonNull Button btnSave, @NonNull LayoutDialogTopBinding clTop,
      @NonNull EditText editCityHost, @NonNull EditText editIcometHost,
      @NonNull EditText editMapBox, @NonNull EditText tvTenantId) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.clTop = clTop;
    this.editCityHost = editCityHost;
    this.editIcometHost = editIcometHost;
    this.editMapBox = editMapBox;
    this.tvTenantId = tvTenantId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditIpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, as used for an activity content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the inflater the parent for layout params while leaving the adding to the step below.
    View root = inflater.inflate(R.layout.activity_edit_ip, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditIpBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so it names the failing view once the block is left.
    int id;
    missingId: {
      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // cl_top is found as a plain View and then wrapped by LayoutDialogTopBinding.bind, so the
      // clTop field holds that binding.
      id = R.id.cl_top;
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      // If this nested bind throws, the four EditText lookups after it never run.
      LayoutDialogTopBinding binding_clTop = LayoutDialogTopBinding.bind(clTop);

      id = R.id.editCityHost;
      EditText editCityHost = ViewBindings.findChildViewById(rootView, id);
      if (editCityHost == null) {
        break missingId;
      }

      id = R.id.editIcometHost;
      EditText editIcometHost = ViewBindings.findChildViewById(rootView, id);
      if (editIcometHost == null) {
        break missingId;
      }

      id = R.id.editMapBox;
      EditText editMapBox = ViewBindings.findChildViewById(rootView, id);
      if (editMapBox == null) {
        break missingId;
      }

      id = R.id.tv_tenantId;
      EditText tvTenantId = ViewBindings.findChildViewById(rootView, id);
      if (tvTenantId == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new ActivityEditIpBinding((LinearLayout) rootView, btnReset, btnSave, binding_clTop,
          editCityHost, editIcometHost, editMapBox, tvTenantId);
    }
    // For example, a layout without btnSave gives a message ending in the resource name of
    // btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
