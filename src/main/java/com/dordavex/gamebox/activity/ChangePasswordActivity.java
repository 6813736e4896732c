/*
 * Password change form. onCreate reads the "PASSWORD" extra before initViews uses it to prefill
 * the old-password field. ChangePasswordClickListener triggers submitChange, which collects the
 * old, new and confirm values, sends a ChangePasswordRequest on io and hands the reply to
 * ChangePasswordSubscriber on the main thread.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.database.AccountDao;
import com.dordavex.gameinfo.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改密码activity
 */

public class ChangePasswordActivity extends BaseActivity {
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private Button confirmButton;

	/**
	 * Used only to prefill the form. submitChange declares a local with the same name, so the old
	 * password it sends comes from the field or AccountDao, not from this field.
	 */
	private String oldPassword;

	private static Observable createChangeObservable(String oldPassword,
			String newPassword, String confirmPassword) {
		return Observable.create(new ChangePasswordRequest(oldPassword, newPassword, confirmPassword))
				.subscribeOn(Schedulers.io());
	}

	private void initViews() {
		oldPasswordEdit = (EditText) findViewById(R.id.et_old_password);
		newPasswordEdit = (EditText) findViewById(R.id.et_new_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_confirm_new_password);

		// A missing extra leaves the field empty.
		oldPasswordEdit.setText(oldPassword);

		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(new ChangePasswordClickListener(this));

		// For userType 1 the old-password row is hidden, and submitChange takes the password
		// from AccountDao instead.
		if(MyApplication.getInstance().getUserInfo().userType == 1){
			findViewById(R.id.layout_old_passwd).setVisibility(View.GONE);
		}
	}

	/**
	 * Reads getUserInfo() without a null check, so it assumes a signed-in user, just as initViews
	 * does.
	 */
	final void submitChange() {
		String oldPassword;
		// Must use the same userType check as initViews, or a hidden, empty field would be
		// sent.
		if(MyApplication.getInstance().getUserInfo().userType == 1){
			oldPassword = AccountDao.getPassword(MyApplication.getInstance().getUserName());
		}
		else{
			oldPassword = oldPasswordEdit.getText().toString().trim();
		}
		// Trimming drops any leading or trailing spaces from the passwords before they are sent.
		String newPassword = newPasswordEdit.getText().toString().trim();
		String confirmPassword = confirmPasswordEdit.getText().toString().trim();
		Observable changeObservable = createChangeObservable(oldPassword, newPassword, confirmPassword);
		changeObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new ChangePasswordSubscriber(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("修改密码");
		setContentView(R.layout.activity_change_password);
		// Must be set before initViews, which copies it into the old-password field.
		oldPassword = getIntent().getStringExtra("PASSWORD");
		initViews();
	}




}
