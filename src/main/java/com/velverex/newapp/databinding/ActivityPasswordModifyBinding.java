/*
 * Maps the activity_password_modify layout, whose root is a ShapeConstraintLayout, to typed fields
 * for a submit view, a card, a header binding, a guideline, and three pairs of TextInputLayout and
 * TextView. inflate builds the tree and calls bind. bind checks ten IDs in a fixed order and, at
 * the first missing one, throws NullPointerException naming that ID. The header view found under
 * cl_top is stored only as the LayoutDialogTopBinding built from it.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.newapp.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityPasswordModifyBinding implements ViewBinding {
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final CardView cardView2;

    @NonNull
    public final LayoutDialogTopBinding clTop;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextInputLayout tilPasswordEnsure;

    @NonNull
    public final TextInputLayout tilPasswordNew;

    @NonNull
    public final TextInputLayout tilPasswordOld;

    @NonNull
    public final TextView tvPasswordEnsure;

    @NonNull
    public final TextView tvPasswordNew;

    @NonNull
    public final TextView tvPasswordOld;

    private ActivityPasswordModifyBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull TextView btnSubmit, @NonNull CardView cardView2,
            @NonNull LayoutDialogTopBinding clTop, @NonNull Guideline guideline,
            @NonNull TextInputLayout tilPasswordEnsure, @NonNull TextInputLayout tilPasswordNew,
            @NonNull TextInputLayout tilPasswordOld, @NonNull TextView tvPasswordEnsure,
            @NonNull TextView tvPasswordNew, @NonNull TextView tvPasswordOld) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.cardView2 = cardView2;
        this.clTop = clTop;
        this.guideline = guideline;
        this.tilPasswordEnsure = tilPasswordEnsure;
        this.tilPasswordNew = tilPasswordNew;
        this.tilPasswordOld = tilPasswordOld;
        this.tvPasswordEnsure = tvPasswordEnsure;
        this.tvPasswordNew = tvPasswordNew;
        this.tvPasswordOld = tvPasswordOld;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPasswordModifyBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back unattached, with no layout params derived from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPasswordModifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but false gives the root layout params from parent without adding
        // it. The addView call below does the attaching, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_password_modify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPasswordModifyBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that the code after the block can report which ID
        // failed.
        int id;
        missingId: {
            id = R.id.btnSubmit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.cardView2;
            CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
            if (cardView2 == null) {
                break missingId;
            }

            id = R.id.cl_top;
            // Looked up as a plain View; only the binding built from it is kept.
            View clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }
            // Runs after the null check, so a missing cl_top never reaches
            // LayoutDialogTopBinding.bind.
            LayoutDialogTopBinding binding_clTop = LayoutDialogTopBinding.bind(clTop);

            id = R.id.guideline;
            // A Guideline is looked up like any other child, so a layout without it fails bind
            // too.
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.til_password_ensure;
            // The field holds the TextInputLayout itself, not the text field inside it. Callers
            // reach the entered text through the layout, for example with getEditText().
            TextInputLayout tilPasswordEnsure = ViewBindings.findChildViewById(rootView, id);
            if (tilPasswordEnsure == null) {
                break missingId;
            }

            id = R.id.til_password_new;
            TextInputLayout tilPasswordNew = ViewBindings.findChildViewById(rootView, id);
            if (tilPasswordNew == null) {
                break missingId;
            }

            id = R.id.til_password_old;
            TextInputLayout tilPasswordOld = ViewBindings.findChildViewById(rootView, id);
            if (tilPasswordOld == null) {
                break missingId;
            }

            id = R.id.tv_password_ensure;
            TextView tvPasswordEnsure = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordEnsure == null) {
                break missingId;
            }

            id = R.id.tv_password_new;
            TextView tvPasswordNew = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordNew == null) {
                break missingId;
            }

            id = R.id.tv_password_old;
            TextView tvPasswordOld = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordOld == null) {
                break missingId;
            }

            // Casting to ShapeConstraintLayout assumes that type for the root; another root type
            // throws ClassCastException after all lookups have passed.
            return new ActivityPasswordModifyBinding((ShapeConstraintLayout) rootView, btnSubmit,
                    cardView2, binding_clTop, guideline, tilPasswordEnsure, tilPasswordNew,
                    tilPasswordOld, tvPasswordEnsure, tvPasswordNew, tvPasswordOld);
        }
        // If til_password_new and tv_password_old are both missing, the message names
        // til_password_new, because it is checked first and the block stops there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
