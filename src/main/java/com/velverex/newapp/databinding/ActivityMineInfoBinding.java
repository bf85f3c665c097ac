/*
 * Binds the views of the activity_mine_info layout, whose root is a ShapeConstraintLayout, to
 * typed public fields. Callers either inflate the layout through inflate or pass a tree that is
 * already built to bind. bind checks twelve IDs one after another and keeps the last attempted ID,
 * so the error names the first one that is missing. cl_top is kept as a LayoutDialogTopBinding
 * built from the found view. All fields are final and set once in the private constructor.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.fy.baselibrary.databinding.LayoutDialogTopBinding;
import com.velverex.app_base.widget.chat.HeadWithTextView;
import com.velverex.newapp.R;

public final class ActivityMineInfoBinding implements ViewBinding {
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final TextView btSave;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final LayoutDialogTopBinding clTop;

    @NonNull
    public final HeadWithTextView headTextView;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView tvCardNo;

    @NonNull
    public final TextView tvPhoneNo;

    @NonNull
    public final TextView tvPoliceNo;

    /**
     * Takes the LayoutDialogTopBinding instead of the raw cl_top view, so the header's own
     * children are reached through clTop.
     */
    private ActivityMineInfoBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull TextView btSave, @NonNull CardView cardView,
            @NonNull ConstraintLayout clContent, @NonNull LayoutDialogTopBinding clTop,
            @NonNull HeadWithTextView headTextView, @NonNull TextView textView1,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
            @NonNull TextView tvCardNo, @NonNull TextView tvPhoneNo,
            @NonNull TextView tvPoliceNo) {
        this.rootView = rootView;
        this.btSave = btSave;
        this.cardView = cardView;
        this.clContent = clContent;
        this.clTop = clTop;
        this.headTextView = headTextView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.tvCardNo = tvCardNo;
        this.tvPhoneNo = tvPhoneNo;
        this.tvPoliceNo = tvPoliceNo;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container: the root is not attached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent, the root's layout params come from that parent even though the inflater
        // does not attach it. addView below is the only place where attaching happens.
        View root = inflater.inflate(R.layout.activity_mine_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineInfoBinding bind(@NonNull View rootView) {
        // The labelled block lets each failed lookup jump straight to the error code, with id
        // still naming the view that was not found.
        int id;
        missingId: {
            id = R.id.bt_save;
            TextView btSave = ViewBindings.findChildViewById(rootView, id);
            if (btSave == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_top;
            // Found as a plain View because only the nested binding is stored.
            View clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }
            // Reached only when clTop is non-null, so the nested bind never receives null from
            // this method.
            LayoutDialogTopBinding binding_clTop = LayoutDialogTopBinding.bind(clTop);

            id = R.id.headTextView;
            // findChildViewById is generic, so if the view with this ID is not a HeadWithTextView,
            // the assignment throws ClassCastException instead of taking the missing-ID path.
            HeadWithTextView headTextView = ViewBindings.findChildViewById(rootView, id);
            if (headTextView == null) {
                break missingId;
            }

            // Each of the four text views is required, like every other lookup: a layout without
            // any one of them makes bind throw.
            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.tv_card_no;
            TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNo == null) {
                break missingId;
            }

            id = R.id.tv_phone_no;
            TextView tvPhoneNo = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNo == null) {
                break missingId;
            }

            id = R.id.tv_police_no;
            TextView tvPoliceNo = ViewBindings.findChildViewById(rootView, id);
            if (tvPoliceNo == null) {
                break missingId;
            }

            // Casting the root to ShapeConstraintLayout assumes the layout's top element has that
            // type, and another type fails here. Only this cast checks the root's type; the
            // lookups check only the children.
            return new ActivityMineInfoBinding((ShapeConstraintLayout) rootView, btSave, cardView,
                    clContent, binding_clTop, headTextView, textView1, textView2, textView3,
                    textView4, tvCardNo, tvPhoneNo, tvPoliceNo);
        }
        // If bt_save through tv_card_no are all present but tv_phone_no is absent, id equals
        // R.id.tv_phone_no when the block breaks. The message then names that ID, and tv_police_no
        // is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
