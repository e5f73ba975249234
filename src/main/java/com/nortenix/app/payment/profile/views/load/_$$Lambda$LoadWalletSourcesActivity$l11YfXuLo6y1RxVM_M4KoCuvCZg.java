package com.nortenix.app.payment.profile.views.load;

import android.view.View;

public final class _$$Lambda$LoadWalletSourcesActivity$l11YfXuLo6y1RxVM_M4KoCuvCZg implements View.OnClickListener {
    public final LoadWalletSourcesActivity f$0;

    public _$$Lambda$LoadWalletSourcesActivity$l11YfXuLo6y1RxVM_M4KoCuvCZg(LoadWalletSourcesActivity loadWalletSourcesActivity) {
        this.f$0 = loadWalletSourcesActivity;
    }

    @Override
    public final void onClick(View view) {
        f$0.startActivity(new android.content.Intent(f$0, LoadMoneyInternetMobileBanking.class));
    }
}
