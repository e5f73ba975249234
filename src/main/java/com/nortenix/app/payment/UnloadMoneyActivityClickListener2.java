/*
 * Calls onNextClick when the Next button registered in UnloadMoneyActivity.onCreate is tapped, so
 * the amount and account are checked before charges are requested.
 */
package com.nortenix.app.payment;

import android.view.View;

public final class UnloadMoneyActivityClickListener2 implements View.OnClickListener {
    public final UnloadMoneyActivity activity;


    public UnloadMoneyActivityClickListener2(UnloadMoneyActivity unloadMoneyActivity) {
        this.activity = unloadMoneyActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onNextClick();
    }
}
