/*
 * Collects the login details: user number, device identifier, password, card number, terminal
 * type, client type and the cManufactor value. It is a plain holder; the constructor fills all
 * seven fields and each has its own getter and setter.
 */
package com.priverel.websocket.request;

public class LoginReq {
	// 用户号码
	private String cUserNumber;
	// 设备唯一标识
	private String cMEID;
	// 密码
	private String cPassword;
	// ICCID - 卡编号
	private String cICCID;
	// 终端类型
	private String cUeType;
	// 客户端类型
	private int nClientType;

	private String cManufactor;

	/**
	 * The parameter order differs from the field order: cManufactor comes fifth, before cUeType,
	 * and both are Strings, so swapping them at a call site still compiles and stores each value
	 * in the other's field.
	 */
	public LoginReq(String cUserNumber, String cMEID, String cPassword, String cICCID,String cManufactor, String cUeType,  int nClientType) {
		this.cUserNumber = cUserNumber;
		this.cMEID = cMEID;
		this.cPassword = cPassword;
		this.cICCID = cICCID;
		this.cUeType = cUeType;
		this.nClientType = nClientType;
		this.cManufactor = cManufactor;
	}

	public String getcManufactor() {
		return cManufactor;
	}

	public void setcManufactor(String cManufactor) {
		this.cManufactor = cManufactor;
	}

	public String getcUserNumber() {
		return cUserNumber;
	}

	public void setcUserNumber(String cUserNumber) {
		this.cUserNumber = cUserNumber;
	}

	public String getcMEID() {
		return cMEID;
	}

	public void setcMEID(String cMEID) {
		this.cMEID = cMEID;
	}

	public String getcPassword() {
		return cPassword;
	}

	public void setcPassword(String cPassword) {
		this.cPassword = cPassword;
	}

	public String getcICCID() {
		return cICCID;
	}

	public void setcICCID(String cICCID) {
		this.cICCID = cICCID;
	}


	public String getcUeType() {
		return cUeType;
	}

	public void setcUeType(String cUeType) {
		this.cUeType = cUeType;
	}


	public int getnClientType() {
		return nClientType;
	}

	public void setnClientType(int nClientType) {
		this.nClientType = nClientType;
	}


}
