/*
 * Binds the four required children of activity_phone_modify to typed fields, with the included top
 * layout wrapped in its own nested binding. inflate produces the view tree and passes it to bind.
 * bind checks each id in turn and either builds the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.newapp.R;

public final class ActivityPhoneModifyBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final LayoutDialogTopBinding clTop;

  @NonNull
  public final EditText etPhone;

  /**
   * Called only from bind once every lookup has succeeded, so none of the fields is ever null.
   */
  private ActivityPhoneModifyBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView btnSubmit, @NonNull ConstraintLayout clInput,
      @NonNull LayoutDialogTopBinding clTop, @NonNull EditText etPhone) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clInput = clInput;
    this.clTop = clTop;
    this.etPhone = etPhone;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here and done with addView afterwards, so the returned view is the
    // layout root; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneModifyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.clInput;
      ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.clTop;
      // Fetched as a plain View because LayoutDialogTopBinding.bind takes the included layout's
      // root.
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      LayoutDialogTopBinding binding_clTop = LayoutDialogTopBinding.bind(clTop);

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // Reached only if btnSubmit, clInput, clTop and et_phone were all found; the cast requires
      // the layout root to be a ShapeConstraintLayout.
      return new ActivityPhoneModifyBinding((ShapeConstraintLayout) rootView, btnSubmit, clInput,
          binding_clTop, etPhone);
    }
    // id holds the first id whose lookup came back null, for example R.id.et_phone when only the
    // edit field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
