package com.nortenix.app.kotlin.settings.emergency;

import android.view.View;

import com.xwray.groupie.ViewHolder;

public final class EmergencyActionGeneralItemClickListener implements View.OnClickListener {
    public final EmergencyActionGeneralItem f$0;
    public final ViewHolder f$1;

    public EmergencyActionGeneralItemClickListener(EmergencyActionGeneralItem emergencyActionGeneralItem, ViewHolder viewHolder) {
        this.f$0 = emergencyActionGeneralItem;
        this.f$1 = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        EmergencyActionGeneralItem.onBindClicked(f$0, f$1, view);
    }
}
