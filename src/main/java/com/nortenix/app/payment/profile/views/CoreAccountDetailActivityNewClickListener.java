package com.nortenix.app.payment.profile.views;

import android.view.View;

/**
 * Click handler for the same activity. The field is final, so each instance stays tied to one
 * activity for life.
 */
public final class CoreAccountDetailActivityNewClickListener implements View.OnClickListener {
    public final CoreAccountDetailActivityNew activity;

    public CoreAccountDetailActivityNewClickListener(CoreAccountDetailActivityNew coreAccountDetailActivityNew) {
        this.activity = coreAccountDetailActivityNew;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onRemoveAccountClick();
    }
}
