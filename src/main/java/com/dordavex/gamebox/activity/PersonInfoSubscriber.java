/*
 * Fills SetPersonActivity's form from a loaded UserProfile. Email, real name, ID card and address
 * go into their text views, and the sex code selects a radio button. Errors print their stack
 * trace and toast their message.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.data.UserProfile;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class PersonInfoSubscriber extends Subscriber {

    private final SetPersonActivity activity;

    PersonInfoSubscriber(SetPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        showPersonInfo((UserProfile) o);
    }

    public void showPersonInfo(UserProfile profile) {
        activity.emailView.setText(profile.email);
        activity.trueNameView.setText(profile.trueName);
        activity.idCardView.setText(profile.idCard);
        activity.addressView.setText(profile.address);
        // Only "1" checks the male button and only "2" checks the female button. Any other code
        // leaves both buttons as they were, matching the codes SexCheckListener writes.
        switch (profile.sex) {
            case "1":
                activity.maleButton.setChecked(true);
                break;
            case "2":
                activity.femaleButton.setChecked(true);
                break;
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.showMessage(e.getMessage());
    }
}
