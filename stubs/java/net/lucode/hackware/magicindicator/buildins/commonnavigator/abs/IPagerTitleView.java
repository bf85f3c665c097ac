// Stand-in for MagicIndicator 1.7 ...commonnavigator.abs.IPagerTitleView: a tab title told by the navigator how far it
// is selected. While the pager moves from page `index` to `index + 1`, the title at index leaves with leavePercent = the
// pager offset and the next one enters with enterPercent = the same offset; every other title is fully left (1).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
