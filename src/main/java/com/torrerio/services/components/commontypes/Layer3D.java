/*
 * Holds the settings of one 3D map layer in public mutable fields, adding altitude and distance
 * visibility, cache and web-source settings to the fields it inherits from Layer. The copy
 * constructor copies each field it names from a source layer, building a new Rectangle2D for
 * bounds and sharing the references of the other fields; copy() simply delegates to it. equals and
 * hashCode use the same set of fields, so layers that are equal also hash alike; type and
 * layer3DType are hashed through their name() strings.
 */
package com.torrerio.services.components.commontypes;

import com.torrerio.services.components.commontypes.util.ResourceManager;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * 地图图层。
 * 描述这张地图的一个三维图层的各种特征。
 * @see Map
 */
public class Layer3D extends Layer {
	/** 版本号。 */
	private static final long serialVersionUID = 9033049114214913058L;

	/** 资源文件。 */
	private static final ResourceManager resource = ResourceManager.getCommontypesResource();
	
	/** 图层的级别，即图层的层次顺序。 */
	public int level = -1;

	/**
	 * 图层类型。
	 */
	public Layer3DType layer3DType;

	/** 图层中显示要素的最大可见高度。 */	
	public double maxVisibleAltitude;

	/** 图层中显示要素的最小可见高度。 */
	public double minVisibleAltitude;
	
	/**
	 * 图层中的要素是否总是显示。
	 * <p>开启此属性后，在三维地理场景的动态漫游中，
	 * 则在视角中即使有暂时看不见的要素，其几何对象也始终被呈现。</p>
	 */
	public boolean alwaysRender;
	
	/**
	 * 图层是否可编辑。
	 */
	public boolean editable;
	
	/**
	 * 图层中要素的可见距离。
	 */
	public double visibleDistance;
	
	/**
	 * 三维图层中使用的数据集标识。
	 * <p>数据集标识包括数据源标识以及数据集名称。
	 */
	public String dataName;
	
	/**
	 * 缓存模式。只对包含密码的缓存有效。
	 */
	public boolean oldCache;
	
	/**
	 * 缓存路径。只对包含密码的缓存有效。
	 */
	public String dataConfigPath;
	
	/**
	 * 缓存密码。只对包含密码的缓存有效。
	 */
	public String cachePassword;
	
	/**
	 * 是否启用二维缓存。
	 */
	public boolean useTwoDimenCache;
	
	/**
	 * 是否加载的是WEB文件或文件夹。
	 */
	public boolean isWebDatasource;
	

	/**
	 * 类的默认构造函数，无参函数。
	 */
	public Layer3D() {
	}
	
