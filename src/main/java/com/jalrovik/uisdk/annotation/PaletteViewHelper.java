package com.jalrovik.uisdk.annotation;

/**
 * Joins a mark toolbar to a PaletteView: marking enables drawing with the pen, stopping disables
 * it; the given listener hears every toolbar action after the palette was updated.
 */
public class PaletteViewHelper {
    private final PaletteView paletteView;

    public PaletteViewHelper(PaletteView paletteView) {
        this.paletteView = paletteView;
    }

    public void bindShareScreenMarkToolbar(ShareScreenMarkToolbar toolbar, ShareScreenStateChangeListener listener) {
        toolbar.setStateChangeListener(new ShareScreenStateChangeListener() {
            @Override
            public void onStartMark() {
                paletteView.setMode(PaletteView.MODE_DRAW);
                paletteView.setEnableDraw(true);
                if (listener != null) listener.onStartMark();
            }

            @Override
            public void onStopMark() {
                paletteView.setEnableDraw(false);
                if (listener != null) listener.onStopMark();
            }

            @Override
            public void onClearMark() {
                if (listener != null) listener.onClearMark();
            }
        });
    }
}
