package com.jalrovik.uisdk.bean;

/**
 * Hand state of the local participant while muted by the host: hand raised, hand lowered
 * (request withdrawn) or speaking time ended.
 */
public class HandUpState {
    private final boolean handup;
    private final boolean handdown;
    private final boolean endspeech;

    public HandUpState(boolean handup, boolean handdown, boolean endspeech) {
        this.handup = handup;
        this.handdown = handdown;
        this.endspeech = endspeech;
    }

    public boolean isHandup() {
        return handup;
    }

    public boolean isHanddown() {
        return handdown;
    }

    public boolean isEndspeech() {
        return endspeech;
    }
}
