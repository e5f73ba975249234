package com.nortenix.app.kotlin.authentication.register;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final /* synthetic */ class RegisterActivityDestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final RegisterActivity f$0;


    public /* synthetic */ RegisterActivityDestinationChangedListener(RegisterActivity registerActivity) {
        this.f$0 = registerActivity;
    }

    /**
     * Navigation calls this on each destination change.
     */
    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        this.f$0.onDestinationChanged(navDestination);
    }
}
