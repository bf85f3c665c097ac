/*
 * Maps the kit's single data-binding layout to its binding class. A view inflated from
 * fragment_special_effects gets a FragmentSpecialEffectsBinding, its root tag
 * "layout/fragment_special_effects_0" maps back to that layout id, and the two BR ids map to their
 * names. Any other layout, tag or id gives null or 0.
 */
package com.jalrovik.uisdk;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrovik.uisdk.databinding.FragmentSpecialEffectsBinding;

/**
 * Layout-to-binding map of the kit (as the data-binding compiler would give it): its one
 * data-binding layout, fragment_special_effects.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return layoutId == R.layout.fragment_special_effects ? new FragmentSpecialEffectsBinding(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/fragment_special_effects_0".equals(tag) ? R.layout.fragment_special_effects : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == BR.data ? "data" : id == BR._all ? "_all" : null;
    }
}
