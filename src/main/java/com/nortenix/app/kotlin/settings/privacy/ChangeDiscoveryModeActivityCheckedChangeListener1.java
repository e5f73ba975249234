/*
 * Relays each checked-state change of a compound button to the activity's search-by-ID handler,
 * passing along both the button and its new state.
 */
package com.nortenix.app.kotlin.settings.privacy;

import android.widget.CompoundButton;

public final class ChangeDiscoveryModeActivityCheckedChangeListener1 implements CompoundButton.OnCheckedChangeListener {
    public final ChangeDiscoveryModeActivity activity;


    public ChangeDiscoveryModeActivityCheckedChangeListener1(ChangeDiscoveryModeActivity changeDiscoveryModeActivity) {
        this.activity = changeDiscoveryModeActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isChecked is the button's state after the change, so the handler receives the new value,
        // not the one it replaced.
        ChangeDiscoveryModeActivity.onSearchByIdChanged(this.activity, compoundButton, isChecked);
    }
}
