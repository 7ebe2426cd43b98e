/*
 * Caches the five views of one featured-game row so recycled rows skip view lookups.
 */
package com.branetec.h5game;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class GoodGameViewHolder
{
	ImageView icon;
	TextView name;
	ImageButton open;
	TextView people;
	TextView detail;
}
