/*
 * Shows an order summary with payment-method buttons, gets a server order ID for the chosen
 * method, then passes it to Alipay, UnionPay, a QR-code popup or BramelioPlugin, and reports the
 * outcome to ZenviTraSDKCommon.handler before closing. Click listeners call GetOrderIDTask, and
 * their callbacks post codes to mHandler, which runs the step for that method. pay_type and
 * trade_number are shared state: switching method clears trade_number so a new order is requested,
 * while clicking the same method again reuses it. QR-code payments call startQuery, which polls
 * the order on Timers until success, failure or a three-minute timeout. Results come back through
 * alipay_mHandler, onActivityResult, payResult or the nested handler classes, which send 4 or 5.
 */
package com.zenvitra.sdk.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.constants.DebugUtils;
import com.zenvitra.sdk.alipay.AlixId;
import com.zenvitra.sdk.alipay.AlixPay;
import com.zenvitra.sdk.alipay.MobileSecurePayer;
import com.zenvitra.sdk.alipay.PayResult;
import com.zenvitra.sdk.alipay.ResultChecker;
import com.zenvitra.sdk.bean.GetOrderIDListener;
import com.zenvitra.sdk.bean.GetOrderIDListenerEx;
import com.zenvitra.sdk.bean.GetOrderIDTask;
import com.zenvitra.sdk.bean.QueryOrderListener;
import com.zenvitra.sdk.bean.QuerySyncOrderTask;
import com.zenvitra.sdk.common.ConstValue;
import com.zenvitra.sdk.common.ResourceUtil;
import com.zenvitra.sdk.unionpay.UnionpayUtils;
import com.bramelio.plugin.api.BramelioPlugin;

import java.util.Timer;
import java.util.TimerTask;

public class ZenviTraSDKPaymentActivity extends Activity {	
	/**
	 * These are the what-codes handled by mHandler. The literals 3 (start UnionPay) and 4 (failure
	 * to get a serial number) are used alongside them in the same switch.
	 */
	private static final int SDK_CHECK_FLAG = 2;
	private static final int SDK_PAY_FLAG = 1;
	private static final int TWO_DIMENSION_CODE = 10;
	private static final int ALL_TIPS = 11;
	private static final int NOW_PAY = 12;
	
	private TextView account;
	private TextView goods;
	private TextView money;
	private ImageView ali_two_dimension_code;
	private ImageView two_dimension_code;
	private ImageView alipay;
	private ImageView unionpay_credit;
	private ImageView unionpay_debit;
	private ImageView weixin_pay;
	private ImageView back;
	QuerySyncOrderTask mQueryOrderTask;
	GetOrderIDTask mGetOrderTask;
	String product_name;
	String product_id;
	String cp_oid;
	String cp_uid;
	String cp_uname;
	String cp_unick;
	String cp_svrid;
	String ext;
	String notify_url;
	/**
	 * Stays 0 until a method is clicked. Listeners set it to 100 to 105, and most of them clear
	 * trade_number when the value changes, so an order ID obtained for one method is never sent to
	 * another.
	 */
	int pay_type = 0;
	/**
	 * Amount in hundredths of a yuan, parsed from the intent extra. It is divided by 100.0 for
	 * display and for Alipay, so 1999 becomes 19.99.
	 */
	int amount;
	static final String TAG = ZenviTraSDKLoginActivity.class.getSimpleName();
	/**
	 * Set in onCreate. The NOW_PAY branch of mHandler passes it to BramelioPlugin.pay.
	 */
	static Activity act = null;
	/**
	 * An empty string means no order ID yet. Any other value is the server order ID of the current
	 * pay_type and is reused on the next click of the same method.
	 */
	String trade_number = "";
	ProgressDialog tip;
	SelectPicPopupWindow menuWindow;
	/**
	 * Holds biz_data from the extended order request. The QR paths treat it as hex-encoded image
	 * bytes and clear it after decoding, while the NOW_PAY path passes it unchanged to
	 * BramelioPlugin.
	 */
	public static String two_dimension_pic_data = "";

	/**
	 * Returns the position of c in the uppercase hex alphabet, so 'B' gives 11. A character
	 * outside that alphabet gives indexOf's -1, cast to byte.
	 */
	private byte charToByte(char c) {
	    return (byte) "0123456789ABCDEF".indexOf(c);
	}
	
