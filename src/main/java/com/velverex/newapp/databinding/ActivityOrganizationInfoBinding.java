/*
 * Binds the activity_organization_info layout, whose root is a ShapeConstraintLayout, to a header
 * binding, an image and a text view. inflate builds the tree and delegates to bind. bind looks up
 * the three children in order and throws with the first missing ID's resource name, so any binding
 * it returns has all fields set. The header is held as a LayoutDialogTopBinding built from the
 * found view.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.newapp.R;

public final class ActivityOrganizationInfoBinding implements ViewBinding {
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final LayoutDialogTopBinding clTop;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final TextView tvOrganizationName;

    private ActivityOrganizationInfoBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull LayoutDialogTopBinding clTop, @NonNull ImageView imageView4,
            @NonNull TextView tvOrganizationName) {
        this.rootView = rootView;
        this.clTop = clTop;
        this.imageView4 = imageView4;
        this.tvOrganizationName = tvOrganizationName;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrganizationInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrganizationInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies the root's layout params but is not attached to here. When
        // attachToParent is true, parent must be non-null for addView to work.
        View root = inflater.inflate(R.layout.activity_organization_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrganizationInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This layout's header uses the ID clTop rather than cl_top, so the lookup follows the
            // layout's spelling. Renaming the ID in the layout needs a matching change here.
            id = R.id.clTop;
            View clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }
            // Called only once clTop is known to be non-null.
            LayoutDialogTopBinding binding_clTop = LayoutDialogTopBinding.bind(clTop);

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.tvOrganizationName;
            TextView tvOrganizationName = ViewBindings.findChildViewById(rootView, id);
            if (tvOrganizationName == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root of any other type throws
            // ClassCastException here.
            return new ActivityOrganizationInfoBinding((ShapeConstraintLayout) rootView,
                    binding_clTop, imageView4, tvOrganizationName);
        }
        // For example, with clTop and imageView4 present but tvOrganizationName absent, id is
        // R.id.tvOrganizationName, and the message carries that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
