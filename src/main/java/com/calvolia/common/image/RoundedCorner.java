/*
 * Glide bitmap transformation that rounds a picture's corners; transform does the drawing, while
 * equals, hashCode and updateDiskCacheKey together tell Glide's caches when two instances give the
 * same result.
 */
package com.calvolia.common.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Rounds the corners of a picture by radius (px); CornerType says which corners.
 */
public class RoundedCorner extends BitmapTransformation {
    private static final String ID = "com.calvolia.common.image.RoundedCorner";

    public enum CornerType {
        ALL
    }

    private final int radius;
    private final CornerType cornerType;

    public RoundedCorner(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Rounds all four corners by the same radius whatever cornerType holds, and ignores
        // outWidth and outHeight.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCorner && ((RoundedCorner) o).radius == radius
                && ((RoundedCorner) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius * 7 + (cornerType == null ? 0 : cornerType.ordinal());
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text joins ID, radius and the enum name, so radius 16 with ALL gives
        // "com.calvolia.common.image.RoundedCorner16ALL"; it must differ whenever equals is false,
        // or the disk cache could hand back a picture rounded with another radius.
        messageDigest.update((ID + radius + cornerType).getBytes(CHARSET));
    }
}
