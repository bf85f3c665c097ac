/*
 * Wraps Glide so callers can load a resource id, Uri or string into an ImageView with one call.
 * Every public load, loadRound and loadCircle overload fills in defaults and ends in one of the
 * three nine-argument load methods. Those build a request with getB and pass it to configuration,
 * which sets caching, timeout, shape, placeholder and error options, adds a shaped thumbnail and
 * starts the load into the view. loadCircleWithPlaceHolder is a separate avatar path that falls
 * back to a resource when the url is empty, and getBitmapFromUrl fetches a bitmap synchronously.
 * The class keeps no fields, so one instance can serve every caller.
 */
package com.calvolia.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.fy.baselibrary.R;

import java.util.concurrent.ExecutionException;

public class GlideImageLoader {

    /**
     * Each getB overload only starts a Glide drawable request for its source type, bound to the
     * given context; all options are added later in configuration.
     */
    private RequestBuilder<Drawable> getB(Context context, Uri uri) {
        return Glide.with(context).load(uri);
    }

    private RequestBuilder<Drawable> getB(Context context, Integer id) {
        return Glide.with(context).load(id);
    }

    private RequestBuilder<Drawable> getB(Context context, String url) {
        return Glide.with(context).load(url);
    }

    /**
     * Finishes a request built elsewhere and starts it. Shape, placeholder and error are chosen by
     * sign: a positive value turns the feature on, and zero or a negative value leaves it off or
     * uses the fallback below.
     */
    public void configuration(ImageView imageView,
                              RequestBuilder<Drawable> b,
                              boolean isCache,
                              boolean isCricle,
                              int placeholder,
                              int error,
                              int rounded,
                              RoundedCorner.CornerType cornerType) {
        RequestOptions options = new RequestOptions();

        // With isCache false nothing is written to or read from Glide's disk cache, but the memory
        // cache below stays on, so a repeat load in the same process can still skip the fetch.
        options.diskCacheStrategy(isCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE);
        options.skipMemoryCache(false);
        // Timeout is in milliseconds, so network fetches give up after 3 seconds and fall through
        // to the error drawable if one is set.
        options.timeout(3 * 1000);
        if (isCricle) {
            options.circleCrop();
        }
        // A positive placeholder is a drawable resource id. The -1 passed by the convenience
        // overloads and the -2 passed by loadCircleWithPlaceHolder both take the else branch, so
        // the image already in the view stays up while the new one loads.
        if (placeholder > 0) {
            options.placeholder(placeholder);
        } else {
            Drawable current = imageView.getDrawable();
            if (current instanceof BitmapDrawable && ((BitmapDrawable) current).getBitmap() != null) {
                // Glide may reuse the shown bitmap once the new request starts, so keep a copy.
                options.placeholder(new BitmapDrawable(imageView.getResources(),
                        ((BitmapDrawable) current).getBitmap().copy(Bitmap.Config.ARGB_8888, false)));
            } else if (current != null) {
                // Drawables that are not bitmap-backed are reused as they are, without a copy.
                options.placeholder(current);
            } else {
                // An empty view falls back to the library's default image.
                options.placeholder(R.drawable.ic_default);
            }
        }
        // Every convenience overload and loadCircleWithPlaceHolder pass -1 here, so only callers
        // of the nine-argument load methods can set an error drawable.
        if (error > 0) {
            options.error(error);
        }
        // Options must be applied before the transforms and thumbnails below, so those steps are
        // added on top of these settings.
        b.apply(options);

        // The thumbnail request shows the placeholder id cut to the same circle, so the interim
        // image has the final shape.
        if (isCricle) {
            b.thumbnail(loadTransform(
                    imageView.getContext(), placeholder, new CircleCrop()));
        }

        // Rounded corners are added as a transform on the main image and again on a placeholder
        // thumbnail. For example, rounded 8 with a cornerType gives both images the same corners.
        // Callers that pass a null cornerType always pass rounded -1 as well, so this branch only
        // ever sees a real cornerType.
        if (rounded > 0) {
            b.transform(new RoundedCorner(rounded, cornerType));
            b.thumbnail(loadTransform(
                    imageView.getContext(), placeholder,
                    new RoundedCorner(rounded, cornerType)));
        }

        // Glide sizes the request to the ImageView and cancels any earlier request still bound to
        // the same view.
        b.into(imageView);
    }

    /**
     * 加载占位图的方法
     */
    private static RequestBuilder<Drawable> loadTransform(Context context, int placeholderId,
                                                          BitmapTransformation transformation) {
        return Glide.with(context)
                .load(placeholderId)
                .apply(new RequestOptions()
                        .centerCrop()
                        .transform(transformation));
    }

