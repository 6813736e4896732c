package com.dordavex.gamebox;

import com.dordavex.gameinfo.R;

/**
 * Attribute arrays for obtainStyledAttributes, in the order their readers index them.
 */
public class Styleable {
	/** icon, title, showMore (declare-styleable SectionLayout in res/values/attrs.xml). */
	public static final int[] SectionLayout = { R.attr.icon, R.attr.title, R.attr.showMore };
}
