/*
 * Reports the outcome of an overlay operation: a success flag, a message and the result dataset's
 * description. equals first calls preEqual and then compares all three fields in equalTo. The copy
 * constructor duplicates the dataset description with copy() and copies the other two fields
 * directly.
 */
package com.torrerio.services.components.commontypes;

import com.torrerio.services.components.commontypes.util.ResourceManager;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class OverlayResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final ResourceManager resource = ResourceManager.getCommontypesResource();
	// 是否完成操作
	public boolean succeed;
	// 操作返回的信息
	public String msg;
	// 结果数据集信息
	public DatasetInfo resultDatasetInfo;

	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder(1231, 1233);
		builder.append(succeed);
		builder.append(msg);
		builder.append(resultDatasetInfo);
		return builder.toHashCode();
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		} else {
			return preEqual(object) && (equalTo(object));
		}
	}

	private boolean preEqual(Object object) {
		// The direct superclass is Object, so this branch always returns true. Calling
		// Object.equals instead would compare identity and make two distinct but equal results
		// unequal.
		if (OverlayResult.class.getSuperclass().equals(Object.class)) {
			return true;
		} else {
			return super.equals(object);
		}
	}

	private boolean equalTo(Object object) {
		// instanceof is false for null, so equals(null) returns false through this check.
		if (!(object instanceof OverlayResult)) {
			return false;
		}

		OverlayResult objValue = (OverlayResult) object;
		EqualsBuilder builder = new EqualsBuilder();

		builder.append(succeed, objValue.succeed);
		builder.append(msg, objValue.msg);
		builder.append(resultDatasetInfo, objValue.resultDatasetInfo);

		return builder.isEquals();
	}

	public OverlayResult() {
	}

	public OverlayResult(OverlayResult beCopied) {
		if (beCopied == null) {
			throw new IllegalArgumentException(resource.getMessage("constructor.argument.null", OverlayResult.class.getName()));
		}
		this.succeed = beCopied.succeed;
		this.msg = beCopied.msg;
		if (beCopied.resultDatasetInfo != null) {
			// Copies the dataset description instead of sharing it, and keeps null when the source
			// has none.
			this.resultDatasetInfo = beCopied.resultDatasetInfo.copy();
		}

	}
}
