package com.nortenix.app.payment;

import android.view.View;

public final class UnloadMoneyActivityClickListener1 implements View.OnClickListener {
    public final UnloadMoneyActivity f$0;


    /**
     * This is a strong reference, so while a view holds this listener the activity cannot be
     * collected.
     */
    public UnloadMoneyActivityClickListener1(UnloadMoneyActivity unloadMoneyActivity) {
        this.f$0 = unloadMoneyActivity;
    }

    @Override
    public final void onClick(View view) {
        f$0.showAccountChooser();
    }
}
