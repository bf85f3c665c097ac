/*
 * Holds typed references to the views of the activity_main layout, so callers can use them without
 * repeated lookups. The inflate overloads inflate the layout and pass the tree to bind, and bind
 * can also wrap a tree that is already built. bind looks up each required child by ID and throws
 * as soon as one is missing, so a returned binding never has a null field. The root must be a
 * CoordinatorLayout, and the coordinatorLayout field is that same root object.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.velverex.newapp.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintLayout bottomSheet;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final RecyclerView rvTab;

    @NonNull
    public final View vBg;

    @NonNull
    public final View vTip;

    @NonNull
    public final ViewPager2 vpMain;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout bottomSheet, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull Guideline guideline, @NonNull RecyclerView rvTab, @NonNull View vBg,
            @NonNull View vTip, @NonNull ViewPager2 vpMain) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.coordinatorLayout = coordinatorLayout;
        this.guideline = guideline;
        this.rvTab = rvTab;
        this.vBg = vBg;
        this.vTip = vTip;
        this.vpMain = vpMain;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is neither attached nor given layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from parent
        // without attaching it. Attaching is done below only on request, and parent must then be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the ID that was not found.
        int id;
        missingId: {
            id = R.id.bottom_sheet;
            ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            // This is not a lookup; the root itself is cast. coordinatorLayout and getRoot()
            // therefore return the same object, and a root of another type throws
            // ClassCastException here.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.rv_tab;
            RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
            if (rvTab == null) {
                break missingId;
            }

            id = R.id.v_bg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            id = R.id.v_tip;
            View vTip = ViewBindings.findChildViewById(rootView, id);
            if (vTip == null) {
                break missingId;
            }

            id = R.id.vp_main;
            ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
            if (vpMain == null) {
                break missingId;
            }

            return new ActivityMainBinding((CoordinatorLayout) rootView, bottomSheet,
                    coordinatorLayout, guideline, rvTab, vBg, vTip, vpMain);
        }
        // Lookups run in a fixed order, so if both guideline and vp_main are missing, the message
        // names guideline. getResourceName turns the integer ID into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
