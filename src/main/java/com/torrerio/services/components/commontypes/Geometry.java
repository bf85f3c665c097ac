/*
 * Serializable geometry made of an id, an int parts array and a points array. The copy constructor
 * gives the copy its own arrays, and equals/hashCode compare the fields by reflection.
 */
package com.torrerio.services.components.commontypes;

import java.io.Serializable;

import org.apache.commons.lang.SerializationUtils;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * A geometry: its parts (point counts) and points.
 */
public class Geometry implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id;
    public int[] parts;
    public Point2D[] points;

    public Geometry() {
    }

    public Geometry(Geometry source) {
        id = source.id;
        parts = source.parts == null ? null : source.parts.clone();
        // SerializationUtils.clone deep-copies by serialising, so the Point2D objects are new as
        // well; for the ints in parts, a plain clone() is enough.
        points = source.points == null ? null : (Point2D[]) SerializationUtils.clone(source.points);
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
