/*
 * Serializable integer box whose width is right minus left and whose height is bottom minus top;
 * for example, (10, 20, 110, 70) is 100 by 50. There is no no-argument constructor, and
 * equals/hashCode compare the four edges by reflection.
 */
package com.torrerio.services.components.commontypes;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * A pixel box (left, top, right, bottom), e.g. the viewer of a map image.
 */
public class Rectangle implements Serializable {
    private static final long serialVersionUID = 1L;
    public int left;
    public int top;
    public int right;
    public int bottom;

    public Rectangle(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public Rectangle(Rectangle source) {
        this(source.left, source.top, source.right, source.bottom);
    }

    /**
     * Nothing orders the edges, so a box with right less than left gives a negative width.
     */
    public int getWidth() {
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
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
