/*
 * Moves the welcome screen on to the main screen. Messages 1 and 2 both call enterMain, other
 * codes are ignored, and any exception is printed rather than passed on.
 */
package com.branetec.h5game;

import android.os.Handler;
import android.os.Message;

final class WelcomeHandler extends Handler
{
	  final WelecomeActivity activity;
	  WelcomeHandler(WelecomeActivity activity)
	  {
	    this.activity = activity;
	  }
	  @Override
	  public void handleMessage(Message message)
	  {
	    try
	    {
	      switch (message.what)
	      {
	      case 2: 
	        this.activity.enterMain();
	        return;
	      case 1:
	    	this.activity.enterMain();
	        return;
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	  }
}
