package com.bramelio.plugin.utils;

import android.content.res.Resources;

public final class PluginTools {
	/** Converts dp to whole pixels with the screen's density, rounding to nearest. */
	public static int dpToPx(float dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}
}
