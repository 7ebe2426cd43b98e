/*
 * Maps EngineLoader's message codes to calls on the static callback: 1 goes to onProgress with the
 * shared progress value, 3 to onLoadFailed and 2 to onLoaded. A message is dropped while the
 * callback is null.
 */
package com.branetec.bean;

import android.os.Handler;
import android.os.Message;

final class LoadHandler  extends Handler{
	 final EngineLoader owner;

    LoadHandler(EngineLoader loader) {
	this.owner = loader;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
        	 if(EngineLoader.callback != null) {
                 EngineLoader.callback.onProgress(EngineLoader.progress);
             }
        	break;
        case 3:
        	if(EngineLoader.callback != null) {
                EngineLoader.callback.onLoadFailed();
            }
       	break;
        case 2:
        	if(EngineLoader.callback != null) {
                EngineLoader.callback.onLoaded();
            }
        	break;
        default:
        	break;
        }
    }

}
