/*
 * Callbacks for selecting or deleting a virtual-background tile, by position.
 */
package com.jalrovik.uisdk.effect.virtualbg;

public interface OnVirtualBgItemEvent {
    void onItemSelect(int index, VirtualBgEffectItem item);

    void onItemDelete(int index, VirtualBgEffectItem item);
}
