/*
 * Serializable holder of the list of geometries to highlight. The copy constructor gives the copy
 * its own list, and equals/hashCode compare the list by reflection.
 */
package com.torrerio.services.components.commontypes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * The tracking layer of a map: geometries drawn highlighted over it.
 */
public class TrackingLayer implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<Geometry> highlightTargets;

    public TrackingLayer() {
    }

    public TrackingLayer(TrackingLayer source) {
        // Only the list is new: adding or removing in one list leaves the other alone, but a
        // Geometry changed in place shows up in both.
        highlightTargets = source.highlightTargets == null ? null : new ArrayList<Geometry>(source.highlightTargets);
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