    /**
     * The three nine-argument load overloads differ only in the source type passed to getB. Every
     * other public overload routes through one of them.
     */
    public void load(Context context, ImageView imageView, Integer id, boolean isCache,
                     boolean isCircle, int error, int rounded,
                     RoundedCorner.CornerType cornerType, int placeholder) {
        RequestBuilder<Drawable> b = getB(context, id);
        configuration(imageView, b, isCache, isCircle, placeholder, error, rounded, cornerType);
    }

    public void load(Context context, ImageView imageView, String url, boolean isCache,
                     boolean isCircle, int error, int rounded,
                     RoundedCorner.CornerType cornerType, int placeholder) {
        RequestBuilder<Drawable> b = getB(context, url);
        configuration(imageView, b, isCache, isCircle, placeholder, error, rounded, cornerType);
    }

    public void load(Context context, ImageView imageView, Uri uri, boolean isCache,
                     boolean isCircle, int error, int rounded,
                     RoundedCorner.CornerType cornerType, int placeholder) {
        RequestBuilder<Drawable> b = getB(context, uri);
        configuration(imageView, b, isCache, isCircle, placeholder, error, rounded, cornerType);
    }

    //region load
    public void load(Context context, ImageView imageView, Integer id, boolean isCache, int placeholder) {
        // Defaults filled in by the short overloads: cache on unless given, no circle, no error
        // drawable, rounded -1 with a null cornerType, and placeholder -1, which means keep the
        // view's current image.
        load(context, imageView, id, isCache, false, -1, -1, null, placeholder);
    }

    public void load(Context context, ImageView imageView, Integer id, boolean isCache) {
        load(context, imageView, id, isCache, false, -1, -1, null, -1);
    }

    public void load(Context context, ImageView imageView, Integer id, int placeholder) {
        load(context, imageView, id, true, placeholder);
    }

    public void load(Context context, ImageView imageView, Integer id) {
        load(context, imageView, id, true, -1);
    }

    /**
     * loadRound keeps circle off and passes the caller's radius and cornerType through, so the
     * corner transform and its thumbnail apply.
     */
    public void loadRound(Context context, ImageView imageView, Integer id, int rounded,
                          RoundedCorner.CornerType cornerType, int placeholder) {
        load(context, imageView, id, true, false, -1, rounded, cornerType, placeholder);
    }

    public void loadRound(Context context, ImageView imageView, Integer id, int rounded,
                          RoundedCorner.CornerType cornerType) {
        load(context, imageView, id, true, false, -1, rounded, cornerType, -1);
    }

    public void loadRound(Context context, ImageView imageView, Integer id, boolean isCache, int rounded,
                          RoundedCorner.CornerType cornerType) {
        load(context, imageView, id, isCache, false, -1, rounded, cornerType, -1);
    }

    /**
     * loadCircle turns on circle cropping and leaves rounding off, so only the circle transform
     * and the circle thumbnail are used.
     */
    public void loadCircle(Context context, ImageView imageView, Integer id, boolean isCache, int placeholder) {
        load(context, imageView, id, isCache, true, -1, -1, null, placeholder);
    }

    public void loadCircle(Context context, ImageView imageView, Integer id, boolean isCache) {
        load(context, imageView, id, isCache, true, -1, -1, null, -1);
    }

    public void loadCircle(Context context, ImageView imageView, Integer id, int placeholder) {
        loadCircle(context, imageView, id, true, placeholder);
    }

    public void loadCircle(Context context, ImageView imageView, Integer id) {
        loadCircle(context, imageView, id, true, -1);
    }
    //endregion

    //region Uri
    public void load(Context context, ImageView imageView, Uri uri, boolean isCache, int placeholder) {
        load(context, imageView, uri, isCache, false, -1, -1, null, placeholder);
    }

    public void load(Context context, ImageView imageView, Uri uri, boolean isCache) {
        load(context, imageView, uri, isCache, false, -1, -1, null, -1);
    }

    public void load(Context context, ImageView imageView, Uri uri, int placeholder) {
        load(context, imageView, uri, true, placeholder);
    }

    public void load(Context context, ImageView imageView, Uri uri) {
        load(context, imageView, uri, true, -1);
    }

    public void loadRound(Context context, ImageView imageView, Uri uri, int rounded,
                          RoundedCorner.CornerType cornerType, int placeholder) {
        load(context, imageView, uri, true, false, -1, rounded, cornerType, placeholder);
    }

    public void loadRound(Context context, ImageView imageView, Uri uri, int rounded,
                          RoundedCorner.CornerType cornerType) {
        load(context, imageView, uri, true, false, -1, rounded, cornerType, -1);
    }

