/*
 * Runs a two-tab account registration screen, one tab for phone numbers and one for email
 * addresses, and submits whichever tab is showing. onCreate picks a layout from the configured
 * orientation, and findControllers builds the tabs and wires the buttons. onTabChanged records the
 * active tab in currentPage, which the commit listener and the register callback both read later.
 * The phone tab requests an SMS code and starts a one-second Timer countdown whose ticks reach the
 * UI through the activity's Handler, while the email tab shows a captcha image whose key is
 * replaced on each refresh. A successful registration copies the session values into ConstValue,
 * notifies ZenviTraSDKCommon.handler with what 1 and closes the activity; a failure sends what 3
 * with the server message.
 */
package com.zenvitra.sdk.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvitra.sdk.bean.GetPhoneVCodeListener;
import com.zenvitra.sdk.bean.GetPhoneVCodeTask;
import com.zenvitra.sdk.bean.GetVCodeListener;
import com.zenvitra.sdk.bean.GetVCodeTask;
import com.zenvitra.sdk.bean.UserActionListener;
import com.zenvitra.sdk.bean.UserRegisterTask;
import com.zenvitra.sdk.common.ConstValue;
import com.zenvitra.sdk.common.GetEmulatorInfos;
import com.zenvitra.sdk.common.PhoneNumUtil;
import com.zenvitra.sdk.common.ResourceUtil;
import com.zenvitra.sdk.common.SdkTool;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Listens to its own TabHost, so each tab switch updates currentPage and the tab icons.
 */
public class ZenviTraSDKRegisterActivity extends Activity implements TabHost.OnTabChangeListener {
	
	final static String TAG = ZenviTraSDKRegisterActivity.class.getSimpleName();
	private TabHost mTabHost;
	private ImageView phoneTabContent;
	private ImageView emailTabContent;
	
	/**
	 * Each tab has its own account, password, confirmation and code field, and a submission reads
	 * only the set belonging to currentPage.
	 */
	EditText edit_account_phone, edit_password_phone, edit_checkpassword_phone,
	edit_vcode_phone, edit_account_email, edit_password_email, edit_checkpassword_email, edit_vcode_email;
	
	Button get_vcode_phone;
	/**
	 * Key returned by the SMS code request; it stays empty until a request answers with err_code
	 * "1", and it is sent with phone registrations.
	 */
	String phone_vcode_key = "";
	byte phone_ltimes = -1;
	
	private TextView get_vcode_email;
	ImageView img_vcode_email;
	private ImageView commit;
	/**
	 * Key of the captcha image shown on the email tab; every captcha callback overwrites it
	 * together with the image, so a submission pairs the typed code with the picture the user saw.
	 */
	String email_vcode_key = "";
	/**
	 * Progress dialog shared by the SMS request and registration; whichever callback returns
	 * dismisses it and sets it back to null.
	 */
	ProgressDialog tip;
	GetPhoneVCodeTask mGetSMSVCodeTask = null;
	GetVCodeTask mGetVCodeTask = null;
	UserRegisterTask mRegisterTask = null;
	/**
	 * 1 for the phone tab and 2 for the email tab; it starts at 1 because the phone tab is added
	 * first and is shown initially.
	 */
	byte currentPage = 1;
	Timer mTimer = null;
	/**
	 * Ticks elapsed in the SMS countdown; 0 means no countdown is running, which is the only state
	 * in which the phone code button sends a request.
	 */
	int count = 0;
	
