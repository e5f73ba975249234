package com.nortenix.app.payment.profile.views.load;

import androidx.lifecycle.Observer;

/**
 * Although the class name says LoadMoneyMenu, this observer is bound to LoadWalletSourcesActivity.
 */
public final class _$$Lambda$LoadMoneyMenu_PaymentsApisKt$6X7gzteFsRwhxXhzNAx9Ajg9ZLM implements Observer {
    static {
        System.loadLibrary("dilates");
    }

    public final LoadWalletSourcesActivity f$0;

    public _$$Lambda$LoadMoneyMenu_PaymentsApisKt$6X7gzteFsRwhxXhzNAx9Ajg9ZLM(LoadWalletSourcesActivity loadWalletSourcesActivity) {
        this.f$0 = loadWalletSourcesActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
