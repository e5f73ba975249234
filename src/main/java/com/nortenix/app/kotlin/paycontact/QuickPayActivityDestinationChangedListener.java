/*
 * Relays each Navigation destination change to the activity as the new destination's id only; the
 * controller and arguments bundle are dropped, so the activity cannot react to arguments.
 */
package com.nortenix.app.kotlin.paycontact;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/** Shows the toolbar search item only on the QR screen. */
public final /* synthetic */ class QuickPayActivityDestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final QuickPayActivity activity;


    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        activity.onDestinationChanged(navDestination.getId());
    }

    public /* synthetic */ QuickPayActivityDestinationChangedListener(QuickPayActivity quickPayActivity) {
        this.activity = quickPayActivity;
    }
}
