package com.nortenix.app.kotlin.settings.chat;

/**
 * Runnable bound to one UpdateEmailAddressActivity. run() is native and needs the library from the
 * static block.
 */
public final /* synthetic */ class _$$Lambda$UpdateEmailAddressActivity$Hdh94qv7wBG1Wh_3iBNKb39AINw implements Runnable {
    public final /* synthetic */ UpdateEmailAddressActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    public /* synthetic */ _$$Lambda$UpdateEmailAddressActivity$Hdh94qv7wBG1Wh_3iBNKb39AINw(UpdateEmailAddressActivity updateEmailAddressActivity) {
        this.f$0 = updateEmailAddressActivity;
    }

    @Override
    public final native void run();
}
