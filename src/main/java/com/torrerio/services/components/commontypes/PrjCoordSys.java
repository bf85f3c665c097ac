/*
 * Serializable coordinate system given by a name, a type and an EPSG code. The copy constructor
 * copies all three, sharing the same enum constant, and equals/hashCode compare them by
 * reflection.
 */
package com.torrerio.services.components.commontypes;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * A coordinate system: name, kind and EPSG code.
 */
public class PrjCoordSys implements Serializable {
    private static final long serialVersionUID = 1L;
    public String name;
    public PrjCoordSysType type;
    public int epsgCode;

    public PrjCoordSys() {
    }

    /**
     * source must not be null; every field is a string, enum or int, so copying the values is
     * enough.
     */
    public PrjCoordSys(PrjCoordSys source) {
        name = source.name;
        type = source.type;
        epsgCode = source.epsgCode;
    }

    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }
}
