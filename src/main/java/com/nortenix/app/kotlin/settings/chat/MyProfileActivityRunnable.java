package com.nortenix.app.kotlin.settings.chat;

/**
 * Runnable holding one MyProfileActivity: it reads the profile again once the screen shows.
 */
public final /* synthetic */ class MyProfileActivityRunnable implements Runnable {
    public final /* synthetic */ MyProfileActivity activity;


    public /* synthetic */ MyProfileActivityRunnable(MyProfileActivity myProfileActivity) {
        this.activity = myProfileActivity;
    }

    @Override
    public final void run() {
        this.activity.onResumeAction(this.activity);
    }
}
