package com.nortenix.app.payment.enablewallet;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class AdditionalDetailsActivityDestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final AdditionalDetailsActivity activity;

    public AdditionalDetailsActivityDestinationChangedListener(AdditionalDetailsActivity additionalDetailsActivity) {
        this.activity = additionalDetailsActivity;
    }

    /**
     * NavController calls this after each navigation, and once on registration for the current
     * destination. The bundle holds that destination's arguments and may be null.
     */
    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        // A step opens without the keyboard that the last step's field left open.
        activity.hideKeyboard(activity.getCurrentFocus());
    }
}
