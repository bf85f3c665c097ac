/*
 * Holds one message passed between a calling and a called party: who sent it and to whom,
 * recipient lists kept as single strings, the message type and body, an attached file's location
 * and length, and a coordinate pair stored as integers with a type code for each axis. Every field
 * is public and also has a plain getter and setter, so state can be read or changed either way
 * with no checks, and toString prints all fields in declaration order.
 */
package com.normetix.message;

/**
 * Nothing is validated or defaulted beyond Java's own defaults, so ints start at zero and strings
 * at null until assigned.
 */
public class MsgEntity {
	//消息的标识
	public String msgIndex;
	//主叫用户类型
	public int callingType;
	//主叫用户
	public int callingID;
	//主叫号码
	public String callingNum;
	//主叫名称
	public String callingName;
	//nickName
	public String callingNickName;
	//被叫用户类型
	public int calledType;
	//被叫用户
	public int calledID;
	//被叫号码
	public String calledNum;
	//被叫名称
	public String calledName;
	//TempGID
	public String tempGID;
	//用户号码列表
	public String userNumList;
	//用户名称列表
	public String userNameList;
	//群组号码列表
	public String groupNumList;
	//消息类型
	public int msgType;
	//消息内容
	public String content;
	//消息描述
	public String desc;
	//文件存储地址
	public String url;
	//文件大小
	public int fileLen;
	//纬度类型
	public int latType;
	//纬度
	public int latitude;
	//经度类型
	public int lngType;
	//经度
	public int longitude;

	/**
	 * Leaves every string null and every int zero; fields must be filled through setters or direct
	 * assignment before they carry meaning.
	 */
	public MsgEntity() {
		
	}

	/**
	 * Takes 23 values in the same order as the field declarations. Neighbouring parameters often
	 * share a type (callingType and callingID are both int; userNumList, userNameList and
	 * groupNumList are all String), so swapping two of them still compiles and silently stores
	 * values in the wrong fields.
	 */
	public MsgEntity(String msgIndex, int callingType, int callingID, String callingNum, String callingName,String callingNickName, int calledType, int calledID, String calledNum,
			String calledName,String tempGID, String userNumList, 
			String userNameList, String groupNumList, int msgType,
			String content, String desc, String url, int fileLen, int latType, int latitude, int lngType, int longitude){
		// Each argument is stored exactly as passed, null included, with no trimming or range
		// checks.
		this.msgIndex = msgIndex;
		this.callingType = callingType;
		this.callingID = callingID;
		this.callingNum = callingNum;
		this.callingName = callingName;
		this.callingNickName = callingNickName;
		this.calledType = calledType;
		this.calledID = calledID;
		this.calledNum = calledNum;
		this.calledName = calledName;
		this.tempGID = tempGID;
		this.userNumList = userNumList;
		this.userNameList = userNameList;
		this.groupNumList = groupNumList;
		this.msgType = msgType;
		this.content = content;
		this.desc = desc;
		this.url = url;
		this.fileLen = fileLen;
		this.latType = latType;
		this.latitude = latitude;
		this.lngType = lngType;
		this.longitude = longitude;
	}

	/**
	 * Getters return the field as stored and setters overwrite it with no checks, exactly like
	 * assigning the public field directly.
	 */
	public String getMsgIndex() {
		return msgIndex;
	}

	public void setMsgIndex(String msgIndex) {
		this.msgIndex = msgIndex;
	}

	public int getCallingType() {
		return callingType;
	}

	public void setCallingType(int callingType) {
		this.callingType = callingType;
	}

	public int getCallingID() {
		return callingID;
	}

	public void setCallingID(int callingID) {
		this.callingID = callingID;
	}

	public String getCallingNum() {
		return callingNum;
	}

	public void setCallingNum(String callingNum) {
		this.callingNum = callingNum;
	}

	public String getCallingName() {
		return callingName;
	}

	public void setCallingName(String callingName) {
		this.callingName = callingName;
	}
	
	public String getCallingNickName() {
		return callingNickName;
	}

	public void setCallingNickName(String callingNickName) {
		this.callingNickName = callingNickName;
	}

	public int getCalledType() {
		return calledType;
	}

	public void setCalledType(int calledType) {
		this.calledType = calledType;
	}

	public int getCalledID() {
		return calledID;
	}

	public void setCalledID(int calledID) {
		this.calledID = calledID;
	}

	public String getCalledNum() {
		return calledNum;
	}

	public void setCalledNum(String calledNum) {
		this.calledNum = calledNum;
	}

	public String getCalledName() {
		return calledName;
	}

	public void setCalledName(String calledName) {
		this.calledName = calledName;
	}
	
	public String getTempGID() {
		return tempGID;
	}

	public void setTempGID(String tempGID) {
		this.tempGID = tempGID;
	}
	
	/**
	 * The three list fields are each a single string; this class neither splits nor joins them, so
	 * any separator format is up to the code that fills them.
	 */
	public String getUserNumList() {
		return userNumList;
	}

	public void setUserNumList(String userNumList) {
		this.userNumList = userNumList;
	}

	public String getUserNameList() {
		return userNameList;
	}

	public void setUserNameList(String userNameList) {
		this.userNameList = userNameList;
	}

	public String getGroupNumList() {
		return groupNumList;
	}

	public void setGroupNumList(String groupNumList) {
		this.groupNumList = groupNumList;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * fileLen is an int, so a length above Integer.MAX_VALUE (2147483647) cannot be held here.
	 */
	public int getFileLen() {
		return fileLen;
	}

	public void setFileLen(int fileLen) {
		this.fileLen = fileLen;
	}

	public int getLatType() {
		return latType;
	}

	public void setLatType(int latType) {
		this.latType = latType;
	}

	/**
	 * Coordinates are stored as plain ints with no scaling or conversion; latType and lngType are
	 * kept alongside them but never read by this class.
	 */
	public int getLatitude() {
		return latitude;
	}

	public void setLatitude(int latitude) {
		this.latitude = latitude;
	}

	public int getLngType() {
		return lngType;
	}

	public void setLngType(int lngType) {
		this.lngType = lngType;
	}

	public int getLongitude() {
		return longitude;
	}

	public void setLongitude(int longitude) {
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		// String fields are wrapped in single quotes and int fields are not, and a null string
		// prints as 'null', so a null field and the text "null" look the same. For example, a
		// fresh entity from the no-argument constructor starts "MsgEntity{msgIndex='null',
		// callingType=0, callingID=0, ...".
		return "MsgEntity{" +
				"msgIndex='" + msgIndex + '\'' +
				", callingType=" + callingType +
				", callingID=" + callingID +
				", callingNum='" + callingNum + '\'' +
				", callingName='" + callingName + '\'' +
				", callingNickName='" + callingNickName + '\'' +
				", calledType=" + calledType +
				", calledID=" + calledID +
				", calledNum='" + calledNum + '\'' +
				", calledName='" + calledName + '\'' +
				", tempGID='" + tempGID + '\'' +
				", userNumList='" + userNumList + '\'' +
				", userNameList='" + userNameList + '\'' +
				", groupNumList='" + groupNumList + '\'' +
				", msgType=" + msgType +
				", content='" + content + '\'' +
				", desc='" + desc + '\'' +
				", url='" + url + '\'' +
				", fileLen=" + fileLen +
				", latType=" + latType +
				", latitude=" + latitude +
				", lngType=" + lngType +
				", longitude=" + longitude +
				'}';
	}
}
