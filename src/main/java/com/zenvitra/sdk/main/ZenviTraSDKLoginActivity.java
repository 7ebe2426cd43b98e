/*
 * Login screen of the SDK. onCreate clears the verification-code requirement, picks the landscape
 * or portrait layout from ConstValue.SCREEN_ORIENTATION and wires the buttons to the listener
 * classes, which share this activity's package-private fields. It also prepares a floating
 * change-account button as a separate window but does not show it; LoginClickListener adds it, and
 * LoginHandler or ChangeAccountClickListener removes it. The fields tip, timer, vCode and
 * vcode_key carry state between the click, the delayed task, the handler and the reply callback.
 */
package com.zenvitra.sdk.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitra.sdk.bean.GetVCodeTask;
import com.zenvitra.sdk.bean.UserLoginTask;
import com.zenvitra.sdk.common.ConstValue;
import com.zenvitra.sdk.common.ResourceUtil;

import java.util.Timer;

@SuppressLint("HandlerLeak")
// 账号登录界面的类
public class ZenviTraSDKLoginActivity extends Activity
{
	// 用于打印日志的tag
	final static String TAG = ZenviTraSDKLoginActivity.class.getSimpleName();
	
	/**
	 * Progress dialog shown while logging in; whoever dismisses it also sets it to null so later
	 * code can test whether one is open.
	 */
	ProgressDialog tip;
	private ImageView commit;	
	private ImageView register;
	private TextView getVCode;
	LinearLayout vcodePart;
	EditText edit_account;
	EditText edit_password;
	EditText edit_vcode;
	ImageView img_vcode;//显示获取的图片

	WindowManager wm;
	View changeAccount;
	WindowManager.LayoutParams changeAccountParams;
	/**
	 * Holds the pending LoginDelayTask; it is cancelled before a new one is scheduled and when the
	 * account is changed.
	 */
	Timer timer;
	
	// 获取验证码的类
	GetVCodeTask mGetVCodeTask;
	// 请求登录接口的类
	UserLoginTask mLoginTask;
	
	String vCode;//用来保存输入的验证码
	/**
	 * Starts empty, so a login made before any code image was fetched sends an empty key.
	 */
	String vcode_key="";// 用来保存服务端返回的key，请求登录的时候需要用到
	
	/**
	 * Built when the activity is constructed, so it is bound to that thread's looper and runs
	 * login requests there.
	 */
	Handler handler = new LoginHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ConstValue.SCREEN_ORIENTATION);

		// 默认不需要输入验证码
		ConstValue.IS_NEED_IDENTIFYCODE = false;

		if(ConstValue.SCREEN_ORIENTATION == ZenviTraSDKCommon.SCREEN_ORIENTATION_LANDSCAPE)
		{
			setContentView(ResourceUtil.getLayoutId(this, "hysdk_login_land_layout"));
		}
		else if(ConstValue.SCREEN_ORIENTATION == ZenviTraSDKCommon.SCREEN_ORIENTATION_PORTRAIT)
		{
			setContentView(ResourceUtil.getLayoutId(this, "hysdk_login_port_layout"));
		}		
		findControllers();
	}

	// 账号登录的UI初始化
	private void findControllers()
	{
		edit_account = findViewById(ResourceUtil.getId(this, "edit_login_account"));
		edit_password = findViewById(ResourceUtil.getId(this, "edit_login_password"));
		
		vcodePart = findViewById(ResourceUtil.getId(this, "login_vcode_part"));

		edit_vcode = findViewById(ResourceUtil.getId(this, "edit_login_vcode"));
		img_vcode = findViewById(ResourceUtil.getId(this, "image_login_vcode"));
		//获取验证码请求
		if(ConstValue.IS_NEED_IDENTIFYCODE)
		{
			vcodePart.setVisibility(View.VISIBLE);
			if(mGetVCodeTask == null)
			{
				mGetVCodeTask = GetVCodeTask.newInstance();
			}
			mGetVCodeTask.doRequest(new InitVCodeCallback(this));
		}
		Log.d(TAG, "in  findControllers 000");
		getVCode = findViewById(ResourceUtil.getId(this, "txt_login_vcode"));
		Log.d(TAG, "in  findControllers 001");
		getVCode.setOnClickListener(new VCodeClickListener(this));
		commit = findViewById(ResourceUtil.getId(this, "commit_login"));
		commit.setOnClickListener(new LoginClickListener(this));
		register = findViewById(ResourceUtil.getId(this, "register_login"));
		register.setOnClickListener(new RegisterClickListener(this));

		// Only builds the overlay; it is added later, on a login click.
		initChangeAccountBtn(this);
	}
	
	private void initChangeAccountBtn(Context ctx)
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		changeAccount = inflater.inflate(ResourceUtil.getLayoutId(this, "hysdk_login_exchange_layout"), null);
		wm = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		changeAccountParams = new WindowManager.LayoutParams();
		// A system-level window lets the button float above this screen, apart from the activity
		// layout.
		changeAccountParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		changeAccountParams.format = PixelFormat.RGBA_8888;
		// These flags let touches outside the small button reach the login form beneath it and
		// leave key input with the text fields.
		changeAccountParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		changeAccountParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		changeAccountParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		changeAccountParams.gravity = Gravity.RIGHT | Gravity.TOP;
		// Offsets from the top-right corner are scaled by the zoom factors; with xZoom 1.5 the
		// button sits 45 pixels in from the right edge.
		changeAccountParams.x = (int)(30 * ConstValue.xZoom);
		changeAccountParams.y = (int)(40 * ConstValue.yZoom);
		changeAccount.setOnClickListener(new ChangeAccountClickListener(this));
	}
}
