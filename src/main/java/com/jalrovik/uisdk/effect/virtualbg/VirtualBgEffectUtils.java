/*
 * Keeps virtual background images in a per-identifier app folder on external storage and turns
 * them into VirtualBgEffectItem lists. init sets the shared static folder. Every other method
 * returns an empty list or null until that folder exists. Preset images are copied once from the
 * app assets into the folder. User images are read from a content Uri, downscaled, turned upright
 * by their EXIF orientation and written as JPEG files whose name prefix loadUserResource later
 * matches.
 */
package com.jalrovik.uisdk.effect.virtualbg;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class VirtualBgEffectUtils {
    private static final String TAG = "VirtualBgUtils";
    private static final Logger logger = Logger.getLogger(TAG);

    /**
     * Base folder name; init appends a dot and the identifier, so each identifier gets its own
     * folder.
     */
    static String LOCAL_VIRTUAL_BG_FOLDER = "virtual.background";
    /**
     * Shared by all loaders and set only by init; it stays null until init runs.
     */
    private static File localBgFolder;

    /**
     * Asset names of the preset backgrounds, copied under the same names into the local folder.
     */
    private static final String[] definedVirtualBgs = { "VirtualBgImage2",
            "VirtualBgImage3", "VirtualBgImage4",
            "VirtualBgImage5", "VirtualBgImage6", "VirtualBgImage7" };

    public static void init(Context context, String identify) {
        localBgFolder = context.getExternalFilesDir(LOCAL_VIRTUAL_BG_FOLDER + "." + identify);
        // mkdir creates only the last level; a failure is just logged, so later calls find no
        // folder and return empty or null.
        if (!localBgFolder.exists()) {
            boolean mkdir = localBgFolder.mkdir();
            if (!mkdir) {
                logger.info("create local file folder fail");
            }
        }
    }

    public static List<VirtualBgEffectItem> loadDefineResource(
            Context context) {
        List<VirtualBgEffectItem> defineBgs = new ArrayList<>();
        if (localBgFolder == null || !localBgFolder.exists()) {
            logger.info("localBgFolder don't exist loadDefineResource fail");
            return defineBgs;
        }

        AssetManager assetManager = context.getAssets();
        for (String fileName : definedVirtualBgs) {
            File localDefineBgFile = new File(localBgFolder, fileName);
            // A file copied on an earlier run is reused without reading the asset again.
            boolean fileReady = localDefineBgFile.exists();
            if (!fileReady) {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = assetManager.open(fileName);
                    fos = new FileOutputStream(localDefineBgFile);
                    byte[] buffer = new byte[1024];
                    int count;
                    // read returns -1 at end of stream, which ends the loop.
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                    fileReady = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    fileReady = false;
                    // A partial copy is deleted so the next call retries it instead of treating a
                    // truncated file as ready.
                    localDefineBgFile.delete();
                    logger.info("something error in copy file, " + e.getMessage());
                } finally {
                    VirtualBgEffectUtils.closeStream(fos);
                    VirtualBgEffectUtils.closeStream(is);
                }
            }

            if (fileReady) {
                // Preset items are built with 2 as the second argument, user items with 3.
                defineBgs.add(new VirtualBgEffectItem(localDefineBgFile.getAbsolutePath(), 2, false));
            }
        }
        return defineBgs;
    }

    public static List<VirtualBgEffectItem> loadUserResource(
            Context context) {
        List<VirtualBgEffectItem> defineBgs = new ArrayList<>();
        if (localBgFolder == null || !localBgFolder.exists()) {
            logger.info("localBgFolder don't exist loadUserResource fail");
            return defineBgs;
        }

        // list returns null if the path is not a directory or cannot be read, hence the null check
        // below.
        String[] localVbFileNames = localBgFolder.list();
        if (localVbFileNames == null || localVbFileNames.length == 0) {
            logger.info("not find any user local resource");
            return defineBgs;
        }
        for (String fileName : localVbFileNames) {
            // Only files written by saveUserVirtualBg carry this prefix; the preset names start
            // with VirtualBgImage and are skipped.
            if (fileName.startsWith("VirtualUserBgImage")) {
                File localUserFile = new File(localBgFolder, fileName);
                defineBgs.add(new VirtualBgEffectItem(localUserFile.getAbsolutePath(), 3, false));
            }
        }
        return defineBgs;
    }

    public static String saveUserVirtualBg(Context context, Uri fileUri) {
        if (localBgFolder == null || !localBgFolder.exists()) {
            logger.info("localBgFolder don't exist saveUserVirtualBg fail");
            return null;
        }

        // The millisecond timestamp gives each save its own name while keeping the prefix that
        // loadUserResource filters on.
        File outputFile = new File(localBgFolder, "VirtualUserBgImage" + System.currentTimeMillis());
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // Orientation is read through its own stream, since the decode passes below consume
            // theirs.
            int degrees = getPhotoDegrees(context, fileUri);

            is = context.getContentResolver().openInputStream(fileUri);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass fills only outWidth and outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options);
            options.inSampleSize = calculateInSampleSize(options, 1280, 720);

            options.inJustDecodeBounds = false;
            // The bounds pass consumed the stream, so a fresh one is opened for the real decode.
            VirtualBgEffectUtils.closeStream(is);
            is = context.getContentResolver().openInputStream(fileUri);
            Bitmap originBitmap = BitmapFactory.decodeStream(is, null, options);
            if (originBitmap == null) {
                logger.info("decode user image fail");
                return null;
            }
            // Rotating with filtering yields a new upright bitmap; a 90 or 270 degree turn swaps
            // width and height.
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                originBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), matrix, true);
            }
            int byteCount = originBitmap.getByteCount();
            logger.info("byteCount:" + byteCount);
            fos = new FileOutputStream(outputFile);
            // Quality 100 keeps the most detail; the stream is closed in finally.
            originBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            originBitmap.recycle();
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partly written file so it is not later listed as a user background.
            if (outputFile.exists()) {
                outputFile.delete();
            }
            return null;
        } finally {
            VirtualBgEffectUtils.closeStream(fos);
            VirtualBgEffectUtils.closeStream(is);
        }
        return outputFile.getAbsolutePath();
    }

    /**
     * Takes the smaller whole ratio so both decoded sides stay at least the requested size. For
     * example, 4000x3000 against 1280x720 gives 4000/1280=3 and 3000/720=4, so 3. An image not
     * larger than the target in both dimensions keeps 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        if (height > reqHeight && width > reqWidth) {
            int widthRatio = width / reqWidth;
            int heightRatio = height / reqHeight;

            inSampleSize = Math.min(widthRatio, heightRatio);
        }
        logger.info("width:" + width + ", height: " + height + ", inSampleSize: " + inSampleSize);
        return inSampleSize;
    }

    private static int getPhotoDegrees(Context context, Uri fileUri) {
        // The ExifInterface constructor taking an InputStream exists only from API 24, so older
        // devices get no rotation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return 0;
        } else {
            InputStream inputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(fileUri);
                if (inputStream != null) {
                    ExifInterface exifInterface = new ExifInterface(inputStream);
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    logger.info("read image orientation: " + orientation);
                    // Flipped or transposed orientations match none of these checks and return 0.
                    if (ExifInterface.ORIENTATION_ROTATE_90 == orientation) {
                        return 90;
                    } else if (ExifInterface.ORIENTATION_ROTATE_180 == orientation) {
                        return 180;
                    } else if (ExifInterface.ORIENTATION_ROTATE_270 == orientation) {
                        return 270;
                    }
                }
            } catch (IOException e) {
                // An unreadable stream leaves the rotation at 0 rather than failing the save.
                e.printStackTrace();
            } finally {
                VirtualBgEffectUtils.closeStream(inputStream);
            }
        }
        return 0;
    }

    /**
     * Null-tolerant close that prints and swallows IOException, so a finally block can close
     * several streams in a row.
     */
    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
