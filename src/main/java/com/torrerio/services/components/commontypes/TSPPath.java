/*
 * Serializable route that holds its stop points and its weight. The copy constructor copies both,
 * and equals/hashCode compare them by reflection.
 */
package com.torrerio.services.components.commontypes;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * One travelling-salesman route: its stops in visiting order and its cost.
 */
public class TSPPath implements Serializable {
    private static final long serialVersionUID = 1L;
    public Point2D[] stops;
    public double weight;

    public TSPPath() {
    }

    public TSPPath(TSPPath source) {
        // clone() copies only the array, so both paths share the same Point2D objects, and moving
        // a stop in one path moves it in the other.
        stops = source.stops == null ? null : source.stops.clone();
        weight = source.weight;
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
