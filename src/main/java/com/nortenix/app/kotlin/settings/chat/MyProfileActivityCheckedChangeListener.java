package com.nortenix.app.kotlin.settings.chat;

import android.widget.CompoundButton;

public final /* synthetic */ class MyProfileActivityCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ MyProfileActivity activity;


    public /* synthetic */ MyProfileActivityCheckedChangeListener(MyProfileActivity myProfileActivity) {
        this.activity = myProfileActivity;
    }

    /**
     * Android passes the button's new state and calls this on every state change,
     * including programmatic ones.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.onSwitchCheckedChanged(this.activity, compoundButton, isChecked);
    }
}
