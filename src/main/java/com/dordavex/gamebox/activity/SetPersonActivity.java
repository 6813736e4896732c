/*
 * Profile editor. initViews wires the fields and at once loads the current profile through
 * PersonInfoOnSubscribe, with PersonInfoSubscriber receiving it on the main thread.
 * SexCheckListener sets the hidden sexView from the radio buttons. savePerson sends the trimmed
 * text fields, plus that code, through PersonUpdateOnSubscribe to PersonSaveSubscriber.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dordavex.gameinfo.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改个人资料: e-mail, real name, ID card, address and sex.
 */
public class SetPersonActivity extends BaseActivity {
    /**
     * The view fields are package-visible so the listeners and subscribers of this package can
     * read and set them.
     */
    EditText emailView;
    EditText trueNameView;
    EditText idCardView;
    EditText addressView;
    RadioButton maleButton;
    RadioButton femaleButton;
    /**
     * Hidden; holds the sex code ("1" male, "2" female) that the radio buttons set.
     */
    TextView sexView;

    private void initViews() {
        emailView = (EditText) findViewById(R.id.et_email);
        trueNameView = (EditText) findViewById(R.id.et_truename);
        idCardView = (EditText) findViewById(R.id.et_idcard);
        addressView = (EditText) findViewById(R.id.et_address);
        maleButton = (RadioButton) findViewById(R.id.rb_male);
        femaleButton = (RadioButton) findViewById(R.id.rb_female);
        sexView = (TextView) findViewById(R.id.tv_sex);
        ((RadioGroup) findViewById(R.id.rg_sex)).setOnCheckedChangeListener(new SexCheckListener(this));
        findViewById(R.id.btn_save).setOnClickListener(new PersonSaveClickListener(this));
        // The load starts only after every view is found, so its main-thread result finds all
        // fields assigned.
        Observable.create(new PersonInfoOnSubscribe()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new PersonInfoSubscriber(this));
    }

    /**
     * The fields are read at click time. The sex code is taken untrimmed from sexView, as whatever
     * text that view holds.
     */
    final void savePerson() {
        Observable.create(new PersonUpdateOnSubscribe(emailView.getText().toString().trim(),
                trueNameView.getText().toString().trim(), idCardView.getText().toString().trim(),
                addressView.getText().toString().trim(), sexView.getText().toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new PersonSaveSubscriber(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("个人资料");
        setContentView(R.layout.activity_set_person);
        initViews();
    }
}
