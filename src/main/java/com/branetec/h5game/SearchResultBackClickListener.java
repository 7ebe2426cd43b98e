/*
 * Closes the search result screen when its back control is tapped, returning to the activity
 * beneath it in the back stack.
 */
package com.branetec.h5game;

import android.view.View;
import android.view.View.OnClickListener;

final class SearchResultBackClickListener implements OnClickListener
{
	final SearchResultActivity activity;
	SearchResultBackClickListener(SearchResultActivity activity)
	  {
	    this.activity = activity;
	  }
	@Override
	public final void onClick(View view)
    {
		this.activity.finish();
    }
}
