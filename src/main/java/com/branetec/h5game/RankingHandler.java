/*
 * Drives the ranking screen's loading popup and data refresh from messages handled on this
 * handler's thread. Code 10 shows the popup and creates it only once. Code 11 refreshes data and
 * then the view, 12 stops the popup, and 13 refreshes and then stops it.
 */
package com.branetec.h5game;

import android.os.Handler;
import android.os.Message;

import com.branetec.bean.LoadingPopup;

final class RankingHandler extends Handler
{
	final RankingActivity activity;

	RankingHandler(RankingActivity activity)
	  {
	    this.activity = activity;
	  }

	@Override
	public final void handleMessage(Message message)
    {
		try
		{	
			switch (message.what)
			{
				case 10:
					if (activity.loader == null)
					{
						activity.loader = new LoadingPopup(this.activity,
								this.activity.hasCache);
					}
					activity.loader.start();
					break;
				case 11:
					// The exiting flag skips the refresh once the activity is leaving, so a late
					// message does not update a closing screen.
					if (!this.activity.exiting)
					{
						this.activity.updateData();
						this.activity.updateView();
					}
					break;
				case 12:
					if (this.activity.loader != null)
					{
							this.activity.loader.stop();
					}
					break;
				case 13:
					if (!this.activity.exiting)
					{
						this.activity.updateData();
						this.activity.updateView();
					}
					if (this.activity.loader != null)
					{
						this.activity.loader.stop();
					}
					break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
    }
}
