/*
 * Relays each value this observer receives to the picker activity's onMediaSelected, treating the
 * value as a ScopeMedia.
 */
package com.nortenix.app.scopestorage;

import androidx.lifecycle.Observer;

import com.nortenix.app.scopestorage.model.ScopeMedia;

public final class ScopeFilePickerObserver implements Observer {

    public final ScopeFilePickerActivity activity;

    public ScopeFilePickerObserver(ScopeFilePickerActivity context) {
        activity = context;
    }

    /** A tapped thumbnail (ScopeMedia) is picked or unpicked. */
    @Override
    public final void onChanged(Object it) {
        // A value that is not a ScopeMedia throws ClassCastException here; null passes the cast
        // and reaches onMediaSelected as null.
        activity.onMediaSelected((ScopeMedia) it);
    }
}
