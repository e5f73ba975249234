package com.nortenix.app.kotlin.settings.chat;

/**
 * Runnable holding one MyProfileActivity. Its run() body comes from the native library loaded
 * below.
 */
public final /* synthetic */ class _$$Lambda$MyProfileActivity$SBSV5KP_72PzqtOP5J2xB6xBqwY implements Runnable {
    public final /* synthetic */ MyProfileActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    public /* synthetic */ _$$Lambda$MyProfileActivity$SBSV5KP_72PzqtOP5J2xB6xBqwY(MyProfileActivity myProfileActivity) {
        this.f$0 = myProfileActivity;
    }

    @Override
    public final native void run();
}
