/*
 * Holds typed references for a layout with an included top bar, an EditText and a TextView under a
 * ConstraintLayout root. bind resolves them in order and stops at the first absent one. Both
 * inflate methods route through bind, so every path checks all three views.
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
import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.newapp.R;

/** A view binding for the layout "activity_announcement.xml". */
public final class ActivityAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** the view with ID "cl_top" */
  @NonNull
  public final LayoutDialogTopBinding clTop;

  /** the view with ID "et_announcement" */
  @NonNull
  public final EditText etAnnouncement;

  /** the view with ID "tv_submit" */
  @NonNull
  public final TextView tvSubmit;

  private ActivityAnnouncementBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutDialogTopBinding clTop, @NonNull EditText etAnnouncement, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.etAnnouncement = etAnnouncement;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added to the parent after inflating rather than by the inflater; a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned just before its lookup. Breaking out of this block leaves id on the view
    // that was not found, and the code after the block turns it into a resource name for the
    // exception.
    missingId: {
      id = R.id.cl_top;
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      // Binds the included top bar through its own binding class.
      LayoutDialogTopBinding binding_clTop = LayoutDialogTopBinding.bind(clTop);

      id = R.id.et_announcement;
      EditText etAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (etAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root cast requires a ConstraintLayout.
      return new ActivityAnnouncementBinding((ConstraintLayout) rootView, binding_clTop, etAnnouncement, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
