package com.nortenix.app.payment;

import android.view.View;

public final class UnloadMoneyActivityClickListener2 implements View.OnClickListener {
    public final UnloadMoneyActivity f$0;


    public UnloadMoneyActivityClickListener2(UnloadMoneyActivity unloadMoneyActivity) {
        this.f$0 = unloadMoneyActivity;
    }

    @Override
    public final void onClick(View view) {
        f$0.onNextClick();
    }
}
