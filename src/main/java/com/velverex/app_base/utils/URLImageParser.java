/*
 * Supplies images for Html text. Each image gets an empty placeholder drawable at once, Glide
 * fills it in the background, and setting the text view's text again makes the view measure the
 * new bounds.
 */
package com.velverex.app_base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the pictures of HTML text shown in a TextView; the text is laid out again when a picture
 * arrives.
 */
public class URLImageParser implements Html.ImageGetter {
    private final Context context;
    private final TextView textView;

    public URLImageParser(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable urlDrawable = new UrlDrawable();
        Glide.with(context).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Width is capped at the view's width and height is scaled to match, so 1200 by
                // 800 in a 600-pixel view gives 600 by 400. Math.max keeps the width at least 1
                // before layout.
                int width = Math.min(resource.getWidth(), Math.max(textView.getWidth(), 1));
                int height = resource.getHeight() * width / resource.getWidth();
                urlDrawable.drawable = new BitmapDrawable(context.getResources(), resource);
                urlDrawable.drawable.setBounds(0, 0, width, height);
                urlDrawable.setBounds(0, 0, width, height);
                // Setting the same text again makes the view lay out the spans at their new size.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return urlDrawable;
    }

    private static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            // Draws nothing until the picture has arrived.
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
