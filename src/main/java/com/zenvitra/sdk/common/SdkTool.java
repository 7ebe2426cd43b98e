package com.zenvitra.sdk.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import java.security.MessageDigest;

public class SdkTool {

	/** 小写十六进制 MD5 */
	public static String MD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** 读取渠道号：本地保存的，否则 manifest 中的 meta-data "SPID" */
	public static String getLocalSPID(Context context) {
		String spid = GetEmulatorInfos.prefs(context).getString("spid", "");
		if (spid.length() == 0) {
			try {
				ApplicationInfo info = context.getPackageManager().getApplicationInfo(
						context.getPackageName(), PackageManager.GET_META_DATA);
				if (info.metaData != null && info.metaData.get("SPID") != null) {
					spid = String.valueOf(info.metaData.get("SPID"));
				}
			} catch (PackageManager.NameNotFoundException e) {
				// 无渠道号
			}
		}
		ConstValue.SPID = spid;
		return spid;
	}

	public static void initScreenScale(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		ConstValue.xZoom = dm.density;
		ConstValue.yZoom = dm.density;
	}
}
