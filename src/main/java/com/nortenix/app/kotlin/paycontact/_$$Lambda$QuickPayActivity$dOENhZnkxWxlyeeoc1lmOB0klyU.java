package com.nortenix.app.kotlin.paycontact;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final /* synthetic */ class _$$Lambda$QuickPayActivity$dOENhZnkxWxlyeeoc1lmOB0klyU implements NavController.OnDestinationChangedListener {
    public final QuickPayActivity f$0;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * Called after each change of destination; the bundle carries that destination's arguments and
     * may be null, so the body must allow for it.
     */
    @Override
    public final native void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle);

    public /* synthetic */ _$$Lambda$QuickPayActivity$dOENhZnkxWxlyeeoc1lmOB0klyU(QuickPayActivity quickPayActivity) {
        this.f$0 = quickPayActivity;
    }
}
