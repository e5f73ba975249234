/*
 * Sends each checked-state change of a compound button to the activity's search-by-phone handler,
 * together with the button that changed.
 */
package com.nortenix.app.kotlin.settings.privacy;

import android.widget.CompoundButton;

public final class ChangeDiscoveryModeActivityCheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {
    public final ChangeDiscoveryModeActivity activity;


    public ChangeDiscoveryModeActivityCheckedChangeListener2(ChangeDiscoveryModeActivity changeDiscoveryModeActivity) {
        this.activity = changeDiscoveryModeActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // As with the search-by-ID listener, isChecked is the state after the toggle, so the
        // handler acts on the new value.
        ChangeDiscoveryModeActivity.onSearchByPhoneChanged(this.activity, compoundButton, isChecked);
    }
}
