/*
 * Caches the single button of a category row so recycled rows skip findViewById.
 */
package com.branetec.h5game;

import android.widget.Button;

final class TagGameViewHolder
{
	Button button;
}
