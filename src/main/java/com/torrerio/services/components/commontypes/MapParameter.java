/*
 * Holds every setting for one map image request as public, mutable fields, most of which the
 * no-argument constructor sets to usable defaults. The copy constructor rebuilds each non-null
 * geometry, style and layer member through its own copy constructor or copy(). equals and hashCode
 * cover nearly every field, while toMapStatusHashCode covers only the drawing-style fields and
 * layers. standardize fills this object's blank fields from a reference parameter. rectify then
 * uses that reference to recompute viewBounds and scale for this object's own image size and
 * clamps the scale between minScale and maxScale.
 */
package com.torrerio.services.components.commontypes;

import com.torrerio.services.components.commontypes.util.ResourceManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 出图参数类
 */
public class MapParameter implements Serializable {

	private static final long serialVersionUID = 8603980644085238039L;
	/**
	 * Message source for the exception texts thrown by the copy constructor and by rectify.
	 */
	private static final ResourceManager resource = ResourceManager.getCommontypesResource();

	/**
	 * 地图出图名称。
	 */
	public String                 name;
	/**
	 * 地图出图中心点。
	 */
	public Point2D                center;
	/**
	 * 出图时地理查询范围，出图时用于框定地图要出的图的范围。
	 */
	public Rectangle2D            viewBounds;
	/**
	 * 地图全范围。
	 */
	public Rectangle2D            bounds;
	/**
	 * 图片的高亮显示元素。
	 */
	public TrackingLayer          trackingLayer;
	/**
	 * 是否返回输出图，默认为 true。
	 */
	public boolean                returnImage;
	/**
	 * 是否缓存地图。
	 */
	public boolean                cacheEnabled;
	/**
	 * 地图参数的投影坐标系。
	 */
	public PrjCoordSys            prjCoordSys;
	/**
	 * 自定义参数。
	 */
	public String                 customParams;
	/**
	 * 地图比例尺。
	 */
	public double                 scale;
	/**
	 * 地图的最大比例尺。
	 */
	public double                 maxScale;
	/**
	 * 地图的最小比例尺。
	 */
	public double                 minScale;
	/**
	 * 出图图片大小。
	 */
	public Rectangle              viewer;

	/**
	 * 用户信息。
	 */
	public UserInfo               userToken;

	/**
	 * 图层参数。
	 */
	public List<Layer>            layers;
	/**
	 * 图片纠正方式。默认按地图比例尺。
	 */
	public RectifyType            rectifyType;
	/**
	 * 出图返回。默认为 URL。
	 */
	public ReturnType             returnType;

	/**
	 * 自定义地图显示区域。
	 */
	public Geometry               clipRegion;
	/**
	 * 自定义地图显示区域是否可用。
	 */
	public boolean                clipRegionEnabled;
	/**
	 * 获取或设置地图的自定义全局显示范围。
	 */
	public Rectangle2D            customEntireBounds;
	/**
	 * 是否使用自定义全局显示范围。
	 */
	public boolean                customEntireBoundsEnabled;
	/**
	 * 地图旋转角度。
	 */
	public double                 angle;
	/**
	 * 是否抗锯齿。
	 */
	public boolean                antialias;
	/**
	 * 背景填充的 Style。
	 */
	public Style                  backgroundStyle;
	/**
	 * 地图色彩模式。
	 */
	public MapColorMode           colorMode;
	/**
	 * 地图的坐标单位模式。
	 */
	public Unit                   coordUnit;
	/**
	 * 地图的距离单位。
	 */
	public Unit                   distanceUnit;
	/**
	 * 地图的描述信息。
	 */
	public String                 description;
	/**
	 * 是否动态投影。
	 */
	public boolean                dynamicProjection;
	/**
	 * 符号标注对象方向是否固定。
	 */
	public boolean                markerAngleFixed;
	/**
	 * 文本标签被显示的最大字体尺寸大小。
	 */
	public double                 maxVisibleTextSize;
	/**
	 * 要素最大节点显示数量。
	 */
	public int                    maxVisibleVertex;
	/**
	 * 文本标签被显示的最小字体尺寸大小。
	 */
	public double                 minVisibleTextSize;
	/**
	 * 是否显示压盖的对象。
	 */
	public boolean                overlapDisplayed;
	/**
	 * 对象显示参数类存储标注叠加选项的设置。
	 */
	public OverlapDisplayedOptions overlapDisplayedOptions;
	/**
	 * 是否填充背景色。
	 */
	public boolean                paintBackground;
	/**
	 * 指定是否使文本标签方向保持一致。
	 */
	public boolean                textAngleFixed;
	/**
	 * 使用此标志使要素文本标签保持原始方向。
	 */
	public boolean                textOrientationFixed;
	
