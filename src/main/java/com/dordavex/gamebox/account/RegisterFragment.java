/*
 * Registration form that submits a new account and then logs in with it. initViews attaches
 * PasswordSubmitListener to the register button and DealClickListener to the tv_deal text.
 * submitRegister runs a RegisterOnSubscribe on an IO thread with results on the main thread, and
 * logInAfterRegister then calls AccountApi.logIn with the static savedUsername and savedPassword.
 * Only the latest Subscription is kept, and it is cancelled in onDestroyView.
 */
package com.dordavex.gamebox.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dordavex.gamebox.api.AccountApi;
import com.dordavex.gamebox.data.Placeholder;
import com.dordavex.gameinfo.R;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterFragment extends BaseFragment {
	EditText usernameInput, passwordInput, confirmPasswordInput;
	private Button registerButton;
	private TextView dealText;
	/**
	 * Static, so they outlive this fragment instance; logInAfterRegister reads these rather than
	 * the input fields.
	 */
	static String savedUsername;
	static String savedPassword;
	// the registration request, then the log-on that follows it
	private Subscription subscription;

	private void initViews() {
		registerButton = (Button) getView().findViewById(R.id.btn_regist);
		usernameInput = (EditText) getView().findViewById(R.id.et_username);
		passwordInput = (EditText) getView().findViewById(R.id.et_pwd);
		confirmPasswordInput = (EditText) getView().findViewById(R.id.et_againpwn);
		dealText = (TextView) getView().findViewById(R.id.tv_deal);

		registerButton.setOnClickListener(new PasswordSubmitListener(
				RegisterFragment.this));
		dealText.setOnClickListener(new DealClickListener(this));
	}

	final void submitRegister() {
		// Replaces any earlier subscription without cancelling it.
		subscription = createRegisterObservable().observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LoginRegisterSubscriber(this));
	}

	private static Observable createRegisterObservable() {
		return Observable.create(new RegisterOnSubscribe()).subscribeOn(
				Schedulers.io());
	}

	void logInAfterRegister(Placeholder result) {
		// Uses the saved credentials and a null third argument; the result is handled by
		// RegisterSubscriber on the main thread.
		subscription = AccountApi.logIn(savedUsername,
				savedPassword, null).observeOn(AndroidSchedulers.mainThread()).subscribe(new RegisterSubscriber(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_acount_register,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The null check covers a view destroyed before anything was submitted.
		if (subscription != null) {
			subscription.unsubscribe();
		}
	}
}
