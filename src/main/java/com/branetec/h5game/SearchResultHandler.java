/*
 * Applies search task events to the result screen on this handler's thread. Code 10 shows the
 * loading popup. Code 13 copies the task's featured list into the activity's games list and
 * switches between the result list and the empty view. Code 12 stops loading and shows the empty
 * view. Other codes are ignored, and exceptions are printed.
 */
package com.branetec.h5game;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.branetec.bean.LoadingPopup;

final class SearchResultHandler extends Handler
{
	final SearchResultActivity activity;

	SearchResultHandler(SearchResultActivity activity)
	  {
	    this.activity = activity;
	  }
	@Override
	public final void handleMessage(Message message)
    {
    	try {
	      switch (message.what)
	      {
	      case 10:
	    	if (this.activity.loader == null){
	        	this.activity.loader=new LoadingPopup(this.activity,this.activity.hasCache);
	        }
	    	this.activity.loader.start();
	        return;
	        
	      case 13:
	    	  
	        if (this.activity.games != null)
	        {
	        	// The list is refilled in place, so any holder of this list reference sees the new
	        	// results before notifyDataSetChanged redraws.
	        	this.activity.games.clear();
		    }
	        
	        this.activity.games.addAll(this.activity.searchTask.getFeaturedList());
	        // An empty result hides the list and shows the no-result view. The adapter is notified
	        // only when there are rows to show.
	        if (this.activity.games.size() <= 0)
		    {
		    	this.activity.resultListView.setVisibility(View.GONE);
		        this.activity.noResultView.setVisibility(View.VISIBLE);
		    }
	        else
	        {
	        	this.activity.resultListView.setVisibility(View.VISIBLE);
	            this.activity.noResultView.setVisibility(View.GONE);
	        	this.activity.adapter.notifyDataSetChanged();
	        }
	        // The popup is stopped whether or not results were found.
	        if (this.activity.loader != null)
	        {
	        	this.activity.loader.stop();
		    }
	        return;
	        
	      case 12:
	    	if(this.activity.loader != null){
	    		this.activity.loader.stop();
		    }
		    this.activity.resultListView.setVisibility(View.GONE);
		    this.activity.noResultView.setVisibility(View.VISIBLE);
	        return;
	        
	      default:
	        return;
	      }
      } catch (Exception e) {
          e.printStackTrace();
        }
    }
}
