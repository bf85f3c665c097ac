/*
 * Draws one text overlay item, a single line of text over a full-width background band, on a
 * canvas whose size arrives through sizeChanged. updateDanmaku applies a DanmakuCommand in a fixed
 * order. First, parse reads the string fields with defaults; then resetArgs builds paints and text
 * layouts; last, calculateDanmakuPosition places the text and band from the canvas size and the
 * margin that parse chose. The command is cached so that a size change rebuilds everything. doDraw
 * runs per frame and, in scrolling mode, moves the text left on each call and wraps it back to the
 * right edge.
 */
package com.jalrovik.uisdk.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

public class DanmakuItem implements IDanmakuItem {

    private StaticLayout staticLayout;
    private StaticLayout strokeStaticLayout;
    private Context mContext;
    /**
     * Gap above and below the text inside the band. parseFontSize overwrites it on every parse, so
     * 21 only holds before the first command.
     */
    private int mTextVerticalMargin = 21;
    private int fontRGB;
    private int fontSize;
    private int backgroundRGBWithAlpha;
    private int location;
    private int scrollSpeed;

    private float mCurrX;
    private float mCurrY;
    private float mContentWidth;
    private float mContentHeight;

    private String content;
    private boolean scrollable = false;
    /**
     * True when the command gave no background colour; the text then gets a black outline drawn
     * under it.
     */
    private boolean emptyBackground = false;
    private int canvasWidth;
    private int canvasHeight;

    private Paint mBackgroundPaint = new Paint();
    private Rect mBackgroundRect = new Rect();

    private TextPaint mTextPaint = new TextPaint();
    private TextPaint mSlideTextPaint = new TextPaint();

    /**
     * doDraw draws nothing while this is false, which is the case until a command has gone through
     * parse, resetArgs and calculateDanmakuPosition.
     */
    private boolean initialized = false;

    /**
     * Last command applied, which sizeChanged re-applies; it stays null until updateDanmaku
     * receives a non-null command.
     */
    private DanmakuCommand cachedCommand;

    private String action;

    DanmakuItem(Context context) {
        mContext = context;
    }

    @Override
    public void doDraw(Canvas canvas) {
        if (!initialized) {
            return;
        }
        canvas.drawRect(mBackgroundRect, mBackgroundPaint);
        // parseScrollSpeed only returns 1, 3 or 5, so after a parse the scrollable flag alone
        // picks this branch.
        if (scrollable && scrollSpeed > 0) {
            canvas.save();
            canvas.translate(mCurrX, mCurrY);
            // The stroke layout is drawn first so that the filled text sits on top of its outline.
            if (emptyBackground) {
                strokeStaticLayout.draw(canvas);
            }
            staticLayout.draw(canvas);
            canvas.restore();
            // Moves by scrollSpeed pixels per doDraw call, so on-screen speed scales with how
            // often doDraw is called. For example, with a canvas 1920 wide, text 400 wide and
            // speed 3, it takes about 774 calls to go from 1920 past -400, then it restarts at
            // 1920.
            mCurrX -= scrollSpeed;
            if (mCurrX < -mContentWidth) {
                mCurrX = canvasWidth;
            }
        } else {
            canvas.save();
            // Static text is centred horizontally, or starts at 0 when wider than the canvas; for
            // example, width 1920 and text 400 give x 760.
            mCurrX = mContentWidth > canvasWidth ? 0 : (canvasWidth - mContentWidth) / 2.0f;
            canvas.translate(mCurrX, mCurrY);
            if (emptyBackground) {
                strokeStaticLayout.draw(canvas);
            }
            staticLayout.draw(canvas);
            canvas.restore();
        }

    }

    @Override
    public boolean isOut() {
        // True once the text's right edge is left of 0, that is, x is below -contentWidth.
        return mCurrX < 0 && Math.abs(mCurrX) > mContentWidth;
    }

    @Override
    public void release() {

    }

    @Override
    public float getWidth() {
        return mContentWidth;
    }

    @Override
    public float getHeight() {
        return mContentHeight;
    }

    @Override
    public void updateDanmaku(DanmakuCommand command) {
        if (command == null) {
            return;
        }
        initialized = false;
        cachedCommand = command;
        parse(command);
        resetArgs();
        calculateDanmakuPosition();
        initialized = true;
    }

