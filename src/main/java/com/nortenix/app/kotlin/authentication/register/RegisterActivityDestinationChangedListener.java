/*
 * Relays each Navigation destination change to the RegisterActivity it holds, passing on only the
 * new destination; the controller and the argument bundle are dropped.
 */
package com.nortenix.app.kotlin.authentication.register;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final /* synthetic */ class RegisterActivityDestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final RegisterActivity activity;


    /**
     * The listener strongly holds the activity for as long as the NavController keeps it.
     */
    public /* synthetic */ RegisterActivityDestinationChangedListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    /**
     * Navigation calls this on each destination change.
     */
    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        this.activity.onDestinationChanged(navDestination);
    }
}
