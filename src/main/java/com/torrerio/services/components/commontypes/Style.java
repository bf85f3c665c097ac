/*
 * Serializable drawing style with fill fore and back colours and a line colour as ints, plus line
 * width, marker symbol ID and marker size. The copy constructor copies all six fields, and
 * equals/hashCode compare them by reflection.
 */
package com.torrerio.services.components.commontypes;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Drawing style of a geometry.
 */
public class Style implements Serializable {
    private static final long serialVersionUID = 1L;
    public int fillForeColor;
    public int fillBackColor;
    public int lineColor;
    public double lineWidth;
    public int markerSymbolID;
    public double markerSize;

    public Style() {
    }

    /**
     * Every field is a primitive, so copying the values gives a fully independent style; source
     * must not be null.
     */
    public Style(Style source) {
        fillForeColor = source.fillForeColor;
        fillBackColor = source.fillBackColor;
        lineColor = source.lineColor;
        lineWidth = source.lineWidth;
        markerSymbolID = source.markerSymbolID;
        markerSize = source.markerSize;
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
