/*
 * Central SDK singleton that the game calls for initialization, login, logout, account switching,
 * game-data binding and payment. Shared session values such as the key, token, user and server
 * time live in static ConstValue fields. Timer threads and network callbacks post numbered
 * messages to one Handler, which shows toasts, calls the game's listeners and starts or stops the
 * timers. The numbers are 1 and 2 for login success and failure, 4 and 5 for payment results, 6
 * for auto-login, 7 for opening the login page, 8 for reporting, 9 for logout and 20 for update
 * prompts. doLogin must run before messages 1, 2, 6 or 7 arrive, because it sets the listener,
 * context, window manager and overlay view those cases use.
 */
package com.zenvitra.sdk.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.alipay.constants.DebugUtils;
import com.zenvitra.sdk.bean.KeepAliveListener;
import com.zenvitra.sdk.bean.KeepAliveTask;
import com.zenvitra.sdk.bean.UpdateGameInfoListener;
import com.zenvitra.sdk.bean.UpdateGameInfoTask;
import com.zenvitra.sdk.bean.UpdateListener;
import com.zenvitra.sdk.bean.UpdateTask;
import com.zenvitra.sdk.bean.UserActionListener;
import com.zenvitra.sdk.bean.UserLoginTask;
import com.zenvitra.sdk.bean.UserLogoutTask;
import com.zenvitra.sdk.common.ConstValue;
import com.zenvitra.sdk.common.GetEmulatorInfos;
import com.zenvitra.sdk.common.ResourceUtil;
import com.zenvitra.sdk.common.SdkTool;

import java.util.Timer;
import java.util.TimerTask;

public class ZenviTraSDKCommon {

	/**
	 * Compared with ConstValue.INIT_MODE; in this mode doLogin, doBind and doReport return early,
	 * so only event reporting stays active.
	 */
	public static final int MODE_REPORT_ONLY = 2; // 统计模式
	public static final int MODE_NORMAL = 1; // 正常模式
	
	/**
	 * Stored by initSDK into ConstValue.SCREEN_ORIENTATION; doLogout later sets that field to -1,
	 * which matches neither constant.
	 */
	public static final int SCREEN_ORIENTATION_PORTRAIT = 1; // 竖屏
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 0; // 横屏
    
	/**
	 * Created on the first getInstance call; creating it also builds the static handler.
	 */
	private static ZenviTraSDKCommon _instance = null;

	// log tag
	static final String TAG = ZenviTraSDKCommon.class.getSimpleName();
	/**
	 * Handler message code for the update prompt branch; arg1 carries the update type 1, 2 or 3.
	 */
	private final int UPDATE = 20;
	
	/**
	 * Made with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * first calls getInstance; timer threads post to it to get back onto that thread.
	 */
	public static Handler handler;

	/**
	 * Periodic keep-alive, started by message 1 and stopped by message 9 or doLogout; each restart
	 * cancels the previous timer so only one runs.
	 */
	Timer keepAliveTimer;
	TimerTask keepAliveTimerTask;

	/**
	 * One-shot delay before auto-login; cancelled by the change-account button, by message 6, by a
	 * new doLogin or by doLogout.
	 */
	Timer timer;
	
	Timer reportTimer;
	TimerTask reportTimerTask;

	WindowManager wm;
	/**
	 * Waiting dialog shown during auto-login; whichever of login result, message 7, message 9 or a
	 * new doLogin comes first dismisses it and sets it to null.
	 */
	ProgressDialog tip;
	ProgressDialog update_tip;
	/**
	 * Overlay button added only while auto-login is pending; cases 6 and 7 test getParent() to see
	 * whether the other path already removed it, so only the first of them acts.
	 */
	View changeAccount;
	private WindowManager.LayoutParams changeAccountParams;

	Context mContext;
	Context mLoginContext;
	/**
	 * Static context set by doPay and used for the payment result toasts in cases 4 and 5.
	 */
	public static Context mPayContext;

	KeepAliveTask mKeepAliveTask;
	UserLoginTask mLoginTask;
	UserLogoutTask mLogoutTask;
	private static UpdateGameInfoTask mUpdateGameInfoTask;
	private UpdateTask mUpdateTask;

	UserActionResultListener mActionListener;
	UserPayResultListener mPayListener;

	private Timer checkUpdate;
	private TimerTask checkUpdateTask;
	
