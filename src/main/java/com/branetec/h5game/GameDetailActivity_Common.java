/*
 * Hosts a game detail web page in the platform WebView set up from Intent extras in onCreate. The
 * extras choose the page URL, the title, whether the share button shows and which divider image is
 * used, and the URL gets time, uid, token, gameid and spid parameters before loadUrl. JavaScript
 * is switched on, the user agent gets a versioned prefix, a JavaScript object named
 * NativeInterface and a web client are attached, and the URL is logged with the token masked. The
 * back key runs handleBack, which moves through the WebView's back list or closes the screen.
 */
package com.branetec.h5game;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import com.umeng.analytics.MobclickAgent;
import com.branetec.bean.AppConfig;
import com.branetec.bean.LocalStore;
import com.branetec.bean.Logger;
import com.branetec.bean.NetworkUtil;
import com.branetec.bean.PromptDialogBuilder;
import com.branetec.bean.ShareActions;
import com.branetec.bean.ShareDialog;
import com.branetec.bean.ShareHelper;

@SuppressLint("SetJavaScriptEnabled") public class GameDetailActivity_Common extends BaseActivity implements ShareActions {
	WebView webView;
	private ImageButton backButton, saveButton;
	private TextView gameNameText;
	private ImageView splitImage;
	
	String gameDetailUrl = "", gameName = "", gameId = "", playUrl = "", logoUrl = "", screenType = "";
	int glType = 0;
	LocalStore localStore;
	Handler handler;
	ShareHelper shareHelper;
	private String tempText = "";
	/**
	 * splitMode 1 hides the divider image; shareMode stays 1, which hides the share button, unless
	 * the "share" extra supplies another value.
	 */
	private int splitMode = 0, shareMode = 1;
	/**
	 * Taken from the "second" extra; 0 means no time parameter is added.
	 */
	private long firstVisitTime = 0;
	private boolean isActPage = false;

	@Override
	public void onShareFriend() {
		Logger.log("share_friend");
		ShareDialog shareDialog = new ShareDialog(GameDetailActivity_Common.this);
		// Activity pages share the link ending in "0" with fixed text; game pages append gameId to
		// the link and embed gameName. The third argument, 1 here, is the only difference from
		// onShareQuan.
		if (isActPage) {
			shareDialog.share(AppConfig.shareUrl + "0", NetworkUtil.getShareIcon(this), 1, "蓝光快游玩小游戏,送红包,秒开,昨晚跟女朋友玩了一夜,感觉无法自拔了.拿走不谢~",
					"天啦噜,发现红包雨,我已暴走");
		} else {
			shareDialog.share(AppConfig.shareUrl + gameId, NetworkUtil.getShareIcon(this), 1, "昨晚跟女朋友玩了一夜,感觉无法自拔了.叫"
					+ gameName + ",用蓝光快游app玩,秒开,拿走不谢~", "天啦噜,发现一个小游戏,我已疯");
		}
	}

	@Override
	public void onShareQuan() {
		Logger.log("share_quan");
		ShareDialog shareDialog = new ShareDialog(GameDetailActivity_Common.this);
		// Same link and text choice as onShareFriend, with 0 as the third share argument.
		if (isActPage) {
			shareDialog.share(AppConfig.shareUrl + "0", NetworkUtil.getShareIcon(this), 0, "蓝光快游玩小游戏,送红包,秒开,昨晚跟女朋友玩了一夜,感觉无法自拔了.拿走不谢~",
					"天啦噜,发现红包雨,我已暴走");
		} else {
			shareDialog.share(AppConfig.shareUrl + gameId, NetworkUtil.getShareIcon(this), 0, "昨晚跟女朋友玩了一夜,感觉无法自拔了.叫"
					+ gameName + ",用蓝光快游app玩,秒开,拿走不谢~", "天啦噜,发现一个小游戏,我已疯");
		}
	}

