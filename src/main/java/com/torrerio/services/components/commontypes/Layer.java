/*
 * Serializable map layer with a name, caption, description, visibility and queryability flags, a
 * bounds box and a type. The copy constructor, which copy() calls, duplicates it with its own
 * bounds box, and equals/hashCode compare every field by reflection.
 */
package com.torrerio.services.components.commontypes;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * A map layer; subclasses add their own fields and override copy().
 */
public class Layer implements Serializable {
    private static final long serialVersionUID = 1L;
    public String name;
    public String caption;
    public String description;
    /**
     * Both flags start true, so a new layer is shown and can be queried unless a caller clears
     * them.
     */
    public boolean visible = true;
    public boolean queryable = true;
    public Rectangle2D bounds;
    public LayerType type;

    /**
     * Source of a layer's data.
     */
    public enum LayerType {
        VECTOR, RASTER, WMS, WFS, THREE_D
    }

    public Layer() {
    }

    public Layer(Layer source) {
        name = source.name;
        caption = source.caption;
        description = source.description;
        visible = source.visible;
        queryable = source.queryable;
        bounds = source.bounds == null ? null : new Rectangle2D(source.bounds);
        type = source.type;
    }

    /**
     * A subclass that does not override this gets back a plain Layer that holds only the fields
     * copied here.
     */
    public Layer copy() {
        return new Layer(this);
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
