package com.torrerio.services.components.commontypes;

/**
 * Colour mode of a rendered map.
 */
public enum MapColorMode {
    DEFAULT, BLACKWHITE, GRAY, BLACK_WHITE_REVERSE, ONLY_BLACK_WHITE_REVERSE
}
