/*
 * Converts dp to pixels with the screen density, rounding to the nearest pixel: 3dp at density 1.5
 * gives 4.5 + 0.5, which is 5.
 */
package com.dordavex.gamebox.support;

import com.dordavex.gamebox.MyApplication;

public class DensityUtil {

	public static int dp2px(float dp) {
		return (int) (dp * MyApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
	}
}