	/**
	 * 瓦片版本。
	 */
	public String tileversion;  
	
	/**
	 * 是否启用 visibleScales 中的比例尺。
	 */
	public boolean visibleScalesEnabled;
	
	public double[] visibleScales;
	
	/**
	 * 是否对标签链接开启避免打架算法,默认true
	 */
	public boolean autoAvoidEffectEnabled = true;
	/**
	 * 自定义投影坐标系类型。
	 */
	public PrjCoordSysType customPrjCoordSysType = null;


	/**
	 * 初始化一个默认的 MapParameter 对象。
	 */
	public MapParameter() {
		// A scale, minScale or maxScale of 0 means "not set": rectify with the default
		// BYCENTERANDMAPSCALE type throws while scale stays 0, and 0 limits switch off the scale
		// clamp. The default viewer is a 256x256 image.
		returnType = ReturnType.URL;
		rectifyType = RectifyType.BYCENTERANDMAPSCALE;
		layers = new ArrayList<Layer>();
		userToken = new UserInfo();
		viewer = new Rectangle(0, 0, 256, 256);
		scale = 0.0;
		cacheEnabled = true;
		returnImage = true;
		trackingLayer = new TrackingLayer();
		bounds = new Rectangle2D();
		viewBounds = new Rectangle2D();
		center = new Point2D();
		name = "";
		// With no projection set, rectify skips its projection match check and accepts any
		// reference parameter.
		prjCoordSys = null;
		customParams = "";
		maxScale = 0.0;
		minScale = 0.0;
	}

	/**
	 * 拷贝构造函数
	 * 
	 * @param beCopied 被拷贝的实例。
	 */
	public MapParameter(MapParameter beCopied) {
		// Unlike the default constructor, this one does not call this(), so a member that is null
		// in the source stays null here instead of taking a default value.
		if (beCopied == null) {
			throw new IllegalArgumentException(resource.getMessage("constructor.argument.null", MapParameter.class.getName()));
		}
		this.minScale = beCopied.minScale;
		this.scale = beCopied.scale;
		this.maxScale = beCopied.maxScale;
		this.name = beCopied.name;
		// Each object member is copied only when present, so the new instance does not share these
		// objects with the source.
		if (beCopied.center != null) {
			this.center = new Point2D(beCopied.center);
		}
		if (beCopied.viewBounds != null) {
			this.viewBounds = new Rectangle2D(beCopied.viewBounds);
		}
		if (beCopied.bounds != null) {
			this.bounds = new Rectangle2D(beCopied.bounds);
		}
		if (beCopied.viewer != null) {
			this.viewer = new Rectangle(beCopied.viewer);
		}
		this.returnImage = beCopied.returnImage;
		if (beCopied.trackingLayer != null) {
			this.trackingLayer = new TrackingLayer(beCopied.trackingLayer);
		}
		if (beCopied.prjCoordSys != null) {
			this.prjCoordSys = new PrjCoordSys(beCopied.prjCoordSys);
		}
		this.cacheEnabled = beCopied.cacheEnabled;
		// Strings and enum constants are immutable, so plain assignment is enough for them.
		this.customParams = beCopied.customParams;
		if (beCopied.userToken != null) {
			this.userToken = new UserInfo(beCopied.userToken);
		}
		this.rectifyType = beCopied.rectifyType;
		if (beCopied.clipRegion != null) {
			this.clipRegion = new Geometry(beCopied.clipRegion);
		}
		this.clipRegionEnabled = beCopied.clipRegionEnabled;
		if (beCopied.customEntireBounds != null) {
			this.customEntireBounds = new Rectangle2D(beCopied.customEntireBounds);
		}
		this.customEntireBoundsEnabled = beCopied.customEntireBoundsEnabled;
		this.angle = beCopied.angle;
		this.antialias = beCopied.antialias;
		if (beCopied.backgroundStyle != null) {
			this.backgroundStyle = new Style(beCopied.backgroundStyle);
		}
		this.colorMode = beCopied.colorMode;
		this.coordUnit = beCopied.coordUnit;
		this.distanceUnit = beCopied.distanceUnit;
		this.description = beCopied.description;
		this.dynamicProjection = beCopied.dynamicProjection;
		this.markerAngleFixed = beCopied.markerAngleFixed;
		this.maxVisibleTextSize = beCopied.maxVisibleTextSize;
		this.maxVisibleVertex = beCopied.maxVisibleVertex;
		this.minVisibleTextSize = beCopied.minVisibleTextSize;
		this.overlapDisplayed = beCopied.overlapDisplayed;
		if (beCopied.overlapDisplayedOptions != null) {
			this.overlapDisplayedOptions = new OverlapDisplayedOptions(beCopied.overlapDisplayedOptions);
		}
		this.paintBackground = beCopied.paintBackground;
		this.textAngleFixed = beCopied.textAngleFixed;
		this.textOrientationFixed = beCopied.textOrientationFixed;
		this.tileversion = beCopied.tileversion;
		// Each layer is copied with copy(), and null entries are kept as null. This keeps indexes
		// lined up with the source, which compareLayerQueryable and compareLayerVisible rely on.
		if (beCopied.layers != null) {
			this.layers = new ArrayList<Layer>();
			for (int i = 0; beCopied.layers != null && i < beCopied.layers.size(); ++i) {
				Layer theLayer = beCopied.layers.get(i);
				if (theLayer != null) {
					this.layers.add(theLayer.copy());
				} else {
					this.layers.add(null);
				}
			}
		}
		this.returnType = beCopied.returnType;
		this.visibleScalesEnabled = beCopied.visibleScalesEnabled;
		this.visibleScales = beCopied.visibleScales;
		this.autoAvoidEffectEnabled = beCopied.autoAvoidEffectEnabled;
		this.customPrjCoordSysType = beCopied.customPrjCoordSysType;
	}

