/*
 * A modal loading dialog. The constructor inflates the layout, makes the window background
 * transparent so only the card shows, and stops outside taps from closing it. show() starts an
 * endless one-second spin of the image and dismiss() stops the spin before closing.
 */
package com.calvolia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.fy.baselibrary.databinding.LayoutDialogLoadingBinding;

/**
 * Modal "loading" card (layout_dialog_loading) whose image turns while it is shown.
 */
public class LoadingDialog extends Dialog {
    private final LayoutDialogLoadingBinding binding;

    public LoadingDialog(Context context) {
        super(context);
        binding = LayoutDialogLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        // A pivot at 0.5 of the view's own width and height turns the image about its centre; the
        // linear interpolator keeps the speed even, so repeats join without a pause.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        binding.ivLoadingImg.startAnimation(rotate);
    }

    @Override
    public void dismiss() {
        binding.ivLoadingImg.clearAnimation();
        super.dismiss();
    }
}
