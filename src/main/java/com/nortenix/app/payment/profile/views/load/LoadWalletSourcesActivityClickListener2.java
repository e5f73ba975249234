/*
 * Each click starts LoadMoneyInternetMobileBanking through an explicit intent, using the captured
 * activity as context and passing no extras.
 */
package com.nortenix.app.payment.profile.views.load;

import android.view.View;

public final class LoadWalletSourcesActivityClickListener2 implements View.OnClickListener {
    public final LoadWalletSourcesActivity activity;

    public LoadWalletSourcesActivityClickListener2(LoadWalletSourcesActivity loadWalletSourcesActivity) {
        this.activity = loadWalletSourcesActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new android.content.Intent(activity, LoadMoneyInternetMobileBanking.class));
    }
}
