/*
 * Delayed action posted by MainCheckedListener; it clicks IntroMainActivity's home radio button,
 * which returns the tab group and pager to page 0.
 */
package com.dordavex.gameintro.activity;

class TabClickRunnable implements Runnable {
    final  MainCheckedListener  owner;
    TabClickRunnable(MainCheckedListener owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.activity.homeButton.performClick();
    }
}
