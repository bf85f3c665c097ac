/*
 * Serializable result of a stop query, holding the matching transfer stops as an array.
 */
package com.torrerio.imobilelite.trafficTransferAnalyst;

import java.io.Serializable;

public class StopQueryResult implements Serializable {

	private static final long serialVersionUID = 8400108193899034695L;
	public TransferStopInfo[] transferStopInfos;
	  
	public StopQueryResult() {
		
	}
	public StopQueryResult(TransferStopInfo[] TransferStopInfoArray){
		// A null or empty array leaves transferStopInfos null; otherwise the element references
		// are copied into a new array, so later changes to the caller's array don't show here.
		if(null == TransferStopInfoArray){
			return;
		}
		int len = TransferStopInfoArray.length;
		if (len <= 0) {
			return;
		}
		TransferStopInfo[] newObj = new TransferStopInfo[len];
		for (int i = 0; i < len; i++) {
			newObj[i] = TransferStopInfoArray[i];
		}
		transferStopInfos = newObj;
	}
}
