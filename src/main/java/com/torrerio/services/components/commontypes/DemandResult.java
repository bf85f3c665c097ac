/*
 * Serializable bean that links a demand point to the supply center serving it and the resource
 * value it receives. The copy constructor duplicates the point, and equals/hashCode compare every
 * field by reflection.
 */
package com.torrerio.services.components.commontypes;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * A demand point of a location analysis and the supply center serving it.
 */
public class DemandResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public Point2D demandFeature;
    public int demandID;
    public int supplyCenterID;
    public double actualResourceValue;

    public DemandResult() {
    }

    /**
     * source must not be null; demandFeature gets a new Point2D, so the original and the copy can
     * move their points independently.
     */
    public DemandResult(DemandResult source) {
        demandFeature = source.demandFeature == null ? null : new Point2D(source.demandFeature);
        demandID = source.demandID;
        supplyCenterID = source.supplyCenterID;
        actualResourceValue = source.actualResourceValue;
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