	/**
	 * Must run after setContentView, because it looks up every view in the inflated layout, fills
	 * in the account, product and price, and attaches one click listener per payment method.
	 */
	private void findControllers() {
		back = findViewById(ResourceUtil.getId(this, "payment_back"));
		back.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reports failure (5) to the common handler before closing, so the caller learns
				// the payment was abandoned.
				ZenviTraSDKCommon.handler.sendEmptyMessage(5);
				finish();
			}});
		
		account = findViewById(ResourceUtil.getId(this, "payment_account"));
		account.setText(ConstValue.UNAME);
		goods = findViewById(ResourceUtil.getId(this, "payment_goods"));
		goods.setText(product_name);
		money = findViewById(ResourceUtil.getId(this, "payment_money"));
		// For example, amount 600 is shown as "6.0 元".
		money.setText(amount/100.0 + " 元");
		
		alipay = findViewById(ResourceUtil.getId(this, "payment_type_alipay"));
		alipay.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Switching from another method discards its order ID. Clicking Alipay again keeps
				// the ID so the same order is retried.
				if (pay_type != 101) {
					pay_type = 101;
					trade_number = "";
				}
				
				// This dialog is dismissed by the order callback, or cancelled by mHandler when it
				// handles SDK_PAY_FLAG.
				tip = new ProgressDialog(ZenviTraSDKPaymentActivity.this);
				tip.setCanceledOnTouchOutside(false);
				tip.setMessage("正在提交支付请求...");
				tip.show();
				
				// With no order ID, one is requested first. Otherwise SDK_PAY_FLAG is posted at
				// once with the stored ID.
				if (trade_number.equals("")) {
					mGetOrderTask = GetOrderIDTask.newInstance();
					
					// pay_type and amount are sent as decimal strings, e.g. "101" and "600". The
					// listener receives the server's answer.
					mGetOrderTask.doRequest(ZenviTraSDKPaymentActivity.this, "getoid", pay_type+"", ConstValue.APP_KEY, cp_oid, 
							product_id, product_name, notify_url, ConstValue.UID, ConstValue.TOKEN, cp_uid, 
							cp_uname, cp_unick, cp_svrid, amount+"", ext, ConstValue.SERVER_TIME, 
							new GetOrderIDListener() {
								@Override
								public void onGetOrderIDResult(String err_code, String err_msg, String oid) {
									if(tip != null)
									{
										tip.dismiss();
										tip = null;
									}
									
									Log.d(TAG, "err_code = "+err_code+" err_msg = "+err_msg+" oid = "+oid);
									// An err_code of "1" means an oid was issued. Any other code
									// sends err_msg with SDK_CHECK_FLAG, which shows a toast,
									// reports 5 and finishes.
									if (err_code.equals("1")) {
										trade_number = oid;
										Message msg = new Message();
										msg.what = SDK_PAY_FLAG;
										msg.obj = trade_number;
										mHandler.sendMessage(msg);
									} else {
										Message msg = new Message();
										msg.what = SDK_CHECK_FLAG;
										msg.obj = err_msg;
										mHandler.sendMessage(msg);
									}
								}
							});
				} else {
					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = trade_number;
					mHandler.sendMessage(msg);
				}
				
			}});
		
		unionpay_credit = findViewById(ResourceUtil.getId(this, "payment_type_unionpay_credit"));
		unionpay_credit.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View view) {
				tip = new ProgressDialog(ZenviTraSDKPaymentActivity.this);
				tip.setCanceledOnTouchOutside(false);
				tip.setMessage("正在提交支付请求...");
				tip.show();
				
				// Unlike the Alipay button, this one never reuses trade_number. Each click
				// requests a new order with type 103.
				pay_type = 103;
				mGetOrderTask = GetOrderIDTask.newInstance();
				
				mGetOrderTask.doRequest(ZenviTraSDKPaymentActivity.this, "getoid", pay_type+"", ConstValue.APP_KEY, cp_oid, 
						product_id, product_name, notify_url, ConstValue.UID, ConstValue.TOKEN, cp_uid, 
						cp_uname, cp_unick, cp_svrid, amount+"", ext, ConstValue.SERVER_TIME, 
						new GetOrderIDListener() {
							@Override
							public void onGetOrderIDResult(String err_code, String err_msg, String oid) {
								if(tip != null)
								{
									tip.dismiss();
									tip = null;
								}
								
								Log.d(TAG, "err_code = "+err_code+" err_msg = "+err_msg+" oid = "+oid);
								if (err_code.equals("1")) {
									trade_number = oid;
									Message msg = new Message();
									// Code 3 makes mHandler start UnionpayUtils.pay with the new
									// trade_number.
									msg.what = 3;
									msg.obj = trade_number;
									mHandler.sendMessage(msg);
								} else {
									// On failure this callback shows the toast, reports 5 and
									// closes the screen itself, instead of posting to mHandler.
									Toast.makeText(ZenviTraSDKPaymentActivity.this, "获取订单号失败: "+err_msg, 
											Toast.LENGTH_SHORT).show();
									ZenviTraSDKCommon.handler.sendEmptyMessage(5);
									ZenviTraSDKPaymentActivity.this.finish();
								}
							}});
			}});
		
		unionpay_debit = findViewById(ResourceUtil.getId(this, "payment_type_unionpay_debit"));
		unionpay_debit.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View view) {
				tip = new ProgressDialog(ZenviTraSDKPaymentActivity.this);
				tip.setCanceledOnTouchOutside(false);
				tip.setMessage("正在提交支付请求...");
				tip.show();
				
				// Same flow as the credit button, including type 103 and message code 3.
				pay_type = 103;
				mGetOrderTask = GetOrderIDTask.newInstance();
				
				mGetOrderTask.doRequest(ZenviTraSDKPaymentActivity.this, "getoid", pay_type+"", ConstValue.APP_KEY, cp_oid, 
						product_id, product_name, notify_url, ConstValue.UID, ConstValue.TOKEN, cp_uid, 
						cp_uname, cp_unick, cp_svrid, amount+"", ext, ConstValue.SERVER_TIME, 
						new GetOrderIDListener() {
							@Override
							public void onGetOrderIDResult(String err_code, String err_msg, String oid) {
								if(tip != null)
								{
									tip.dismiss();
									tip = null;
								}
								
								Log.d(TAG, "err_code = "+err_code+" err_msg = "+err_msg+" oid = "+oid);
								if (err_code.equals("1")) {
									trade_number = oid;
									Message msg = new Message();
									msg.what = 3;
									msg.obj = trade_number;
									mHandler.sendMessage(msg);
								} else {
									Toast.makeText(ZenviTraSDKPaymentActivity.this, "获取订单号失败: "+err_msg, 
											Toast.LENGTH_SHORT).show();
									ZenviTraSDKCommon.handler.sendEmptyMessage(5);
									ZenviTraSDKPaymentActivity.this.finish();
								}
							}});
			}});
		
		ali_two_dimension_code = findViewById(ResourceUtil.getId(this, "ali_two_dimension_code"));
		ali_two_dimension_code.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View view) {				
				if (pay_type != 105) {
					pay_type = 105;
					trade_number = "";
				}
				
				tip = new ProgressDialog(ZenviTraSDKPaymentActivity.this);
				tip.setCanceledOnTouchOutside(false);
				tip.setMessage("正在提交支付请求...");
				tip.show();
				
				if (trade_number.equals("")) {
					mGetOrderTask = GetOrderIDTask.newInstance();
					
					// doRequest_Ex also returns biz_data, which carries the QR image for this
					// method.
					mGetOrderTask.doRequest_Ex(ZenviTraSDKPaymentActivity.this, "getoid", pay_type+"", ConstValue.APP_KEY, cp_oid, 
							product_id, product_name, notify_url, ConstValue.UID, ConstValue.TOKEN, cp_uid, 
							cp_uname, cp_unick, cp_svrid, amount+"", ext, ConstValue.SERVER_TIME, 
							new GetOrderIDListenerEx() {
								@Override
								public void onGetOrderIDResult(String err_code, String err_msg, String oid, String biz_data) {												
									Log.d(TAG, "err_code = "+err_code+" err_msg = "+err_msg+" oid = "+oid);
									
									if(tip != null)
									{
										tip.dismiss();
										tip = null;
									}
									
									if (err_code.equals("1")) {
										trade_number = oid;
										// biz_data is kept in the static field because the
										// TWO_DIMENSION_CODE message carries no payload.
										two_dimension_pic_data = biz_data;
										DebugUtils.debug("two_dimension_pic_data = " + two_dimension_pic_data);
										Message msg = new Message();
										msg.what = TWO_DIMENSION_CODE;
										mHandler.sendMessage(msg);
									} else {
										Message msg = new Message();
										// Code 4 makes mHandler show err_msg, report 5 and finish.
										msg.what = 4;
										msg.obj = err_msg;
										mHandler.sendMessage(msg);
									}
								}});
				} else {
					// Reuses the stored order. two_dimension_pic_data was cleared after the last
					// decode, so the popup then decodes an empty array.
					Message msg = new Message();
					msg.what = TWO_DIMENSION_CODE;
					mHandler.sendMessage(msg);
				}
			}});
		
		two_dimension_code = findViewById(ResourceUtil.getId(this, "two_dimension_code"));
		two_dimension_code.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View view) {				
				// The 102 branch in mHandler shows the WeChat scan prompt in the popup.
				if (pay_type != 102) {
					pay_type = 102;
					trade_number = "";
				}
				
				tip = new ProgressDialog(ZenviTraSDKPaymentActivity.this);
				tip.setCanceledOnTouchOutside(false);
				tip.setMessage("正在提交支付请求...");
				tip.show();
				
				if (trade_number.equals("")) {
					mGetOrderTask = GetOrderIDTask.newInstance();
					
					mGetOrderTask.doRequest_Ex(ZenviTraSDKPaymentActivity.this, "getoid", pay_type+"", ConstValue.APP_KEY, cp_oid, 
							product_id, product_name, notify_url, ConstValue.UID, ConstValue.TOKEN, cp_uid, 
							cp_uname, cp_unick, cp_svrid, amount+"", ext, ConstValue.SERVER_TIME, 
							new GetOrderIDListenerEx() {
								@Override
								public void onGetOrderIDResult(String err_code, String err_msg, String oid, String biz_data) {												
									Log.d(TAG, "err_code = "+err_code+" err_msg = "+err_msg+" oid = "+oid);
									
									if(tip != null)
									{
										tip.dismiss();
										tip = null;
									}
									
									if (err_code.equals("1")) {
										trade_number = oid;
										two_dimension_pic_data = biz_data;
										DebugUtils.debug("two_dimension_pic_data = " + two_dimension_pic_data);
										Message msg = new Message();
										msg.what = TWO_DIMENSION_CODE;
										mHandler.sendMessage(msg);
									} else {
										Message msg = new Message();
										msg.what = 4;
										msg.obj = err_msg;
										mHandler.sendMessage(msg);
									}
								}});
				} else {
					Message msg = new Message();
					msg.what = TWO_DIMENSION_CODE;
					mHandler.sendMessage(msg);
				}
			}});
		
		weixin_pay = findViewById(ResourceUtil.getId(this, "weixin_pay"));
		// On an emulator the button and its parent container are hidden. The listener is still
		// attached below.
		if((null != ConstValue.DEV_TYPE) && (ConstValue.DEV_TYPE.equalsIgnoreCase("Emulator")))
		{
			weixin_pay.setVisibility(View.GONE);
			((View) weixin_pay.getParent()).setVisibility(View.GONE); // its word goes with it
		}		
		weixin_pay.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				if (pay_type != 104) {
					pay_type = 104;
					trade_number = "";
				}
				
				tip = new ProgressDialog(ZenviTraSDKPaymentActivity.this);
				tip.setCanceledOnTouchOutside(false);
				tip.setMessage("正在提交支付请求...");
				tip.show();
				
				if (trade_number.equals("")) {
					mGetOrderTask = GetOrderIDTask.newInstance();
					
					mGetOrderTask.doRequest_Ex(ZenviTraSDKPaymentActivity.this, "getoid", pay_type+"", ConstValue.APP_KEY, cp_oid, 
							product_id, product_name, notify_url, ConstValue.UID, ConstValue.TOKEN, cp_uid, 
							cp_uname, cp_unick, cp_svrid, amount+"", ext, ConstValue.SERVER_TIME, 
							new GetOrderIDListenerEx() {
								@Override
								public void onGetOrderIDResult(String err_code, String err_msg, String oid, String biz_data) {												
									Log.d(TAG, "err_code = "+err_code+" err_msg = "+err_msg+" oid = "+oid);
									
									if(tip != null)
									{
										tip.dismiss();
										tip = null;
									}
									
									if (err_code.equals("1")) {
										trade_number = oid;
										two_dimension_pic_data = biz_data;
										DebugUtils.debug("two_dimension_pic_data = " + two_dimension_pic_data);
										// For type 104, biz_data is not decoded as an image.
										// NOW_PAY hands it to BramelioPlugin.pay as it is.
										mHandler.sendEmptyMessage(NOW_PAY);
									} else {
										Message msg = new Message();
										msg.what = 4;
										msg.obj = err_msg;
										mHandler.sendMessage(msg);
									}
								}});
				} else {
					mHandler.sendEmptyMessage(NOW_PAY);
				}
			}
		});
	}
	
	/**
	 * Reads two characters per byte, high nibble first, after uppercasing. "1f" becomes "1F",
	 * which gives (1<<4)|15 = 31. With an odd length the last character is ignored, and an empty
	 * string yields an empty array.
	 */
	final byte[] hexStringToBytes(String hexString) {
        hexString = hexString.toUpperCase();
        int len = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[len];
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }
	
	/**
	 * Starts two timers. t polls the order every 2 s after an initial 5 s delay, and timer fires
	 * once after 180 s to give up. Both capture the current QuerySyncOrderTask so they can tell
	 * whether a newer query has replaced them.
	 */
	final void startQuery(final String oid) {
		final Timer timer = new Timer();
		
		final Timer t = new Timer();
		mQueryOrderTask = QuerySyncOrderTask.newInstance();
		final QuerySyncOrderTask task = mQueryOrderTask;
		t.schedule(new TimerTask() {
			public void run() {
				// 页面已关闭或已换了新订单：停止本次轮询
				if (isFinishing() || mQueryOrderTask != task) {
					t.cancel();
					timer.cancel();
					return;
				}
				if(mQueryOrderTask != null) {
					mQueryOrderTask.doRequest(ZenviTraSDKPaymentActivity.this, "query_sync_order", ConstValue.APP_KEY, oid, ConstValue.TOKEN, 
							ConstValue.SERVER_TIME, new QueryOrderListener() {
						@Override
						public void onQueryOrderResult(String err_code, String err_msg, String result,
								String pay_type, String product_name) {
							DebugUtils.debug("query result err_code = "+err_code+"   err_msg = "+
									err_msg+"  result = "+result+"payType = "+pay_type+"  product_name = "+product_name);
							// 页面已关闭，结果已通知过
							if (isFinishing()) {
								return;
							}
							if (err_code.equalsIgnoreCase("1")) {
								// result must exactly match one of the enum names. Otherwise
								// valueOf throws IllegalArgumentException.
								Two_Dimension_Pay_Result enum_result = Two_Dimension_Pay_Result.valueOf(result);
								DebugUtils.debug("enum_result = " + enum_result);
								Message msg = new Message();
								msg.what = ALL_TIPS;
								
								// Only SUCCESS and PAYERROR end polling. NOTPAY, USERPAYING and
								// the other states leave the timers running until the 180 s
								// timeout.
								switch (enum_result) {
								case SUCCESS:
									{
										// Reports success (4) before the toast, then stops both
										// timers so neither the poll nor the timeout runs again.
										ZenviTraSDKCommon.handler.sendEmptyMessage(4);
										msg.obj = product_name+"购买成功";
										// arg2 = 1000 tells the ALL_TIPS branch to dismiss the QR
										// popup.
										msg.arg2 = 1000;
										mHandler.sendMessage(msg);
										
										if ((t != null)) {
											t.cancel();
										}
										if ((timer != null)) {
											timer.cancel();
										}
										
									}
									break;
								case PAYERROR:
									{
										// Mirror of SUCCESS, except it reports 5 and shows the
										// failure text.
										ZenviTraSDKCommon.handler.sendEmptyMessage(5);
										msg.obj = product_name+"购买失败";
										msg.arg2 = 1000;
										mHandler.sendMessage(msg);
										
										if ((t != null)) {
											t.cancel();
										}
										if ((timer != null)) {
											timer.cancel();
										}

									}
									break;
								default:
									break;
								}
							} else {
								DebugUtils.debug("查询订单号信息失败!");
							}
						}
					});
				}
			}
		}, 5000, 2000);	
		
		// 三分钟后停止轮询，未支付按失败通知
		timer.schedule(new TimerTask() {
			// Runs once at 180000 ms. It always stops polling, but it reports failure only if this
			// query is still current and the screen is open, so a superseded query stays silent.
			public void run() {
				if ((t != null)) {
					t.cancel();
				}
				timer.cancel();
				if (!isFinishing() && mQueryOrderTask == task) {
					ZenviTraSDKCommon.handler.sendEmptyMessage(5);
					Message msg = new Message();
					msg.what = ALL_TIPS;
					msg.obj = product_name+"购买失败";
					msg.arg2 = 1000;
					mHandler.sendMessage(msg);
				}
			}
		}, 180000);
	}
	
	/**
	 * The names must match the result strings returned by the order query, because they are
	 * converted with valueOf.
	 */
	public static enum Two_Dimension_Pay_Result {
		SUCCESS, NOTPAY, CLOSED, REFUND, USERPAYING, PAYPROCESSING, PAYERROR
	}
	
	/**
	 * Created on the activity's thread, so its branches run on that looper and may touch views and
	 * dialogs. The order callbacks reach the UI only through this handler, except the UnionPay
	 * failure path.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Only SDK_CHECK_FLAG and code 4 read this. Empty messages leave it null.
			final String result_str = (String)msg.obj;
			
			switch (msg.what) {
			case SDK_PAY_FLAG:
				{
					if(tip != null)
					{
						tip.cancel();
						tip = null;
					}
					
					// Builds the Alipay order string from product name, yuan amount and
					// trade_number. A null result means it could not be built, and is reported as
					// failure.
					String alipay_content = new AlixPay(ZenviTraSDKPaymentActivity.this, product_name, amount/100.0+"", trade_number).pay();
					if(alipay_content != null) {
						// The Alipay result arrives at alipay_mHandler under SDK_PAY_FLAG.
						MobileSecurePayer.pay(alipay_content, alipay_mHandler, SDK_PAY_FLAG, ZenviTraSDKPaymentActivity.this);
					}
					else {
						Toast.makeText(ZenviTraSDKPaymentActivity.this, "订单信息异常: ",
								Toast.LENGTH_SHORT).show();
						ZenviTraSDKCommon.handler.sendEmptyMessage(5);
						ZenviTraSDKPaymentActivity.this.finish();
					}
				}
				break;
			case SDK_CHECK_FLAG: 
				{
					Toast.makeText(ZenviTraSDKPaymentActivity.this, "获取订单号失败: "+result_str,
							Toast.LENGTH_SHORT).show();
					ZenviTraSDKCommon.handler.sendEmptyMessage(5);
					ZenviTraSDKPaymentActivity.this.finish();
				}
				break;
			case TWO_DIMENSION_CODE:
				{
					if(tip != null)
					{
						tip.cancel();
						tip = null;
					}
					
					menuWindow = new SelectPicPopupWindow(ZenviTraSDKPaymentActivity.this, itemsOnClick);
					menuWindow.setAnimationStyle(ResourceUtil.getStyleId(ZenviTraSDKPaymentActivity.this, "PopupAnimation"));
					if(105 == pay_type) {
						menuWindow.setText("请打开支付宝二维码扫描支付");
					} else if (102 == pay_type) {
						menuWindow.setText("请打开微信二维码扫描支付");
					}
					
					// The static field is cleared right after decoding, so the next click cannot
					// show a stale image.
					byte[] b = hexStringToBytes(two_dimension_pic_data);
					two_dimension_pic_data = "";
					
					// decodeByteArray returns null when the bytes are not a decodable image.
					Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
					BitmapDrawable bmp = new BitmapDrawable(bitmap);
					menuWindow.setImageDrawable(bmp);
					
					// The anchor is a freshly inflated layout that matches the orientation. For
					// any other orientation no popup is shown, but polling still starts.
					if (ConstValue.SCREEN_ORIENTATION == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
						menuWindow.showAtLocation(getLayoutInflater().inflate
								(ResourceUtil.getLayoutId(ZenviTraSDKPaymentActivity.this, "hysdk_payment_land_layout"), null),
								Gravity.CENTER, 0, 0);
					} else if (ConstValue.SCREEN_ORIENTATION == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
						menuWindow.showAtLocation(getLayoutInflater().inflate
								(ResourceUtil.getLayoutId(ZenviTraSDKPaymentActivity.this, "hysdk_payment_port_layout"), null),									
								Gravity.CENTER, 0, 0);
					}
					
					// trade_number is cleared after polling starts, so the next QR click requests
					// a new order while the poll keeps its own oid.
					startQuery(trade_number);
					trade_number = "";
				}
				break;				
			case 3:
				{
					if(tip != null)
					{
						tip.cancel();
						tip = null;
					}
					
					// The UnionPay result comes back through onActivityResult.
					UnionpayUtils.pay(ZenviTraSDKPaymentActivity.this, trade_number, "00");
				}
				break;
				
			case 4:
				{
					Toast.makeText(ZenviTraSDKPaymentActivity.this, "获取流水号失败: "+result_str,
							Toast.LENGTH_SHORT).show();
					ZenviTraSDKCommon.handler.sendEmptyMessage(5);
					ZenviTraSDKPaymentActivity.this.finish();
				}	
				break;
				
			case ALL_TIPS:
				Toast.makeText(ZenviTraSDKPaymentActivity.this, (String)msg.obj, 
						Toast.LENGTH_SHORT).show();
				// Only results from startQuery set arg2 to 1000, and those are the only ones that
				// dismiss the popup.
				if(1000 == msg.arg2 && menuWindow != null)
				{
					menuWindow.dismiss();
				}
				ZenviTraSDKPaymentActivity.this.finish();
				break;
			case NOW_PAY: 
				{
					if (tip != null) {
						tip.cancel();
						tip = null;
					}
					
					// Passes the static activity reference and the raw biz_data.
					BramelioPlugin.setPayLoading(null);
					DebugUtils.debug("two_dimension_pic_data = " + two_dimension_pic_data);
					BramelioPlugin.pay(act, two_dimension_pic_data);
				}
				break;
			}			

		}
	};
	
	// 为弹出窗口实现监听类
    //popmenu点击事件监听器
    View.OnClickListener itemsOnClick = new View.OnClickListener(){
        // The popup is dismissed on any item click. Ids 0 and 1 lead to empty branches, so nothing
        // else happens.
        public void onClick(View v) {
            menuWindow.dismiss();
            
            switch(v.getId()){
            	case 0:
            		{
            			
            		}
            		break;
            	case 1:
            		{
            			
            		}
            		break;
            	default:
            		break;
            }
        }        
    };
    
	/**
	 * Success requires all three: an RQF_PAY message, a signature check that did not fail, and a
	 * return code of "true". Any other what-code, or a failed check reached through break, reports
	 * 5.
	 */
	Handler alipay_mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			boolean success_flag = false;
			
			switch (msg.what) {
			case AlixId.RQF_PAY: {
				String strRet = (String) msg.obj;
				ResultChecker resultChecker = new ResultChecker(strRet);
				int retVal = resultChecker.checkSign();
				// 通过返回码判断签名状态
				if (retVal == ResultChecker.RESULT_CHECK_SIGN_FAILED) {
					success_flag = false;
					break;
				}

				// Read only after the signature check passed. Its value decides between 4 and 5
				// below.
				String result = resultChecker.getInfo(AlixId.K_RETURN_CODE);
				// 通过对比Return_code的结果来判断是否支付成功
				if (result.equalsIgnoreCase("true"))
					success_flag = true;
			}
				break;
			}
			
			// Cleared before reporting, so no later click reuses the order.
			trade_number = "";
			
			if (success_flag) {
				ZenviTraSDKCommon.handler.sendEmptyMessage(4);
			} else {
				ZenviTraSDKCommon.handler.sendEmptyMessage(5);
			}

			finish();
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Starts false, so a pay_result other than success, fail or cancel is also reported as
		// failure.
		boolean success_flag = false;
		Log.d(TAG, "UnionPay Callback: requestCode = " + requestCode); 
		
		// With null data only a log is written. No result is sent and the screen stays open.
		if (null == data) {
			Log.d(TAG, "UnionPay Callback: data = null");
		}
		else {
			// Request code 10 carries the outcome in the pay_result extra. Every other request
			// code is read as a UnionPay response with respCode.
			if (requestCode == 10) {
				String payResult = data.getExtras().getString("pay_result");
				Log.d(TAG, "UnionPay Callback: data = " + data);
				
				if (payResult.equalsIgnoreCase("success")) {
					success_flag = true; 
				} else if (payResult.equalsIgnoreCase("fail")) {
					success_flag = false;
				} else if (payResult.equalsIgnoreCase("cancel")) {
					success_flag = false;
				}
					
				trade_number = "";
				
				if (success_flag) {
					ZenviTraSDKCommon.handler.sendEmptyMessage(4);
				} else {
					ZenviTraSDKCommon.handler.sendEmptyMessage(5);
				}

				finish();
			} else {
				trade_number = "";
				
				// respCode "00" means success. "01", "02", "03" and any other code report 5. Every
				// branch finishes the activity.
				String respCode = data.getExtras().getString("respCode");
				String errorCode = data.getExtras().getString("errorCode");
				String respMsg = data.getExtras().getString("respMsg");

				if (respCode.equals("00")){
					//成功
					ZenviTraSDKCommon.handler.sendEmptyMessage(4);
					ZenviTraSDKPaymentActivity.this.finish();
				} else if (respCode.equals("02")){
					//取消
					ZenviTraSDKCommon.handler.sendEmptyMessage(5);
					ZenviTraSDKPaymentActivity.this.finish();
				} else if (respCode.equals("01")){
					//失败
					ZenviTraSDKCommon.handler.sendEmptyMessage(5);
					ZenviTraSDKPaymentActivity.this.finish();
				} else if (respCode.equals("03")){
					//网络异常
					ZenviTraSDKCommon.handler.sendEmptyMessage(5);
					ZenviTraSDKPaymentActivity.this.finish();
				} else {  //其他应答码按失败处理
					ZenviTraSDKCommon.handler.sendEmptyMessage(5);
					ZenviTraSDKPaymentActivity.this.finish();
				}
			}
		}
	}	
	
	@Override	
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, and the extras must be read before
        // findControllers, which displays product_name and amount.
        super.onCreate(savedInstanceState);  
        DebugUtils.debug("PaymentActivity onCreate"); 
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ConstValue.SCREEN_ORIENTATION);
                
        // Stored statically so the NOW_PAY branch can pass it to BramelioPlugin.
        act = this;
	    
	    Bundle extras = getIntent().getExtras();
	    cp_oid = extras.getString("cp_oid");
	    product_id = extras.getString("product_id");
	    product_name = extras.getString("product_name");
	    notify_url = extras.getString("notify_url");
	    cp_uid = extras.getString("cp_uid");
	    cp_uname = extras.getString("cp_uname");
	    cp_unick = extras.getString("cp_unick");
	    cp_svrid = extras.getString("cp_svrid");
	    // amount must be a decimal integer string such as "600", or parseInt throws
	    // NumberFormatException.
	    amount = Integer.parseInt(extras.getString("amount"));
	    ext = extras.getString("ext");
        
        // Only landscape and portrait load a layout.
        if (ConstValue.SCREEN_ORIENTATION == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        	setContentView(ResourceUtil.getLayoutId(this, "hysdk_payment_land_layout"));
        } else if (ConstValue.SCREEN_ORIENTATION == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
        	setContentView(ResourceUtil.getLayoutId(this, "hysdk_payment_port_layout"));
        }
                
		findControllers();
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back reports failure (5), then default handling closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ZenviTraSDKCommon.handler.sendEmptyMessage(5);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	// 通知支付结果: 4 为成功, 5 为失败
	public void payResult(boolean success) {
		// Clears the order so nothing stale remains, then reports 4 or 5 and finishes.
		trade_number = "";

		if (success) {
			ZenviTraSDKCommon.handler.sendEmptyMessage(4);
		} else {
			ZenviTraSDKCommon.handler.sendEmptyMessage(5);
		}

		finish();
	}

	/**
	 * Reads the Alipay resultStatus. "9000" reports success and finishes, "8000" only shows a
	 * pending toast and leaves the screen open, and any other status reports 5 and finishes.
	 */
	@SuppressWarnings("unused")
	static class AlipayResultHandler extends Handler {
		final ZenviTraSDKPaymentActivity activity;
	
		AlipayResultHandler(ZenviTraSDKPaymentActivity activity) {
			this.activity = activity;
		}
	
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// getResult is called before getResultStatus, and the return value is ignored.
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				System.out.println("执行返回结果 resultStatus: "+resultStatus);
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					//支付成功
					ZenviTraSDKCommon.handler.sendEmptyMessage(4);
					activity.finish();
				} else {
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
					} else {
						ZenviTraSDKCommon.handler.sendEmptyMessage(5);
						activity.finish();
					}
				}
				break;
			}
			case SDK_CHECK_FLAG:
				// Only shows msg.obj. It sends no result and does not finish.
				Toast.makeText(activity, "检查结果为：" + msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Same behaviour as the inline back button in findControllers: report 5, then finish.
	 */
	@SuppressWarnings("unused")
	static class BackClickListener implements View.OnClickListener {
		final ZenviTraSDKPaymentActivity activity;
		BackClickListener(ZenviTraSDKPaymentActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onClick(View v) {
			ZenviTraSDKCommon.handler.sendEmptyMessage(5);
			activity.finish();
		}
	}

	/**
	 * Same order flow as the inline Alipay button, but with pay_type 100. Success posts
	 * SDK_PAY_FLAG with no obj, which works because mHandler reads the trade_number field.
	 */
	@SuppressWarnings("unused")
	static class AlipayClickListener implements View.OnClickListener {
		final ZenviTraSDKPaymentActivity activity;
		AlipayClickListener(ZenviTraSDKPaymentActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onClick(View view) {
			if (this.activity.pay_type != 100) {
				//如果要切换支付宝的话，就让支付宝重新请求订单号
				this.activity.pay_type = 100;
				this.activity.trade_number = "";
			}
				
			// Repeats the assignment above, so pay_type is 100 whichever branch ran.
			this.activity.pay_type = 100;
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
						if (err_code.equals("1")) {
							//得到订单号，开始支付
							activity.trade_number = oid;
							activity.mHandler.sendEmptyMessage(SDK_PAY_FLAG);
						} else {
							Message message = new Message();
							message.what = SDK_CHECK_FLAG;
							message.obj = err_msg;
							activity.mHandler.sendMessage(message);
						}
					}
				});
			} else {
				//旧的单号继续跑吧
				this.activity.mHandler.sendEmptyMessage(SDK_PAY_FLAG);
			}
		}
	}

	/**
	 * Applies the switch-and-reuse rule with pay_type 101, then posts code 3 to start UnionPay or
	 * code 4 to report the failure.
	 */
	@SuppressWarnings("unused")
	static class UnionpayCreditClickListener implements View.OnClickListener {
		final ZenviTraSDKPaymentActivity activity;
		UnionpayCreditClickListener(ZenviTraSDKPaymentActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onClick(View view) {
			DebugUtils.debug("(信用卡支付)unionpay_credit "+" pay_type = "+activity.pay_type 
					+" tarde_number = " + activity.trade_number);		
			// Switching to this method clears any order ID obtained for another one.
			if (activity.pay_type != 101) {
				//如果要切换银联支付的话，就让银联重新请求订单号
				activity.pay_type = 101;
				activity.trade_number = "";
			}
		
			activity.tip = new ProgressDialog(activity);
			activity.tip.setCanceledOnTouchOutside(false);
			activity.tip.setMessage("正在提交支付请求...");
			activity.tip.show();
		
			// Requests an order only when none is stored. A stored ID goes straight to code 3.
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
}
