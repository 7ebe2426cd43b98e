/*
 * Callback receiving the user-statistics report's error code and message.
 */
package com.zenvitra.sdk.bean;

public interface ReportUserStatListener {
	public void onReportResult(String errCode, String errMsg);

}