    @Override
    public void sizeChanged(int width, int height) {
        canvasWidth = width;
        canvasHeight = height;
        // When no command is cached, updateDanmaku returns at once, so a resize before the first
        // command only stores the size.
        updateDanmaku(cachedCommand);
    }

    private static int getFontHeight(TextPaint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height runs from the font's top to its descent, rounded up, plus 2 px; for example, top
        // -20.3 and descent 5.1 give 26 + 2 = 28.
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    private void resetArgs() {
        //setup text body paint args
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(fontRGB);
        mTextPaint.setTextSize(fontSize);
        mContentHeight = getFontHeight(mTextPaint);

        //setup text stroke paint args
        mSlideTextPaint.setAntiAlias(true);
        mSlideTextPaint.setColor(Color.BLACK);
        mSlideTextPaint.setTextSize(fontSize);
        mSlideTextPaint.setStyle(Paint.Style.STROKE);
        mSlideTextPaint.setStrokeWidth(3.0f);

        if (scrollable && scrollSpeed > 0) {
            // Scrolling text gets a layout exactly as wide as the text plus 1 px, so it stays on
            // one line and can extend past the canvas.
            staticLayout = new StaticLayout(content, mTextPaint, (int) Layout.getDesiredWidth(content, 0, content.length(), mTextPaint) + 1, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            strokeStaticLayout = new StaticLayout(content, mSlideTextPaint, (int) Layout.getDesiredWidth(content, 0, content.length(), mSlideTextPaint) + 1, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        } else {
            staticLayout = new StaticLayout(content, 0, content.length(), mTextPaint, (int) Layout.getDesiredWidth(content, 0, content.length(), mTextPaint) + 1, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false, TextUtils.TruncateAt.END, canvasWidth);
            strokeStaticLayout = new StaticLayout(content, 0, content.length(), mSlideTextPaint, (int) Layout.getDesiredWidth(content, 0, content.length(), mSlideTextPaint) + 1, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false, TextUtils.TruncateAt.END, canvasWidth);
        }

        // Content width comes from the fill layout only, so the stroke layout's width does not
        // affect scrolling, centring or isOut.
        mContentWidth = staticLayout.getWidth();

        //setup background paint args
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(backgroundRGBWithAlpha);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * decide danmaku y position
     */
    private void calculateDanmakuPosition() {
        // Starting x at the right edge makes scrolling text enter from off-canvas.
        mCurrX = canvasWidth;
        if (location == 0) {
            mCurrY = mTextVerticalMargin;
        } else if (location == 1) {
            mCurrY = (canvasHeight - mContentHeight) / 2.0f;
        } else {
            // For example, bottom placement on a 1080-high canvas with text 60 high and margin 30
            // gives y 990, and the band then runs from 960 to 1080.
            mCurrY = canvasHeight - mTextVerticalMargin - mContentHeight;
        }
        mBackgroundRect.left = 0;
        mBackgroundRect.right = canvasWidth;
        mBackgroundRect.top = (int) (mCurrY - mTextVerticalMargin);
        mBackgroundRect.bottom = (int) (mCurrY + mContentHeight + mTextVerticalMargin);
    }

    /**
     * ‘action’: 命令动作。默认为push
     * <p>
     * 'content'：弹幕内容
     * <p>
     * 'location'：弹幕位置。取值范围为top|middle|bottom。top：弹幕在画面上方；middle：弹幕在画面居中区域；bottom：弹幕在画面下方。默认为top
     * <p>
     * ‘scroll’：是否滚动。取值范围为0|1。0：非滚动，静止显示；1：滚动。默认为0
     * <p>
     * 'fontSize'：字体大小。取值范围为small|middle|big。默认为middle
     * <p>
     * 'fontRGB'：字体颜色。格式为16进制，如纯白色#FFFFFF，纯黑色#000000，深灰色#333333。默认为#FFFFFF
     * <p>
     * 'scrollSpeed'：滚动速度。取值范围为low|middle|high。low：低速；middle：中速； high：高速。默认middle
     * <p>
     * 'backgroundAlpha'：背景透明度。取值范围为0到100。默认为0
     * <p>
     * 'backgroundRGB'：背景颜色。如纯白色#FFFFFF。默认为#FFFFFF
     */
    private void parse(DanmakuCommand command) {
        action = TextUtils.isEmpty(command.getAction()) ? "push" : command.getAction();
        content = parseContent(command.getContent());
        location = parseLocation(TextUtils.isEmpty(command.getLocation()) ? "top" : command.getLocation());
        // Only the exact string "1" turns scrolling on; anything else, null included, means static
        // text.
        scrollable = "1".equals(command.getScroll());
        fontSize = parseFontSize(TextUtils.isEmpty(command.getFontSize()) ? "middle" : command.getFontSize());
        fontRGB = parseRgb(TextUtils.isEmpty(command.getFontRGB()) ? "#FFFFFF" : command.getFontRGB());
        scrollSpeed = parseScrollSpeed(TextUtils.isEmpty(command.getScrollSpeed()) ? "middle" : command.getScrollSpeed());
        int backgroundAlpha = parseAlpha(TextUtils.isEmpty(command.getBackgroundAlpha()) ? "0" : command.getBackgroundAlpha());
        // Emptiness is checked on the raw field before the white default below is substituted, so
        // a missing colour still triggers the text outline.
        emptyBackground = TextUtils.isEmpty(command.getBackgroundRGB());
        int backgroundRGB = parseRgb(TextUtils.isEmpty(command.getBackgroundRGB()) ? "#FFFFFF" : command.getBackgroundRGB());
        // Alpha goes in the top byte over the colour's RGB bits. For example, alpha "50" gives
        // 127, so #333333 becomes 0x7F333333; with the default alpha "0" the band is fully
        // transparent.
        backgroundRGBWithAlpha = (backgroundAlpha << 24) + (backgroundRGB & 0x00FFFFFF);
    }

    private String parseContent(String content) {
        if (TextUtils.isEmpty(content)) return "";
        // The regex replaces each newline character with a space, keeping the content on one line.
        return content.replaceAll("\\n", " ");
    }

    // 0: top, 1: middle, 2: bottom
    private int parseLocation(String locationStr) {
        int location;
        // Unknown values fall back to top, the same as the default.
        switch (locationStr) {
            case "top":
                location = 0;
                break;
            case "middle":
                location = 1;
                break;
            case "bottom":
                location = 2;
                break;
            default:
                location = 0;
        }
        return location;
    }

    /**
     * Result is the number of pixels moved per doDraw call.
     */
    private int parseScrollSpeed(String speedStr) {
        int speed;
        switch (speedStr) {
            case "low":
                speed = 1;
                break;
            case "middle":
                speed = 3;
                break;
            case "high":
                speed = 5;
                break;
            default:
                speed = 3;
        }
        return speed;
    }

    private int parseRgb(String rgbStr) {
        int rgb;
        try {
            rgb = Color.parseColor(rgbStr);
        } catch (Exception e) {
            e.printStackTrace();
            // A colour string that Color.parseColor rejects becomes opaque black.
            rgb = Color.rgb(0, 0, 0);
        }
        return rgb;
    }

    private int parseAlpha(String percent) {
        int alpha = 255;
        try {
            int t = Integer.valueOf(percent);
            // Maps a percentage to 0–255 with truncation; for example, 50 gives 127.5, stored as
            // 127. A non-numeric string leaves alpha at 255, fully opaque.
            alpha = (int) (1.0f * t / 100f * 255);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alpha;
    }

    /**
     * Also sets mTextVerticalMargin, which calculateDanmakuPosition reads, so parse must run
     * before it.
     */
    private int parseFontSize(String fontSize) {
        int size;
        switch (fontSize) {
            case "small":
                mTextVerticalMargin = dip2px(mContext, 10.0f);
                size = sp2px(mContext, 17.0f);
                break;
            case "middle":
                mTextVerticalMargin = dip2px(mContext, 11.0f);
                size = sp2px(mContext, 21.0f);
                break;
            case "big":
                mTextVerticalMargin = dip2px(mContext, 12.0f);
                size = sp2px(mContext, 25.0f);
                break;
            default:
                mTextVerticalMargin = dip2px(mContext, 11.0f);
                size = sp2px(mContext, 21.0f);
        }
        return size;
    }

    private int dip2px(Context context, float dipValue) {
        if (context == null) {
            // Without a context, the float is truncated before doubling; for example, 10.5 gives
            // 20.
            return (int) dipValue * 2;
        }

        float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, to round to the nearest pixel; for example, density 1.5 and
        // 11 dp give 16.5 + 0.5, stored as 17.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        if (context == null) {
            return (int) spValue * 2;
        }

        // Uses scaledDensity, which includes the user's font-size setting, so text size follows
        // that setting while margins from dip2px do not.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