	// 显示不可取消的重试对话框
	static void showRetryDialog(GameDetailActivity_Common common, Context context, String message) {
		// Built on context, with the retry listener bound to common; both cancel paths are turned
		// off, so back presses and outside touches leave it open.
		PromptDialogBuilder builder = new PromptDialogBuilder(context);
		builder.setMessage(message);
		builder.setTitle("提  示");
		builder.setPositiveButton("重试", new GameDetailCommonRetryListener(common));
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * With history, an activity page jumps straight to the first entry and any other page goes
	 * back one; with no history or no view the screen closes. For example, at index 3 an activity
	 * page calls goBackOrForward(-3) and lands on index 0.
	 */
	final void handleBack() {
		if (null != webView) {
			if (webView.canGoBack()) {
				if (isActPage) {
					// 活动页一直后退到第一页
					webView.goBackOrForward(-webView.copyBackForwardList().getCurrentIndex());
				} else {
					webView.goBack();
				}
			} else {
				this.finish();
			}
		} else {
			this.finish();
		}
	}

	/**
	 * Returns the new value, 0.
	 */
	static int resetRetryCount(GameDetailActivity_Common common) {
		common.retryCount = 0;
		return 0;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Window features must be requested before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gamedetail_common);
		initSlidingLayout();
		splitImage = (ImageView) findViewById(R.id.imageView_split);

		backButton = ((ImageButton) findViewById(R.id.gamedetail_bt_back));
		this.backButton.setOnClickListener(new GameDetailCommonBackListener(this));

		saveButton = (ImageButton) findViewById(R.id.gamedetail_bt_save);
		saveButton.setOnClickListener(new GameDetailCommonShareListener(this));

		gameNameText = ((TextView) findViewById(R.id.textGameName));

		handler = new GameDetailCommonHandler(this);
		localStore = new LocalStore(this);

		Intent intent = this.getIntent();
		if (intent.hasExtra("gamedetail_url")) {
			gameDetailUrl = intent.getStringExtra("gamedetail_url");
		}
		if (intent.hasExtra("gamename")) {
			gameName = intent.getStringExtra("gamename");
		}
		// Sent after gamename is read so the event carries the name; "" when the extra is absent.
		HashMap<String, String> vMap = new HashMap<String, String>();
		vMap.put("gamedetail", gameName);
		MobclickAgent.onEvent(this, "detail", vMap);

		if (intent.hasExtra("gameid")) {
			gameId = intent.getStringExtra("gameid");
		}
		if (intent.hasExtra("play_url")) {
			playUrl = intent.getStringExtra("play_url");
		}
		if (intent.hasExtra("logo_url")) {
			logoUrl = intent.getStringExtra("logo_url");
		}
		if (intent.hasExtra("screen")) {
			screenType = intent.getStringExtra("screen");
		}

		if (intent.hasExtra("split")) {
			splitMode = intent.getIntExtra("split", 0);
		}
		if (intent.hasExtra("second")) {
			firstVisitTime = intent.getLongExtra("second", 0);
		}
		if (1 == splitMode) {
			splitImage.setVisibility(View.GONE);
		}
		if (intent.hasExtra("share")) {
			shareMode = intent.getIntExtra("share", 0);
		}
		if (intent.hasExtra("act_page")) {
			isActPage = intent.getBooleanExtra("act_page", false);
		}
		if (intent.hasExtra("gl_type")) {
			glType = intent.getIntExtra("gl_type", 0);
		}
		if (isActPage) {
			splitImage.setImageResource(R.drawable.split_line2);
		} else {
			splitImage.setImageResource(R.drawable.split_line);
		}
		if (1 == shareMode) {
			saveButton.setVisibility(View.GONE);
		} else {
			saveButton.setVisibility(View.VISIBLE);
		}
		((View) saveButton.getParent()).setVisibility(saveButton.getVisibility()); // its word goes with it
		gameNameText.setText(gameName);
		webView = (WebView) findViewById(R.id.detail_webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true); // 可用JS
		// Only the package lookup can throw here; if it does, the agent string is left unchanged
		// and loading continues. Version 2.1 yields "/blue_lgh5|2.1/;" in front of the original
		// agent.
		try {
			// 添加系标区分包内的游戏，获得版本号的代码
			webSettings.setUserAgentString("/blue_lgh5|"
					+ this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "/;"
					+ webSettings.getUserAgentString());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Attached before loadUrl so scripts on the first page can reach NativeInterface.
		webView.addJavascriptInterface(new GameDetailCommonJsInterface(this), "NativeInterface");// 传递参数方法
		webView.setWebViewClient(new GameDetailCommonWebClient(this));
		// Each parameter joins with "?" when the URL has none yet and "&" otherwise. For example
		// "detail.html" with second=1500 becomes
		// "detail.html?time=1500&uid=…&token=…&gameid=…&spid=0".
		if (0 != firstVisitTime) {
			if (gameDetailUrl.contains("?")) {
				Logger.log("contain");
				gameDetailUrl += "&time=" + firstVisitTime;
			} else {
				Logger.log(" no contain");
				gameDetailUrl += "?time=" + firstVisitTime;
			}
		}
		if (gameDetailUrl.contains("?")) {
			gameDetailUrl += "&uid=" + AppConfig.uid + "&token=" + AppConfig.token + "&gameid=" + gameId + "&spid="
					+ 0;
		} else {
			gameDetailUrl += "?uid=" + AppConfig.uid + "&token=" + AppConfig.token + "&gameid=" + gameId + "&spid="
					+ 0;
		}
		// 日志中隐去 token
		String loggedToken = String.valueOf(AppConfig.token);
		Logger.log("gamedetail_url111 = "
				+ (loggedToken.isEmpty() ? gameDetailUrl : gameDetailUrl.replace(loggedToken, "***")));
		webView.loadUrl(gameDetailUrl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// Always consumed, so the platform never closes the screen on back by itself.
			handleBack();
			return true;
		}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Set back to 0 by resetRetryCount.
	 */
	int retryCount = 0;
	boolean loadFailed = false;

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
