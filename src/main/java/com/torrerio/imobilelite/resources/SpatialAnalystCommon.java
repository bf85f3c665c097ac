package com.torrerio.imobilelite.resources;

/**
 * Message keys of the spatial analysis services.
 */
public enum SpatialAnalystCommon {
    SPATIALANALYST_EXCEPTION
}
