package com.torrerio.services.components.commontypes;

/**
 * How MapParameter.rectify fits the view: by center and scale, or by view bounds.
 */
public enum RectifyType {
    BYCENTERANDMAPSCALE, BYVIEWBOUNDS
}
