/*
 * On a successful login reply, parses UserInfo and writes it to PreferenceStore and
 * PreferenceUtil. It then saves a local account row through AccountDao and emits the user once.
 * The two stores take username from different places: PreferenceStore uses the server reply, and
 * PreferenceUtil uses the login input.
 */
package com.dordavex.gamebox.api;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.dordavex.gamebox.data.DownloadRecord;
import com.dordavex.gamebox.data.UserInfo;
import com.dordavex.gamebox.support.PreferenceStore;
import com.dordavex.gamebox.support.PreferenceUtil;
import com.dordavex.gamebox.database.AccountDao;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class LogOnResponseHandler extends JsonHttpResponseHandler {
	final LogOnOnSubscribe owner;
	final Subscriber<? super UserInfo> subscriber;

	LogOnResponseHandler(LogOnOnSubscribe owner,
			Subscriber<? super UserInfo> subscriber) {
		this.owner = owner;
		this.subscriber = subscriber;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error,
			JSONObject response) {
		super.onFailure(statusCode, headers, error, response);
		subscriber.onError(error);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			boolean result = response.getBoolean("Result");
			// Msg is required even when Result is true, so a reply missing it goes to onError.
			String msg = response.getString("Msg");
			if (result) {
				JSONObject jsonObject = response.getJSONObject("Data");
				UserInfo userInfo = UserInfo.fromJson(jsonObject);
				PreferenceStore.putPreference("default_login", true);
				PreferenceStore.putPreference("uid", userInfo.uid);
				PreferenceStore.putPreference("username", userInfo.username);

				PreferenceUtil.putPreference("uid", userInfo.uid);
				PreferenceUtil.putPreference("username", owner.userName);
				PreferenceUtil
						.putPreference("securitynum", userInfo.securityNum);
				PreferenceUtil.putPreference("avtar", userInfo.avatar);
				PreferenceUtil.putPreference("level", userInfo.level);
				PreferenceUtil.putPreference("nickname", userInfo.nickname);
				PreferenceUtil.putPreference("mobile", userInfo.mobile);
				PreferenceUtil.putPreference("bundMobile",
						userInfo.bundMobile);
				PreferenceUtil.putPreference("avtar", userInfo.avatar);
				// DownloadRecord fields carry account data here: id is the user type, name the
				// uid, url the login name, filePath the stored password and fileLength the save
				// time in milliseconds.
				DownloadRecord record = new DownloadRecord();
				record.id = userInfo.userType;
				record.name = userInfo.uid;
				// extra 不为空时优先于用户名保存
				if (owner.userName != null) {
					record.url = owner.userName;
				}
				// This is checked after userName, so extra wins when both are set. When both are
				// null, url keeps its default.
				if (owner.extra != null) {
					record.url = owner.extra;
				}
				record.filePath = owner.password;
				record.fileLength = System.currentTimeMillis();
				// The row is saved before onNext, so subscribers see the account already stored;
				// LocalAccountOnSubscribe reads these rows back.
				AccountDao.saveAccount(record);
				subscriber.onNext(userInfo);
				subscriber.onCompleted();
			} else {
				subscriber.onError(new Throwable(msg));
			}
		} catch (JSONException e) {
			subscriber.onError(e);
		}
	}

}
