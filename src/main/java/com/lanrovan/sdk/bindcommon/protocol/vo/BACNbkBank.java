package com.lanrovan.sdk.bindcommon.protocol.vo;

import com.google.gson.annotations.SerializedName;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

import java.util.List;

/**
 * An online bank: its login types (older form) and its accesses with their input types.
 */
@Message
public class BACNbkBank
{
	@SerializedName("bankId")
	@Index(0)
	@NotNullable
	public long bankId;

	@SerializedName("bankName")
	@Index(1)
	@Optional
	public String bankName;

	@SerializedName("hasSmsCaptcha")
	@Index(2)
	@Optional
	public boolean hasSmsCaptcha;

	@SerializedName("isAvailable")
	@Index(3)
	@Optional
	public boolean isAvailable;

	@SerializedName("orderNo")
	@Index(4)
	@Optional
	public int orderNo;

	@SerializedName("phone")
	@Index(5)
	@Optional
	public String phone;

	@SerializedName("loginTypes")
	@Index(6)
	@Optional
	public List<BACNbkBankLoginType> loginTypes;

	@SerializedName("bankAccess")
	@Index(7)
	@Optional
	public List<BACNbkBankAccess> bankAccess;

	@Override
	public String toString()
	{
		return "BACNbkBank{bankId=" + bankId + ", bankName='" + bankName + "', isAvailable=" + isAvailable + '}';
	}
}
