package com.lanrovan.lib.link.vo;

public class TDVerifyPhoneData extends TDBaseData {
	public boolean isBind;
	public boolean isPhoneBound;
	public String associatedPhone;
}
