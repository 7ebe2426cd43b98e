/*
 * Holds the child views of one game list row, so GameListAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.branetec.h5game;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class GameListViewHolder {
	  ImageView iconView;
	  TextView nameView;
	  ImageButton openButton;
	  TextView peopleView;
	  
	  TextView detailView;
}
