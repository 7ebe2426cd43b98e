package com.branetec.h5game;

import android.view.View;
import android.view.View.OnClickListener;

final class SearchResultBackClickListener implements OnClickListener
{
	final SearchResultActivity activity;
	SearchResultBackClickListener(SearchResultActivity paramSearchResultActivity)
	  {
	    this.activity = paramSearchResultActivity;
	  }
	@Override
	public final void onClick(View paramView)
    {
		this.activity.finish();
    }
}