    public void loadRound(Context context, ImageView imageView, Uri uri, boolean isCache, int rounded,
                          RoundedCorner.CornerType cornerType) {
        load(context, imageView, uri, isCache, false, -1, rounded, cornerType, -1);
    }

    public void loadCircle(Context context, ImageView imageView, Uri uri, boolean isCache, int placeholder) {
        load(context, imageView, uri, isCache, true, -1, -1, null, placeholder);
    }

    public void loadCircle(Context context, ImageView imageView, Uri uri, boolean isCache) {
        load(context, imageView, uri, isCache, true, -1, -1, null, -1);
    }

    public void loadCircle(Context context, ImageView imageView, Uri uri, int placeholder) {
        loadCircle(context, imageView, uri, true, placeholder);
    }

    public void loadCircle(Context context, ImageView imageView, Uri uri) {
        loadCircle(context, imageView, uri, true, -1);
    }
    //endregion

    //region string
    public void load(Context context, ImageView imageView, String url, boolean isCache, int placeholder) {
        load(context, imageView, url, isCache, false, -1, -1, null, placeholder);
    }

    public void load(Context context, ImageView imageView, String url, boolean isCache) {
        load(context, imageView, url, isCache, false, -1, -1, null, -1);
    }

    public void load(Context context, ImageView imageView, String url, int placeholder) {
        load(context, imageView, url, true, placeholder);
    }

    public void load(Context context, ImageView imageView, String url) {
        load(context, imageView, url, true, -1);
    }

    public void loadRound(Context context, ImageView imageView, String url, int rounded,
                          RoundedCorner.CornerType cornerType, int placeholder) {
        load(context, imageView, url, true, false, -1, rounded, cornerType, placeholder);
    }

    public void loadRound(Context context, ImageView imageView, String url, int rounded,
                          RoundedCorner.CornerType cornerType) {
        load(context, imageView, url, true, false, -1, rounded, cornerType, -1);
    }

    public void loadRound(Context context, ImageView imageView, String url, boolean isCache, int rounded,
                          RoundedCorner.CornerType cornerType) {
        load(context, imageView, url, isCache, false, -1, rounded, cornerType, -1);
    }

    public void loadRound(Context context, ImageView imageView, String url,
                          boolean isCache, int rounded, RoundedCorner.CornerType cornerType, int placeholder) {
        load(context, imageView, url, isCache, false, -1, rounded, cornerType, placeholder);
    }

    public void loadCircle(Context context, ImageView imageView, String url, boolean isCache, int placeholder) {
        load(context, imageView, url, isCache, true, -1, -1, null, placeholder);
    }

    public void loadCircle(Context context, ImageView imageView, String url, boolean isCache) {
        load(context, imageView, url, isCache, true, -1, -1, null, -1);
    }

    public void loadCircle(Context context, ImageView imageView, String url, int placeholder) {
        loadCircle(context, imageView, url, true, placeholder);
    }

    public void loadCircle(Context context, ImageView imageView, String url) {
        loadCircle(context, imageView, url, true, -1);
    }

    //region 带占位符的头像
    private RequestBuilder<Drawable> getCirclePlaceHolderB(Context context, String url, int placeHolder) {
        // TextUtils.isEmpty is true for null or "", and in that case the placeholder resource
        // itself becomes the image, so an avatar without a url still shows something.
        if (TextUtils.isEmpty(url)) {
            return Glide.with(context).load(placeHolder);
        } else {
            return Glide.with(context).load(url);
        }
    }

    public void loadCircleWithPlaceHolder(Context context, ImageView imageView, String url,
                                          Integer placeHolder) {
        // The placeholder id is taken as an Integer and unboxed when it reaches
        // getCirclePlaceHolderB, so it must not be null.
        RequestBuilder<Drawable> b = getCirclePlaceHolderB(context, url, placeHolder);
        // Passing -2 as the placeholder makes configuration keep the view's current image while
        // loading. Caching and circle crop are always on.
        configuration(imageView, b, true, true,
                -2, -1, -1, null);
    }

    //加载获取圖片
    public Bitmap getBitmapFromUrl(Context context, String url, int width, int height) throws ExecutionException, InterruptedException {
        // Blocks the calling thread until Glide decodes the url at width by height pixels. A
        // failed load surfaces from get as an ExecutionException, and an interrupted wait as an
        // InterruptedException.
        FutureTarget<Bitmap> target = Glide.with(context)
                .asBitmap()
                .load(url)
                .into(width, height);
        return target.get();
    }
//endregion

    //endregion

}
