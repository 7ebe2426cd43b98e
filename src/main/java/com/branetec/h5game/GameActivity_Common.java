/*
 * Runs an HTML5 game in the platform WebView, set up from intent extras: title, orientation, a
 * user agent with the app version, GameCommonJsInterface exposed as NativeInterface, and
 * GameWebViewClient for page events. Login results go back through GameCommonHandler: when
 * pendingLogin is set, the next onResume builds a JSON login record from AppConfig into
 * loginParams and posts message 11. The back key opens a confirm dialog that cannot be cancelled.
 */
package com.branetec.h5game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import com.umeng.analytics.MobclickAgent;
import com.branetec.bean.AlertDialogBuilder;
import com.branetec.bean.AppConfig;
import com.branetec.bean.Logger;
import com.branetec.bean.NetworkUtil;
import com.branetec.bean.PayOrder;
import com.branetec.bean.ShareActions;
import com.branetec.bean.ShareDialog;
import com.branetec.bean.ShareHelper;

public class GameActivity_Common extends Activity implements ShareActions {

	WebView webView;
	Handler handler;
	ShareHelper shareHelper;
	private ImageButton backButton;
	private TextView titleText;
	private ImageButton shareButton;
	String gameUrl;
	private String gameName;
	private String gameId;

	// handler info
	private final int MSG_LOGIN_CALLBACK = 11;
	private final int MSG_OPEN_LOGIN = 12;
	private final int MSG_PAY = 13;
	String loginParams = "";
	/**
	 * Checked and cleared by the next onResume, which reports login state once for each time the
	 * flag is set.
	 */
	boolean pendingLogin = false;

	/**
	 * "1" means landscape and "2" portrait; other values leave the orientation untouched, and
	 * portrait is the default.
	 */
	private String screenOrientation = "2";

	int retryCount = 0;
	boolean hasLoaded = false;

	String payData = "";
	private LinearLayout layout;
	PayOrder payOrder;

	/**
	 * Neither the back key nor a touch outside closes this dialog; GameCommonExitListener and
	 * GameCommonDismissListener handle its buttons.
	 */
	final void showExitDialog(Context context, String msg) {
		AlertDialogBuilder builder = new AlertDialogBuilder(context);
		builder.setMessage(msg);
		builder.setTitle("提   示");
		builder.setPositiveButton("确定", new GameCommonExitListener(this));
		builder.setNegativeButton("取消", new GameCommonDismissListener(this));

		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();

	}

