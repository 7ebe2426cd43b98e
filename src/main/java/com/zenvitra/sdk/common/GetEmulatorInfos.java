package com.zenvitra.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

/** 设备信息、本地账号记录、渠道号与设备编号 */
public class GetEmulatorInfos {

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("zenvitra_sdk", Context.MODE_PRIVATE);
	}

	public static void getLocalInfos(Context context) {
		ConstValue.PHONE_MODEL = Build.MODEL;
		String hw = Build.HARDWARE + " " + Build.FINGERPRINT;
		ConstValue.DEV_TYPE = hw.contains("goldfish") || hw.contains("ranchu")
				|| Build.FINGERPRINT.startsWith("generic") ? "Emulator" : "Phone";
	}

	/** 当前是否已建立登录会话 */
	public static boolean getLocalLoginState() {
		return ConstValue.TOKEN.length() > 0;
	}

	/** 0 无记录, 1 有本地登录记录, 2 记录中还有会话；1 和 2 时填入 UNAME/PWD */
	public static byte getLocalUserInfos(Context context) {
		SharedPreferences sp = prefs(context);
		String name = sp.getString("uname", ""), pwd = sp.getString("pwd", "");
		if (name.length() == 0 || pwd.length() == 0) {
			return 0;
		}
		ConstValue.UNAME = name;
		ConstValue.PWD = pwd;
		return (byte) (sp.getString("token", "").length() > 0 ? 2 : 1);
	}

	public static void saveUserInfos(Context context) {
		prefs(context).edit().putString("uname", ConstValue.UNAME).putString("pwd", ConstValue.PWD)
				.putString("uid", ConstValue.UID).putString("token", ConstValue.TOKEN)
				.putString("unick", ConstValue.UNICK).commit();
	}

	public static void clearLocalUserInfos(Context context) {
		prefs(context).edit().remove("uname").remove("pwd").remove("uid").remove("token")
				.remove("unick").commit();
	}

	public static void saveSPID(Context context) {
		prefs(context).edit().putString("spid", ConstValue.SPID).commit();
	}

	/** 获取设备编号：本地保存的编号，没有则新建 */
	public static void setDeviceNumber(Context context) {
		SharedPreferences sp = prefs(context);
		String id = sp.getString("dev_id", "");
		if (id.length() == 0) {
			id = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("dev_id", id).commit();
		}
		ConstValue.IMEI = id;
	}
}
