/*
 * Modal loading dialog with a circular spinner centered in its container. initViews builds a
 * CircleShadowView holding a LoadingDrawable and adds it to the layout. show starts the drawable's
 * animation and dismiss stops it, so the spinner runs only while the dialog is visible.
 */
package com.dordavex.gamebox.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.dordavex.gameinfo.R;

public class LoadingDialog extends Dialog {

	private CircleShadowView circleView;
	private LoadingDrawable spinnerDrawable;
	
	public LoadingDialog(Context context) {
		super(context, R.style.Dialog);
		setContentView(R.layout.dialog_loading);
		initViews();
	}

	private void initViews() {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_container);
		circleView = new CircleShadowView(getContext(), 0xFFFAFAFA, 20);
		spinnerDrawable = new LoadingDrawable(getContext(), layout);
		spinnerDrawable.setBackgroundColor(0xFFFAFAFA);
		// A single-entry array gives the spinner one color taken from resources.
		spinnerDrawable.setColorSchemeColors(new int[]{ getContext().getResources().getColor(R.color.bg_blue)});
		circleView.setImageDrawable(spinnerDrawable);
		circleView.setVisibility(View.VISIBLE);
		
		// WRAP_CONTENT plus CENTER_IN_PARENT keeps the circle at its own size in the middle of the
		// container.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(circleView, params);
		
		spinnerDrawable.setAlpha(255);
		setCancelable(true);
		// Back and an outside touch both close the dialog; Dialog routes cancel through dismiss,
		// so the override below also stops the spinner in those cases.
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		spinnerDrawable.stop();
	}

	@Override
	public void show() {
		super.show();
		spinnerDrawable.start();
	}
}
