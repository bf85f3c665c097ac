/*
 * Inflates or wraps the video-recording layout and exposes its views as typed fields. Both inflate
 * overloads end in bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when all five exist. The first missing view stops the search and raises an
 * exception that names its resource.
 */
package com.velverex.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velverex.app_base.R;
import com.velverex.app_base.widget.progress.NumberProgressBar;

/**
 * Views of activity_video_record: the camera preview, the recording progress and the close / record / submit buttons.
 */
public final class ActivityVideoRecordBinding implements ViewBinding {
  /**
   * The layout root; bind casts the given view to ConstraintLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final NumberProgressBar numProgress;

  @NonNull
  public final PreviewView previewView;

  private ActivityVideoRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivRecord, @NonNull ImageView ivSubmit, @NonNull NumberProgressBar numProgress, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRecord = ivRecord;
    this.ivSubmit = ivSubmit;
    this.numProgress = numProgress;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params; attaching is done separately below, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecordBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break skips the constructor and falls through to the error path, with id
    // still holding the view that was not found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_submit;
      ImageView ivSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = R.id.numProgress;
      NumberProgressBar numProgress = ViewBindings.findChildViewById(rootView, id);
      if (numProgress == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed.
      return new ActivityVideoRecordBinding((ConstraintLayout) rootView, ivClose, ivRecord, ivSubmit, numProgress, previewView);
    }
    // Converts the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