	private ZenviTraSDKCommon() {
		super();

		initHandler();
	}

	public static ZenviTraSDKCommon getInstance() {

		if (_instance == null) {
			_instance = new ZenviTraSDKCommon();
		}

		return _instance;
	}

	/**
	 * 检查本地是否存在已登录的用户
	 */
	public boolean checkLocalLoginState(Context context) {
		// Local info is re-read first so the login-state query runs after a fresh getLocalInfos
		// call.
		GetEmulatorInfos.getLocalInfos(context);
		return GetEmulatorInfos.getLocalLoginState();
	}

	/**
	 * Builds the dispatcher for every numbered message; each case runs on the handler's thread, so
	 * view and dialog work here is done off the timer threads.
	 */
	@SuppressLint("HandlerLeak")
	private void initHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// 登陆成功
				case 1:
					// 调用游戏上的回调
					mActionListener.onActionSuccess(ConstValue.UID,
							ConstValue.UNICK, ConstValue.TOKEN);
					
					DebugUtils.debug("report login3333");
					ZenviTraSDKReport.getInstance().reportEvent("login");
					DebugUtils.debug("report login1111");
					// 保活
					String aliveTime = (String) msg.obj;
					if (!aliveTime.equals("")) {
						int seconds = Integer.parseInt(aliveTime);
						ConstValue.KEEP_ALIVE_TIME = seconds * 1000;
					}
					Log.d(TAG, "keepalive time = " + ConstValue.KEEP_ALIVE_TIME);
					// Cancelling first keeps repeated logins from stacking several keep-alive
					// timers.
					if (keepAliveTimer != null) {
						keepAliveTimer.cancel();
					}
					keepAliveTimer = new Timer();
					keepAliveTimerTask = new TimerTask() {

						@Override
						public void run() {
							// Created lazily on the timer thread and reused for every later tick.
							if (mKeepAliveTask == null) {
								Log.d(TAG, "init KeepAlivetTask");
								mKeepAliveTask = KeepAliveTask.newInstance();
							}
							Log.d(TAG, "send keepalive message");
							mKeepAliveTask.doRequest("alive",
									ConstValue.APP_KEY, ConstValue.TOKEN,
									ConstValue.SERVER_TIME,
									new KeepAliveListener() {

										@Override
										public void onKeepAliveResult(
												String err_code,
												String err_msg, String time) {
											// A non-empty time replaces SERVER_TIME, so the next
											// keep-alive and other requests send the newest server
											// time.
											if (!time.equals("")) {
												ConstValue.SERVER_TIME = time;
											}
										}

									});
						}

					};
					// The first tick comes after one full interval, not at once.
					keepAliveTimer.schedule(keepAliveTimerTask,
							ConstValue.KEEP_ALIVE_TIME,
							ConstValue.KEEP_ALIVE_TIME);
					Toast.makeText(mLoginContext,
							"登陆成功！欢迎用户  " + ConstValue.UNAME + " 回来！",
							Toast.LENGTH_SHORT).show();
					break;
				case 2:
					mActionListener.onActionFailed();
					Toast.makeText(mLoginContext, "登陆失败: " + msg.obj + "！",
							Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(mLoginContext, "注册失败: " + msg.obj + "！",
							Toast.LENGTH_SHORT).show();
					break;
				// 支付成功
				case 4:
					Toast.makeText(mPayContext, "支付成功!", Toast.LENGTH_LONG).show();
					// 回调用户的的函数
					mPayListener.onPaySuccess();
					break;
				// 支付失败
				case 5:
					Toast.makeText(mPayContext, "支付失败!", Toast.LENGTH_LONG).show();
					// 回调用户的的函数
					mPayListener.onPayFailed();
					break;
				// 使用本地记录的账号登录
				case 6:
					// 已点击切换账号，不再自动登录
					if (changeAccount.getParent() == null) {
						break;
					}
					wm.removeView(changeAccount);
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					mLoginTask = UserLoginTask.newInstance();
					// Logs in again with the stored name and password; the result comes back
					// through the listener, which posts message 1 or 2.
					mLoginTask.doRequest("login", ConstValue.UNAME,
							ConstValue.SPID, ConstValue.PWD, "", "",
							ConstValue.APP_KEY, ConstValue.IMEI,
							new UserActionListener() {

								@Override
								public void onGetUserActionResult(
										String err_code, String err_msg,
										String token, String uid,
										String unick, String time,
										String aliveTime) {
									Log.d(TAG, "err_code = " + err_code
											+ " err_msg = " + err_msg
											+ " token = " + token + " uid = "
											+ uid + " unick = " + unick
											+ " time = " + time + " alivetime = " + aliveTime);
									if (tip != null) {
										tip.dismiss();
										tip = null;
									}
									// Code "1" is success; the session fields are stored before
									// message 1 is posted, so the game listener and keep-alive
									// read the new values.
									if (err_code.equals("1")) {
										ConstValue.TOKEN = token;
										ConstValue.UID = uid;
										ConstValue.UNICK = unick;
										ConstValue.SERVER_TIME = time;
										Message aliveMsg = new Message();
										aliveMsg.what = 1;
										aliveMsg.obj = aliveTime;
										handler.sendMessage(aliveMsg);
									} else {
										Message sendErr = new Message();
										sendErr.what = 2;
										sendErr.obj = err_msg;
										handler.sendMessage(sendErr);
										// 需要验证码
										if(err_code.equals("2011") || err_code.equals("2012") 
												|| err_code.equals("2013")){
											ConstValue.IS_NEED_IDENTIFYCODE = true;
										}
										Intent intent = new Intent();
										intent.setClass(mLoginContext,
												ZenviTraSDKLoginActivity.class);
										intent.setFlags(
												Intent.FLAG_ACTIVITY_NEW_TASK);
										mLoginContext.startActivity(intent);
									}
								
								}

							});
					break;
				// 切换账号：显示登录页面
				case 7:
					// 自动登录已开始
					if (changeAccount.getParent() == null) {
						break;
					}
					wm.removeView(changeAccount);
					if (tip != null) {
						tip.dismiss();
						tip = null;
					}
					Intent intent = new Intent();
					intent.setClass(mLoginContext, ZenviTraSDKLoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mLoginContext.startActivity(intent);
					break;
				case 8:
					// Replaces any earlier report timer; reportDataToServer then runs every
					// REPORT_TIME ms, the first call after one interval.
					if (reportTimer != null) {
						reportTimer.cancel();
					}
					reportTimer = new Timer();
					reportTimerTask = new TimerTask() {

						@Override
						public void run() {
							Log.d(TAG, "reportDataToServer");
							ZenviTraSDKReport.getInstance().reportDataToServer();
						}
						
					};
					reportTimer.schedule(reportTimerTask, ConstValue.REPORT_TIME, ConstValue.REPORT_TIME);
					break;
				// 登出（注销帐号）
				case 9:
					if (tip != null) {
						tip.dismiss();
						tip = null;
					}
					// 旧账号的保活停止，新账号登录后重新开始
					if (keepAliveTimer != null) {
						keepAliveTimer.cancel();
						keepAliveTimer = null;
						keepAliveTimerTask = null;
					}
					mLogoutTask = UserLogoutTask.newInstance();
					mLogoutTask.doRequest("logout", ConstValue.APP_KEY,
							ConstValue.TOKEN, ConstValue.SERVER_TIME);
					break;
				// 更新提示
				case UPDATE:
					if(update_tip != null){
						update_tip.dismiss();
						update_tip = null;
					}
					// Type 1 offers an optional update (cancel only closes it), type 2 a forced
					// one (cancel exits the process), type 3 a failed check, shown only when MODEL
					// is false, with just an OK button that exits.
					int updateType = msg.arg1;
					if(1 == updateType){						
						showAlertDialog(mContext, ver_appdes, false, false);
					}else if(2 == updateType){						
						showAlertDialog(mContext, ver_appdes, true, false);
					}else if(3 == updateType){
						if(!ConstValue.MODEL){
							showAlertDialog(mContext, "检测更新失败,请检查网络重试", true, true);
						}						
					}
					break;
				}
			}
		};
	}

	/**
	 * Non-cancelable dialog, so the user must press a button. With isFinish true there is no
	 * cancel button and OK calls System.exit before the download intent. With isFinish false, OK
	 * starts the download and cancel exits only if isForced.
	 */
	final void showAlertDialog(Context context, String msg, final boolean isForced, final boolean isFinish) {
		DebugUtils.debug("showAlertDialog");
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setMessage(msg);
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if(isFinish){
					System.exit(0);
				}
				// The ver_* fields are read at click time, so they must already hold the update
				// details when the button is pressed.
				Intent intent = new Intent(mContext, UpdateDownLoadActivity.class);
				intent.putExtra("downloadUrl", ver_appurl);
				intent.putExtra("saveDir", "/ZenviTraSDK/download");
				intent.putExtra("size", ver_size);
				intent.putExtra("gameName", ver_appdes);
				intent.putExtra("version", new_appver);
				mContext.startActivity(intent);
			}
		});

		if (!isFinish) {
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					if (isForced) {
						System.exit(0);
					}
				}
			});
		}
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}
	
	/*
	 * 获取更新app信息
	 */
	String new_appver = "";
	String ver_appdes = "";
	String ver_appurl = "";
	String ver_size = "";
	
	@SuppressWarnings("deprecation")
	final void startCheckUpdate() {
		// Runs on the checkUpdate timer thread; the current time in milliseconds is sent as text,
		// and the result listener gets this instance.
		mUpdateTask = UpdateTask.newInstance();
		mUpdateTask.doRequest(mContext, "check_ver_sdk", ConstValue.APP_KEY,
				ConstValue.PHONE_MODEL, ConstValue.SDK_VER,
				SdkTool.getVersionName(mContext), ConstValue.IMEI,
				ConstValue.DEV_TYPE, ConstValue.SPID,
				System.currentTimeMillis() + "", new UpdateResultListener(this));
	}

	/**
	 * 用户登录入口 初步判断是否已建立会话，根据已有的会话做相应处理
	 * 
	 * @param context
	 *            登录对应的Activity
	 * @param userActionResultListener
	 *            登录结果的回调接口
	 */
	public void doLogin(Context context,
			UserActionResultListener userActionResultListener) {
		// Report-only mode refuses login with a toast and leaves all fields unchanged.
		if (ConstValue.INIT_MODE == MODE_REPORT_ONLY) {
			Toast.makeText(context, "统计模式下无法执行登录操作!",
					Toast.LENGTH_SHORT).show();
			return;
		}
		mLoginContext = context;
		mActionListener = userActionResultListener;

		// 移除上一次未完成的自动登录留下的等待框和切换账号按钮
		if (tip != null) {
			tip.dismiss();
			tip = null;
		}
		if (changeAccount != null && changeAccount.getParent() != null) {
			wm.removeView(changeAccount);
		}
		wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		initChangeAccountBtn(context);
		// 重新获取游戏信息
		GetEmulatorInfos.getLocalInfos(context);
		// 没有会话则尝试本地识别记录
		byte result = GetEmulatorInfos.getLocalUserInfos(context);
		Log.d(TAG, "getLocalUserInfos: res = " + result);
		switch (result) {
		// 无会话 无记录
		case 0:
			// 显示登录页面
			Intent intent = new Intent();
			intent.setClass(mLoginContext, ZenviTraSDKLoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mLoginContext.startActivity(intent);
			break;
		// 无会话 但存在登录记录
		case 1:
		// 已创建登录会话
		case 2:
			// 直接尝试重新登录
			// 显示等待提示信息窗口
			tip = new ProgressDialog(mLoginContext);
			tip.setCanceledOnTouchOutside(false);
			tip.setCancelable(false);
			tip.setMessage("晃游账号" + ConstValue.UNAME + "正在登录...");
			tip.show();
			// Shows the overlay button so the user can stop auto-login during the delay.
			wm.addView(changeAccount, changeAccountParams);

			// 延时后自动登录，期间可点击切换账号
			if (timer != null) {
				timer.cancel();
			}
			timer = new Timer();
			TimerTask autoLoginTask = new TimerTask() {
				@Override
				public void run() {
					// Timer threads cannot touch views, so auto-login is posted to the handler as
					// message 6.
					handler.sendEmptyMessage(6);
				}
			};
			long delay = 4000; // 4秒后自动登录

			timer.schedule(autoLoginTask, delay);
			break;
		}

	}
	
	/**
	 * Overwrites the session uid and token directly, without any server request.
	 */
	public static void doSet(String uid,String token){
		ConstValue.UID = uid;
		ConstValue.TOKEN = token;
	}
	
	public static void doBind(String aid,String g_sid,String g_uid,String g_uname,String g_unick,String g_ulvl,String g_ucoin,String g_uexp,String g_uscore,String g_glvl,String g_ext){
		// Skipped in report-only mode; the request sends the current TOKEN and SERVER_TIME, and
		// ServerTimeListener handles the reply.
		if(ConstValue.INIT_MODE == MODE_REPORT_ONLY){
			return;
		}
		mUpdateGameInfoTask = UpdateGameInfoTask.newInstance();
		mUpdateGameInfoTask.doRequest("bind", ConstValue.APP_KEY,
				ConstValue.TOKEN, aid, g_sid, g_uid,
				g_uname, g_unick, g_ulvl, g_ucoin, g_uexp, g_uscore, g_glvl,
				g_ext, ConstValue.SERVER_TIME, new ServerTimeListener());
	}
	
	public static void doReport(String aid,String g_sid,String g_uid,String g_uname,String g_unick,String g_ulvl,String g_ucoin,
			String g_uexp,String g_uscore,String g_glvl,String g_ext){
		if(ConstValue.INIT_MODE == MODE_REPORT_ONLY){
			return;
		}
		// Shares the static task field with doBind, so the latest call replaces the reference.
		mUpdateGameInfoTask = UpdateGameInfoTask.newInstance();
		mUpdateGameInfoTask.doRequest("report", ConstValue.APP_KEY,
				ConstValue.TOKEN, aid, g_sid, g_uid,
				g_uname, g_unick, g_ulvl, g_ucoin, g_uexp, g_uscore, g_glvl,
				g_ext, ConstValue.SERVER_TIME, new ReportServerTimeListener());
	}
	
	/**
	 * 登出（注消）当前账号 所有已建立的会话将失效
	 */
	public void doLogout() {
		// The quit event and logout request go out first because they read TOKEN and SERVER_TIME,
		// which are cleared below.
		ZenviTraSDKReport.getInstance().reportEvent("quit");
		DebugUtils.debug("report quit");
		mLogoutTask = UserLogoutTask.newInstance();
		mLogoutTask.doRequest("logout", ConstValue.APP_KEY, ConstValue.TOKEN,
				ConstValue.SERVER_TIME);

		// 取消自动登录任务
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		// 取消保活
		if (keepAliveTimer != null) {
			keepAliveTimer.cancel();
			keepAliveTimer = null;
			keepAliveTimerTask = null;
		}
		
		if (reportTimer != null) {
			reportTimer.cancel();
			reportTimer = null;
			reportTimerTask = null;
		}

		// 静态变量初始化
		ConstValue.INIT_MODE = 0;
		ConstValue.UNAME = "";
		ConstValue.UID = "";
		ConstValue.TOKEN = "";
		ConstValue.UNICK = "";
		ConstValue.SERVER_TIME = "";
		ConstValue.SCREEN_ORIENTATION = -1;
		ConstValue.PACKAGE_NAME = "";

		// The report singleton is released last, after the quit event call above.
		ZenviTraSDKReport.getInstance().releaseInstance();
	}

	public void doPay(Context context, String cpOrderId, String productId,
			String productName, String notifyUrl, String cpUid, String cpUname,
			String cpUnick, String cpSvrId, String amount, String ext,
			UserPayResultListener userPayResultListener) {
		// Only productName and amount are checked for emptiness; the other fields are passed on as
		// they are.
		if (productName.equals("") || amount.equals("")) {
			Toast.makeText(context, "请求失败,传入参数不完整!", Toast.LENGTH_LONG).show();
			return;
		}

		ZenviTraSDKCommon.mPayContext = context;
		mPayListener = userPayResultListener;

		// The payment activity receives these keys as intent extras.
		Bundle bundle = new Bundle();
		bundle.putString("cp_oid", cpOrderId);
		bundle.putString("product_id", productId);
		bundle.putString("product_name", productName);
		bundle.putString("notify_url", notifyUrl);
		bundle.putString("cp_uid", cpUid);
		bundle.putString("cp_uname", cpUname);
		bundle.putString("cp_unick", cpUnick);
		bundle.putString("cp_svrid", cpSvrId);
		bundle.putString("amount", amount);
		bundle.putString("ext", ext);

		Intent intent = new Intent();
		intent.setClass(mPayContext, ZenviTraSDKPaymentActivity.class);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mPayContext.startActivity(intent);
	}

	/**
	 * 切换账号登录 回到用户初始进入游戏的情况，所有已建立的会话将失效
	 */
	public void doSwitchAccount(Context context) {
		mContext = context;
		// Stored user info is cleared before message 9, so the logout runs and a later doLogin
		// finds no local record; this method does not open the login page.
		GetEmulatorInfos.clearLocalUserInfos(context);
		handler.sendEmptyMessage(9);
	}

	/*
	 * 切换账号按钮, 在从登录返回后需要移除
	 * @param context  表明要创建的view是创建在哪个activit当中的
	 */
	private void initChangeAccountBtn(Context context) {
		
		// The layout is looked up by name through ResourceUtil, so the view depends on that
		// resource being in the host package.
		changeAccount = LayoutInflater.from(context).inflate(
				ResourceUtil.getLayoutId(context, "hysdk_login_exchange_layout"),
				null);
		
		changeAccountParams = new WindowManager.LayoutParams();
		// TYPE_PHONE draws above other windows; the flags keep focus away from the button and let
		// touches outside it reach the windows beneath.
		changeAccountParams.type = WindowManager.LayoutParams.TYPE_PHONE;

		changeAccountParams.format = PixelFormat.RGBA_8888;
		changeAccountParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

		changeAccountParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		changeAccountParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		changeAccountParams.gravity = Gravity.TOP | Gravity.RIGHT;
		// Offsets from the top-right corner are scaled by the zoom factors; with xZoom 1.5 the x
		// offset is 45 px.
		changeAccountParams.x = (int) (30 * ConstValue.xZoom);
		changeAccountParams.y = (int) (40 * ConstValue.yZoom);

		changeAccount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 取消自动登录，改为显示登录页面
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				handler.sendEmptyMessage(7);
			}
		});
	}

	/**
	 * Must run on a thread whose context can show dialogs; it fills shared ConstValue fields,
	 * starts reporting with message 8 and, if UPDATE_FLAG is set, schedules an update check.
	 */
	public void initSDK(Context context, String appKey, int screenOrientation, int mode) {
		ConstValue.APP_KEY = appKey;
		
		ConstValue.SCREEN_ORIENTATION = screenOrientation;
		
		ConstValue.INIT_MODE = mode;
		
		ConstValue.PACKAGE_NAME = context.getPackageName();
		
		mContext = context;

		//获取本地设备信息
		GetEmulatorInfos.getLocalInfos(context);
				
		//获取渠道信息
		if(ConstValue.SPID.trim().length() == 0){						
			SdkTool.getLocalSPID(context);
		}else{						
			GetEmulatorInfos.saveSPID(context);
		}
		DebugUtils.debug("渠道号  spid = " + ConstValue.SPID);
		
		//获取设备编号
		GetEmulatorInfos.setDeviceNumber(context);		
		
		//初始化屏幕信息
		SdkTool.initScreenScale(context);
		//开始统计
		handler.sendEmptyMessage(8);
		ZenviTraSDKReport.getInstance().reportEvent("run");
		DebugUtils.debug("report run");
		if(ConstValue.UPDATE_FLAG){
			DebugUtils.debug("initSDKtime11");
			if(!ConstValue.MODEL){
				update_tip = new ProgressDialog(context);
				update_tip.setCancelable(false);
				update_tip.setCanceledOnTouchOutside(false);
				update_tip.setMessage("正在检测更新,请稍候...");
				update_tip.show();
			}
			DebugUtils.debug("开始检测更新");
			// One-shot check after 1000 ms; the task cancels its own timer after sending the
			// request so the timer thread ends.
			checkUpdate = new Timer();
			checkUpdateTask = new TimerTask() {
				@Override
				public void run() {
					startCheckUpdate();
					checkUpdate.cancel();
				}
			};
			checkUpdate.schedule(checkUpdateTask, 1000);
		}
	}

	/**
	 * Callback the game passes to doLogin; success delivers uid, nickname and token from message
	 * 1, and failure comes from message 2.
	 */
	public  interface UserActionResultListener
	{
		void onActionSuccess(String uid, String unick, String token);
		void onActionFailed();
	}

	/**
	 * Callback the game passes to doPay; it is called from handler cases 4 and 5.
	 */
	public  interface UserPayResultListener
	{
		void onPaySuccess();
		void onPayFailed();
	}
}
