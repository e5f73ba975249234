package com.nortenix.app.payment.profile.views.load;

import android.view.View;

public final class LoadWalletSourcesActivityClickListener2 implements View.OnClickListener {
    public final LoadWalletSourcesActivity f$0;

    public LoadWalletSourcesActivityClickListener2(LoadWalletSourcesActivity loadWalletSourcesActivity) {
        this.f$0 = loadWalletSourcesActivity;
    }

    @Override
    public final void onClick(View view) {
        f$0.startActivity(new android.content.Intent(f$0, LoadMoneyInternetMobileBanking.class));
    }
}
