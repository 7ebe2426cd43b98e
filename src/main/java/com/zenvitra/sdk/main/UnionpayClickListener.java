/*
 * Handles a click that selects pay type 101 and follows the same flow through the activity's
 * fields. If the activity has no trade number, it calls GetOrderIDTask.doRequest, whose callback
 * returns only an order id and no picture data. It then posts message 3 on success, or message 4
 * with err_msg as its obj on failure. An existing trade number skips the request and posts message
 * 3 at once.
 */
package com.zenvitra.sdk.main;

import android.app.ProgressDialog;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.zenvitra.sdk.bean.GetOrderIDListener;
import com.zenvitra.sdk.bean.GetOrderIDTask;
import com.zenvitra.sdk.common.ConstValue;

@SuppressWarnings("unused")
class UnionpayClickListener implements View.OnClickListener {
	final ZenviTraSDKPaymentActivity activity;
	UnionpayClickListener(ZenviTraSDKPaymentActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// Switching to type 101 clears trade_number so a new order id is fetched. Unlike the QR
		// listeners, this one leaves the static two_dimension_pic_data untouched.
		if (this.activity.pay_type != 101) {
			//如果要切换银联支付的话，就让银联重新请求订单号
			this.activity.pay_type = 101;
			this.activity.trade_number = "";
		}
		
		// The dialog is stored on the activity so the callback can dismiss it. It is also shown
		// when the old number is reused, and that path does not dismiss it here.
		this.activity.tip = new ProgressDialog(activity);
		this.activity.tip.setCanceledOnTouchOutside(false);
		this.activity.tip.setMessage("正在提交支付请求...");
		this.activity.tip.show();
		
		if(this.activity.trade_number.equals("")) {
			//运营商的订单号
			this.activity.mGetOrderTask = GetOrderIDTask.newInstance();
			this.activity.mGetOrderTask.doRequest(activity, "getoid", 
					String.valueOf(this.activity.pay_type), ConstValue.APP_KEY, this.activity.cp_oid, this.activity.product_id, 
					this.activity.product_name, this.activity.notify_url, ConstValue.UID, ConstValue.TOKEN,
					this.activity.cp_uid, this.activity.cp_uname, this.activity.cp_unick, this.activity.cp_svrid, 
					String.valueOf(this.activity.amount), this.activity.ext, ConstValue.SERVER_TIME, new GetOrderIDListener() {

				@Override
				public void onGetOrderIDResult(String err_code, String err_msg, String oid) {
					Log.d(ZenviTraSDKPaymentActivity.TAG, "err_code = " + err_code + " err_msg = " + err_msg
							+ " oid = " + oid);
					if (activity.tip != null) {
						activity.tip.dismiss();
						activity.tip = null;
					}
					// "1" is the only success code. The new id is kept so a later click with the
					// same type reuses it.
					if (err_code.equals("1")) {
						//得到银联的订单号，开始支付
						activity.trade_number = oid;
						activity.mHandler.sendEmptyMessage(3);
					} else {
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
