package com.nortenix.app.payment.profile.resetMPIN;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar;

/**
 * Listener bound to one DefaultToolbar. NavController calls it on each destination change, and its
 * body is native.
 */
public final /* synthetic */ class ResetMPINActivityDestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final /* synthetic */ DefaultToolbar toolbar;

    static {
        // Loads the library during class initialization, before onDestinationChanged can run.
        System.loadLibrary("dilates");
    }

    public /* synthetic */ ResetMPINActivityDestinationChangedListener(DefaultToolbar defaultToolbar) {
        this.toolbar = defaultToolbar;
    }

    public final native void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle);
}
