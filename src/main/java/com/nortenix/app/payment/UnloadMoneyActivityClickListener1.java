package com.nortenix.app.payment;

import android.view.View;

public final class UnloadMoneyActivityClickListener1 implements View.OnClickListener {
    public final UnloadMoneyActivity activity;


    /**
     * This is a strong reference, so while a view holds this listener the activity cannot be
     * collected.
     */
    public UnloadMoneyActivityClickListener1(UnloadMoneyActivity unloadMoneyActivity) {
        this.activity = unloadMoneyActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showAccountChooser();
    }
}
