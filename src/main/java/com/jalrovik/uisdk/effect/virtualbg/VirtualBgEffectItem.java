package com.jalrovik.uisdk.effect.virtualbg;

/**
 * A tile of the virtual-background list. bgType: 0 none, 1 blur, 2 bundled image, 3 user image,
 * 4 the add tile.
 */
public class VirtualBgEffectItem {
    public String imgPath;
    public int bgType;
    public boolean curSelected;
    public boolean enabled = true;

    public VirtualBgEffectItem(String imgPath, int bgType, boolean curSelected) {
        this.imgPath = imgPath;
        this.bgType = bgType;
        this.curSelected = curSelected;
    }
}
