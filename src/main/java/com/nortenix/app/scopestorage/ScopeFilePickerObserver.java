package com.nortenix.app.scopestorage;

import androidx.lifecycle.Observer;

public final class ScopeFilePickerObserver implements Observer {

    public final ScopeFilePickerActivity activity;

    public ScopeFilePickerObserver(ScopeFilePickerActivity context) {
        activity = context;
    }

    static {
        // Loaded in the static initializer so the native onChanged is linked before any observed
        // value arrives.
        System.loadLibrary("dilates");
    }

    @Override
    public final native void onChanged(Object it);
}
