/*
 * Reads the stored accounts from AccountDao and emits only the first one as a one-item stream.
 */
package com.dordavex.gamebox.api;

import java.util.ArrayList;

import com.dordavex.gamebox.data.DownloadRecord;
import com.dordavex.gamebox.database.AccountDao;

import rx.Observable;
import rx.Subscriber;

final class LocalAccountOnSubscribe implements
		Observable.OnSubscribe<DownloadRecord> {

	void fetch(Subscriber<? super DownloadRecord> subscriber) {
		ArrayList<DownloadRecord> localAccounts = AccountDao.getAllAccounts();
		// An empty table ends in onError with a message saying no account is stored, rather than
		// completing with no value.
		if (localAccounts.size() > 0) {
			subscriber.onNext(localAccounts.get(0));
			subscriber.onCompleted();
		} else {
			subscriber.onError(new Throwable("数据库没有账号"));
		}
	}

	@Override
	public void call(Subscriber<? super DownloadRecord> subscriber) {
		fetch(subscriber);
	}
}
