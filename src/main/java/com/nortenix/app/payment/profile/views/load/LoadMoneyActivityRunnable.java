package com.nortenix.app.payment.profile.views.load;

public final class LoadMoneyActivityRunnable implements Runnable {
    public final LoadMoneyActivity f$0;

    public LoadMoneyActivityRunnable(LoadMoneyActivity loadMoneyActivity) {
        this.f$0 = loadMoneyActivity;
    }

    /**
     * Whichever thread executes this Runnable focuses the amount field and shows the keyboard.
     */
    @Override // java.lang.Runnable
    public final void run() {
        this.f$0.getBinding().amountEditText.requestFocus();
        this.f$0.showKeyboard(this.f$0.getBinding().amountEditText);
    }
}
