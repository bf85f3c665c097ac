/*
 * Serializable planar point with public x and y that default to 0. The copy constructor delegates
 * to the (x, y) constructor, and equals/hashCode compare both fields by reflection, so (1, 2)
 * equals any other (1, 2).
 */
package com.torrerio.services.components.commontypes;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * A planar point.
 */
public class Point2D implements Serializable {
    private static final long serialVersionUID = 1L;
    public double x;
    public double y;

    public Point2D() {
    }

    public Point2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * source must not be null.
     */
    public Point2D(Point2D source) {
        this(source.x, source.y);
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
