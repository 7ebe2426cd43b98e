package com.zenvitra.sdk.main;

import android.app.ProgressDialog;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.alipay.constants.DebugUtils;
import com.zenvitra.sdk.bean.GetOrderIDListener;
import com.zenvitra.sdk.bean.GetOrderIDTask;
import com.zenvitra.sdk.common.ConstValue;

@SuppressWarnings("unused")
class ZenviTraSDKPaymentActivityClosure6 implements View.OnClickListener {
	final ZenviTraSDKPaymentActivity activity;
	ZenviTraSDKPaymentActivityClosure6(ZenviTraSDKPaymentActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		DebugUtils.debug("(信用卡支付)unionpay_credit "+" pay_type = "+activity.pay_type 
				+" tarde_number = " + activity.trade_number);		
		if (activity.pay_type != 101) {
			//如果要切换银联支付的话，就让银联重新请求订单号
			activity.pay_type = 101;
			activity.trade_number = "";
		}
		
		activity.tip = new ProgressDialog(activity);
		activity.tip.setCanceledOnTouchOutside(false);
		activity.tip.setMessage("正在提交支付请求...");
		activity.tip.show();
		
		if(activity.trade_number.equals("")) {
			//运营商的订单号
			DebugUtils.debug("信用卡支付,还未请求订单号之前  pay_type = "+activity.pay_type+" tarde_number = "+activity.trade_number);
			activity.mGetOrderTask = GetOrderIDTask.newInstance();
			activity.mGetOrderTask.doRequest(activity, "getoid", 
					String.valueOf(activity.pay_type), ConstValue.APP_KEY, activity.cp_oid, activity.product_id, 
					activity.product_name, activity.notify_url, ConstValue.UID, ConstValue.TOKEN,
					activity.cp_uid, activity.cp_uname, activity.cp_unick, activity.cp_svrid, 
					String.valueOf(activity.amount), activity.ext, ConstValue.SERVER_TIME, new GetOrderIDListener() {

				@Override
				public void onGetOrderIDResult(String err_code, String err_msg, String oid) {
					Log.d(ZenviTraSDKPaymentActivity.TAG, "err_code = " + err_code + " err_msg = " + err_msg
							+ " oid = " + oid);
					if (activity.tip != null) {
						activity.tip.dismiss();
						activity.tip = null;
					}
					if (err_code.equals("1")) {
						//得到银联的订单号，开始支付
						activity.trade_number = oid;
						DebugUtils.debug("信用卡支付,成功请求订单号后   oid = "+oid+"tarde_number = "+activity.trade_number);
						activity.mHandler.sendEmptyMessage(3);
					} else {
						DebugUtils.debug("信用卡支付,请求订单号失败   tarde_number = "+activity.trade_number);
						Message message = new Message();
						message.what = 4;
						message.obj = err_msg;
						activity.mHandler.sendMessage(message);
					}
				}
			});
		} else {
			//旧的单号继续跑吧
			activity.mHandler.sendEmptyMessage(3);
		}
	}
}
