package com.zenvitra.sdk.main;

import com.alipay.constants.DebugUtils;
import com.zenvitra.sdk.bean.ReportUserStatListener;

class ZenviTraSDKReport$1
  implements ReportUserStatListener
{
  final ZenviTraSDKReport report;

	ZenviTraSDKReport$1(ZenviTraSDKReport report)
  {
    this.report = report;
  }

  public void onReportResult(String errCode, String errMsg)
  {
    DebugUtils.debug("reportDataToServer  err_code = " + errCode + " err_msg = " + errMsg);
  }
}
