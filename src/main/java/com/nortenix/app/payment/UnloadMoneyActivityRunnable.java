package com.nortenix.app.payment;

public final class UnloadMoneyActivityRunnable implements Runnable {
    public final UnloadMoneyActivity f$0;


    public UnloadMoneyActivityRunnable(UnloadMoneyActivity unloadMoneyActivity) {
        this.f$0 = unloadMoneyActivity;
    }

    @Override
    public final void run() {
        f$0.getBinding().amountEditText.requestFocus();
        f$0.showKeyboard(f$0.getBinding().amountEditText);
    }
}
