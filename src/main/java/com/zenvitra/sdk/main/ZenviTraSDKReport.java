/*
 * Collects named usage events in a map and sends them as one batch through a ReportUserStatTask,
 * tagged with app key, user id, device identifiers, API level and channel from ConstValue. One
 * shared instance is created lazily by getInstance; reportEvent calls accumulate until
 * reportDataToServer runs, which a "quit" event triggers on its own. The send result is only
 * logged.
 */
package com.zenvitra.sdk.main;

import android.os.Build;
import android.util.Log;

import com.alipay.constants.DebugUtils;
import com.zenvitra.sdk.bean.ReportUserStatListener;
import com.zenvitra.sdk.bean.ReportUserStatTask;
import com.zenvitra.sdk.common.ConstValue;

import java.util.HashMap;
import java.util.Map;

public class ZenviTraSDKReport
{
  private static final String TAG = ZenviTraSDKReport.class.getSimpleName();
  private static ZenviTraSDKReport _instance = null;
  private static ReportUserStatTask reportTask;
  private Map data;
  private int version;

  private ZenviTraSDKReport()
  {
    this.data = new HashMap();
    this.data.clear();
    this.version = Build.VERSION.SDK_INT;
    Log.d(TAG, "SDK_INT = " + this.version);
  }

  /**
   * Matching ignores case, so "Login" or "QUIT" also count; the value overloads drop these names,
   * leaving them to the one-argument reportEvent.
   */
  private boolean isAutoAction(String action)
  {
    return (action.equalsIgnoreCase("run")) || (action.equalsIgnoreCase("login")) || (action.equalsIgnoreCase("quit"));
  }

  public static ZenviTraSDKReport getInstance()
  {
    if (_instance == null)
    {
      _instance = new ZenviTraSDKReport();
      reportTask = ReportUserStatTask.newInstance();
    }
    return _instance;
  }

  /**
   * Clears the map and the shared fields, so callers must fetch a new object from getInstance
   * before reporting again.
   */
  public void releaseInstance()
  {
    reportTask = null;
    this.data.clear();
    this.data = null;
    _instance = null;
  }

  public void reportDataToServer()
  {
    Log.d(TAG, "data.size = " + this.data.size());
    if (this.data.size() != 0)
    {
      // Sends a copy and empties the live map first, so events added during the request start a
      // new batch; an empty map sends nothing.
      Map snapshot = new HashMap();
      snapshot.putAll(this.data);
      this.data.clear();
      // Recreates the task if releaseInstance cleared it while this object was still held.
      if (reportTask == null)
        reportTask = ReportUserStatTask.newInstance();

      reportTask.doRequest("stat",  ConstValue.APP_KEY,
    		  ConstValue.UID, ConstValue.IMEI, ConstValue.DEV_TYPE,String.valueOf(this.version), ConstValue.SPID,snapshot, new ReportResultListener(this));
    }
  }

  public void reportEvent(String action)
  {
    Log.d(TAG, "in report: action = " + action);
    // A repeated action overwrites its earlier entry, e.g. ("level", 3) then ("level", 5) leaves
    // "5".
    this.data.put(action, "");
    if (action.equalsIgnoreCase("quit"))
      reportDataToServer();
  }

  public void reportEvent(String action, int value)
  {
    if (!isAutoAction(action))
    {
      Log.d(TAG, "in report: action = " + action + "   value = " + value);
      this.data.put(action, String.valueOf(value));
    }
  }

  public void reportEvent(String action, String value)
  {
    if (!isAutoAction(action))
    {
      Log.d(TAG, "in report: action = " + action + "   value = " + value);
      this.data.put(action, value);
    }
  }

  public void reportEvent(String action, boolean value)
  {
    if (!isAutoAction(action))
    {
      Log.d(TAG, "in report: action = " + action + "   value = " + value);
      this.data.put(action, String.valueOf(value));
    }
  }

  public void setUserID(String userId)
  {
    // The user id is applied only while TOKEN is empty.
    if (ConstValue.TOKEN.equals(""))
      ConstValue.UID = userId;
  }

  static class ReportResultListener
    implements ReportUserStatListener
  {
    final ZenviTraSDKReport report;

    ReportResultListener(ZenviTraSDKReport report)
    {
      this.report = report;
    }

    /**
     * Only logs the server's error code and message.
     */
    public void onReportResult(String errCode, String errMsg)
    {
      DebugUtils.debug("reportDataToServer  err_code = " + errCode + " err_msg = " + errMsg);
    }
  }
}
