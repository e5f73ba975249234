package com.nortenix.app.kotlin.settings.chat;

import android.widget.CompoundButton;

public final /* synthetic */ class MyProfileActivityCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ MyProfileActivity f$0;


    public /* synthetic */ MyProfileActivityCheckedChangeListener(MyProfileActivity myProfileActivity) {
        this.f$0 = myProfileActivity;
    }

    /**
     * Android passes the button's new state and calls this on every state change,
     * including programmatic ones.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.f$0.onSwitchCheckedChanged(this.f$0, compoundButton, isChecked);
    }
}
