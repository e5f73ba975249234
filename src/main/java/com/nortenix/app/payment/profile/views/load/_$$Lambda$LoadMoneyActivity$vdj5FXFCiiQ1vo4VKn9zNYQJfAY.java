package com.nortenix.app.payment.profile.views.load;

public final class _$$Lambda$LoadMoneyActivity$vdj5FXFCiiQ1vo4VKn9zNYQJfAY implements Runnable {
    static {
        System.loadLibrary("dilates");
    }

    public final LoadMoneyActivity f$0;

    public _$$Lambda$LoadMoneyActivity$vdj5FXFCiiQ1vo4VKn9zNYQJfAY(LoadMoneyActivity loadMoneyActivity) {
        this.f$0 = loadMoneyActivity;
    }

    /**
     * Whichever thread executes this Runnable runs the native body with the captured activity.
     */
    @Override // java.lang.Runnable
    public final native void run();
}
