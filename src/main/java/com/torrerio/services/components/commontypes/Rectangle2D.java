/*
 * Serializable box held as two corner points. Width, height and center are derived from the
 * corners, moveToCenter shifts both corners, and equals/hashCode compare the corners by
 * reflection.
 */
package com.torrerio.services.components.commontypes;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * An axis-parallel box given by its left-bottom and right-top corners.
 */
public class Rectangle2D implements Serializable {
    private static final long serialVersionUID = 1L;
    public Point2D leftBottom;
    public Point2D rightTop;

    /**
     * Both corners start at (0, 0), so neither is null after this constructor.
     */
    public Rectangle2D() {
        leftBottom = new Point2D();
        rightTop = new Point2D();
    }

    /**
     * New corner points are made, so moving the copy leaves the source box where it was.
     */
    public Rectangle2D(Rectangle2D source) {
        leftBottom = new Point2D(source.leftBottom);
        rightTop = new Point2D(source.rightTop);
    }

    public double width() {
        return rightTop.x - leftBottom.x;
    }

    public double height() {
        return rightTop.y - leftBottom.y;
    }

    public Point2D center() {
        // For example, corners (0, 0) and (10, 4) give a center of (5, 2).
        return new Point2D((leftBottom.x + rightTop.x) / 2, (leftBottom.y + rightTop.y) / 2);
    }

    /**
     * Shifts the box, keeping its size, so that its center is the given point.
     */
    public void moveToCenter(Point2D center) {
        // The halves are taken before any corner changes, because width() and height() read the
        // corners; for example, box (0,0)-(10,4) moved to (20,20) becomes (15,18)-(25,22).
        double halfWidth = width() / 2, halfHeight = height() / 2;
        leftBottom.x = center.x - halfWidth;
        leftBottom.y = center.y - halfHeight;
        rightTop.x = center.x + halfWidth;
        rightTop.y = center.y + halfHeight;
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
