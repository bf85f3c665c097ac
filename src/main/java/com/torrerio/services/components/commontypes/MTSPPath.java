/*
 * Extends TSPPath with the nodes the salesmen visit and a center point, both of generic type T.
 * The copy constructor lets TSPPath copy its own part. It then builds new Point2D or Integer
 * values when the runtime types are those, and otherwise shares the source array or center object.
 * equals requires TSPPath.equals to hold and the other object to be an MTSPPath, then compares
 * nodesVisited and center. hashCode mixes the superclass hash with these two fields.
 */
package com.torrerio.services.components.commontypes;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * 多旅行商分析路径结果对象。
 * 
 */
public class MTSPPath<T> extends TSPPath {
	/** 版本号 */
	private static final long serialVersionUID = 3290437127590751510L;
	/** 多旅行商问题旅行商经过点集**/
	public T[] nodesVisited;
	/** 多旅行商问题结果中心点**/
	public T center;

	
	public MTSPPath(){
		
	}
	
	/**
	 * The source's nodesVisited is read right after super, so a null source fails here at the
	 * latest.
	 */
	public MTSPPath(MTSPPath<T> sourceResult){
		super(sourceResult);
		
		if(sourceResult.nodesVisited != null){
			// The test is on the array's runtime type, not on T; an element that is not a Point2D,
			// such as null, stays null in the copy.
			if(sourceResult.nodesVisited instanceof Point2D[]){
				this.nodesVisited = (T[]) new Point2D[sourceResult.nodesVisited.length];
				for(int i = 0; i < this.nodesVisited.length; i++){
					if(sourceResult.nodesVisited[i] instanceof Point2D){
						this.nodesVisited[i] = (T)new Point2D((Point2D)sourceResult.nodesVisited[i]);
					}
				}
			}
			else if(sourceResult.nodesVisited instanceof Integer[]){
				this.nodesVisited = (T[]) new Integer[sourceResult.nodesVisited.length];
				for(int i = 0; i < this.nodesVisited.length; i++){
					if(sourceResult.nodesVisited[i] instanceof Integer){
						this.nodesVisited[i] = (T)Integer.valueOf((Integer)sourceResult.nodesVisited[i]);
					}
				}
			}
			else{
				// Arrays of any other element type are shared by reference, so element changes
				// through one path are seen by the other.
				this.nodesVisited = sourceResult.nodesVisited;
			}

		}
		
		// A null center fails both instanceof tests and falls through, so the copy's center is
		// null too.
		if(sourceResult.center instanceof Point2D){
			this.center = (T) new Point2D((Point2D)sourceResult.center);
		}
		else if(sourceResult.center instanceof Integer){
			this.center = (T) Integer.valueOf((Integer)sourceResult.center);
		}
		else{
			this.center = sourceResult.center;
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder(1161, 1163);
		builder.append(super.hashCode());
		// HashCodeBuilder hashes an array by its elements, which agrees with the element-wise
		// comparison in equalTo.
		builder.append(nodesVisited);
		builder.append(center);
		return builder.toHashCode();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj == this) {
			return true;
		}
		// The superclass check runs first, so two paths that differ in their TSPPath fields are
		// unequal before nodesVisited is looked at.
		return this.prepareEqual(obj) &&
			   (obj instanceof MTSPPath) &&
			   this.equalTo((MTSPPath)obj); 
	}

	
	/**
	 * The superclass here is TSPPath, not Object, so the result always comes from TSPPath.equals.
	 */
	private boolean prepareEqual(Object obj){
		// 没有继承其它的类
		if(MTSPPath.class.getSuperclass().equals(Object.class)){
			return obj == null ? false : true;
		} else{
			return super.equals(obj);
		}
	}
	
	private boolean equalTo(MTSPPath result) {
		EqualsBuilder builder = new EqualsBuilder();
		// EqualsBuilder compares the arrays element by element, so equal nodes held in distinct
		// arrays still match.
		builder.append(nodesVisited, result.nodesVisited);
		builder.append(center, result.center);

		return builder.isEquals();
	}

}
