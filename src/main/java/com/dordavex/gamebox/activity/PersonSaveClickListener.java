/*
 * Routes every click on the view it is attached to into savePerson on the activity passed in.
 */
package com.dordavex.gamebox.activity;

import android.view.View;

class PersonSaveClickListener implements View.OnClickListener {

    private final SetPersonActivity activity;

    PersonSaveClickListener(SetPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.savePerson();
    }
}
