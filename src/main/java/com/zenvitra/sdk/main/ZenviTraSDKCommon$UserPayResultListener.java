package com.zenvitra.sdk.main;

public  interface ZenviTraSDKCommon$UserPayResultListener
	{
		void onPaySuccess();
		void onPayFailed();
	}
