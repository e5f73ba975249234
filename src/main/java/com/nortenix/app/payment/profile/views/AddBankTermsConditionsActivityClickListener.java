package com.nortenix.app.payment.profile.views;

import android.view.View;

public final class AddBankTermsConditionsActivityClickListener implements View.OnClickListener {
    public final AddBankTermsConditionsActivity activity;

    // The handler body is implemented in this native library.

    public AddBankTermsConditionsActivityClickListener(AddBankTermsConditionsActivity addBankTermsConditionsActivity) {
        this.activity = addBankTermsConditionsActivity;
    }

    /**
     * Click handler. If the library fails to load, initializing this class throws, so the listener
     * can never be constructed.
     */
    @Override
    public final void onClick(View view) {
        activity.attemptAddBank();
    }
}
