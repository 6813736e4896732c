/*
 * Inflates the mine_fragment layout; it extends the support Fragment directly rather than
 * BaseFragment, and binds no data or listeners.
 */
package com.dordavex.gamebox.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordavex.gameinfo.R;

public class MineFragment2 extends Fragment {
	private void initViews() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mine_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}
}
