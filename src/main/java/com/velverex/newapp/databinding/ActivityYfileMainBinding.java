/*
 * Binds the activity_yfile_main layout, a ConstraintLayout root holding the included top bar and a
 * FrameLayout content area. inflate builds the views and bind checks both children by ID before
 * creating the binding, throwing with the missing ID's name otherwise.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fy.baselibrary.databinding.LayoutActivityTopBinding;
import com.velverex.newapp.R;

public final class ActivityYfileMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LayoutActivityTopBinding clTop;

    /**
     * A container found by ID; nothing in this class adds views to it.
     */
    @NonNull
    public final FrameLayout flContent;

    private ActivityYfileMainBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutActivityTopBinding clTop,
            @NonNull FrameLayout flContent) {
        this.rootView = rootView;
        this.clTop = clTop;
        this.flContent = flContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYfileMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYfileMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false here so the returned view is the layout root; addView attaches it
        // separately when requested.
        View root = inflater.inflate(R.layout.activity_yfile_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYfileMainBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        // Only two IDs are checked, cl_top then fl_content, so if both are absent the message
        // names cl_top.
        missingId: {
            id = R.id.cl_top;
            View clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }
            LayoutActivityTopBinding binding_clTop = LayoutActivityTopBinding.bind(clTop);

            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            // The root is cast rather than looked up; if it is not a ConstraintLayout this throws
            // ClassCastException even though both children were found.
            return new ActivityYfileMainBinding((ConstraintLayout) rootView, binding_clTop, flContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
