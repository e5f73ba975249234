package com.nortenix.app.payment.profile.views;

import android.view.View;

/**
 * Click handler for the same activity. The field is final, so each instance stays tied to one
 * activity for life.
 */
public final class _$$Lambda$CoreAccountDetailActivityNew$WTxkXEoO3K_1184_aPuGbn1pON8 implements View.OnClickListener {
    public final CoreAccountDetailActivityNew f$0;

    public _$$Lambda$CoreAccountDetailActivityNew$WTxkXEoO3K_1184_aPuGbn1pON8(CoreAccountDetailActivityNew coreAccountDetailActivityNew) {
        this.f$0 = coreAccountDetailActivityNew;
    }

    @Override
    public final void onClick(View view) {
        this.f$0.onRemoveAccountClick();
    }
}
