package com.branetec.h5game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetec.bean.AlertDialogBuilder;
import com.branetec.bean.AppConfig;
import com.branetec.bean.Logger;
import com.branetec.bean.NetworkUtil;
import com.branetec.bean.PayOrder;
import com.branetec.bean.ShareActions;
import com.branetec.bean.ShareDialog;
import com.branetec.bean.ShareHelper;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

public class X5GameActivity extends Activity implements ShareActions {

	WebView webView;
	Handler handler;
	ShareHelper sharePopup;
	String gameUrl;
	String gameName;
	private String gameId;
	Bitmap logoBitmap;
	String loginResultJson = "";
	PayOrder payOrder;
	String payData = "";
	boolean pendingLogin = false;
	int retryCount = 0;

	final void showExitDialog(Context context, String msg) {
		AlertDialogBuilder builder = new AlertDialogBuilder(context);
		builder.setMessage(msg);
		builder.setTitle("提   示");
		builder.setPositiveButton("确定", new ExitListener(this));
		builder.setNegativeButton("取消", new DismissListener(this));
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	static void showNetworkAlert(X5GameActivity activity, Context context, String msg) {
		AlertDialogBuilder builder = new AlertDialogBuilder(context);
		builder.setMessage(msg);
		builder.setTitle("提   示");
		builder.setPositiveButton("重试", new RetryExitListener(activity));
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	static void prepareLogin(X5GameActivity activity) {
		activity.pendingLogin = true;
	}

	@Override
	public final void onShareFriend() {
		Logger.log("share_friend");
		new ShareDialog(this).share(AppConfig.shareUrl + gameId, NetworkUtil.getShareIcon(this), 1,
				"昨晚跟女朋友玩了一夜,感觉无法自拔了.叫" + gameName + ",用趣玩盒子app玩,秒开,拿走不谢~", "天啦噜,发现一个小游戏,我已疯");
	}

	@Override
	public final void onShareQuan() {
		Logger.log("share_quan");
		new ShareDialog(this).share(AppConfig.shareUrl + gameId, NetworkUtil.getShareIcon(this), 0,
				"昨晚跟女朋友玩了一夜,感觉无法自拔了.叫" + gameName + ",用趣玩盒子app玩,秒开,拿走不谢~", "天啦噜,发现一个小游戏,我已疯");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		handler = new X5Handler(this);
		Intent intent = getIntent();
		gameUrl = intent.getStringExtra("game_url");
		gameName = intent.getStringExtra("gamename");
		gameId = intent.getStringExtra("gameid");
		if ("1".equals(intent.getStringExtra("screen"))) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		initViews();
		QbSdk.initX5Environment(this, new CoreInitCallback(this));
	}

	final void initViews() {
		setContentView(R.layout.x5game);
		findViewById(R.id.game_bt_back).setOnClickListener(new ExitClickListener(this));
		findViewById(R.id.game_share).setOnClickListener(new ShareClickListener(this));
		((TextView) findViewById(R.id.game_textname)).setText(gameName);
		webView = new WebView(this);
		webView.setKeepScreenOn(true);
		((LinearLayout) findViewById(R.id.layout_test)).addView(webView,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	static void startGame(X5GameActivity activity) {
		try {
			activity.webView.getSettings().setJavaScriptEnabled(true);
			activity.webView.getSettings().setUserAgentString("/blue_lgh5|"
					+ activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName + "/;"
					+ activity.webView.getSettings().getUserAgentString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.webView.addJavascriptInterface(new JsBridge(activity), "NativeInterface");
		activity.webView.setWebViewClient(new UrlOverrideClient(activity));
		activity.webView.loadUrl(activity.gameUrl, null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog(this, "是否回到游戏大厅?");
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (pendingLogin) {
			pendingLogin = false;
			loginResultJson = AppConfig.isLoggedIn ? JsApiBridge.loginJson() : "{\"code\":\"0\"}";
			handler.sendEmptyMessage(11);
		}
	}
}
