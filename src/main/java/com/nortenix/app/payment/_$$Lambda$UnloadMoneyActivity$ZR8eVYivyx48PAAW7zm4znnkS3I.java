package com.nortenix.app.payment;

import android.view.View;

public final class _$$Lambda$UnloadMoneyActivity$ZR8eVYivyx48PAAW7zm4znnkS3I implements View.OnClickListener {
    public final UnloadMoneyActivity f$0;


    public _$$Lambda$UnloadMoneyActivity$ZR8eVYivyx48PAAW7zm4znnkS3I(UnloadMoneyActivity unloadMoneyActivity) {
        this.f$0 = unloadMoneyActivity;
    }

    @Override
    public final void onClick(View view) {
        f$0.onNextClick();
    }
}