	/**
	 * 初始化一个设置名称的 MapParameter 对象。
	 * 
	 * @param paraName 地图名称。
	 */
	public MapParameter(String paraName) {
		this();
		this.name = paraName;
	}

	@Override
	public int hashCode() {
		// Seed 321 and multiplier 323 are both odd, as HashCodeBuilder requires. visibleScales is
		// appended as an array, so its elements are hashed rather than its identity.
		HashCodeBuilder builder = new HashCodeBuilder(321, 323).append(minScale).append(scale).append(maxScale).append(name).append(center)
				.append(viewBounds).append(bounds).append(viewer).append(returnImage).append(layers).append(trackingLayer).append(prjCoordSys)
				.append(cacheEnabled).append(customParams).append(userToken).append(clipRegion).append(clipRegionEnabled).append(customEntireBounds)
				.append(customEntireBoundsEnabled).append(angle).append(antialias).append(backgroundStyle).append(description)
				.append(dynamicProjection).append(markerAngleFixed).append(maxVisibleTextSize).append(maxVisibleVertex).append(minVisibleTextSize)
				.append(overlapDisplayed).append(overlapDisplayedOptions).append(paintBackground).append(textAngleFixed).append(textOrientationFixed)
				.append(visibleScales).append(visibleScalesEnabled).append(tileversion).append(autoAvoidEffectEnabled).append(customPrjCoordSysType);

		// Enums are hashed by name() because Enum.hashCode is identity-based and can differ
		// between JVM runs. Names give the same hash in every process, and a null enum adds
		// nothing.
		if (this.colorMode != null) {
			builder.append(this.colorMode.name());
		}

		if (this.rectifyType != null) {
			builder.append(this.rectifyType.name());
		}

		if (this.returnType != null) {
			builder.append(this.returnType.name());
		}

		if (this.coordUnit != null) {
			builder.append(this.coordUnit.name());
		}

		if (this.distanceUnit != null) {
			builder.append(distanceUnit.name());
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

		if (!(object instanceof MapParameter)) {
			return false;
		}

		MapParameter objValue = (MapParameter) object;

		// Compares the same fields that hashCode uses, so equal objects hash alike. Enum fields
		// are compared directly, which agrees with hashing their names. layers is compared with
		// List.equals, so order matters, and visibleScales is compared element by element.
		return new EqualsBuilder().append(minScale, objValue.minScale).append(scale, objValue.scale).append(maxScale, objValue.maxScale)
				.append(name, objValue.name).append(center, objValue.center).append(viewBounds, objValue.viewBounds).append(bounds, objValue.bounds)
				.append(viewer, objValue.viewer).append(returnImage, objValue.returnImage).append(layers, objValue.layers)
				.append(trackingLayer, objValue.trackingLayer).append(prjCoordSys, objValue.prjCoordSys).append(cacheEnabled, objValue.cacheEnabled)
				.append(customParams, objValue.customParams).append(userToken, objValue.userToken).append(rectifyType, objValue.rectifyType)
				.append(clipRegion, objValue.clipRegion).append(clipRegionEnabled, objValue.clipRegionEnabled)
				.append(customEntireBounds, objValue.customEntireBounds).append(customEntireBoundsEnabled, objValue.customEntireBoundsEnabled)
				.append(angle, objValue.angle).append(antialias, objValue.antialias).append(backgroundStyle, objValue.backgroundStyle)
				.append(colorMode, objValue.colorMode).append(coordUnit, objValue.coordUnit).append(distanceUnit, objValue.distanceUnit)
				.append(description, objValue.description).append(dynamicProjection, objValue.dynamicProjection)
				.append(markerAngleFixed, objValue.markerAngleFixed).append(maxVisibleTextSize, objValue.maxVisibleTextSize)
				.append(maxVisibleVertex, objValue.maxVisibleVertex).append(minVisibleTextSize, objValue.minVisibleTextSize)
				.append(overlapDisplayed, objValue.overlapDisplayed).append(overlapDisplayedOptions, objValue.overlapDisplayedOptions)
				.append(paintBackground, objValue.paintBackground).append(textAngleFixed, objValue.textAngleFixed)
				.append(textOrientationFixed, objValue.textOrientationFixed).append(returnType, objValue.returnType)
				.append(this.visibleScales, objValue.visibleScales).append(this.visibleScalesEnabled, objValue.visibleScalesEnabled)
        .append(this.tileversion,objValue.tileversion)
		.append(autoAvoidEffectEnabled, objValue.autoAvoidEffectEnabled)
						.append(customPrjCoordSysType,objValue.customPrjCoordSysType).isEquals();
	}

	@Override
	public String toString() {
		// Reflection lists every instance field, including the whole layer list, which can make
		// the text long.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

	/**
	 * Works on a copy so that setting layers to null does not touch this object, and the output
	 * leaves out the layer list.
	 */
	public String toStringSimple() {
		MapParameter copy = new MapParameter(this);
		copy.layers = null;
		return copy.toString();
	}

	/**
	 * Returns true only when both lists are non-null, have the same non-zero length, and the
	 * queryable flags match at each index. For example, two empty lists return false, and lists of
	 * sizes 3 and 4 return false.
	 */
	public boolean compareLayerQueryable(List<Layer> laters) {
		if (laters == null || this.layers == null || this.layers.size() != laters.size() || this.layers.size() == 0) {
			return false;
		}

		int layerSize = laters.size();
		for (int i = 0; i < layerSize; ++i) {
			Layer layer = laters.get(i);
			if (layer.queryable != this.layers.get(i).queryable) {
				return false;
			}

		}

		return true;

	}

	/**
	 * Same rules as compareLayerQueryable, but for the visible flag at each index.
	 */
	public boolean compareLayerVisible(List<Layer> laters) {
		if (laters == null || this.layers == null || this.layers.size() != laters.size() || this.layers.size() == 0) {
			return false;
		}

		int layerSize = laters.size();
		for (int i = 0; i < layerSize; ++i) {
			Layer layer = laters.get(i);
			if (layer.visible != this.layers.get(i).visible) {
				return false;
			}

		}

		return true;

	}

	/**
	 * Fills only the fields of this object that are blank (see the check helpers) from mapParam,
	 * and leaves set fields alone. viewer and the bounds are copied, but layers is assigned by
	 * reference, so both objects then share one list. mapParam must be non-null, and any field
	 * that gets copied must be non-null in it.
	 */
	public void standardize(MapParameter mapParam) {
		// -------------- 地图名称
		if (this.checkName()) {
			this.name = mapParam.name;
		}

		// -------------- 视图大小
		if (this.checkViewer()) {
			this.viewer = new Rectangle(mapParam.viewer);
		}

		// -------------- 地图全范围
		if (this.checkBounds()) {
			this.bounds = new Rectangle2D(mapParam.bounds);

		}

		// -------------- 地图显示范围
		if (this.checkViewBounds()) {
			this.viewBounds = new Rectangle2D(mapParam.viewBounds);
		}

		if (this.scale <= 0.0) {
			this.scale = mapParam.scale;
		}

		// Layers are taken only when this object has no layers and also has no highlight targets.
		if (this.checkLaters()) {
			if (this.checkTrackingLayer()) {
				this.layers = mapParam.layers;
			}
		}
	}

	public void rectify(MapParameter mapParam) {
		this.rectify(mapParam, RectifyType.BYCENTERANDMAPSCALE);
	}

	/**
	 * mapParam is the reference: its viewBounds, drawn at mapParam.scale, fills mapParam.viewer.
	 * This method rewrites this.viewBounds in place and can change this.scale and this.center, so
	 * viewer, viewBounds and the reference's viewer, viewBounds and scale must be non-null and
	 * non-zero.
	 */
	public void rectify(MapParameter mapParam, RectifyType type) {

		if (mapParam == null) {
			return;
		}

		// Mixing extents from different projections would give wrong bounds, so the method returns
		// without changes when this object has a projection that differs from the reference's.
		if (this.prjCoordSys != null && !this.prjCoordSys.equals(mapParam.prjCoordSys)) {
			return;
		}

		// 水平缩放比
		double horizontalScale = (double) this.viewer.getWidth() / mapParam.viewer.getWidth();

		// 垂直缩放比
		double verticalScale = (double) this.viewer.getHeight() / mapParam.viewer.getHeight();

		// 地图的中心点
		if (this.center == null) {
			// When no center is set, the center of bounds is used, so bounds must then be
			// non-null.
			this.center = this.bounds.center();
		}

		// BYVIEWBOUNDS takes the center from the midpoint of viewBounds: (0,0)-(10,20) gives
		// (5,10). It then sets scale to 0, which forces the bounds-based branch below.
		if (RectifyType.BYVIEWBOUNDS.equals(type)) {
			if (this.viewBounds == null || this.viewBounds.width() <= 0 || this.viewBounds.height() <= 0) {
				throw new IllegalArgumentException(resource.getMessage("MapParameter.rectify.viewbounds.illegal"));
			}
			this.center.x = (this.viewBounds.leftBottom.x + this.viewBounds.rightTop.x) / 2;
			this.center.y = (this.viewBounds.leftBottom.y + this.viewBounds.rightTop.y) / 2;
			this.scale = 0.0;
		} else if (RectifyType.BYCENTERANDMAPSCALE.equals(type)) {
			// Any other type falls through, and the branch below is chosen by whether scale is
			// positive.
			if (this.scale <= 0.0) {
				throw new IllegalArgumentException(resource.getMessage("MapParameter.rectify.scale.illegal"));
			}
		}

		// 如果传入了Scale 使用scale 纠正地图显示范围
		if (this.scale > 0.0) {
			// Example: the reference shows 100 units wide at scale 0.001 in 256 pixels, and this
			// object has 512 pixels at scale 0.002. horizontalScale 2 and scaleRate 2 give a width
			// of 100*2/2 = 100 units, centered on center.x.
			double scaleRate = this.scale / mapParam.scale;

			// 计算单位scale 下display的bound
			double displayBoundWidth = mapParam.viewBounds.width() * horizontalScale / scaleRate;
			double displayBoundHeight = mapParam.viewBounds.height() * verticalScale / scaleRate;

			// 根据中心点计算地图显示范围
			this.viewBounds.leftBottom.x = this.center.x - displayBoundWidth / 2;
			this.viewBounds.leftBottom.y = this.center.y - displayBoundHeight / 2;
			this.viewBounds.rightTop.x = this.center.x + displayBoundWidth / 2;
			this.viewBounds.rightTop.y = this.center.y + displayBoundHeight / 2;

		} else {// 使用bound纠正地图显示

			// 使用高度比计算出显示范围高度和显示范围的高度比较 如果比显示范围的高度大使用高度纠正
			double validMapBoundHeight = this.viewBounds.width() * this.viewer.getHeight() / this.viewer.getWidth();
			if (validMapBoundHeight > this.viewBounds.height()) {
				this.viewBounds.leftBottom.y = this.center.y - validMapBoundHeight / 2;
				this.viewBounds.rightTop.y = this.center.y + validMapBoundHeight / 2;
			} else {
				// 使用宽度纠正
				double validMapBoundWidth = this.viewBounds.height() * this.viewer.getWidth() / this.viewer.getHeight();
				this.viewBounds.leftBottom.x = this.center.x - validMapBoundWidth / 2;
				this.viewBounds.rightTop.x = this.center.x + validMapBoundWidth / 2;
			}

			this.viewBounds.moveToCenter(this.center);

			// 纠正后的mapParam 宽高也改变了,根据范围对比纠正mapParam 的scale
			double scale = mapParam.viewBounds.width() * this.viewer.getWidth() / (this.viewBounds.width() * mapParam.viewer.getWidth());
			this.scale = mapParam.scale * scale;
		}

		// 检查 scale 是否在范围内，超出范围则调整到边界值
		boolean isAdjusted = false;
		// The clamp applies when maxScale is 0 or maxScale >= minScale. A bound of 0 means no limit, so the
		// defaults (both 0) never clamp.
		if (this.maxScale <= 0.0 || this.maxScale >= this.minScale) {

			// Example: with maxScale 0.01 and a computed scale of 0.02, scale becomes 0.01.
			// maxScale is checked first, so only one limit applies per call.
			if (this.maxScale > 0.0 && this.scale > this.maxScale) {
				this.scale = this.maxScale;
				isAdjusted = true;
			} else if (this.minScale > 0.0 && this.scale < this.minScale) {
				this.scale = this.minScale;
				isAdjusted = true;
			}

		}

		// 如果调整了scale使用scale 纠正地图显示范围
		if (isAdjusted) {
			// Rebuilds viewBounds with the same formula as the scale branch, so the extent matches
			// the clamped scale and not the one computed before clamping.
			double scaleRate = this.scale / mapParam.scale;

			// 计算单位scale 下display的bound
			double displayBoundWidth = horizontalScale * mapParam.viewBounds.width() / scaleRate;
			double displayBoundHeight = verticalScale * mapParam.viewBounds.height() / scaleRate;

			// 根据中心点计算地图显示范围
			this.viewBounds.leftBottom.x = this.center.x - displayBoundWidth / 2;
			this.viewBounds.leftBottom.y = this.center.y - displayBoundHeight / 2;
			this.viewBounds.rightTop.x = this.center.x + displayBoundWidth / 2;
			this.viewBounds.rightTop.y = this.center.y + displayBoundHeight / 2;
		}
	}

	/**
	 * Covers only drawing-style fields and layers, and leaves out center, the bounds, scale,
	 * viewer and name. Two parameters that differ only in position or zoom therefore give the same
	 * value. colorMode is hashed by name, as in hashCode.
	 */
	public int toMapStatusHashCode() {
		HashCodeBuilder builder = new HashCodeBuilder(321, 323);
		builder.append(angle);
		builder.append(antialias);
		builder.append(backgroundStyle);
		if (this.colorMode != null) {
			builder.append(this.colorMode.name());
		}
		builder.append(customEntireBoundsEnabled);
		builder.append(customEntireBounds);
		builder.append(markerAngleFixed);
		builder.append(maxVisibleTextSize);
		builder.append(maxVisibleVertex);
		builder.append(minVisibleTextSize);
		builder.append(overlapDisplayed);
		builder.append(overlapDisplayedOptions);
		builder.append(paintBackground);
		builder.append(textAngleFixed);
		builder.append(textOrientationFixed);
		builder.append(layers);
		return builder.toHashCode();
	}

	/**
	 * True when there is nothing highlighted: no tracking layer, a null target list, or an empty
	 * one.
	 */
	private boolean checkTrackingLayer() {
		return this.trackingLayer == null || this.trackingLayer.highlightTargets == null || this.trackingLayer.highlightTargets.size() == 0;
	}

	private boolean checkLaters() {
		return this.layers == null || this.layers.size() == 0;
	}

	/**
	 * The rectangle check helpers count a member as blank when it is null or when its width or
	 * height is exactly zero, and standardize then replaces it.
	 */
	private boolean checkViewBounds() {
		return this.viewBounds == null || this.viewBounds.width() == 0.0 || this.viewBounds.height() == 0.0;
	}

	private boolean checkBounds() {
		return this.bounds == null || this.bounds.width() == 0.0 || this.bounds.height() == 0.0;
	}

	private boolean checkViewer() {
		return this.viewer == null || this.viewer.getWidth() == 0 || this.viewer.getHeight() == 0;
	}

	private boolean checkName() {
		return this.name == null || this.name.length() == 0;
	}
}
