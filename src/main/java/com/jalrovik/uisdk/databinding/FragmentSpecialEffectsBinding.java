/*
 * Finds the four views of the inflated layout once, in the constructor, and exposes them as final
 * fields in place of findViewById calls. The data variable can be set directly or through
 * setVariable by its BR id. executeBindings does no work and hasPendingBindings always reports
 * false, so setting it never changes a view.
 */
package com.jalrovik.uisdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.jalrovik.uisdk.BR;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.effect.EffectTabView;
import com.jalrovik.uisdk.effect.SpecialEffectsFragment;
import com.valvirex.sdk.otf.VideoRenderView;

/**
 * Binding of layout fragment_special_effects (written by hand as the data-binding compiler would
 * give it): its views by id and the variable "data" (the fragment), which no expression reads.
 */
public class FragmentSpecialEffectsBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager vpEffects;
    @NonNull
    public final EffectTabView llTabVirtualBg;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final VideoRenderView videoView;
    private SpecialEffectsFragment mData;

    public FragmentSpecialEffectsBinding(Object bindingComponent, View root) {
        // The last argument is the count of observable fields tracked. It is 0, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        vpEffects = root.findViewById(R.id.vp_effects);
        llTabVirtualBg = root.findViewById(R.id.ll_tab_virtual_bg);
        ivClose = root.findViewById(R.id.iv_close);
        videoView = root.findViewById(R.id.video_view);
        // Tags the root so ViewDataBinding can find this binding again from the view.
        setRootTag(root);
    }

    public void setData(SpecialEffectsFragment data) {
        mData = data;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is refused with false, as ViewDataBinding expects for unknown variables.
        if (variableId != BR.data) {
            return false;
        }
        // A value of another type throws ClassCastException here.
        setData((SpecialEffectsFragment) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
