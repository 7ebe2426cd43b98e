/*
 * Caches the icon and name views of one grid cell so recycled cells skip findViewById.
 */
package com.branetec.h5game;

import android.widget.ImageView;
import android.widget.TextView;

final class GameGridViewHolder
{
	ImageView icon;
	TextView name;
}