	/**
	 * 类的构造函数。在该函数中将源对象的属性值赋值给目标对象属性。
	 * @param sourceLayer3D 源 Layer3D 对象。
	 */
	public Layer3D(Layer3D sourceLayer3D){
		// A null source throws IllegalArgumentException with a localized message instead of
		// failing with a NullPointerException part way through the copy.
		if(sourceLayer3D != null){
			this.layer3DType = sourceLayer3D.layer3DType;
			this.maxVisibleAltitude = sourceLayer3D.maxVisibleAltitude;
			this.minVisibleAltitude = sourceLayer3D.minVisibleAltitude;
			this.alwaysRender = sourceLayer3D.alwaysRender;
			this.editable = sourceLayer3D.editable;
			this.visibleDistance = sourceLayer3D.visibleDistance;
			this.visible = sourceLayer3D.visible;
			this.queryable = sourceLayer3D.queryable;
			this.type = sourceLayer3D.type;
			this.name = sourceLayer3D.name;
			this.dataName = sourceLayer3D.dataName;
			this.caption = sourceLayer3D.caption;
			this.description = sourceLayer3D.description;
			this.level = sourceLayer3D.level;
			this.oldCache = sourceLayer3D.oldCache;
			this.dataConfigPath = sourceLayer3D.dataConfigPath;
			this.cachePassword = sourceLayer3D.cachePassword;
			this.useTwoDimenCache = sourceLayer3D.useTwoDimenCache;
			// 设置当前对象是否叠加了WEB数据源
			this.isWebDatasource = sourceLayer3D.isWebDatasource;			

			// Bounds is the only field rebuilt as a new object, so the two layers hold distinct
			// Rectangle2D instances; a null source bounds leaves this.bounds at its default.
			if (sourceLayer3D.bounds != null) {
				this.bounds = new Rectangle2D(sourceLayer3D.bounds);
			}
		} else {
			// The message comes from the "constructor.argument.null" entry of the commontypes
			// resource, formatted with this class name.
			throw new IllegalArgumentException(
				resource.getMessage("constructor.argument.null", Layer3D.class.getName()));
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torrerio.services.components.commontypes.Layer#copy()
	 */
	@Override
	public Layer3D copy() {
		// Returns Layer3D rather than Layer, so callers get a 3D copy without casting.
		return new Layer3D(this);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj){
		if(obj == null){
			return false;
		}
		if(obj == this){
			return true;
		}
		// Comparing exact classes instead of using instanceof means an instance of a subclass
		// never equals a plain Layer3D, which keeps equals symmetric.
		if(obj.getClass() != getClass()){
			return false;
		}
		Layer3D rhs = (Layer3D)obj;
		// EqualsBuilder compares the double fields by their long bits, so two NaN altitudes count
		// as equal while 0.0 and -0.0 do not.
		return new EqualsBuilder()
				.append(this.alwaysRender, rhs.alwaysRender)
				.append(this.editable, rhs.editable)
				.append(this.level, rhs.level)
				.append(this.maxVisibleAltitude, rhs.maxVisibleAltitude)
				.append(this.minVisibleAltitude, rhs.minVisibleAltitude)
				.append(this.queryable, rhs.queryable)
				.append(this.name, rhs.name)
				.append(this.type, rhs.type)
				.append(this.visible, rhs.visible)
				.append(this.bounds, rhs.bounds)
				.append(this.caption, rhs.caption)
				.append(this.dataName, rhs.dataName)
				.append(this.description, rhs.description)
				.append(this.visibleDistance, rhs.visibleDistance)
				.append(this.layer3DType, rhs.layer3DType)
				.append(this.oldCache, rhs.oldCache)
				.append(this.dataConfigPath, rhs.dataConfigPath)
				.append(this.cachePassword, rhs.cachePassword)
				.append(this.useTwoDimenCache, rhs.useTwoDimenCache)
				.append(this.isWebDatasource, rhs.isWebDatasource)
				.isEquals();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {	
		// HashCodeBuilder needs odd seeds; 1011 and 1013 meet that. A different pair gives
		// different hash values but the same equal/unequal behaviour.
		HashCodeBuilder builder = new HashCodeBuilder(1011, 1013);
		
		// These fields match the ones equals checks apart from the two handled below. The order of
		// appends changes the hash value, so keep it stable if hashes are stored.
		builder.append(this.alwaysRender)
			.append(this.editable)
			.append(this.level)
			.append(this.maxVisibleAltitude)
			.append(this.minVisibleAltitude)
			.append(this.queryable)
			.append(this.visible)
			.append(this.visibleDistance)
			.append(this.bounds)
			.append(this.caption)
			.append(this.dataName)
			.append(this.description)
			.append(this.name)
			.append(this.oldCache)
			.append(this.dataConfigPath)
			.append(this.cachePassword)
			.append(this.useTwoDimenCache)
			.append(this.isWebDatasource);
		
		// Hashing the name() string makes the value depend only on the characters of the name. A
		// null type adds nothing to the hash.
		if (this.type != null) {
			builder.append(this.type.name());
		}
		
		if (this.layer3DType != null) {
			builder.append(this.layer3DType.name());
		}
		
		return builder.toHashCode();
	}
}
