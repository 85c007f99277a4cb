/*
 * Describes how one bank access's login form is shown and checked: bank and access identity, input
 * type, titles and hints for the account and password fields, a parse rule, regexes and an
 * entrance id. Gson maps it by the JSON names in @SerializedName, and MessagePack maps it by the
 * positions in @Index.
 */
package com.lanrovan.sdk.bindcommon.protocol.vo;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class BACNbkAccessInputLoginType
{
	@SerializedName("bankId")
	@Index(0)
	@NotNullable
	public long bankId;

	@SerializedName("accessName")
	@Index(1)
	@NotNullable
	public String accessName;

	@SerializedName("type")
	@Index(2)
	@NotNullable
	public int type;

	@SerializedName("accTitle")
	@Index(3)
	@Optional
	public String accTitle;

	@SerializedName("pwdTitle")
	@Index(4)
	@Optional
	public String pwdTitle;

	@SerializedName("accHint")
	@Index(5)
	@Optional
	public String accHint;

	@SerializedName("pwdHint")
	@Index(6)
	@Optional
	public String pwdHint;

	@SerializedName("parseRule")
	@Index(7)
	@NotNullable
	public String parseRule;

	@SerializedName("isAvailable")
	@Index(8)
	@NotNullable
	public boolean isAvailable;

	@SerializedName("select")
	@Index(9)
	@Nullable
	public String select;

	@SerializedName("accHint1")
	@Index(10)
	@Optional
	@Nullable
	public String accHint1;

	@SerializedName("accHint2")
	@Index(11)
	@Optional
	@Nullable
	public String accHint2;

	@SerializedName("pwdHint1")
	@Index(12)
	@Optional
	@Nullable
	public String pwdHint1;

	@SerializedName("pwdHint2")
	@Index(13)
	@Optional
	@Nullable
	public String pwdHint2;

	@SerializedName("pwdRegex")
	@Index(14)
	@Nullable
	@Optional
	public String pwdRegex;

	@SerializedName("accRegex")
	@Index(15)
	@Optional
	public String accRegex;

	@SerializedName("entranceId")
	@Index(16)
	@Optional
	public long entranceId;
}
