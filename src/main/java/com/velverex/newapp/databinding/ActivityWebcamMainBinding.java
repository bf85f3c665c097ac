/*
 * Wraps the activity_webcam_main layout in an object holding typed references to its views, so
 * callers reach them through fields instead of repeated lookups. Both inflate overloads turn the
 * layout resource into a view tree and pass its root to bind. bind finds each required child by
 * ID, wraps the included top bar in its own binding, and builds the instance only when every
 * lookup succeeds. The first ID not found ends binding with an exception naming it, so a partly
 * filled binding is never returned.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fy.baselibrary.databinding.LayoutActivityTopBinding;
import com.velverex.newapp.R;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate, and
 * every field points into the one tree given to bind.
 */
public final class ActivityWebcamMainBinding implements ViewBinding {
    /**
     * Root of the tree and the value of getRoot; it is the same object as the public
     * coordinatorLayout field.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout bottomSheet;

    @NonNull
    public final CheckBox cbFavorite;

    @NonNull
    public final CheckBox cbLocation;

    @NonNull
    public final ConstraintLayout clSearch;

    /**
     * A binding for the included top bar rather than a plain view, so that layout's children are
     * reached as clTop's fields.
     */
    @NonNull
    public final LayoutActivityTopBinding clTop;

    /**
     * Not looked up by ID: bind casts the root itself into this field, so it and getRoot return
     * the same view.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final FrameLayout flSearch;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvSearch;

    private ActivityWebcamMainBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout bottomSheet,
            @NonNull CheckBox cbFavorite, @NonNull CheckBox cbLocation, @NonNull ConstraintLayout clSearch,
            @NonNull LayoutActivityTopBinding clTop, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull EditText etSearch, @NonNull FrameLayout flSearch, @NonNull NestedScrollView nestedScrollView,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.cbFavorite = cbFavorite;
        this.cbLocation = cbLocation;
        this.clSearch = clSearch;
        this.clTop = clTop;
        this.coordinatorLayout = coordinatorLayout;
        this.etSearch = etSearch;
        this.flSearch = flSearch;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebcamMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebcamMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the root take layout parameters from it
        // while inflate still returns the layout's own root, which bind needs; the optional
        // addView attaches it afterwards.
        View root = inflater.inflate(R.layout.activity_webcam_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup casts to the local's type, so a view of the wrong class under an ID fails with
     * ClassCastException rather than being skipped; the root must also be a CoordinatorLayout or
     * the casts near the end throw.
     */
    @NonNull
    public static ActivityWebcamMainBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        // IDs are checked top to bottom, so only the first missing one is reported; if cb_favorite
        // is absent, id still holds R.id.cb_favorite at the break and the bottom sheet already
        // found is dropped.
        missingId: {
            id = R.id.bottom_sheet;
            LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.cb_favorite;
            CheckBox cbFavorite = ViewBindings.findChildViewById(rootView, id);
            if (cbFavorite == null) {
                break missingId;
            }

            id = R.id.cb_location;
            CheckBox cbLocation = ViewBindings.findChildViewById(rootView, id);
            if (cbLocation == null) {
                break missingId;
            }

            id = R.id.cl_search;
            ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
            if (clSearch == null) {
                break missingId;
            }

            id = R.id.cl_top;
            View clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }
            // The included layout's root is found like any other view, then handed to that
            // layout's binding so its children are bound as well.
            LayoutActivityTopBinding binding_clTop = LayoutActivityTopBinding.bind(clTop);

            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.fl_search;
            FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
            if (flSearch == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            return new ActivityWebcamMainBinding((CoordinatorLayout) rootView, bottomSheet, cbFavorite, cbLocation,
                    clSearch, binding_clTop, coordinatorLayout, etSearch, flSearch, nestedScrollView, recyclerView,
                    tvSearch);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
