package com.download.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
  /*
   * 保存手机里面的名称
   */
  private static final String FILE_NAME = "share_date";

  /**
   * 从手机读取一个参数
   * 
   * @param context
   *            上下文环境
   * @param key
   *            存储节点名称
   * @param defaultObject
   *            默认值
   */

  public static Object getParam(Context context, String key, Object defaultObject) {
    String type = defaultObject.getClass().getSimpleName();
    SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
        Context.MODE_PRIVATE);
    if ("String".equals(type)) {
      return sp.getString(key, (String) defaultObject);
    } else if ("Integer".equals(type)) {
      return Integer.valueOf(sp.getInt(key,
          ((Integer) defaultObject).intValue()));
    } else if ("Boolean".equals(type)) {
      return Boolean.valueOf(sp.getBoolean(key,
          ((Boolean) defaultObject).booleanValue()));
    } else if ("Float".equals(type)) {
      return Float.valueOf(sp.getFloat(key,
          ((Float) defaultObject).floatValue()));
    } else if ("Long".equals(type)) {
      return Long.valueOf(sp.getLong(key, ((Long) defaultObject).longValue()));
    }
    return null;
  }

  /**
   * 向手机写入一个参数
   * 
   * @param context
   * @param key
   * @param object
   */

  public static void setParam(Context context, String key, Object object) {
    String type = object.getClass().getSimpleName();
    SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
        Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    if ("String".equals(type)) {
      editor.putString(key, (String) object);
    } else if ("Integer".equals(type)) {
      editor.putInt(key, ((Integer) object).intValue());
    } else if ("Boolean".equals(type)) {
      editor.putBoolean(key, ((Boolean) object).booleanValue());
    } else if ("Float".equals(type)) {
      editor.putFloat(key, ((Float) object).floatValue());
    } else if ("Long".equals(type)) {
      editor.putLong(key, ((Long) object).longValue());
    }
    editor.commit();
  }

}
