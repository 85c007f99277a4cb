/*
 * Builds a BACIdentificationInfo that describes the device: OS release, network kind, MAC and
 * router MAC, a push id from the host extractor's sessionReset(), IMSI, SD card id, serial,
 * Android id and a dump of all Build fields. Apart from the OS release, each string passes through
 * StrUtils.nullToEmpty before it is stored.
 */
package com.lanrovan.sdk.bindcommon.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;

import com.lanrovan.lib.common.assist.Network;
import com.lanrovan.lib.common.utils.AndroidUtil;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.TelephoneUtil;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACIdentificationInfo;

import java.lang.reflect.Field;

public class BACIdentificationUtil
{

	public static BACIdentificationInfo createIdentificationInfo()
	{
		BACIdentificationInfo idInfo = new BACIdentificationInfo();
		Context context = AppContextStatic.getContext();
		// One try block covers every step, so a throw stops the remaining fields from being
		// filled. networkType is 1 on Wi-Fi and 2 for any other type. The serial is read only
		// above SDK 8.
		try
		{
			//os
			idInfo.version = Build.VERSION.RELEASE;
			//network type
			if (Network.getNetworkType(context) == ConnectivityManager.TYPE_WIFI)
				idInfo.networkType = 1;
			else
				idInfo.networkType = 2;
			//mac address
			idInfo.macAddress = StrUtils.nullToEmpty(AndroidUtil.getMacAddress(context));
			//push id
			idInfo.pushId = StrUtils.nullToEmpty(BACSDK.getHostInfoExtractor().sessionReset());
			//imsi
			idInfo.imsi = StrUtils.nullToEmpty(TelephoneUtil.getImsi(context));
			// sdcard id
			idInfo.sdcardId = StrUtils.nullToEmpty(BACSDK.getHostInfoExtractor().getSdcardId());
			//serial number
			if (Build.VERSION.SDK_INT > 8)
				idInfo.serialnumber = StrUtils.nullToEmpty(Build.SERIAL);
			//android id
			idInfo.androidId = StrUtils.nullToEmpty(getAndroidId());
			//all system info
			idInfo.systeminfo = StrUtils.nullToEmpty(getSystemInfo());
			//router mac address
			idInfo.routeMac = StrUtils.nullToEmpty(AndroidUtil.getRouteMacAddress(context));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Returned even after a failure, with the fields not reached left at their defaults.
		return idInfo;
	}

	public static String getAndroidId()
	{
		// Returns null at SDK 8 and below, which createIdentificationInfo turns into an empty
		// string through nullToEmpty.
		if (Build.VERSION.SDK_INT <= 8)
			return null;

		return Settings.Secure.getString(AppContextStatic.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getSystemInfo()
	{
		try
		{
			return readBuildFields();
		}
		catch (Exception tr)
		{
			// Any reflection failure gives null rather than a throw.
			return null;
		}
	}

	public static String readBuildFields() throws IllegalAccessException
	{
		// Reads every declared field of Build, private ones included through setAccessible, and
		// joins them as name:value; pairs, for example MODEL:x;BRAND:y;. Because get(null) is
		// used, only static values can be read.
		Field[] fields = Build.class.getDeclaredFields();
		StringBuilder sb = new StringBuilder();
		int length = fields.length;
		for (int i = 0; i < length; i++)
		{
			Field field = fields[i];
			field.setAccessible(true);
			sb.append(field.getName()).append(':').append(field.get(null))
					.append(';');
		}
		return sb.toString();
	}
}
