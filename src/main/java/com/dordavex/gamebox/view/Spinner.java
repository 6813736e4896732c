/*
 * Plain View subclass with an empty items list and no drawing or measuring of its own; it has only
 * the XML-inflation constructor.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Spinner extends View {

	private List items = new ArrayList();
	
	public Spinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
