package com.zenvitra.sdk.main;

public  interface ZenviTraSDKCommon$UserActionResultListener
	{
		void onActionSuccess(String uid, String unick, String time);
		void onActionFailed();
	}
