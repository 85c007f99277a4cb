/*
 * Carries one imported bank entry as exchanged through Gson and MessagePack: its id, input type
 * and name, and the latest import status, time, task id and error text. It also holds password and
 * deletion flags, the nested bank, a real-name flag, the access name and an entrance id. toString
 * prints every field for logging.
 */
package com.lanrovan.sdk.bindcommon.protocol.vo;

import com.google.gson.annotations.SerializedName;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class BACNbkEntry
{
	@SerializedName("mId")
	@Index(0)
	@NotNullable
	public long mId;

	@SerializedName("nbkInputType")
	@Index(1)
	@NotNullable
	public int nbkInputType;

	@SerializedName("entryName")
	@Index(2)
	@NotNullable
	public String entryName;

	@SerializedName("importedStatus")
	@Index(3)
	@NotNullable
	public int importedStatus;

	@SerializedName("importedTime")
	@Index(4)
	@NotNullable
	public long importedTime;//latest import time

	@SerializedName("importingTid")
	@Index(5)
	@Optional
	public String importingTid;

	@SerializedName("errMsg")
	@Index(6)
	@Optional
	public String errMsg;//import error prompt

	@SerializedName("hasPwd")
	@Index(7)
	@NotNullable
	public boolean hasPwd;

	@SerializedName("isDeleted")
	@Index(8)
	@NotNullable
	public boolean isDeleted;

	@SerializedName("nbkBank")
	@Index(9)
	@NotNullable
	public BACNbkBank nbkBank;

	/**
	 * A boxed Boolean, so it can stay null when no value is supplied, unlike the primitive flags
	 * above.
	 */
	@SerializedName("realNameAuthentication")
	@Index(10)
	@Optional
	public Boolean realNameAuthentication;

	/**
	 * The JSON key is "access" while the Java field is accessName; changing either name breaks the
	 * JSON mapping.
	 */
	@SerializedName("access")
	@Index(11)
	@Optional
	public String accessName;

	/**
	 * A primitive long, so it reads 0 rather than null when never set.
	 */
	@SerializedName("entranceId")
	@Index(12)
	@Optional
	public long entranceId;

	@Override
	public String toString()
	{
		return "BAANbkEntry{" +
				"nbkBank=" + nbkBank +
				", entryName='" + entryName + '\'' +
				", errMsg='" + errMsg + '\'' +
				", hasPwd=" + hasPwd +
				", importedStatus=" + importedStatus +
				", importedTime=" + importedTime +
				", importingTid='" + importingTid + '\'' +
				", isDeleted=" + isDeleted +
				", mId=" + mId +
				", nbkInputType=" + nbkInputType +
				", realNameAuthentication=" + realNameAuthentication +
				", accessName=" + accessName +
                ",entranceId=" + entranceId +
				'}';
	}
}
