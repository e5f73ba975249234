package com.nortenix.app.payment.profile.views;

import android.view.View;

/**
 * Click handler for the same activity. The field is final, so each instance stays tied to one
 * activity for life.
 */
public final class CoreAccountDetailActivityNewClickListener implements View.OnClickListener {
    public final CoreAccountDetailActivityNew f$0;

    public CoreAccountDetailActivityNewClickListener(CoreAccountDetailActivityNew coreAccountDetailActivityNew) {
        this.f$0 = coreAccountDetailActivityNew;
    }

    @Override
    public final void onClick(View view) {
        this.f$0.onRemoveAccountClick();
    }
}
