/*
 * Adapts login SDK callbacks for LoginActivity. Cancel, error, a null response or an empty JSON
 * object each post message 3 to the activity's handler. A non-empty JSONObject is logged and
 * handed to handleResult, which does nothing here and is overridden by subclasses such as
 * LoginUiListener.
 */
package com.branetec.h5game;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class BaseUiListener implements IUiListener
{
  final LoginActivity activity;

  private BaseUiListener(LoginActivity loginactivity)
  {
    this.activity = loginactivity;
  }

  // constructor used by subclasses; the byte argument is ignored
  BaseUiListener(LoginActivity loginactivity, byte unused)
  {
    this(loginactivity);
  }

  protected void handleResult(JSONObject json)
  {
  }

  @Override
  public void onCancel()
  {
    this.activity.handler.sendEmptyMessage(3);
  }

  @Override
  public void onComplete(Object response)
  {
	Log.e(this.activity.tag, "BaseUiListener/onComplete");
    if (response == null)
      this.activity.handler.sendEmptyMessage(3);
    else
    {
      JSONObject json = (JSONObject)response;
      // An empty object such as {} counts as a failure, so only a response with at least one key
      // reaches handleResult.
      if ((json != null) && (json.length() == 0))
        this.activity.handler.sendEmptyMessage(3);
      else
      {
    	Log.e(this.activity.tag + "/" + "BaseUiListener", response.toString());
        handleResult((JSONObject)response);
      }
    }
  }

  @Override
  public void onError(UiError error)
  {
    this.activity.handler.sendEmptyMessage(3);
  }
}
