package com.lanrovan.sdk.bindcommon.protocol.vo;

import com.google.gson.annotations.SerializedName;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

import java.util.List;

/**
 * One way into a bank (personal bank, credit card ...) with the input types it takes.
 */
@Message
public class BACNbkBankAccess
{
	@SerializedName("bankId")
	@Index(0)
	@NotNullable
	public long bankId;

	@SerializedName("accessName")
	@Index(1)
	@Optional
	public String accessName;

	@SerializedName("accessTitle")
	@Index(2)
	@Optional
	public String accessTitle;

	@SerializedName("isAvailable")
	@Index(3)
	@Optional
	public boolean isAvailable;

	@SerializedName("supportCreditCard")
	@Index(4)
	@Optional
	public boolean supportCreditCard;

	@SerializedName("openUrl")
	@Index(5)
	@Optional
	public String openUrl;

	@SerializedName("forgetUrl")
	@Index(6)
	@Optional
	public String forgetUrl;

	@SerializedName("accessInputLoginTypes")
	@Index(7)
	@Optional
	public List<BACNbkAccessInputLoginType> accessInputLoginTypes;
}
