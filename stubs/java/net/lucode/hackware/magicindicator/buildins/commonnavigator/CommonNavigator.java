// Stand-in for MagicIndicator 1.7 ...buildins.commonnavigator.CommonNavigator: a row of the adapter's titles over its
// indicator; adjust mode shares the width equally, otherwise the row scrolls and keeps the current title in view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private static final int SCROLL_STATE_IDLE = 0;
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private HorizontalScrollView scrollView;
    private int current, scrollState, scrollPosition;
    private float scrollOffset;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Nothing here listens for changes to the adapter's data. CommonNavigator registers a
        // data-set observer on its adapter and rebuilds its titles when that observer is notified.
        this.adapter = adapter;
        if (getParent() != null) build();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /** (Re)creates the titles and the indicator from the adapter; MagicIndicator calls it when it takes this navigator. */
    public void build() {
        removeAllViews();
        titles.clear();
        indicator = null;
        scrollView = null;
        if (adapter == null) return;
        Context c = getContext();
        int match = LayoutParams.MATCH_PARENT, wrap = LayoutParams.WRAP_CONTENT;
        FrameLayout layer = new FrameLayout(c);
        if (adjustMode) {
            addView(layer, new LayoutParams(match, match));
        } else {
            scrollView = new HorizontalScrollView(c);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            addView(scrollView, new LayoutParams(match, match));
            scrollView.addView(layer, new LayoutParams(wrap, match));
        }
        indicator = adapter.getIndicator(c);
        if (indicator instanceof View) layer.addView((View) indicator, new LayoutParams(match, match));
        LinearLayout row = new LinearLayout(c);
        layer.addView(row, new LayoutParams(adjustMode ? match : wrap, match));
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(c, i);
            titles.add(title);
            row.addView((View) title, adjustMode ? new LinearLayout.LayoutParams(0, match, 1f) : new LinearLayout.LayoutParams(wrap, match));
        }
        current = Math.max(0, Math.min(current, count - 1));
        onPageSelected(current);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator != null) {
            // The indicator gets each title's view edges as a RectF. CommonNavigator passes
            // PositionData, which also carries the bounds of the title's content.
            List<RectF> bounds = new ArrayList<>();
            for (IPagerTitleView title : titles) {
                View v = (View) title;
                bounds.add(new RectF(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
            }
            indicator.onPositionDataProvide(bounds);
        }
        onPageScrolled(scrollPosition, scrollOffset, 0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        boolean leftToRight = position + positionOffset >= scrollPosition + scrollOffset;
        scrollPosition = position;
        scrollOffset = positionOffset;
        int n = titles.size();
        if (n == 0) return;
        for (int i = 0; i < n; i++) {
            if (i == position + 1) titles.get(i).onEnter(i, n, positionOffset, leftToRight);
            else titles.get(i).onLeave(i, n, i == position ? positionOffset : 1f, leftToRight);
        }
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (scrollView != null && scrollView.getWidth() > 0) {
            View a = (View) titles.get(Math.min(position, n - 1)), b = (View) titles.get(Math.min(position + 1, n - 1));
            float centre = (a.getLeft() + a.getRight()) / 2f + ((b.getLeft() + b.getRight()) / 2f - (a.getLeft() + a.getRight()) / 2f) * positionOffset;
            // Centres the row on the titles by jumping there with scrollTo. CommonNavigator's
            // scroll pivot and smooth-scroll settings have no counterpart here.
            scrollView.scrollTo((int) (centre - scrollView.getWidth() / 2f), 0);
        }
    }

    public void onPageSelected(int position) {
        current = position;
        for (int i = 0; i < titles.size(); i++) {
            if (i == position) titles.get(i).onSelected(i, titles.size());
            else titles.get(i).onDeselected(i, titles.size());
        }
        if (scrollState == SCROLL_STATE_IDLE) onPageScrolled(position, 0f, 0);
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }
}
