/*
 * Carries a rendered map image together with the MapParameter that produced it, its URL,
 * modification time, custom response text and raw image bytes. The copy constructor gives the copy
 * its own parameters, pixel data and byte array, and shares the string fields. equals and hashCode
 * use customResponse, imageUrl, imageData, lastModified and mapParam but not the BufferedImage.
 * Two objects whose pixels differ but whose other fields match are therefore equal.
 */
package com.torrerio.services.components.commontypes;

import com.torrerio.services.components.commontypes.util.ResourceManager;

import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.Arrays;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * 地图图片信息对象。
 */
public class MapImage  implements Serializable {
	/** 版本号 */
	private static final long serialVersionUID = -3043077803433525459L;

	/** 资源文件 */
	private static final ResourceManager resource = ResourceManager.getCommontypesResource();

	/** 图片对象 */
	public BufferedImage image;

	/**
	 * MapParameter 对象。
	 */
	public MapParameter mapParam;

	/** 图片URL */
	public String imageUrl;

	/**
	 * 生成或更新该图片的时间。
	 */
	public long lastModified;

    /**
     * 自定义的响应内容。
     */
    public String customResponse;

	/** 用于返回下载图片数据	 */
	public byte[] imageData;

	/**
	 * 构造函数，无参。
	 */
	public MapImage() {
	}

	/**
	 * 复制构造函数。
	 * @param sourceMapImage 源对象。
	 * @throws IllegalArgumentException 当源对象为 null 时抛出异常。
	 */
	public MapImage(MapImage sourceMapImage) {
		if(sourceMapImage != null){
			if(sourceMapImage.mapParam != null){
				this.mapParam = new MapParameter(sourceMapImage.mapParam);
			}
			this.imageUrl = sourceMapImage.imageUrl;
			this.lastModified = sourceMapImage.lastModified;
			this.customResponse = sourceMapImage.customResponse;
			if(sourceMapImage.image != null){
				// copyData(null) makes a new raster holding a copy of the pixels, and a new image
				// is built over it with the same color model. Image properties are passed as null
				// and are not carried over.
				this.image = new BufferedImage(sourceMapImage.image.getColorModel(),
						sourceMapImage.image.copyData(null),
						sourceMapImage.image.isAlphaPremultiplied(), null);
			}
			// Only a non-empty byte array is copied; an empty source array leaves imageData null
			// in the copy.
			if(sourceMapImage.imageData != null && sourceMapImage.imageData.length > 0){
				this.imageData = Arrays.copyOf(sourceMapImage.imageData,
						sourceMapImage.imageData.length);
			}
		} else {
			throw new IllegalArgumentException(
				resource.getMessage("constructor.argument.null", MapImage.class.getName()));
		}
	}

	/**
	 * 用 MapParameter实例构造一个 MapImage 对象。
	 * @param mapParameter 地图参数对象。
	 * @see MapParameter
	 */
	public MapImage(MapParameter mapParameter) {
		// Stores the given reference without copying, so later changes to mapParameter show
		// through this image.
		this.mapParam = mapParameter;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// imageData is hashed by its contents, and image is left out to match equals.
		return (new HashCodeBuilder(59, 61)).append(customResponse)
				.append(imageUrl).append(imageData).append(lastModified)
				.append(mapParam).toHashCode();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		// instanceof lets an instance of a subclass compare equal to a MapImage.
		if (!(obj instanceof MapImage)) {
			return false;
		}
		MapImage rhs = (MapImage) obj;
		return (new EqualsBuilder()).append(customResponse, rhs.customResponse)
				.append(imageUrl, rhs.imageUrl)
				.append(lastModified, rhs.lastModified)
				.append(imageData, rhs.imageData).append(mapParam, rhs.mapParam)
				.isEquals();
	}
}
