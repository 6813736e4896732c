/*
 * Lists mail in an expandable list view. The first load starts from the list's page index, and the
 * list view is set up with MailPageListener. refresh runs a different request,
 * UserEmailLogRequest. Each request runs on the io scheduler, and its subscriber runs on the main
 * thread with this activity.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;

import com.dordavex.gamebox.adapter.MailAdapter;
import com.dordavex.gamebox.view.ExpandableLayoutListView;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MailActivity extends BaseActivity {

    ExpandableLayoutListView listView;
    MailAdapter adapter;
    ArrayList mails;
    /**
     * Static, so the value is shared by all instances and outlives this one being destroyed.
     */
    static int selectedMailId;

    void loadMails(int page) {
        createMailsObservable(page).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MailListSubscriber(this));
    }

    private static Observable createMailsObservable(int page) {
        return Observable.create(new EmailInfoRequest()).subscribeOn(Schedulers.io());
    }

    private void initView() {
        listView = (ExpandableLayoutListView) findViewById(R.id.lv);
        mails = new ArrayList();
        adapter = new MailAdapter(mails);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MailItemClickListener(this));
        listView.setup(new MailPageListener(this));
    }

    final void refresh() {
        createRefreshObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserEmailLogSubscriber(this));
    }

    private static Observable createRefreshObservable() {
        return Observable.create(new UserEmailLogRequest()).subscribeOn(Schedulers.io());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle("邮箱信息");
        setContentView(R.layout.mail_list_activity);
        initView();

        // Called after initView, because the page index comes from the list view created there.
        loadMails(listView.getPageIndex());
    }

}
