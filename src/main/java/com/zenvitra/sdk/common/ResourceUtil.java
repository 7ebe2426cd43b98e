package com.zenvitra.sdk.common;

import android.content.Context;

/** 按名称查找资源 id */
public class ResourceUtil {
	public static int getLayoutId(Context context, String name) {
		return getIdByName(context, "layout", name);
	}

	public static int getId(Context context, String name) {
		return getIdByName(context, "id", name);
	}

	public static int getDrawableId(Context context, String name) {
		return getIdByName(context, "drawable", name);
	}

	public static int getStyleId(Context context, String name) {
		return getIdByName(context, "style", name);
	}

	private static int getIdByName(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
