/*
 * Nickname editor. The field starts with the locally stored "nickname". Saving sends the trimmed
 * value through NickUpdateOnSubscribe on the io scheduler to NickSaveSubscriber on the main
 * thread.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.dordavex.gamebox.support.PreferenceUtil;
import com.dordavex.gamebox.view.ToastUtils;
import com.dordavex.gameinfo.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改昵称
 */
public class SetNickActivity extends BaseActivity {
    private EditText nickEdit;

    private static Observable createNickObservable(String nickname) {
        return Observable.create(new NickUpdateOnSubscribe(nickname)).subscribeOn(Schedulers.io());
    }

    final void saveNick() {
        String nickname = nickEdit.getText().toString().trim();
        // Blank or whitespace-only input is empty after trimming. It stops here with a prompt, and
        // no request is made.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showMessage("请输入昵称");
            return;
        }
        createNickObservable(nickname).observeOn(AndroidSchedulers.mainThread()).subscribe(new NickSaveSubscriber(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("修改昵称");
        setContentView(R.layout.activity_set_nick);
        nickEdit = (EditText) findViewById(R.id.et_nickname);
        // The field starts empty when no nickname has been stored.
        nickEdit.setText(PreferenceUtil.getString("nickname", ""));
        findViewById(R.id.btn_save).setOnClickListener(new NickSaveClickListener(this));
    }
}
