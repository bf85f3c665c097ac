/*
 * Forwards every ViewPager2 page callback unchanged to a MagicIndicator, so its tabs follow
 * scrolling and selection.
 */
package com.velverex.app_base.utils;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Keeps a MagicIndicator in step with a ViewPager2.
 */
public class ViewPagerHelper2 {

    /**
     * Each call adds another callback, so binding the same pair twice makes the indicator receive
     * every event twice.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
