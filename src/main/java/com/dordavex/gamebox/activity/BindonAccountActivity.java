/*
 * Loads an HTML page through ApplyBundAccountPageRequest and shows it in a WebView. The page's
 * BindonAccountWebViewClient is attached after the content is set. bindAccount logs in with the
 * given account and password, and BindonAccountLoginSubscriber receives the result on the main
 * thread along with the password.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.dordavex.gamebox.api.AccountApi;
import com.dordavex.gamebox.data.ContentInfo;
import com.dordavex.gameinfo.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 游客账号绑定
 */
public class BindonAccountActivity extends BaseActivity {
    private WebView webView;

    void showContent(ContentInfo content) {
        // JavaScript is switched on before the content loads, so the page's scripts run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(null, content.content,
                "text/html", "utf-8", null);
        webView.setWebViewClient(new BindonAccountWebViewClient(this));
    }

    private void initViews() {
        createContentObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new BindonAccountSubscriber(this));
    }

    private static Observable createContentObservable() {
        return Observable.create(new ApplyBundAccountPageRequest()).subscribeOn(Schedulers.io());
    }

    public void bindAccount(String account, String password, String confirmed) {
        // The login call passes null as its third argument. The password is handed to the
        // subscriber as well, since the login result alone does not carry it back.
        AccountApi.logIn(account, password, null).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindonAccountLoginSubscriber(this, password));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindon_account);
        webView = (WebView) findViewById(R.id.bindonwv);
        // The WebView is found before initViews starts the fetch, so showContent has a view to
        // fill.
        initViews();

    }
}
