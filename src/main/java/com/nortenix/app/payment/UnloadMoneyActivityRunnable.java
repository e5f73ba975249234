/*
 * Posted 300 ms after onCreate, it focuses the amount field and opens the keyboard; the binding
 * was inflated before the post, so getBinding() is set.
 */
package com.nortenix.app.payment;

public final class UnloadMoneyActivityRunnable implements Runnable {
    public final UnloadMoneyActivity activity;


    public UnloadMoneyActivityRunnable(UnloadMoneyActivity unloadMoneyActivity) {
        this.activity = unloadMoneyActivity;
    }

    @Override
    public final void run() {
        activity.getBinding().amountEditText.requestFocus();
        activity.showKeyboard(activity.getBinding().amountEditText);
    }
}
