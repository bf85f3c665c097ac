package com.torrerio.services.components.commontypes;

/**
 * Form in which a map image is returned.
 */
public enum ReturnType {
    URL, BINARY
}
