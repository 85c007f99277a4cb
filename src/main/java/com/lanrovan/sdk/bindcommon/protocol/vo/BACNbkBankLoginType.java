package com.lanrovan.sdk.bindcommon.protocol.vo;

import com.google.gson.annotations.SerializedName;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * A login type of a bank (the form before accesses): a null isAvailable counts as available.
 */
@Message
public class BACNbkBankLoginType
{
	@SerializedName("nbkBankId")
	@Index(0)
	@NotNullable
	public long nbkBankId;

	@SerializedName("type")
	@Index(1)
	@NotNullable
	public int type;

	@SerializedName("accHint")
	@Index(2)
	@Optional
	public String accHint;

	@SerializedName("pwdHint")
	@Index(3)
	@Optional
	public String pwdHint;

	@SerializedName("parseRule")
	@Index(4)
	@Optional
	public String parseRule;

	@SerializedName("isAvailable")
	@Index(5)
	@Optional
	public Boolean isAvailable;
}
