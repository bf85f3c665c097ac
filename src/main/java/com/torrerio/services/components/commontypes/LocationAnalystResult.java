/*
 * Holds the result of a location analysis as two arrays, one of demand results and one of supply
 * results. The copy constructor rebuilds each array element by element through the element copy
 * constructors, keeping null arrays and null slots null. equals first calls prepareEqual, which
 * returns true because the class extends only Object. It then calls equalTo, which checks that
 * both arrays match in null-ness and length before comparing them element-wise. hashCode folds
 * each element's own hashCode into one HashCodeBuilder.
 */
package com.torrerio.services.components.commontypes;

import com.torrerio.services.components.commontypes.util.ResourceManager;

import java.io.Serializable;

import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.EqualsBuilder;

/**
 * 选址分析结果类
 *
 */
public class LocationAnalystResult implements Serializable {
	/**
	 * 版本号
	 */
	private static final long serialVersionUID = -2058185687446393656L;
	/** 资源文件*/
	private static final ResourceManager resource = ResourceManager.getCommontypesResource();
	/**
	 * 需求点的分配结果信息
	 */
	public DemandResult[] demandResults;

	/**
	 * 供应点的分析结果信息
	 */
	public SupplyResult[] supplyResults;
	
	/**
	 * 构造函数，无参。
	 */
	public LocationAnalystResult(){
		
	}
	
	/**
	 * A null source is rejected up front with a localized IllegalArgumentException.
	 */
	public LocationAnalystResult(LocationAnalystResult sourceResult) {
		if(sourceResult == null){
			throw new IllegalArgumentException(
			resource.getMessage("constructor.argument.null", LocationAnalystResult.class.getName()));
		}
		
		this.copyDemandResults(sourceResult.demandResults);
		this.copySupplyResults(sourceResult.supplyResults);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// A null array adds nothing and a null element adds 0, so a null array and an empty array
		// give the same hash.
		HashCodeBuilder builder = new HashCodeBuilder(1109, 1111);

		append(this.demandResults,builder);
		append(this.supplyResults,builder);
		
		return builder.toHashCode();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj == this){
			return true;
		}
		return this.prepareEqual(obj) &&
				this.equalTo(obj); 
	}
	
	
	/**
	 * Allocates an array of the same length; a slot whose source is null stays null instead of
	 * being copied.
	 */
	private void copyDemandResults(DemandResult[] sourceDemandResults){
		if(sourceDemandResults != null){
			
			this.demandResults = new DemandResult[sourceDemandResults.length];
			
			for (int i = 0; i < sourceDemandResults.length; i++) {
				if (sourceDemandResults[i] != null){
					this.demandResults[i] = new DemandResult(sourceDemandResults[i]);
				} 
			}
		}
	 }
	
	private void copySupplyResults(SupplyResult[] sourceSupplyResults){
		if(sourceSupplyResults != null){
			
			this.supplyResults = new SupplyResult[sourceSupplyResults.length];
			
			// The bound is the length of the array just allocated, which equals the source length.
			for (int i = 0; i < this.supplyResults.length; i++) {
				if (sourceSupplyResults[i] != null){
					this.supplyResults[i] = new SupplyResult(sourceSupplyResults[i]);
				}
			}
		}
	}

	
	/**
	 * instanceof is false for null, so equals(null) ends here after prepareEqual has returned
	 * true.
	 */
	private boolean equalTo(Object obj) {
		if(!(obj instanceof LocationAnalystResult)){
			return false;
		}
		
		LocationAnalystResult rhs = (LocationAnalystResult)obj;
		
		boolean isEqual = false;
		
		// Both arrays must be null, or both non-null with equal lengths. For example, a null
		// demandResults against an empty one makes isEqual false.
		if((this.demandResults == null && rhs.demandResults == null) ||
			(this.demandResults != null && rhs.demandResults != null &&
			this.demandResults.length == rhs.demandResults.length)){
			isEqual = true;
		}
		
		if(isEqual && ((this.supplyResults == null && rhs.supplyResults == null) ||
				(this.supplyResults != null && rhs.supplyResults != null &&
				this.supplyResults.length == rhs.supplyResults.length))){
			isEqual = true;
		}else{
			isEqual = false;
		}
		
		if (isEqual) {
			// EqualsBuilder compares arrays element by element using each element's equals, so
			// DemandResult and SupplyResult equality decides the outcome.
			EqualsBuilder builder = new EqualsBuilder();		
			builder.append(this.demandResults, rhs.demandResults)
				   .append(this.supplyResults, rhs.supplyResults);
			return builder.isEquals();
		}else{
			return false;
		}
	}
	
	/**
	 * The superclass is Object, so the first branch is the one taken here.
	 */
	private boolean prepareEqual(Object obj){
		// 没有继承其它的类
		if(LocationAnalystResult.class.getSuperclass().equals(Object.class)){
			return true;
		} else{
			return super.equals(obj);
		}
	}

	
	/**
	 * Only element hash codes are appended, in index order. For example, [a, null] adds
	 * a.hashCode() and then 0.
	 */
	private void append(Object[] objs, HashCodeBuilder builder) {
		if (objs == null) {
			return;
		}
		
		for (int i = 0; i < objs.length; i++) {
			Object obj = objs[i];
			builder.append(obj == null ? 0 : obj.hashCode());
		}
	}

}
