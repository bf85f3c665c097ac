/*
 * Serializable bean for one supply center, holding its position, ID, number of demand points
 * served, resource value and total weights. The copy constructor duplicates the position point,
 * and equals/hashCode compare every field by reflection.
 */
package com.torrerio.services.components.commontypes;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * A supply center of a location analysis and the demand it serves.
 */
public class SupplyResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public Point2D position;
    public int supplyCenterID;
    public int demandCount;
    public double actualResourceValue;
    public double totalWeights;

    public SupplyResult() {
    }

    public SupplyResult(SupplyResult source) {
        // A new Point2D keeps the copy's position separate from the source's; a null position
        // stays null.
        position = source.position == null ? null : new Point2D(source.position);
        supplyCenterID = source.supplyCenterID;
        demandCount = source.demandCount;
        actualResourceValue = source.actualResourceValue;
        totalWeights = source.totalWeights;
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
