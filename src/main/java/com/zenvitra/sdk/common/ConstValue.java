package com.zenvitra.sdk.common;

/** SDK 全局参数与会话状态 */
public class ConstValue {
	public static final String SDK_PRIVATE_KEY = "zenvitra_sdk_20150601";
	public static final String SDK_VER = "1.0.0";
	public static final String CURRENT_CHANNEL = "";
	public static final boolean MODEL = false; // true: 静默模式，不显示检测更新提示
	public static final boolean UPDATE_FLAG = true; // 是否检测更新
	public static final int REPORT_TIME = 60 * 1000; // 统计上报周期 (ms)

	public static String APP_KEY = "";
	public static String DEV_TYPE = "";
	public static String IMEI = "";
	public static String PHONE_MODEL = "";
	public static String SPID = "";
	public static String PACKAGE_NAME = "";
	public static int INIT_MODE = 0;
	public static int SCREEN_ORIENTATION = 0;

	public static String UNAME = "";
	public static String PWD = "";
	public static String UID = "";
	public static String TOKEN = "";
	public static String UNICK = "";
	public static String SERVER_TIME = "";
	public static int KEEP_ALIVE_TIME = 5 * 60 * 1000; // 保活周期 (ms)
	public static boolean IS_NEED_IDENTIFYCODE = false;

	public static float xZoom = 1f;
	public static float yZoom = 1f;
}
