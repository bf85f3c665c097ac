/*
 * Collects the views of the activity_main_pad layout into one object with a ConstraintLayout root.
 * inflate builds the tree and hands it to bind. bind finds each child by ID in a fixed order,
 * stops at the first one that is missing and reports it by resource name, and otherwise builds the
 * binding. netStatusView is not stored as a raw view but as a ViewNetStatusBinding made from that
 * view, so callers reach its inner views through that object.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.app_base.databinding.ViewNetStatusBinding;
import com.velverex.newapp.R;

public final class ActivityMainPadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final ImageView ivConnectionState;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivTabAdd;

    @NonNull
    public final ViewNetStatusBinding netStatusView;

    @NonNull
    public final ConstraintLayout rlPerson;

    @NonNull
    public final RecyclerView rvTab;

    @NonNull
    public final TextView tvSzHint;

    /**
     * Receives the nested ViewNetStatusBinding rather than the view it wraps; every argument has
     * already passed a null check in bind.
     */
    private ActivityMainPadBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout content,
            @NonNull ImageView ivConnectionState, @NonNull ImageView ivHead,
            @NonNull ImageView ivTabAdd, @NonNull ViewNetStatusBinding netStatusView,
            @NonNull ConstraintLayout rlPerson, @NonNull RecyclerView rvTab,
            @NonNull TextView tvSzHint) {
        this.rootView = rootView;
        this.content = content;
        this.ivConnectionState = ivConnectionState;
        this.ivHead = ivHead;
        this.ivTabAdd = ivTabAdd;
        this.netStatusView = netStatusView;
        this.rlPerson = rlPerson;
        this.rvTab = rvTab;
        this.tvSzHint = tvSzHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainPadBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root with no parent-derived layout params, which suits callers that set
        // the root as a window's content themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only to build layout params here, and attachment is a
        // separate step. If attachToParent is true with a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_main_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainPadBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.iv_connection_state;
            ImageView ivConnectionState = ViewBindings.findChildViewById(rootView, id);
            if (ivConnectionState == null) {
                break missingId;
            }

            id = R.id.iv_head;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_tab_add;
            ImageView ivTabAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivTabAdd == null) {
                break missingId;
            }

            id = R.id.netStatusView;
            // Looked up as a plain View because only the wrapping binding is kept as a field.
            View netStatusView = ViewBindings.findChildViewById(rootView, id);
            if (netStatusView == null) {
                break missingId;
            }
            // Runs only after the null check, so a missing netStatusView ends bind through the
            // missing-ID path before ViewNetStatusBinding.bind is called.
            ViewNetStatusBinding binding_netStatusView = ViewNetStatusBinding.bind(netStatusView);

            id = R.id.rl_person;
            ConstraintLayout rlPerson = ViewBindings.findChildViewById(rootView, id);
            if (rlPerson == null) {
                break missingId;
            }

            id = R.id.rv_tab;
            RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
            if (rvTab == null) {
                break missingId;
            }

            id = R.id.tv_sz_hint;
            TextView tvSzHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSzHint == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout. Any other root type throws
            // ClassCastException here, even though every lookup passed.
            return new ActivityMainPadBinding((ConstraintLayout) rootView, content, ivConnectionState,
                    ivHead, ivTabAdd, binding_netStatusView, rlPerson, rvTab, tvSzHint);
        }
        // For example, if content is found but iv_connection_state is not, id still equals
        // R.id.iv_connection_state and the message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
