/*
 * Holds measurement settings: a result unit, which defaults to meters, and an optional projection.
 * The copy constructor copies both by reference. equals compares both fields, and hashCode hashes
 * the unit by name so the value stays the same across JVM runs.
 */
package com.torrerio.services.components.commontypes;

import com.torrerio.services.components.commontypes.util.ResourceManager;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * 量算参数类
 */
public class MeasureParameter implements Serializable {

	private static final long serialVersionUID = -2330354891902910610L;
	private static final ResourceManager resource = ResourceManager.getCommontypesResource();
	public Unit unit = Unit.METER;
	public PrjCoordSys prjCoordSys;

	public MeasureParameter() {

	}

	public MeasureParameter(MeasureParameter beCopied) {
		if (beCopied == null) {
			throw new IllegalArgumentException(resource.getMessage("constructor.argument.null", MeasureParameter.class.getName()));
		}
		// The projection object is shared with the source, not duplicated, so changing it through
		// one instance shows in the other.
		this.prjCoordSys = beCopied.prjCoordSys;
		this.unit = beCopied.unit;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder(63, 65);
		builder.append(this.prjCoordSys);

		if (this.unit != null) {
			builder.append(this.unit.name());
		}

		return builder.toHashCode();
	}

	@Override
	public boolean equals(Object object) {
		if (null == object) {
			return false;
		}
		if (object == this) {
			return true;
		}

		if (!(object instanceof MeasureParameter)) {
			return false;
		}

		MeasureParameter objValue = (MeasureParameter) object;
		return new EqualsBuilder().append(this.prjCoordSys, objValue.prjCoordSys).append(this.unit, objValue.unit).isEquals();
	}

}
