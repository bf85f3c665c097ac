// Stand-in for MagicIndicator 1.7 ...commonnavigator.abs.IPagerIndicator: the mark drawn under the titles, given the
// titles' bounds (navigator coordinates) and the pager's scroll position.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.RectF;

import java.util.List;

public interface IPagerIndicator {
    void onPositionDataProvide(List<RectF> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
