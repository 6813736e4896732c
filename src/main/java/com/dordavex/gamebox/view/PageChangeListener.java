/*
 * Subtype of ViewPager.OnPageChangeListener that adds no methods.
 */
package com.dordavex.gamebox.view;

import android.support.v4.view.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
