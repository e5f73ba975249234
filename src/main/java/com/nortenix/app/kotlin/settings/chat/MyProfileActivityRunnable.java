package com.nortenix.app.kotlin.settings.chat;

/**
 * Runnable holding one MyProfileActivity: it reads the profile again once the screen shows.
 */
public final /* synthetic */ class MyProfileActivityRunnable implements Runnable {
    public final /* synthetic */ MyProfileActivity f$0;


    public /* synthetic */ MyProfileActivityRunnable(MyProfileActivity myProfileActivity) {
        this.f$0 = myProfileActivity;
    }

    @Override
    public final void run() {
        this.f$0.onResumeAction(this.f$0);
    }
}
