package com.lanrovan.sdk.bindcommon.protocol.vo;

import com.google.gson.annotations.SerializedName;

/**
 * The device's identification sent with a bank login.
 */
public class BACIdentificationInfo
{
	@SerializedName("version")
	public String version;
	@SerializedName("networkType")
	public int networkType;
	@SerializedName("macAddress")
	public String macAddress;
	@SerializedName("pushId")
	public String pushId;
	@SerializedName("imsi")
	public String imsi;
	@SerializedName("sdcardId")
	public String sdcardId;
	@SerializedName("serialnumber")
	public String serialnumber;
	@SerializedName("androidId")
	public String androidId;
	@SerializedName("systeminfo")
	public String systeminfo;
	@SerializedName("routeMac")
	public String routeMac;
}
