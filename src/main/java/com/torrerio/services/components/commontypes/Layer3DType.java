package com.torrerio.services.components.commontypes;

/**
 * Kind of a 3D layer.
 */
public enum Layer3DType {
    IMAGEFILE, MODEL, TERRAIN, VECTOR, KML, OSGB
}
