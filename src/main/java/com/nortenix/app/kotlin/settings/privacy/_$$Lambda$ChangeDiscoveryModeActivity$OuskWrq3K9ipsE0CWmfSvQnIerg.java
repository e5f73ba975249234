package com.nortenix.app.kotlin.settings.privacy;

import android.widget.CompoundButton;

/**
 * This is a second listener on the same activity, and each listener keeps its own reference to it.
 */
public final class _$$Lambda$ChangeDiscoveryModeActivity$OuskWrq3K9ipsE0CWmfSvQnIerg implements CompoundButton.OnCheckedChangeListener {
    public final ChangeDiscoveryModeActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$ChangeDiscoveryModeActivity$OuskWrq3K9ipsE0CWmfSvQnIerg(ChangeDiscoveryModeActivity changeDiscoveryModeActivity) {
        this.f$0 = changeDiscoveryModeActivity;
    }

    @Override
    public final native void onCheckedChanged(CompoundButton compoundButton, boolean isChecked);
}
