/*
 * Holds typed references to the views of the activity_webcam_shake layout, whose root is a
 * ConstraintLayout. inflate turns the layout resource into views and passes the root to bind,
 * which resolves the included top bar first, wrapping it in its own binding, then the eleven other
 * child views by ID. Only when all twelve lookups succeed does bind call the private constructor,
 * so a returned binding never has a null field; the first missing ID instead raises an exception
 * that names it.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fy.baselibrary.databinding.LayoutActivityTopBinding;
import com.velverex.newapp.R;

/**
 * All fields are final and set once, each pointing into the single view tree handed to bind.
 */
public final class ActivityWebcamShakeBinding implements ViewBinding {
    /**
     * Root of the tree and the value of getRoot; bind casts the passed view to ConstraintLayout,
     * so a root of any other type fails there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The top bar's binding, not a view; its own children are reached as its fields.
     */
    @NonNull
    public final LayoutActivityTopBinding clTop;

    @NonNull
    public final ImageView imgDown;

    @NonNull
    public final ImageView imgLineDown;

    @NonNull
    public final ImageView imgLineTop;

    @NonNull
    public final ImageView imgUp;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout relativeLayout2;

    @NonNull
    public final ImageView shakeBg;

    @NonNull
    public final RelativeLayout shakeImgDown;

    @NonNull
    public final RelativeLayout shakeImgUp;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView tvLoading;

    private ActivityWebcamShakeBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutActivityTopBinding clTop,
            @NonNull ImageView imgDown, @NonNull ImageView imgLineDown, @NonNull ImageView imgLineTop,
            @NonNull ImageView imgUp, @NonNull ImageView ivClose, @NonNull RelativeLayout relativeLayout2,
            @NonNull ImageView shakeBg, @NonNull RelativeLayout shakeImgDown, @NonNull RelativeLayout shakeImgUp,
            @NonNull TextView textView11, @NonNull TextView tvLoading) {
        this.rootView = rootView;
        this.clTop = clTop;
        this.imgDown = imgDown;
        this.imgLineDown = imgLineDown;
        this.imgLineTop = imgLineTop;
        this.imgUp = imgUp;
        this.ivClose = ivClose;
        this.relativeLayout2 = relativeLayout2;
        this.shakeBg = shakeBg;
        this.shakeImgDown = shakeImgDown;
        this.shakeImgUp = shakeImgUp;
        this.textView11 = textView11;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebcamShakeBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the views with no parent, so the caller must attach getRoot to a window or
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebcamShakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach false, inflate returns the layout root rather than the parent, and the
        // parent still supplies layout parameters; addView then attaches it only when asked.
        View root = inflater.inflate(R.layout.activity_webcam_shake, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebcamShakeBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        // Lookups run in field order with cl_top first, so when several IDs are absent the message
        // names the earliest; if cl_top exists but img_down is missing, the top bar binding is
        // built and then discarded.
        missingId: {
            id = R.id.cl_top;
            View clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }
            // The top bar is bound right after its view is found, before any later lookup can
            // fail.
            LayoutActivityTopBinding binding_clTop = LayoutActivityTopBinding.bind(clTop);

            id = R.id.img_down;
            ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
            if (imgDown == null) {
                break missingId;
            }

            id = R.id.img_line_down;
            ImageView imgLineDown = ViewBindings.findChildViewById(rootView, id);
            if (imgLineDown == null) {
                break missingId;
            }

            id = R.id.img_line_top;
            ImageView imgLineTop = ViewBindings.findChildViewById(rootView, id);
            if (imgLineTop == null) {
                break missingId;
            }

            id = R.id.img_up;
            ImageView imgUp = ViewBindings.findChildViewById(rootView, id);
            if (imgUp == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.relativeLayout2;
            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = R.id.shakeBg;
            ImageView shakeBg = ViewBindings.findChildViewById(rootView, id);
            if (shakeBg == null) {
                break missingId;
            }

            id = R.id.shakeImgDown;
            RelativeLayout shakeImgDown = ViewBindings.findChildViewById(rootView, id);
            if (shakeImgDown == null) {
                break missingId;
            }

            id = R.id.shakeImgUp;
            RelativeLayout shakeImgUp = ViewBindings.findChildViewById(rootView, id);
            if (shakeImgUp == null) {
                break missingId;
            }

            id = R.id.textView11;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            // Reached only after all twelve lookups returned non-null; the cast matches the
            // ConstraintLayout type that getRoot declares.
            return new ActivityWebcamShakeBinding((ConstraintLayout) rootView, binding_clTop, imgDown, imgLineDown,
                    imgLineTop, imgUp, ivClose, relativeLayout2, shakeBg, shakeImgDown, shakeImgUp, textView11,
                    tvLoading);
        }
        // Here id holds the ID that was not found, and its resource name makes the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
