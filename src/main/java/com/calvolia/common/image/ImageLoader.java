/*
 * Holds one lazily created GlideImageLoader for the whole process, built under double-checked
 * locking; volatile makes the finished instance visible to every thread.
 */
package com.calvolia.common.image;

public class ImageLoader {

    private static volatile GlideImageLoader loader;

    private ImageLoader() {
    }

    public static GlideImageLoader get() {
        if (ImageLoader.loader == null) {
            synchronized (ImageLoader.class) {
                if (ImageLoader.loader == null)
                    ImageLoader.loader = new GlideImageLoader();
            }
        }
        return ImageLoader.loader;
    }

}
