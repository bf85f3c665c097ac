/*
 * Serializable bean that names a dataset, its data source, description, bounds box and coordinate
 * system. copy() returns an instance with its own bounds and coordinate system objects, and
 * equals/hashCode compare every field by reflection.
 */
package com.torrerio.services.components.commontypes;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Name, data source and extent of a dataset.
 */
public class DatasetInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String name;
    public String dataSourceName;
    public String description;
    public Rectangle2D bounds;
    public PrjCoordSys prjCoordSys;

    public DatasetInfo copy() {
        DatasetInfo copy = new DatasetInfo();
        copy.name = name;
        copy.dataSourceName = dataSourceName;
        copy.description = description;
        // The copy constructors give the copy its own box and system, so changing one object
        // leaves the other unchanged; null stays null.
        copy.bounds = bounds == null ? null : new Rectangle2D(bounds);
        copy.prjCoordSys = prjCoordSys == null ? null : new PrjCoordSys(prjCoordSys);
        return copy;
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
