package com.torrerio.services.components.commontypes;

/**
 * Kind of projected coordinate system.
 */
public enum PrjCoordSysType {
    PCS_NON_EARTH, PCS_EARTH_LONGITUDE_LATITUDE, PCS_USER_DEFINED
}
