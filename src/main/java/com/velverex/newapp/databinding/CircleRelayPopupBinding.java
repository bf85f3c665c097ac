/*
 * Binds the circle_relay_popup layout: a ShapeConstraintLayout root with a text input, its
 * container, cancel and ok ShapeButtons and a title. It follows the same flow as the other
 * bindings, with inflate passing the root to bind, which checks five IDs and throws naming the
 * first one absent.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeButton;
import com.allen.library.shape.ShapeConstraintLayout;
import com.velverex.newapp.R;

/**
 * Every field is final and checked non-null by bind before the private constructor runs.
 */
public final class CircleRelayPopupBinding implements ViewBinding {
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final ShapeConstraintLayout etLayout;

    @NonNull
    public final ShapeButton spCancel;

    @NonNull
    public final ShapeButton spOk;

    @NonNull
    public final TextView tvTitle;

    private CircleRelayPopupBinding(@NonNull ShapeConstraintLayout rootView, @NonNull EditText etContent,
            @NonNull ShapeConstraintLayout etLayout, @NonNull ShapeButton spCancel, @NonNull ShapeButton spOk,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.etLayout = etLayout;
        this.spCancel = spCancel;
        this.spOk = spOk;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CircleRelayPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CircleRelayPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the popup root is returned; addView attaches it only when asked.
        View root = inflater.inflate(R.layout.circle_relay_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CircleRelayPopupBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        // IDs are checked as et_content, et_layout, sp_cancel, sp_ok, tv_title; if only tv_title
        // is absent, the four views already found are dropped and the message names tv_title.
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

            id = R.id.sp_cancel;
            ShapeButton spCancel = ViewBindings.findChildViewById(rootView, id);
            if (spCancel == null) {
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

            // The root is cast here, so a root that is not a ShapeConstraintLayout fails even
            // after every child was found.
            return new CircleRelayPopupBinding((ShapeConstraintLayout) rootView, etContent, etLayout, spCancel, spOk,
                    tvTitle);
        }
        // Reached only through a break; the message carries the resource name of the ID that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
