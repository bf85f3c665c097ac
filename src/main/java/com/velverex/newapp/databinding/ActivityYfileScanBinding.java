/*
 * Binds the activity_yfile_scan layout: a ConstraintLayout root with a nested ConstraintLayout,
 * the included top bar, a file icon, a NumberProgressBar and two text views. inflate creates the
 * views and passes the root to bind, which looks up the six children in a fixed order, wraps
 * include2 in the top bar's binding, and constructs the object only when all are found. Otherwise
 * it throws, naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fy.baselibrary.databinding.LayoutActivityTopBinding;
import com.velverex.app_base.widget.progress.NumberProgressBar;
import com.velverex.newapp.R;

public final class ActivityYfileScanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A child found by ID and distinct from the private root, even though both have the same type.
     */
    @NonNull
    public final ConstraintLayout constraintLayout2;

    /**
     * Takes its name from the include's ID but holds the top bar's binding, not a view.
     */
    @NonNull
    public final LayoutActivityTopBinding include2;

    @NonNull
    public final ImageView ivFileIcon;

    /**
     * The lookup casts to NumberProgressBar, so the view under numProgress must be that class or a
     * subclass.
     */
    @NonNull
    public final NumberProgressBar numProgress;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvFileName;

    private ActivityYfileScanBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout2,
            @NonNull LayoutActivityTopBinding include2, @NonNull ImageView ivFileIcon,
            @NonNull NumberProgressBar numProgress, @NonNull TextView tvDownload, @NonNull TextView tvFileName) {
        this.rootView = rootView;
        this.constraintLayout2 = constraintLayout2;
        this.include2 = include2;
        this.ivFileIcon = ivFileIcon;
        this.numProgress = numProgress;
        this.tvDownload = tvDownload;
        this.tvFileName = tvFileName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYfileScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYfileScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the layout root itself comes back; addView attaches it when
        // requested.
        View root = inflater.inflate(R.layout.activity_yfile_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYfileScanBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        // Order is constraintLayout2, include2, iv_file_icon, numProgress, tv_download,
        // tv_file_name; if only numProgress is missing, the first three succeed, include2 is
        // already bound, and all of it is discarded before the throw.
        missingId: {
            id = R.id.constraintLayout2;
            ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout2 == null) {
                break missingId;
            }

            id = R.id.include2;
            View include2 = ViewBindings.findChildViewById(rootView, id);
            if (include2 == null) {
                break missingId;
            }
            LayoutActivityTopBinding binding_include2 = LayoutActivityTopBinding.bind(include2);

            id = R.id.iv_file_icon;
            ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFileIcon == null) {
                break missingId;
            }

            id = R.id.numProgress;
            NumberProgressBar numProgress = ViewBindings.findChildViewById(rootView, id);
            if (numProgress == null) {
                break missingId;
            }

            id = R.id.tv_download;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            return new ActivityYfileScanBinding((ConstraintLayout) rootView, constraintLayout2, binding_include2,
                    ivFileIcon, numProgress, tvDownload, tvFileName);
        }
        // Only a break reaches here, with id still holding the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
