/*
 * Each call builds a new Animation, so the objects can be changed or started independently. All
 * four last 500 ms. The slides move only vertically, measured in the view's own height: 1 is one
 * full height below its place, 0 is its place.
 */
package com.jalrovik.uisdk.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Show/hide animations of the floating mic (500 ms): fade, or slide in from / out to the bottom.
 */
public class AnimationManager {
    private static final int DURATION = 500;

    public static Animation showAlphaAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        return animation;
    }

    public static Animation hideAlphaAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        return animation;
    }

    public static TranslateAnimation moveToViewLocation() {
        return slide(1f, 0f);
    }

    public static TranslateAnimation moveToViewBottom() {
        return slide(0f, 1f);
    }

    private static TranslateAnimation slide(float fromY, float toY) {
        // slide(1f, 0f), for example, starts the view one own height lower and ends at its layout
        // position.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
