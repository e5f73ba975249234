/*
 * A Runnable that, when run, invokes a static HomeActivity handler with the activity captured at
 * construction, so posting it for later keeps that activity reachable.
 */
package com.nortenix.app.kotlin.home;

public final class HomeActivityRunnable implements Runnable {
    public final HomeActivity activity;


    public HomeActivityRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HomeActivity.onBackPressedLambda22(activity);
    }
}
