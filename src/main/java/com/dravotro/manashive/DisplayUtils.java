package com.dravotro.manashive;

import android.content.res.Resources;

/**
 * Screen size helpers read from the system resources, so they need no context.
 */
class DisplayUtils {

	static int smallestWidthDp() {
		return Resources.getSystem().getConfiguration().smallestScreenWidthDp;
	}

	/**
	 * Density-independent pixels to pixels, rounded: 320 at density 2.0 gives 640.
	 */
	static int dp(int dp) {
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}
}
