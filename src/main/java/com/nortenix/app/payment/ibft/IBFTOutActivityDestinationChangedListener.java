package com.nortenix.app.payment.ibft;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class IBFTOutActivityDestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final IBFTOutActivity activity;


    /**
     * Because this holds the activity, the NavController keeps it reachable until the listener is
     * removed or the controller is released.
     */
    public IBFTOutActivityDestinationChangedListener(IBFTOutActivity iBFTOutActivity) {
        this.activity = iBFTOutActivity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        // Each screen of the graph names itself in the toolbar; unnamed ones keep the last title.
        CharSequence label = navDestination.getLabel();
        if (label != null) activity.toolbar.setTitle(label.toString());
    }
}
