/*
 * Gives typed access to the two children of the activity_mini_class layout: cl_top, wrapped as a
 * LayoutActivityTopBinding, and fragment_container, a FrameLayout. bind looks up cl_top first, so
 * when both are missing the error names cl_top. A binding is returned only when both exist.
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

public final class ActivityMiniClassBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LayoutActivityTopBinding clTop;

    @NonNull
    public final FrameLayout fragmentContainer;

    private ActivityMiniClassBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutActivityTopBinding clTop, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.clTop = clTop;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMiniClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMiniClassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from that
        // parent. A null parent is allowed only while attachToParent is false, since addView is
        // then skipped.
        View root = inflater.inflate(R.layout.activity_mini_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMiniClassBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cl_top;
            View clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }
            // The nested bind runs before fragment_container is looked up. If fragment_container
            // is then missing, this nested binding is discarded along with the rest.
            LayoutActivityTopBinding binding_clTop = LayoutActivityTopBinding.bind(clTop);

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The root is cast without a lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new ActivityMiniClassBinding((ConstraintLayout) rootView, binding_clTop,
                    fragmentContainer);
        }
        // Reached only through a break; id holds whichever of the two lookups failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
