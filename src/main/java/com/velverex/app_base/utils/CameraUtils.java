/*
 * Maps a video Quality to an aspect ratio: SD to 4:3 and UHD, FHD or HD to 16:9. Any other quality
 * throws UnsupportedOperationException.
 */
package com.velverex.app_base.utils;

import android.util.Pair;

import androidx.camera.core.AspectRatio;
import androidx.camera.video.Quality;

import java.util.Arrays;
import java.util.List;

public class CameraUtils {

    /**
     * Portrait mode swaps the two terms and uses a "V" prefix, so HD gives "H,16:9" in landscape
     * and "V,9:16" in portrait.
     */
    public static String getAspectRatioString(Quality quality, boolean portraitMode) {
        List<Quality> hdQualities = Arrays.asList(Quality.UHD, Quality.FHD, Quality.HD);
        Pair<Integer, Integer> ratio;
        if (quality == Quality.SD) {
            ratio = new Pair<>(4, 3);
        } else if (hdQualities.contains(quality)) {
            ratio = new Pair<>(16, 9);
        } else {
            throw new UnsupportedOperationException();
        }

        if (portraitMode) {
            return String.format("V,%s:%s", ratio.second, ratio.first);
        } else {
            return String.format("H,%s:%s", ratio.first, ratio.second);
        }
    }

    /**
     * Returns the CameraX AspectRatio constant for the same mapping.
     */
    public static int getAspectRatio(Quality quality) {
        List<Quality> hdQualities = Arrays.asList(Quality.UHD, Quality.FHD, Quality.HD);
        if (hdQualities.contains(quality)) {
            return AspectRatio.RATIO_16_9;
        } else if (quality == Quality.SD) {
            return AspectRatio.RATIO_4_3;
        } else {
            throw new UnsupportedOperationException();
        }
    }

}
