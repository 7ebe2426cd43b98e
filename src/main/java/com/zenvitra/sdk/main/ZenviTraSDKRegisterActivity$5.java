package com.zenvitra.sdk.main;

import java.util.TimerTask;

class ZenviTraSDKRegisterActivity$5 extends TimerTask
{
	final ZenviTraSDKRegisterActivity activity;

	ZenviTraSDKRegisterActivity$5(ZenviTraSDKRegisterActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		if (activity.count < 60)
		{
			ZenviTraSDKRegisterActivity target = activity;
			target.count = (1 + target.count);
			activity.handler.sendEmptyMessage(1);
		}else{
			activity.mTimer.cancel();
				activity.mTimer = null;
				activity.count = 0;
			activity.handler.sendEmptyMessage(2);
		}
	}
}
