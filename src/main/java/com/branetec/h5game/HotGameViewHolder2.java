package com.branetec.h5game;

import android.widget.ImageView;
import android.widget.TextView;

final class HotGameViewHolder2
{
	ImageView icon;
	TextView name;
}
