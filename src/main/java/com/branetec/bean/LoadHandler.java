package com.branetec.bean;

import android.os.Handler;
import android.os.Message;

final class LoadHandler  extends Handler{
	 final DebugFlags owner;

    LoadHandler(DebugFlags loader) {
	this.owner = loader;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
        	 if(DebugFlags.callback != null) {
                 DebugFlags.callback.onPageSelected(DebugFlags.progress);
             }
        	break;
        case 3:
        	if(DebugFlags.callback != null) {
                DebugFlags.callback.onScrollStarted();
            }
       	break;
        case 2:
        	if(DebugFlags.callback != null) {
                DebugFlags.callback.onScrollStopped();
            }
        	break;
        default:
        	break;
        }
    }

}
