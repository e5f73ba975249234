package com.nortenix.app.payment.paycontact;

import androidx.lifecycle.Observer;

import com.nortenix.app.common.user.Wallet;
import com.nortenix.common.model.Result;
import com.nortenix.app.kotlin.chat.common.model.UIUser;

public final class PayContactSelectActivityOnSingleContactSelection1Observer implements Observer<Object> {
    public final PayContactSelectActivity activity;
    public final Wallet wallet;
    public final UIUser user;

    /**
     * The wallet and user are captured at construction, so every emission is handled for that one
     * contact selection. Nulls are stored unchecked.
     */
    public PayContactSelectActivityOnSingleContactSelection1Observer(PayContactSelectActivity payContactSelectActivity, Wallet wallet, UIUser uIUser) {
        this.activity = payContactSelectActivity;
        this.wallet = wallet;
        this.user = uIUser;
    }

    /** The selected contact's payment profile: hands it to the activity with the wallet and contact. */
    @Override
    public final void onChanged(Object t) {
        activity.onContactPaymentProfile(wallet, user, (Result<?>) t);
    }
}