	private void findControllers() {
		// setup() must run before tabs are added, because this TabHost is found in the layout
		// rather than supplied by a TabActivity.
		mTabHost = findViewById(ResourceUtil.getId(this, "tabhost"));  
        mTabHost.setup();  
          
		TabHost.TabSpec phoneSpec = mTabHost.newTabSpec("tab_phone_register");  
		// Both indicators are inflated from the same layout, so tab_content and tab_word are
		// looked up inside each inflated view instead of through the activity.
		View phoneTabView = LayoutInflater.from(this).inflate(ResourceUtil.getLayoutId(this, "hysdk_register_tab_layout"), null);
		
		phoneTabContent = phoneTabView.findViewById(ResourceUtil.getId(this, "tab_content"));
		phoneTabContent.setBackgroundResource(ResourceUtil.getDrawableId(this, "hysdk_phone_press"));
		((TextView) phoneTabView.findViewById(ResourceUtil.getId(this, "tab_word"))).setText("手机注册");
		phoneSpec.setIndicator(phoneTabView); 
        // The tab content is an existing view in the activity layout, switched by id rather than
        // created here.
        phoneSpec.setContent(ResourceUtil.getId(this, "phone_operate_part"));
          
        TabHost.TabSpec emailSpec = mTabHost.newTabSpec("tab_email_register");  
        View emailTabView = LayoutInflater.from(this).inflate(ResourceUtil.getLayoutId(this, "hysdk_register_tab_layout"), null);
        emailTabContent = emailTabView.findViewById(ResourceUtil.getId(this, "tab_content"));
        emailTabContent.setBackgroundResource(ResourceUtil.getDrawableId(this, "hysdk_email_normal"));
        ((TextView) emailTabView.findViewById(ResourceUtil.getId(this, "tab_word"))).setText("邮箱注册");
        
        emailSpec.setIndicator(emailTabView);  
        emailSpec.setContent(ResourceUtil.getId(this, "email_operate_part"));
      
        mTabHost.addTab(phoneSpec);  
        mTabHost.addTab(emailSpec);
        mTabHost.setOnTabChangedListener(this);
        
        edit_account_phone = findViewById(ResourceUtil.getId(this, "edit_register_account_phone"));
        edit_password_phone = findViewById(ResourceUtil.getId(this, "edit_register_password_phone"));
        edit_checkpassword_phone = findViewById(ResourceUtil.getId(this, "edit_register_checkpassword_phone"));
        edit_vcode_phone = findViewById(ResourceUtil.getId(this, "edit_register_vcode_phone"));
        get_vcode_phone = findViewById(ResourceUtil.getId(this, "request_vcode_phone"));
        get_vcode_phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A running countdown blocks new requests; count returns to 0 only when the timer
				// task ends the countdown.
				if(count != 0){
					Toast.makeText(ZenviTraSDKRegisterActivity.this, "操作太快了，先休息一会吧！", Toast.LENGTH_SHORT).show();
					return;
				}
				String phoneStr = edit_account_phone.getText().toString().trim();
				if(phoneStr.equals("")){
					Toast.makeText(ZenviTraSDKRegisterActivity.this, "获取验证码需要确认手机号，请输入您的手机号码！", Toast.LENGTH_SHORT).show();
					return;
				}
				if (!PhoneNumUtil.matchNumbers(phoneStr)) {
					Toast.makeText(ZenviTraSDKRegisterActivity.this, "不是正确的手机号码，请您先确认！", Toast.LENGTH_SHORT).show();
					return;
				}
				// The countdown starts before the request is sent, so a failed request still locks
				// the button for the whole countdown.
				startCounting();
				tip = new ProgressDialog(ZenviTraSDKRegisterActivity.this);
				tip.setCanceledOnTouchOutside(false);
				tip.setMessage("获取手机校验码...");
				tip.show();
				// The task is created once and reused for every later SMS request.
				if(mGetSMSVCodeTask == null){
					mGetSMSVCodeTask = GetPhoneVCodeTask.newInstance();
				}
				mGetSMSVCodeTask.doRequest("reg_sms", ConstValue.APP_KEY, phoneStr, new GetPhoneVCodeListener() {
					
					@Override
					public void onGetSMSVCodeResult(String err_code, String err_msg, String vkey, byte ltimes) {
						Log.d(TAG, "err_code = " + err_code + " err_msg = " + err_msg + " vkey = " + vkey + " ltimes = " + ltimes);
						if(tip != null) {
							tip.dismiss();
							tip = null;
						}
						// Only err_code "1" counts as success; any other value leaves the previous
						// key and ltimes in place.
						if(err_code.equals("1")){
							phone_vcode_key = vkey;
							phone_ltimes = ltimes;
						} else {
							Toast.makeText(ZenviTraSDKRegisterActivity.this, "操作失败: " + err_msg, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
        
        edit_account_email = findViewById(ResourceUtil.getId(this, "edit_register_account_email"));
        edit_password_email = findViewById(ResourceUtil.getId(this, "edit_register_password_email"));
        edit_checkpassword_email = findViewById(ResourceUtil.getId(this, "edit_register_checkpassword_email"));
        edit_vcode_email = findViewById(ResourceUtil.getId(this, "edit_register_vcode_email"));
        img_vcode_email  = findViewById(ResourceUtil.getId(this, "img_vcode_email"));
        
        get_vcode_email = findViewById(ResourceUtil.getId(this, "txt_register_vcode"));
        get_vcode_email.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Relies on mGetVCodeTask, which onTabChanged creates the first time the email tab
				// is selected.
				mGetVCodeTask.doRequest(new GetVCodeListener() {
					
					@Override
					public void onGetVCodeResult(BitmapDrawable bd, String vkey) {
						img_vcode_email.setBackgroundDrawable(bd);
						email_vcode_key = vkey;
					}
				});
			}
		});
        
        commit = findViewById(ResourceUtil.getId(this, "commit_register"));
        // Submission goes through CommitClickListener, which validates the inputs of the tab named
        // by currentPage before it registers.
        commit.setOnClickListener(new CommitClickListener(this));
        View.OnClickListener inlineCommit = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String account, password, checkpassword, vcode;
				
				tip = new ProgressDialog(ZenviTraSDKRegisterActivity.this);
				tip.setCanceledOnTouchOutside(false);
				tip.setMessage("注册中...");
				tip.show();
				switch(currentPage){
				case 1:
					account = edit_account_phone.getText().toString().trim();
					password = edit_password_phone.getText().toString().trim();
					checkpassword = edit_checkpassword_phone.getText().toString().trim();
					vcode = edit_vcode_phone.getText().toString().trim();
					if(mRegisterTask == null){
						mRegisterTask = UserRegisterTask.newInstance();
					}
					mRegisterTask.doRequest(ConstValue.CURRENT_CHANNEL, "reg_sms", "phone", account, vcode, password, checkpassword, phone_vcode_key, new UserActionListener() {
						
						@Override
						public void onGetUserActionResult(String err_code, String err_msg, String token,
								String uid, String unick, String time, String alivetime) {
							Log.d(TAG, "err_code = " + err_code + " err_msg = " + err_msg + " uid = " + uid + " unick = " + unick + " time = " + time + " alivetime = " + alivetime);
							if(tip != null) {
								tip.dismiss();
								tip = null;
							}
							if(err_code.equals("1")){
								GetEmulatorInfos.saveUserInfos(ZenviTraSDKRegisterActivity.this);
								if(!token.equals("") || !time.equals("")){
									ConstValue.TOKEN = token;
									ConstValue.UID = uid;
									ConstValue.UNICK = unick;
									ConstValue.SERVER_TIME = time;
									Message msg = new Message();
									msg.what = 1;
									msg.obj = alivetime;
									ZenviTraSDKCommon.handler.sendMessage(msg);
									finish();
								}
							} else {
								Message msg = new Message();
								msg.what = 3;
								msg.obj = err_msg;
								ZenviTraSDKCommon.handler.sendMessage(msg);
							}
						}
					});
					break;
				case 2:
					account = edit_account_email.getText().toString().trim();
					password = edit_password_email.getText().toString().trim();
					checkpassword = edit_checkpassword_email.getText().toString().trim();
					vcode = edit_vcode_email.getText().toString().trim();
					if(mRegisterTask == null){
						mRegisterTask = UserRegisterTask.newInstance();
					}
					mRegisterTask.doRequest(ConstValue.CURRENT_CHANNEL, "null", "email", account, vcode, password, checkpassword, email_vcode_key, new UserActionListener() {
						
						@Override
						public void onGetUserActionResult(String err_code, String err_msg, String token,
								String uid, String unick, String time, String alivetime) {
							Log.d(TAG, "err_code = " + err_code + " err_msg = " + err_msg + " uid = " + uid + " unick = " + unick + " time = " + time + " alivetime = " + alivetime);
							if(tip != null) {
								tip.dismiss();
								tip = null;
							}
							if(err_code.equals("1")){
								GetEmulatorInfos.saveUserInfos(ZenviTraSDKRegisterActivity.this);
								if(!token.equals("") || !time.equals("")){
									ConstValue.TOKEN = token;
									ConstValue.UID = uid;
									ConstValue.UNICK = unick;
									ConstValue.SERVER_TIME = time;
									Message msg = new Message();
									msg.what = 1;
									msg.obj = alivetime;
									ZenviTraSDKCommon.handler.sendMessage(msg);
									finish();
								}
							} else {
								Message msg = new Message();
								msg.what = 3;
								msg.obj = err_msg;
								ZenviTraSDKCommon.handler.sendMessage(msg);
								// refresh the captcha after a failed attempt
								mGetVCodeTask.doRequest(new GetVCodeListener() {
									
									@Override
									public void onGetVCodeResult(BitmapDrawable bd, String vkey) {
										img_vcode_email.setBackgroundDrawable(bd);
										email_vcode_key = vkey;
									}
								});
							}
						}
					});
					break;
				}
			}
		};
	}
	
