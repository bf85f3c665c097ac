/*
 * Performs PictureSelector's crop step in place, without a crop screen. The source is decoded, cut
 * to a centred square, written to the destination and reported through the fragment's result
 * callback.
 */
package com.velverex.app_base.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crop step of PictureSelector: cuts the largest centred square out of the picture, writes it to the
 * destination as JPEG and hands the result back as a finished crop.
 */
public class UCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        Intent result = new Intent();
        int resultCode = Activity.RESULT_OK;
        try (InputStream in = fragment.requireContext().getContentResolver().openInputStream(srcUri)) {
            Bitmap source = BitmapFactory.decodeStream(in);
            int side = Math.min(source.getWidth(), source.getHeight());
            // The offsets centre the square on the longer side: 4000 by 3000 gives side 3000, x
            // offset 500 and y offset 0.
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
            try (OutputStream out = fragment.requireContext().getContentResolver().openOutputStream(destinationUri)) {
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            result.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
        } catch (Exception e) {
            // Any failure, including a source that cannot be decoded into a bitmap, reports
            // RESULT_CANCELED without the output extra.
            resultCode = Activity.RESULT_CANCELED;
        }
        // The result goes straight to the fragment with the caller's request code, as the crop
        // result.
        fragment.onActivityResult(requestCode, resultCode, result);
    }
}
