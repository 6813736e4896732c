/*
 * Reply screen. The submit button calls sendReply, which shows a loading dialog and runs
 * ReplyOnSubscribe on the io scheduler with the article id and the trimmed text. The outcome goes
 * to ReplySubscriber on the main thread.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.dordavex.gamebox.view.LoadingDialog;
import com.dordavex.gameinfo.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 回复文章，文章由 "article_id" 指定
 */
public class ReplyActivity extends BaseActivity {
    private int articleId;
    private EditText contentEdit;
    /**
     * Unlike the other fields this one is package-visible, so other classes in the package can
     * reach the dialog.
     */
    LoadingDialog progressDialog;

    private static Observable createReplyObservable(int articleId, String content) {
        // Static and built per call, so every reply creates a new, independent request.
        return Observable.create(new ReplyOnSubscribe(articleId, content)).subscribeOn(Schedulers.io());
    }

    /**
     * 发表回复
     */
    final void sendReply() {
        progressDialog.show();
        createReplyObservable(articleId, contentEdit.getText().toString().trim())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ReplySubscriber(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("回复");
        setContentView(R.layout.activity_reply);
        // A missing extra leaves articleId at -1, and that value is sent unchanged.
        articleId = getIntent().getIntExtra("article_id", -1);
        contentEdit = (EditText) findViewById(R.id.et_content);
        progressDialog = new LoadingDialog(this);
        findViewById(R.id.btn_submit).setOnClickListener(new ReplyClickListener(this));
    }
}
