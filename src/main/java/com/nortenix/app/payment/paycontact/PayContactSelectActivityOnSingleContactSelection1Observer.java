package com.nortenix.app.payment.paycontact;

import androidx.lifecycle.Observer;

import com.nortenix.app.common.user.Wallet;
import com.nortenix.common.model.Result;
import com.nortenix.app.kotlin.chat.common.model.UIUser;

public final class PayContactSelectActivityOnSingleContactSelection1Observer implements Observer<Object> {
    public final PayContactSelectActivity f$0;
    public final Wallet f$1;
    public final UIUser f$2;

    /**
     * The wallet and user are captured at construction, so every emission is handled for that one
     * contact selection. Nulls are stored unchecked.
     */
    public PayContactSelectActivityOnSingleContactSelection1Observer(PayContactSelectActivity payContactSelectActivity, Wallet wallet, UIUser uIUser) {
        this.f$0 = payContactSelectActivity;
        this.f$1 = wallet;
        this.f$2 = uIUser;
    }

    /** The selected contact's payment profile: hands it to the activity with the wallet and contact. */
    @Override
    public final void onChanged(Object t) {
        f$0.onContactPaymentProfile(f$1, f$2, (Result<?>) t);
    }
}
