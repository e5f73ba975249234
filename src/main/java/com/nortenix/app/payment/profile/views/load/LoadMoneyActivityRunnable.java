package com.nortenix.app.payment.profile.views.load;

public final class LoadMoneyActivityRunnable implements Runnable {
    public final LoadMoneyActivity activity;

    public LoadMoneyActivityRunnable(LoadMoneyActivity loadMoneyActivity) {
        this.activity = loadMoneyActivity;
    }

    /**
     * Whichever thread executes this Runnable focuses the amount field and shows the keyboard.
     */
    @Override // java.lang.Runnable
    public final void run() {
        this.activity.getBinding().amountEditText.requestFocus();
        this.activity.showKeyboard(this.activity.getBinding().amountEditText);
    }
}
