/*
 * Fragment that only inflates the fragment_exchange layout; onViewCreated adds nothing beyond
 * BaseFragment, so this screen loads no data and attaches no listeners of its own.
 */
package com.dordavex.gamebox.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordavex.gameinfo.R;

public class ExchangeFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_exchange, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
