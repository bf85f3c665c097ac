/*
 * Holds a measured distance, a measured area and their unit. Both numbers start at -1, so a value
 * that was never filled differs from a real zero. The copy constructor copies all three fields
 * directly. equals compares all three, and hashCode hashes the unit by its name.
 */
package com.torrerio.services.components.commontypes;

import com.torrerio.services.components.commontypes.util.ResourceManager;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * 量算结果类
 */
public class MeasureResult implements Serializable {

	private static final long   serialVersionUID = -1926870633096996539L;
	private static final ResourceManager resource = ResourceManager.getCommontypesResource();
	public double distance;
	public double area;
	public Unit   unit;

	public MeasureResult() {
		this.area = -1;
		this.distance = -1;
	}

	public MeasureResult(MeasureResult beCopied) {
		if (beCopied == null) {
			throw new IllegalArgumentException(resource.getMessage("constructor.argument.null", MeasureResult.class.getName()));
		}
		this.area = beCopied.area;
		this.distance = beCopied.distance;
		this.unit = beCopied.unit;
	}

	@Override
	public int hashCode() {
		// Seeds 67 and 69 are odd, as HashCodeBuilder requires. The unit is appended by name() so
		// the hash does not depend on enum identity, and a null unit adds nothing.
		HashCodeBuilder builder = new HashCodeBuilder(67, 69).append(this.distance).append(this.area);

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

		if (!(object instanceof MeasureResult)) {
			return false;
		}

		MeasureResult objValue = (MeasureResult) object;
		return new EqualsBuilder().append(this.distance, objValue.distance).append(this.area, objValue.area).append(this.unit, objValue.unit).isEquals();
	}

}