	/**
	 * Blocking dialog with only a retry button, which GameCommonRetryListener handles.
	 */
	static void showRetryDialog(GameActivity_Common activity, Context context, String msg) {
		AlertDialogBuilder builder = new AlertDialogBuilder(context);
		builder.setMessage(msg);
		builder.setTitle("提   示");
		builder.setPositiveButton("重试", new GameCommonRetryListener(activity));

		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	static int resetRetryCount(GameActivity_Common activity) {
		activity.retryCount = 0;
		return 0;
	}

	@Override
	public final void onShareFriend() {
		Logger.log("share_friend");

		ShareDialog shareDialog = new ShareDialog(this);
		shareDialog.share(AppConfig.shareUrl + gameId,
				NetworkUtil.getShareIcon(this), 1,
				"昨晚跟女朋友玩了一夜,感觉无法自拔了.叫" + gameName + ",用趣玩盒子app玩,秒开,拿走不谢~",
				"天啦噜,发现一个小游戏,我已疯");
	}

	/**
	 * No screenshot is captured here; it opens the same share dialog as onShareFriend but passes 0
	 * where that method passes 1.
	 */
	@Override
	public final void onShareQuan() {
		Logger.log("share_quan");

		ShareDialog shareDialog = new ShareDialog(this);
		shareDialog.share(AppConfig.shareUrl + gameId,
				NetworkUtil.getShareIcon(this), 0,
				"昨晚跟女朋友玩了一夜,感觉无法自拔了.叫" + gameName + ",用趣玩盒子app玩,秒开,拿走不谢~",
				"天啦噜,发现一个小游戏,我已疯");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 保持屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must come before setContentView, as the platform requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_common);

		layout = (LinearLayout) findViewById(R.id.layout_test);

		backButton = (ImageButton) findViewById(R.id.game_bt_back);
		backButton.setOnClickListener(new ExitConfirmListener(this));

		shareButton = (ImageButton) findViewById(R.id.game_share);
		shareButton.setOnClickListener(new GameCommonShareClickListener(this));

		titleText = (TextView) findViewById(R.id.game_textname);

		handler = new GameCommonHandler(this);

		Intent intent = this.getIntent();
		if (intent.hasExtra("game_url")) {
			gameUrl = intent.getStringExtra("game_url");
		}

		if (intent.hasExtra("gamename")) {
			gameName = intent.getStringExtra("gamename");
			titleText.setText(gameName);
		}

		// gameName is still null here when no gamename extra was passed, and the event is sent
		// with that value anyway.
		HashMap<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("gamename", gameName);
		MobclickAgent.onEvent(this, "start", eventParams);

		if (intent.hasExtra("gameid")) {
			gameId = intent.getStringExtra("gameid");
		}

		if (intent.hasExtra("screen")) {
			screenOrientation = intent.getStringExtra("screen");
		}
		// Orientation is requested only when it differs from the current request; a null screen
		// extra skips this block.
		if (screenOrientation != null) {
			if (screenOrientation.equals("1")) {
				if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			} else if (screenOrientation.equals("2")) {
				if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
		}

		Log.e("aaa", "game_url = " + gameUrl);

		webView = (WebView) findViewById(R.id.activity_main);
		webView.setKeepScreenOn(true);
		try {
			WebSettings webSettings = webView.getSettings();
			// Puts a marker and the app version in front of the default agent; for example,
			// version 1.2 gives /blue_lgh5|1.2/; followed by the default string.
			webSettings.setUserAgentString("/blue_lgh5|"
					+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "/;"
					+ webSettings.getUserAgentString());
		} catch (PackageManager.NameNotFoundException e) {
			// Only a missing package is caught, and in that case the agent keeps its default.
			e.printStackTrace();
		}
		// Outside the try, so JavaScript is enabled even if the user agent could not be set.
		webView.getSettings().setJavaScriptEnabled(true);

		// Added before loadUrl so that the page's script can call it as NativeInterface.
		webView.addJavascriptInterface(new GameCommonJsInterface(this),
				"NativeInterface");
		webView.setWebViewClient(new GameWebViewClient(this));
		webView.loadUrl(gameUrl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.destroy();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			showExitDialog(GameActivity_Common.this, "是否回到游戏大厅?");
		}

		// super is never called and false is returned for every key, so the default back handling
		// is skipped and leaving goes through the dialog.
		return false;
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		// Only analytics is told of the pause; the WebView itself is not paused here.
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);

		if (pendingLogin) {
			pendingLogin = false;

			Map<String, String> loginInfo = new HashMap<String, String>();
			// The login code is 200 when AppConfig reports a login and 0 otherwise; the other
			// fields are copied from AppConfig.
			if (AppConfig.isLoggedIn)
				loginInfo.put("code", "200");
			else
				loginInfo.put("code", "0");
			loginInfo.put("uid", AppConfig.uid);
			loginInfo.put("token", AppConfig.token);
			loginInfo.put("openid", AppConfig.openId);
			loginInfo.put("third_token", AppConfig.thirdToken);
			loginInfo.put("third_code", AppConfig.thirdCode);
			loginInfo.put("login_type", AppConfig.loginType);
			// Built before the post, so loginParams is ready when the handler gets
			// MSG_LOGIN_CALLBACK; all of this runs before super.onResume.
			loginParams = NetworkUtil.mapToJson(loginInfo);

			handler.sendEmptyMessage(MSG_LOGIN_CALLBACK);
		}
		super.onResume();
	}

}
