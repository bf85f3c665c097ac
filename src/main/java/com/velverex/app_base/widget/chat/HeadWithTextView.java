/*
 * Shows a circular avatar from an inflated layout holding a text label and an image. The loaders
 * run Glide with a CircleCrop transform into the image. The label's visibility is the shared
 * state: setHeadText(String, String) shows up to the last two characters of a name and hides them
 * once the image is ready. The other loaders either hide the label or leave it unchanged.
 */
package com.velverex.app_base.widget.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.calvolia.common.utils.LogUtils;
import com.velverex.app_base.R;

/**
 * Description:自定义控件：在圆形头像上显示文字
 */
public class HeadWithTextView extends ConstraintLayout {

    TextView tvHead;
    ImageView ivHead;
    Context context;

    public HeadWithTextView(Context context) {
        this(context, null);
    }

    public HeadWithTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadWithTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Chains to the four-argument constructor with defStyleRes 0; only that constructor runs
        // init().
        this(context, attrs, defStyleAttr, 0);
    }

    public HeadWithTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {

        // Passing this with attachToRoot true adds the inflated children directly to this layout,
        // so the returned view is this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_head_text, this, true);
        tvHead = view.findViewById(R.id.tv_head_pic);
        ivHead = view.findViewById(R.id.iv_head_pic);

    }

    /**
     * 获取显示头像的控件实例
     */
    public ImageView getIvHead() {
        // Hides the label as a side effect, so a caller loading its own image into the returned
        // view gets no text overlay.
        tvHead.setVisibility(GONE);
        return ivHead;
    }

    /**
     * 显示默认图标
     */
    public void loadIvHead(int resId) {
        // The label is hidden before loading, unlike setHeadText(int), which leaves it as it was.
        tvHead.setVisibility(GONE);
        Glide.with(context).load(resId)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.shape_green_c_30c971)
                .into(ivHead);
    }

    /**
     * 通过url显示圆形头像
     */
    public void setHeadText(String headUrl, String text) {
        tvHead.setVisibility(VISIBLE);
        // Keeps at most the last two characters. For example, "Alexander" becomes "er", while "Li"
        // stays "Li".
        tvHead.setText(text.length() <= 2 ? text : text.substring(text.length() - 2));
        Glide.with(context)
                .load(headUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.shape_green_c_30c971)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide continue its normal failure handling on the
                        // target. The label stays visible over the placeholder, so the name
                        // remains as a fallback.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Once an image is available the label is hidden, so the name is shown
                        // only until loading succeeds.
                        tvHead.setVisibility(GONE);
                        return false;
                    }
                })
                .into(ivHead);
    }

    /**
     * 显示默认图标
     */
    public void setHeadText(int resId) {
        // Leaves the label's visibility unchanged, so text from an earlier setHeadText call can
        // remain over this image.
        Glide.with(context).load(resId)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.shape_green_c_30c971)
                .into(ivHead);
    }

    public void setHeadTextView(String headUrl, String text) {
        // The label gets the shortened text but is hidden at once, and this method never makes it
        // visible. No placeholder is set, and load outcomes are only logged.
        tvHead.setVisibility(GONE);
        tvHead.setText(text.length() <= 2 ? text : text.substring(text.length() - 2));
        LogUtils.e("LOG_COMMONON  headUrl " + headUrl);
        Glide.with(context)
                .load(headUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        LogUtils.e("LOG_COMMONON  onResourceReady e " + e.toString());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        LogUtils.e("LOG_COMMONON  onResourceReady ");
                        tvHead.setVisibility(GONE);
                        return false;
                    }
                })
                .into(ivHead);
    }
}
