/*
 * Holds only the called group's number; the constructor and accessors store it as given, null and
 * empty strings included.
 */
package com.priverel.websocket.request;

public class CommonSosReq {
	// 组ID（组号码）
	private String cCalledGroupNum;

	public CommonSosReq(String cCalledGroupNum) {
		this.cCalledGroupNum = cCalledGroupNum;
	}

	public String getcCalledGroupNum() {
		return cCalledGroupNum;
	}

	public void setcCalledGroupNum(String cCalledGroupNum) {
		this.cCalledGroupNum = cCalledGroupNum;
	}
}
