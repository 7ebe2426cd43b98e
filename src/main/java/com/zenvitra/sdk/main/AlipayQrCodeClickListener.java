/*
 * Handles a click that selects pay type 105, shows a progress dialog, then either reuses the
 * activity's trade number or asks GetOrderIDTask.doRequest_Ex for a new order id. On success the
 * callback stores the id and the returned picture data, then posts message 10 to the activity's
 * handler. On failure it posts message 4 with err_msg as its obj. All state lives in the activity,
 * so the listener keeps only that reference.
 */
package com.zenvitra.sdk.main;

import android.app.ProgressDialog;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.zenvitra.sdk.bean.GetOrderIDListenerEx;
import com.zenvitra.sdk.bean.GetOrderIDTask;
import com.zenvitra.sdk.common.ConstValue;

@SuppressWarnings("unused")
class AlipayQrCodeClickListener implements View.OnClickListener {
	final ZenviTraSDKPaymentActivity activity;

	AlipayQrCodeClickListener(ZenviTraSDKPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Coming from another pay type clears the order and the static picture data, forcing a
		// fresh request below. A repeat click with type 105 keeps both.
		if (this.activity.pay_type != 105) {
			//如果要切换二维码支付的话，就重新请求订单号
			this.activity.pay_type = 105;
			this.activity.trade_number = "";
			ZenviTraSDKPaymentActivity.two_dimension_pic_data = "";
		}

		this.activity.tip = new ProgressDialog(activity);
		this.activity.tip.setCanceledOnTouchOutside(false);
		this.activity.tip.setMessage("正在提交支付请求...");
		this.activity.tip.show();

		// An empty trade_number is the only trigger for a network request; a non-empty one skips
		// straight to message 10.
		if (this.activity.trade_number.equals("")) {
			//运营商的订单号
			this.activity.mGetOrderTask = GetOrderIDTask.newInstance();
			this.activity.mGetOrderTask.doRequest_Ex(this.activity, "getoid",
					String.valueOf(this.activity.pay_type), ConstValue.APP_KEY, this.activity.cp_oid, this.activity.product_id,
					this.activity.product_name, this.activity.notify_url, ConstValue.UID, ConstValue.TOKEN,
					this.activity.cp_uid, this.activity.cp_uname, this.activity.cp_unick, this.activity.cp_svrid,
					String.valueOf(this.activity.amount), this.activity.ext, ConstValue.SERVER_TIME, new GetOrderIDListenerEx() {

				@Override
				public void onGetOrderIDResult(String err_code, String err_msg, String oid,
						String two_dimension_pic_data) {
					Log.d(ZenviTraSDKPaymentActivity.TAG, "err_code = " + err_code + " err_msg = " + err_msg
							+ " oid = " + oid);
					// The null check and reset to null stop the same dialog being dismissed twice.
					if (activity.tip != null) {
						activity.tip.dismiss();
						activity.tip = null;
					}
					// Only the code "1" counts as success; any other code goes to the error
					// branch.
					if (err_code.equals("1")) {
						//得到订单号，开始支付
						activity.trade_number = oid;
						ZenviTraSDKPaymentActivity.two_dimension_pic_data = two_dimension_pic_data;
						activity.mHandler.sendEmptyMessage(10);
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
			this.activity.mHandler.sendEmptyMessage(10);
		}
	}
}
