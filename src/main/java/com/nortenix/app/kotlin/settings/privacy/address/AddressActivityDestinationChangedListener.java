/*
 * Calls AddressActivity.showDestinationTitle each time the NavController reaches a new
 * destination, passing the controller, destination and arguments on unchanged.
 */
package com.nortenix.app.kotlin.settings.privacy.address;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class AddressActivityDestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final AddressActivity activity;


    public AddressActivityDestinationChangedListener(AddressActivity addressActivity) {
        this.activity = addressActivity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        // The bundle holds the destination's arguments and may be null when the destination was
        // reached without any, so the handler has to accept null.
        AddressActivity.showDestinationTitle(activity, navController, navDestination, bundle);
    }
}
