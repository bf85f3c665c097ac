/*
 * Binds the circle_publish_popup layout, whose root and two inner containers are
 * ShapeConstraintLayout views, together with a text input, two image views, a RecyclerView, two
 * ShapeButtons and a title. inflate creates the views and passes the root to bind, which checks
 * nine IDs in order and builds the binding only if all exist. There is no included layout here, so
 * every public field is a view. A missing ID raises an exception naming it.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeButton;
import com.allen.library.shape.ShapeConstraintLayout;
import com.velverex.newapp.R;

/**
 * Instances exist only through bind; the private constructor takes the views bind has already
 * checked.
 */
public final class CirclePublishPopupBinding implements ViewBinding {
    /**
     * The popup's root, which bind casts to ShapeConstraintLayout; it is separate from the
     * etLayout and spLayout children of the same type.
     */
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final ShapeConstraintLayout etLayout;

    @NonNull
    public final ImageView ivPopCamare;

    @NonNull
    public final ImageView ivPopVideo;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShapeButton spCancel;

    @NonNull
    public final ShapeConstraintLayout spLayout;

    @NonNull
    public final ShapeButton spOk;

    @NonNull
    public final TextView tvTitle;

    private CirclePublishPopupBinding(@NonNull ShapeConstraintLayout rootView, @NonNull EditText etContent,
            @NonNull ShapeConstraintLayout etLayout, @NonNull ImageView ivPopCamare, @NonNull ImageView ivPopVideo,
            @NonNull RecyclerView recyclerView, @NonNull ShapeButton spCancel,
            @NonNull ShapeConstraintLayout spLayout, @NonNull ShapeButton spOk, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.etLayout = etLayout;
        this.ivPopCamare = ivPopCamare;
        this.ivPopVideo = ivPopVideo;
        this.recyclerView = recyclerView;
        this.spCancel = spCancel;
        this.spLayout = spLayout;
        this.spOk = spOk;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CirclePublishPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CirclePublishPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so inflate returns the popup root; the parent, if given, only supplies
        // layout parameters until addView attaches it.
        View root = inflater.inflate(R.layout.circle_publish_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CirclePublishPopupBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        // Every lookup casts to its local's type, so a plain Button placed under sp_ok fails with
        // ClassCastException instead of a missing-view message; the first null ID reached in this
        // order is the one reported.
        missingId: {
            id = R.id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.et_layout;
            ShapeConstraintLayout etLayout = ViewBindings.findChildViewById(rootView, id);
            if (etLayout == null) {
                break missingId;
            }

            id = R.id.iv_pop_camare;
            ImageView ivPopCamare = ViewBindings.findChildViewById(rootView, id);
            if (ivPopCamare == null) {
                break missingId;
            }

            id = R.id.iv_pop_video;
            ImageView ivPopVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivPopVideo == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sp_cancel;
            ShapeButton spCancel = ViewBindings.findChildViewById(rootView, id);
            if (spCancel == null) {
                break missingId;
            }

            id = R.id.sp_layout;
            ShapeConstraintLayout spLayout = ViewBindings.findChildViewById(rootView, id);
            if (spLayout == null) {
                break missingId;
            }

            id = R.id.sp_ok;
            ShapeButton spOk = ViewBindings.findChildViewById(rootView, id);
            if (spOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed, so no field of the result is null.
            return new CirclePublishPopupBinding((ShapeConstraintLayout) rootView, etContent, etLayout, ivPopCamare,
                    ivPopVideo, recyclerView, spCancel, spLayout, spOk, tvTitle);
        }
        // id holds the first ID not found, and getResourceName gives its readable
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
