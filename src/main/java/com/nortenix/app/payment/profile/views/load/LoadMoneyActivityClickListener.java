package com.nortenix.app.payment.profile.views.load;

import android.view.View;

public final class LoadMoneyActivityClickListener implements View.OnClickListener {
    public final LoadMoneyActivity activity;

    public LoadMoneyActivityClickListener(LoadMoneyActivity loadMoneyActivity) {
        // The activity reference is final, so this listener always acts on the activity it was
        // built with.
        this.activity = loadMoneyActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onNextClick();
    }
}