	/**
	 * Schedules a task that runs every second, starting one second from now, on a Timer created on
	 * demand. The method locks the activity, and the task's block locks the same object, so count
	 * and mTimer are not changed by both threads at once.
	 */
	final synchronized void startCounting() {
		if(mTimer == null){
			mTimer = new Timer();
		}
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				synchronized (ZenviTraSDKRegisterActivity.this) {
					// The tick message is queued before the increment, and the handler reads count
					// later on the main thread when it builds the label.
					handler.sendEmptyMessage(1);
					count++;
					// Worked count: ticks raise count to 1, 2, up to 61. At 61 the label is reset,
					// count returns to 0 and the timer is cancelled and dropped. The next
					// startCounting therefore builds a new Timer, because a cancelled Timer cannot
					// schedule again.
					if(count > 60){
						handler.sendEmptyMessage(2);
						count = 0;
						mTimer.cancel();
						mTimer = null;
					}
				}
			}
		};
		mTimer.schedule(task, 1000, 1000);
	}
	
	/**
	 * Created as a field, so it binds to the looper of the thread that constructs the activity,
	 * which is the main thread. This lets it change the button text while the timer thread only
	 * posts messages.
	 */
	Handler handler = new Handler(){  
        //该方法在执行的时候会根据当前向管理器传入的消息类型的不同来响应不同的方法 
        public void handleMessage(Message msg) {  
            switch(msg.what) {  
            case 1: 
            	// Example: with count at 15 the label shows 45 seconds remaining.
            	get_vcode_phone.setText("倒计时  " + (60 - count) + "秒");
            	break;
            case 2:
            	// Restores the button label once the countdown is over.
            	get_vcode_phone.setText("免费获取校验码");
            	break;
            default:
            	break;
            }
        }
    };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, otherwise the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ConstValue.SCREEN_ORIENTATION);
		// The landscape or portrait layout is chosen from the SDK-wide orientation setting, so the
		// content matches the orientation just requested.
		if(ConstValue.SCREEN_ORIENTATION == ZenviTraSDKCommon.SCREEN_ORIENTATION_LANDSCAPE){
			setContentView(ResourceUtil.getLayoutId(this, "hysdk_register_land_layout"));
		} else if(ConstValue.SCREEN_ORIENTATION == ZenviTraSDKCommon.SCREEN_ORIENTATION_PORTRAIT){
			setContentView(ResourceUtil.getLayoutId(this, "hysdk_register_port_layout"));
		}
		// Runs after setContentView because it looks up views in the inflated layout.
		findControllers();
	}
	
	@Override
	public void onTabChanged(String tabId) {
		if(tabId.equals("tab_phone_register")){
			currentPage = 1;
			phoneTabContent.setBackgroundResource(ResourceUtil.getDrawableId(ZenviTraSDKRegisterActivity.this, "hysdk_phone_press"));
			emailTabContent.setBackgroundResource(ResourceUtil.getDrawableId(ZenviTraSDKRegisterActivity.this, "hysdk_email_normal"));
		} else if(tabId.equals("tab_email_register")){
			currentPage = 2;
			phoneTabContent.setBackgroundResource(ResourceUtil.getDrawableId(ZenviTraSDKRegisterActivity.this, "hysdk_phone_normal"));
			emailTabContent.setBackgroundResource(ResourceUtil.getDrawableId(ZenviTraSDKRegisterActivity.this, "hysdk_email_press"));
			// Each switch to the email tab fetches a new captcha, creating the task the first
			// time.
			if(mGetVCodeTask == null){
				mGetVCodeTask = GetVCodeTask.newInstance();
			}
			mGetVCodeTask.doRequest(new GetVCodeListener() {
				
				@Override
				public void onGetVCodeResult(BitmapDrawable bd, String vkey) {
					img_vcode_email.setBackgroundDrawable(bd);
					email_vcode_key = vkey; 
				}
			});
		}
	}

	/**
	 * Static nested listener that holds the activity explicitly. It validates the inputs of the
	 * tab named by currentPage and, when they pass, shows a progress dialog and starts the
	 * register request.
	 */
	static class CommitClickListener implements View.OnClickListener
	{
		final ZenviTraSDKRegisterActivity activity;

		CommitClickListener(ZenviTraSDKRegisterActivity activity)
		{
			this.activity = activity;
		}

		public void onClick(View view)
		{
			String account;
			String password;
			String checkPassword;
			String vcode;
			String passwordMd5;
			switch (activity.currentPage) {
			case 1:
				account = activity.edit_account_phone.getText().toString().trim();
				password = activity.edit_password_phone.getText().toString().trim();
				checkPassword = activity.edit_checkpassword_phone.getText().toString().trim();
				vcode = activity.edit_vcode_phone.getText().toString().trim();
				// The hash is taken before validation; only the hash is stored in ConstValue.PWD
				// and sent with the request.
				passwordMd5 = SdkTool.MD5(password);
				// Checks run in order: all four fields must be non-empty, the password must equal
				// its confirmation, and it must be at least 6 characters after trimming. For
				// example, "abc12" typed twice is refused for being five characters.
				if ((!account.equals("")) && (!password.equals("")) && (!checkPassword.equals("")) && (!vcode.equals(""))) {
					if (!password.equals(checkPassword)) {
						Toast.makeText(activity, "两次输入的密码不一致，请重新输入！", Toast.LENGTH_SHORT).show();
					} else if (password.length() < 6) {
						Toast.makeText(activity, "请输入最少六位数的密码！", Toast.LENGTH_SHORT).show();
					}
					else
					{
						activity.tip = new ProgressDialog(activity);
						activity.tip.setCanceledOnTouchOutside(false);
						activity.tip.setMessage("正在注册晃游账号...");
						activity.tip.show();
						// The account and hashed password go into the static ConstValue fields
						// before the request returns, whatever its outcome.
						ConstValue.UNAME = account;
						ConstValue.PWD = passwordMd5;
						if (activity.mRegisterTask == null) {
							activity.mRegisterTask = UserRegisterTask.newInstance();
						}
						// The phone tab sends the key from the last successful SMS request.
						activity.mRegisterTask.doRequest("registry", account, ConstValue.SPID, passwordMd5, vcode, activity.phone_vcode_key, ConstValue.APP_KEY, ConstValue.IMEI, new RegisterResultListener(this));
						Log.d(ZenviTraSDKRegisterActivity.TAG, "uname = " + account);
					}
				} else {
					Toast.makeText(activity, "输入信息不全，请确认后重新注册！", Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				account = activity.edit_account_email.getText().toString().trim();
				password = activity.edit_password_email.getText().toString().trim();
				checkPassword = activity.edit_checkpassword_email.getText().toString().trim();
				vcode = activity.edit_vcode_email.getText().toString().trim();
				passwordMd5 = SdkTool.MD5(password);
				// Every rejected email attempt except a too short password fetches a fresh captcha
				if ((!account.equals("")) && (!password.equals("")) && (!checkPassword.equals("")) && (!vcode.equals(""))) {
					if (account.matches("\\w+(\\.\\w+)*@\\w+(\\.\\w+)+")) {
						if (!password.equals(checkPassword)) {
							Toast.makeText(activity, "两次输入的密码不一致，请重新输入！", Toast.LENGTH_SHORT).show();
							activity.mGetVCodeTask.doRequest(new EmailVCodeCallback(activity));
						} else if (password.length() < 6) {
							Toast.makeText(activity, "请输入最少六位数的密码！", Toast.LENGTH_SHORT).show();
						} else {
							activity.tip = new ProgressDialog(activity);
							activity.tip.setCanceledOnTouchOutside(false);
							activity.tip.setMessage("正在注册晃游账号...");
							activity.tip.show();
							ConstValue.UNAME = account;
							ConstValue.PWD = passwordMd5;
							if (activity.mRegisterTask == null) {
								activity.mRegisterTask = UserRegisterTask.newInstance();
							}
							// The email tab sends the key of the captcha currently displayed.
							activity.mRegisterTask.doRequest("registry", account, ConstValue.SPID, passwordMd5, vcode, activity.email_vcode_key, ConstValue.APP_KEY, ConstValue.IMEI, new RegisterResultListener(this));
							Log.d(ZenviTraSDKRegisterActivity.TAG, "uname = " + account);
						}
					} else {
						Toast.makeText(activity, "账号不是正确的邮箱，请重新输入！", Toast.LENGTH_SHORT).show();
						activity.mGetVCodeTask.doRequest(new EmailVCodeCallback(activity));
					}
				} else {
					Toast.makeText(activity, "输入信息不全，请确认后重新注册！", Toast.LENGTH_SHORT).show();
					activity.mGetVCodeTask.doRequest(new EmailVCodeCallback(activity));
				}
				break;
			}
		}
	}

	// 注册结果回调：成功则保存账号并登录，失败则提示（邮箱注册时刷新验证码）
	static class RegisterResultListener implements UserActionListener
	{
		final ZenviTraSDKRegisterActivity activity;

		/**
		 * Takes the activity from the commit listener that created it.
		 */
		RegisterResultListener(CommitClickListener listener)
		{
			this.activity = listener.activity;
		}

		public void onGetUserActionResult(String err_code, String err_msg, String token,
				String uid, String unick, String time, String alivetime)
		{
			Log.d(ZenviTraSDKRegisterActivity.TAG, "err_code = " + err_code + " err_msg = " + err_msg + " uid = " + uid + " unick = " + unick + " time = " + time + " alivetime = " + alivetime);
			// The dialog is dismissed before branching, so both outcomes clear it.
			if (activity.tip != null) {
				activity.tip.dismiss();
				activity.tip = null;
			}
			// One Message is filled for either outcome: what 1 with alivetime on success, or what
			// 3 with the server message on failure.
			Message msg = new Message();
			if (err_code.equals("1")) {
				// The session values are written to ConstValue before saveUserInfos runs and
				// before ZenviTraSDKCommon.handler is notified.
				ConstValue.TOKEN = token;
				ConstValue.UID = uid;
				ConstValue.UNICK = unick;
				ConstValue.SERVER_TIME = time;
				GetEmulatorInfos.saveUserInfos(activity);
				msg.what = 1;
				msg.obj = alivetime;
				ZenviTraSDKCommon.handler.sendMessage(msg);
				activity.finish();
			} else {
				msg.what = 3;
				msg.obj = err_msg;
				ZenviTraSDKCommon.handler.sendMessage(msg);
				// currentPage is read when the reply arrives, so the captcha is refreshed only if
				// the email tab is showing at that moment.
				if (activity.currentPage == 2) {
					activity.mGetVCodeTask.doRequest(new EmailVCodeCallback(activity));
				}
			}
		}
	}

	/**
	 * Counts only to 60. Each tick below 60 increments first and then posts the label update; the
	 * tick after count reaches 60 cancels the timer, clears count and restores the label.
	 */
	static class CountdownTask extends TimerTask
	{
		final ZenviTraSDKRegisterActivity activity;

		CountdownTask(ZenviTraSDKRegisterActivity activity)
		{
			this.activity = activity;
		}

		public void run()
		{
			if (activity.count < 60)
			{
				activity.count++;
				activity.handler.sendEmptyMessage(1);
			}else{
				activity.mTimer.cancel();
					activity.mTimer = null;
					activity.count = 0;
				activity.handler.sendEmptyMessage(2);
			}
		}
	}

	/**
	 * Captcha callback that stores the image and its key together on the activity; the static
	 * listeners use it wherever the email captcha is refreshed.
	 */
	static class EmailVCodeCallback implements GetVCodeListener
	{
		final ZenviTraSDKRegisterActivity activity;

		EmailVCodeCallback(ZenviTraSDKRegisterActivity activity)
		{
			this.activity = activity;
		}

		public void onGetVCodeResult(BitmapDrawable drawable, String vcodeKey)
		{
			activity.img_vcode_email.setBackgroundDrawable(drawable);
			activity.email_vcode_key = vcodeKey;
		}
	}
}
